/*
 * Fetches text by HTTP GET with retries and reads bundled assets as text or as a Bitmap, serving
 * AdView's config, close image and server ad types. Failure shows up as the REQUEST_FAILED string
 * from getResultForHttpGet and Stream2String, and as null from ReadLocalAdViewInfo and
 * ReadLocalImage. Assets are looked up through the given context's class under /assets/.
 */
package com.garrenor;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import java.io.BufferedReader;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.UnsupportedEncodingException;
import java.net.HttpURLConnection;
import java.net.MalformedURLException;
import java.net.URL;

/**
 * http请求类
 */

public class HttpRequest {

	/**
	 * Sentinel returned instead of null; callers compare against it with equals().
	 */
	public static final String REQUEST_FAILED = "failed";
	
    /**
     * Milliseconds: 2 s to connect and 10 s for each read.
     */
    private static int connectTimeOut = 2000;
    private static int readTimeOut    = 10000;

    /**
     * 通过http的get请求，从后台请求相应数据，返回String字符串
     * @param url
     * @param tryTimes
     * @return
     */
    public static String getResultForHttpGet(String url, int tryTimes) {
        // Each try opens a new connection. A non-200 code or any IOException leaves REQUEST_FAILED
        // and triggers a 500 ms sleep, even after the last try. With tryTimes 0 the loop never
        // runs and REQUEST_FAILED returns at once.
        String result                  = REQUEST_FAILED;
        InputStream inputStream = null;
        HttpURLConnection connection = null;
        for (int i = 0; i < tryTimes; i++) {
            try {
            	// Process-wide property that turns off connection reuse for HttpURLConnection.
            	System.setProperty("http.keepAlive", "false");
            	URL url_path                 = new URL(url);
            	// Releases the connection of the failed try before this one.
            	if (connection != null) {
            		connection.disconnect();
            	}
            	
            	connection = (HttpURLConnection) url_path.openConnection();
            	
            	connection.setConnectTimeout(connectTimeOut);
            	connection.setReadTimeout(readTimeOut);
            	// A zero If-Modified-Since date asks the server for the full body rather than a
            	// not-modified reply.
            	connection.setRequestProperty("If-Modified-Since", "0");
            	connection.connect();
            	
            	// HttpURLConnection throws IOException here for 4xx and 5xx codes, which the catch
            	// below turns into a failed try.
            	inputStream = connection.getInputStream();
            	
            	if(connection.getResponseCode() == HttpURLConnection.HTTP_OK){
            		result = Stream2String(inputStream, "UTF-8");
            	}
            	
            } catch (MalformedURLException e) {
            	
            } catch (IOException e) {

            }

            if (!result.equals(REQUEST_FAILED)) {
                break;
            } else {
                try {
                    Thread.sleep(500);
                } catch (InterruptedException e1) {

                }
            }
        }
        // Closes the stream and connection left over from the last try.
        try {
            if (inputStream != null) {
                inputStream.close();
            }
            if (connection != null) {
            	connection.disconnect();
            }
        } catch (Exception e) {

        }
        return result;
    }

    /**
     * 按指定编码读取输入流并返回String字符串
     * @param inputStream
     * @param encode
     * @return
     */
    private static String Stream2String(InputStream inputStream, String encode) {

        BufferedReader reader        = null;
        int errCode                  = -1;
        try {
            reader = new BufferedReader(new InputStreamReader(inputStream, encode));
        } catch (UnsupportedEncodingException e1) {
            e1.printStackTrace();
            errCode = 1;
        }
        StringBuilder stringBuilder = new StringBuilder();
        try {
            String str = "";
            while ((str = reader.readLine()) != null) {
                // Each line gets a trailing \n, so \r\n endings become \n and any non-empty result
                // ends with a newline.
                stringBuilder.append(str + "\n");
            }
        } catch (Exception e) {
            e.printStackTrace();
            errCode = 1;
        }
        // A read error in the middle returns REQUEST_FAILED, not the text read so far. A null
        // stream throws NullPointerException to the caller.
        return (errCode == 1) ? REQUEST_FAILED : stringBuilder.toString();
    }

    /**
     * 将输入流转化为byte字节
     * @param is
     * @return
     */
    private static byte[] InputStreamToByte(InputStream is) {
		byte[] imgdata                       = null;
		ByteArrayOutputStream bytestream     = new ByteArrayOutputStream();
		int ch;
		try {
			// Copies one byte at a time. Any error, including a null stream, returns null rather
			// than a partial array.
			while ((ch = is.read()) != -1) {
				bytestream.write(ch);
			}
			imgdata = bytestream.toByteArray();
			bytestream.close();
		} catch (Throwable e) {
			
		}

		return imgdata;
	}
    
    /**
	 * 读取本地图片
	 * 
	 * @param context
	 * @param resName
	 *            ：文件名
	 * @return
	 */
	public static Bitmap ReadLocalImage(Context context, String resName) {
		Bitmap bitmap = null;
		// A missing asset gives a null stream, so InputStreamToByte returns null and
		// imgdata.length throws; the catch then leaves the result null. Undecodable bytes also
		// yield null.
		try (InputStream inputstream = context.getClass().getResourceAsStream("/assets/"+ resName)) {
			byte[] imgdata = InputStreamToByte(inputstream);
			bitmap = BitmapFactory.decodeByteArray(imgdata, 0, imgdata.length);
		} catch (Throwable e) {
		}
		return bitmap;
	}
	
	public static InputStream readLocalInput(Context context){
		// The stream is null when the asset is absent, and the caller owns it and must close it.
		return context.getClass().getResourceAsStream("/assets/libadwo.png");
	}
	
	//读取本地广告的配置信息
	public static String ReadLocalAdViewInfo(Context context){
		
		String result = REQUEST_FAILED;
		// Only IOException is caught here. A missing asset makes Stream2String throw
		// NullPointerException out to the caller, and a read error becomes null below.
		try (InputStream inputstream = context.getClass().getResourceAsStream("/assets/adviewinfo.json")) {
			result = Stream2String(inputstream, "UTF-8");
		} catch (IOException e) {
		}
		
		if(result.equals(REQUEST_FAILED)){
			result = null;
		}
		
		return result;
	}
}
