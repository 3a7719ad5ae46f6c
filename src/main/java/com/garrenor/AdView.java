/*
 * Shows a banner ad inside this RelativeLayout and, at most once every four hours, a full-screen
 * ad, choosing among three ad SDKs by a numeric type. The constructor starts a thread that reads a
 * JSON config asset into static fields and then asks a server for the banner and full-screen
 * types. The thread passes a close-button bitmap and both types to the handler, which runs the
 * matching show method on the handler's thread. Banner listeners toggle the close button and send
 * AD_CLICK to make it clickable. Full-screen ad objects live in static fields shared by every
 * instance; they are released in onDetachedFromWindow, and each show time is stored in
 * SharedPreferences.
 */
package com.garrenor;

import android.content.Context;
import android.graphics.Bitmap;
import android.os.Handler;
import android.os.Message;
import android.util.AttributeSet;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.Toast;

import cn.domob.android.ads.DomobAdEventListener;
import cn.domob.android.ads.DomobAdManager;
import cn.domob.android.ads.DomobAdView;
import cn.domob.android.ads.DomobInterstitialAd;
import cn.domob.android.ads.DomobInterstitialAdListener;

import com.adchina.android.ads.AdManager;
import com.adchina.android.ads.api.AdBannerListener;
import com.adchina.android.ads.api.AdFsListener;
import com.adchina.android.ads.api.AdFullScreen;
import com.jallatix.android.IJallaTixAdViewListener;
import com.jallatix.android.JallaTixAdBanner;
import com.jallatix.android.JallaTixAdPoster;

import java.io.File;
import java.io.IOException;
import java.util.Random;

import org.json.JSONObject;

/**
 * 广告视图（Banner广告与全屏广告）
 */
public class AdView extends RelativeLayout{

	private View root;
	/**
	 * Close button used by every banner path. It stays hidden until a banner reports a loaded ad,
	 * and a click on it hides this whole view.
	 */
	private ImageView close_iv;
	private Context mContext;

	/**
	 * Handler message codes: the close bitmap travels in obj, the full-screen and banner types in
	 * arg1, and an ad click carries no payload.
	 */
	private static final int SHOW_CLOSE_IV = 1;
	private static final int SHOW_FULL_ADVIEW = 2;
	private static final int SHOW_BANNER_ADVIEW = 3;
	private static final int AD_CLICK = 4;
	/**
	 * SharedPreferences file and key that hold the wall-clock millis of the last full-screen show,
	 * read through isFullAdShowTime.
	 */
	private static final String SHARED_CONFIG     = "adview";
	private static final String LAST_FULL_AD_SHOW_TIME = "last_full_ad_show_time";
	
	/**
	 * Reused by every banner path: the ad fills the width, and the close button sits vertically
	 * centred at the right edge. The button is added after the ad, so it draws on top.
	 */
	RelativeLayout.LayoutParams layoutParamsClose;
	RelativeLayout.LayoutParams layoutParamsAd;
	

	/**
	 * Static config values, overwritten from the local JSON asset by each constructor's thread and
	 * shared by all instances and the static full-screen methods. They stay empty until that read
	 * succeeds.
	 */
	private static String SPACE_ID             = "";
	
	private static String DUO_PUBLISH_ID      = "";
	private static String FULL_DUO_ID         = "";
	private static String BANNER_DUO_ID       = "";
	
	private static String FULL_ADCHINA_ID     = "";
	private static String BANNER_ADCHINA_ID   = "";
	
	private static String FULL_JALLATIX_ID    = "";
	private static String BANNER_JALLATIX_ID  = "";
	
	
	/**
	 * Stay -1 until the config loads; the handler uses them only when the server sends -1.
	 */
	private static int FULL_AD_TYPE           = -1;//0:无广告  1:多盟  2:AdChina  3: JallaTix
	private static int BANNER_AD_TYPE         = -1;//0:无广告  1:多盟  2:AdChina  3: JallaTix
	
	
	/**
	 * Set from the config's debug key. showToast shows stack traces only when this is 1, so errors
	 * that happen before the config loads stay silent.
	 */
	private static int isDebug                = 0; //1:打开,0:关闭
	
	/**
	 * Static, so a full-screen ad object outlives a single view. The show methods build one only
	 * when the field is null, and onDetachedFromWindow releases it and sets it back to null.
	 */
	private static JallaTixAdPoster adv       = null;
	private static AdFullScreen     adFs      = null;

	
	
	public AdView(Context context, AttributeSet attrs) {
		super(context, attrs);
		
		mContext = context;
		root     = this;
				
		layoutParamsAd = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.FILL_PARENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
		
		// Joins the layout only when a banner method adds it after its ad view.
		close_iv = new ImageView(context);
		close_iv.setVisibility(View.GONE);
		
		layoutParamsClose = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
		layoutParamsClose.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
		layoutParamsClose.addRule(RelativeLayout.CENTER_VERTICAL);
		
		//加载关闭按钮
		close_iv.setOnClickListener(new OnClickListener() {
			
			@Override
			public void onClick(View arg0) {
				AdView.this.setVisibility(View.GONE);
			}
		});
		
		// Draws 0..9 from a time-seeded Random. The values 3 and 7, two chances in ten, leave the
		// close button unclickable until an AD_CLICK message restores it.
		Random random = new Random(System.currentTimeMillis());
		int ran       = random.nextInt(10);
		if(ran == 3 || ran == 7){
			close_iv.setClickable(false);
		}
		
		
		/**
		 * 读取本地广告配置，并从后台获取广告类型
		 */
		new Thread(){
			public void run() {
				super.run();
				
				// Any failure in this thread ends it silently through the catch below, and no ad
				// is shown. This includes the NullPointerException thrown when the config asset is
				// missing.
				try {
					String     configJson = HttpRequest.ReadLocalAdViewInfo(mContext); // 获取本地的配置信息
					// A null config means the asset read failed, so neither the server request nor
					// any ad follows.
					if(configJson != null){
						
						JSONObject jsonObj       = new JSONObject(configJson);
						
						SPACE_ID                 = jsonObj.optString("space_id", "0");       // 分配的spaceid
						
						FULL_AD_TYPE             = jsonObj.optInt("full_type", 0);           // 全屏广告类型
						BANNER_AD_TYPE           = jsonObj.optInt("banner_type", 0);         // banner广告类型
						
						DUO_PUBLISH_ID           = jsonObj.optString("duo_publish_id", "");  // 多盟发布者ID
						FULL_DUO_ID              = jsonObj.optString("duomeng_full", "");    // 多盟全屏广告ID
						BANNER_DUO_ID            = jsonObj.optString("duomeng_banner", "");  // 多盟banner广告ID
						
						FULL_ADCHINA_ID          = jsonObj.optString("adchina_full", "");    // AdChina全屏广告ID
						BANNER_ADCHINA_ID        = jsonObj.optString("adchina_banner", "");  // AdChina banner广告ID
						
						FULL_JALLATIX_ID         = jsonObj.optString("jallatix", "");// MobiSage全屏广告ID
						// Banner and full-screen JallaTix ads share one ID from the config.
						BANNER_JALLATIX_ID       = FULL_JALLATIX_ID;
						
						isDebug                  = jsonObj.optInt("debug", 0); //是否显示出错信息
						
						
						// The bitmap is posted to the handler rather than set here, because views
						// must be touched on the thread that owns them.
						Bitmap bitmap = HttpRequest.ReadLocalImage(getContext(), "ad_close.png");
						if(bitmap != null){
							Message message = handler.obtainMessage(SHOW_CLOSE_IV);
							message.obj     = bitmap;
							message.sendToTarget();
						}
						
						// Up to three tries, passing the config's space ID as a query parameter.
						// SPACE_ID is "0" when the config lacks the key.
						String result = HttpRequest.getResultForHttpGet("http://ads.example/admanage.php?spaceid=" + SPACE_ID, 3);
						// When every try fails, no ad of either kind is shown. The local types act
						// only as a fallback for a server value of -1.
						if(!result.equals(HttpRequest.REQUEST_FAILED)){
							JSONObject serverJsonObj = new JSONObject(result);
							
							// If the reply lacks this key, no message is sent and that ad kind is
							// skipped.
							if(serverJsonObj.has("full_type")){
								int full_type       = serverJsonObj.optInt("full_type");
																		
								Message message = handler.obtainMessage(SHOW_FULL_ADVIEW);			
								message.arg1    = full_type;
								message.sendToTarget();
							}
							
							if(serverJsonObj.has("banner_type")){
								int banner_type     = serverJsonObj.optInt("banner_type");
								
								Message message = handler.obtainMessage(SHOW_BANNER_ADVIEW);			
								message.arg1    = banner_type;
								message.sendToTarget();
								
							}
						}
					}
				} catch (Throwable e) {
				}
			}
		}.start();
	}
	
	/**
	 * Created with no Looper, so it runs on the thread that built this view. Field initialisers
	 * run before the constructor body, so the handler exists before the thread starts.
	 */
	private Handler handler = new Handler() {
		public void handleMessage(android.os.Message msg) {
			super.handleMessage(msg);
			switch (msg.what) {
				case SHOW_CLOSE_IV:{
					 Bitmap bitmap = (Bitmap) msg.obj;
					 if(bitmap != null && close_iv != null){
						 close_iv.setImageBitmap(bitmap);
					 }
				}
				break;
				
				case SHOW_FULL_ADVIEW:{//显示全屏广告
					int fullWhich = 1;
					// The server's type in arg1 wins. Only a server type of -1 falls back to the
					// local config's type.
					if(msg.arg1 != -1){
						fullWhich = msg.arg1;
					}else{
						fullWhich = FULL_AD_TYPE;
					}
					// Types 1, 2 and 3 choose the SDK, and 0 or any other value shows nothing. For
					// example, a server value of 2 runs showFullAdChina, while a server value of
					// -1 with a local full_type of 0 shows no ad.
					if(fullWhich == 1){
						ShowFullDuomengView(mContext);
					}else if(fullWhich == 2){
						showFullAdChina(mContext);
					}else if(fullWhich == 3){
						showFullAdJallatix(mContext);
					}
				}
				break;
				
				case SHOW_BANNER_ADVIEW:{//显示Banner广告
					int bannerWhich = 1;
					// Same choice as the full-screen case: arg1 unless it is -1, otherwise the
					// local type. For example, arg1 = 3 runs showBannerJallatix.
					if(msg.arg1 != -1){
						bannerWhich = msg.arg1;
					}else{
						bannerWhich = BANNER_AD_TYPE;
					}
					if(bannerWhich == 1){
						showBannerDuoMeng(mContext);
					}else if(bannerWhich == 2){
						showBannerAdChina(mContext);
					}else if(bannerWhich == 3){
						showBannerJallatix(mContext);
					}
				}
				break;
				
				// Sent by every banner listener's click callback. It makes the button clickable
				// again and re-sets the hide listener, undoing the random lock set in the
				// constructor.
				case AD_CLICK:{					
					if(close_iv != null){
						close_iv.setClickable(true);
						close_iv.setOnClickListener(new OnClickListener() {		
							@Override
							public void onClick(View arg0) {
								AdView.this.setVisibility(View.GONE);
							}
						});
					}
				}
				break;
			}
		};
	};
	
	/**
	 * 显示Banner-AdChina
	 * @param context
	 */
	private void showBannerAdChina(Context context){
		try {
			// Builds the banner and sets process-wide AdManager flags. The ad is added before the
			// close button, and start() comes last, after the listener is in place.
			final com.adchina.android.ads.api.AdView adchinaView = new com.adchina.android.ads.api.AdView(mContext, BANNER_ADCHINA_ID, true, false);
	        AdManager.setEnableLbs(true);// 设置是否使用LBS
	        AdManager.setAnimation(true); // 开启AdView的过场动画
	        AdManager.setCanHardWare(true);// 启用硬件加速
	        AdManager.setLogMode(false); // 关闭广告sdk的调试
	        adchinaView.setAdRefreshTime(20); // 设置广告刷新时间
	        
	        adchinaView.setAdBannerListener(new AdBannerListener() {
				@Override
				public void onReceiveAd(com.adchina.android.ads.api.AdView adView) {//广告数据加载完毕
					
					if (adView != null) {
			            adView.setVisibility(View.VISIBLE);
			        }
					
					// The close button appears only once an ad has loaded, and onFailedToReceiveAd
					// hides it again.
					close_iv.setVisibility(View.VISIBLE);
				}
				
				@Override
				public void onFailedToReceiveAd(com.adchina.android.ads.api.AdView adView) {//没有广告数据源
					close_iv.setVisibility(View.GONE);
				}
				
				@Override
				public void onClickBanner(com.adchina.android.ads.api.AdView arg0) {
					handler.sendEmptyMessage(AD_CLICK);
				}
			});
	        
	        addView(adchinaView, layoutParamsAd);
	        addView(close_iv, layoutParamsClose);
			adchinaView.start();
		 	                          
		 } catch (Throwable e) {
			 showToast(context, Log.getStackTraceString(e));
		 }
	}
	
	/**
	 * 显示Banner-DuoMeng
	 * @param context
	 */
	private void showBannerDuoMeng(Context context){
		try {
           
        	// Fixed 320x50 size, using the publisher and banner IDs from the config; the IDs are
        	// empty when the config lacked them.
        	DomobAdView mAdview320x50 = new DomobAdView(context, DUO_PUBLISH_ID, BANNER_DUO_ID, "320x50");
			
        	mAdview320x50.setAdEventListener(new DomobAdEventListener() {
				
				@Override
				public void onDomobLeaveApplication(DomobAdView arg0) {
					
				}
				
				@Override
				public void onDomobAdReturned(DomobAdView arg0) {
					close_iv.setVisibility(View.VISIBLE);
				}
				
				@Override
				public void onDomobAdOverlayPresented(DomobAdView arg0) {
				
				}
				
				@Override
				public void onDomobAdOverlayDismissed(DomobAdView arg0) {
					
				}
				
				@Override
				public Context onDomobAdRequiresCurrentContext() {
					return null;
				}
				
				@Override
				public void onDomobAdFailed(DomobAdView arg0, DomobAdManager.ErrorCode arg1) {
					close_iv.setVisibility(View.GONE);
				}
				
				@Override
				public void onDomobAdClicked(DomobAdView arg0) {//广告点击
					handler.sendEmptyMessage(AD_CLICK);
				}
			});
        	
        	addView(mAdview320x50, layoutParamsAd);
        	addView(close_iv, layoutParamsClose);
           	                          
        } catch (Throwable e) {
       	 showToast(context, Log.getStackTraceString(e));
        }
		
	}
	
	/**
	 * 显示Banner-JallaTix
	 * @param context
	 */
	private void showBannerJallatix(Context context){
       
		try {
			// BANNER_JALLATIX_ID always equals the full-screen ID read from the config.
			JallaTixAdBanner mobiAdview = new JallaTixAdBanner(context, BANNER_JALLATIX_ID, null, null);
        	
	         //设置广告刷新频率
        	mobiAdview.setAdRefreshInterval(2);
        	       
        	mobiAdview.setJallaTixAdViewListener(new IJallaTixAdViewListener(){
        			@Override
                    public void onJallaTixAdViewClose(Object arg0) {                
                       close_iv.setVisibility(View.GONE);
                    }
                	 
                    public void onJallaTixAdViewClick(Object adSize) {
                   	 handler.sendEmptyMessage(AD_CLICK);
                    }

                    public void onJallaTixAdViewError(Object obj) {
                    	close_iv.setVisibility(View.GONE);
                    }

                    public void onJallaTixAdViewHide(Object arg0) {
                    	
                    }

					public void onJallaTixAdViewShow(Object arg0) {
						close_iv.setVisibility(View.VISIBLE);
					}
			});	        	       
        	
        	addView(mobiAdview, layoutParamsAd);
        	addView(close_iv, layoutParamsClose);                    
                          
        } catch (Throwable e) {
       	 showToast(context, Log.getStackTraceString(e));
        }
		
	}
	
	/**
	 * 显示全屏-DuoMeng
	 * @param context
	 */
	public static void ShowFullDuomengView(final Context context){
		
		// Static, so it works only with the static config IDs and the passed context. Nothing
		// happens within four hours of the last recorded show.
		if(isFullAdShowTime(context)){
		 final DomobInterstitialAd mInterstitialAd = new DomobInterstitialAd(context, DUO_PUBLISH_ID, FULL_DUO_ID, "300x250");		
		 mInterstitialAd.setInterstitialAdListener(new DomobInterstitialAdListener() {
					
						@Override
						public void onLandingPageOpen() {
					
						}
						
						@Override
						public void onLandingPageClose() {
					
						}
				
						@Override
						public void onInterstitialAdReady() {
							try {
								// Shows the ad if it reports ready; otherwise it requests another
								// load.
								if (mInterstitialAd.isInterstitialAdReady()) {  
				                     mInterstitialAd.showInterstitialAd(context);  
				                 } else {  
				                     mInterstitialAd.loadInterstitialAd();
				                 } 
							} catch (Throwable e) {
								
							}
						}
						
						@Override
						public void onInterstitialAdPresent() {
					
						}
						
						@Override
						public void onInterstitialAdLeaveApplication() {
					
						}
						
						@Override
						public void onInterstitialAdFailed(DomobAdManager.ErrorCode arg0) {
																	
						}
						
						@Override
						public void onInterstitialAdDismiss() {
							try {
								// Only this path records the show time on dismiss; the other two
								// full-screen paths record it right after calling show.
								setLastFullAdShowTime(context, System.currentTimeMillis());
							} catch (Throwable e) {}
						}

						@Override
						public void onInterstitialAdClicked(DomobInterstitialAd arg0) {
							
						}
					});
		
		
		// Loading starts here, and showing waits for onInterstitialAdReady.
		mInterstitialAd.loadInterstitialAd();
		}
	}
	
	/**
	 * 显示全屏-JallaTix
	 * @param context
	 */
	public static void showFullAdJallatix(final Context context){
		if(isFullAdShowTime(context)){
		   // Size code 5 by default, 10 when the screen is wider than 600 px. For example, a width
		   // of 720 gives 10 and a width of 480 gives 5.
		   int size = 5;
	       try {
	    	int width = AdView.getScreenWidth(context);
			if(width > 600){//宽屏使用另一种广告尺寸
			     size = 10;
			}
				// Reuses a poster left from an earlier call. A new one, tied to this context, is
				// built only while the field is null: on first use or after onDetachedFromWindow.
				if(adv == null){                 
					adv = new JallaTixAdPoster(context, size, FULL_JALLATIX_ID, null, null);
				}
				if(adv != null){		      
					// The listener is replaced on each call, so the latest caller's context is the
					// one that records the show time.
					adv.setJallaTixAdViewListener(new IJallaTixAdViewListener(){
				       public void onJallaTixAdViewClose(Object arg0) {
				     
				       }
				
				         public void onJallaTixAdViewClick(Object adSize) {
				        
				         }

				         public void onJallaTixAdViewError(Object obj) {

				         }

				         public void onJallaTixAdViewHide(Object arg0) {
				        
				         }

				        public void onJallaTixAdViewShow(Object arg0) {
				        	try {
					    	   if(adv != null){
					    		   adv.show();
					    		   setLastFullAdShowTime(context, System.currentTimeMillis());
					    	   }
							} catch (Throwable e) {
								showToast(context, Log.getStackTraceString(e));
							}
				        }           
				     });
					 // Starts the load; onJallaTixAdViewShow then calls show() and records the
					 // time.
					 adv.startRequestAd();
				}
			} catch (Throwable e) {
			  showToast(context, Log.getStackTraceString(e));
			}
		}
	}
	
	/**
	 * 显示全屏-AdChina
	 * @param context
	 */
	public static void showFullAdChina(final Context context){
		if(isFullAdShowTime(context)){
			try {	
			   // Same reuse rule as the poster: a new AdFullScreen is built only while adFs is
			   // null.
			   if(adFs == null){	
			      adFs = new AdFullScreen(context,FULL_ADCHINA_ID);
			   }
			   if(adFs != null){
		         adFs.setAdFsListener(new AdFsListener(){
					   @Override
				     public void onClickFullScreenAd() {			        
					 }				
						@Override
					 public void onStartFullScreenLandPage() {	
						     			
					 }						
					   @Override
					 public void onEndFullScreenLandpage() {			      						
					 }							
					   @Override
					 public void onReceiveFullScreenAd() {
						   try {
							   if(adFs != null){
								   adFs.showFs();
								   setLastFullAdShowTime(context, System.currentTimeMillis());
							   }
						   } catch (Throwable e) {
							   showToast(context, Log.getStackTraceString(e));
						   } 
					 }				
					   @Override
					 public void onFinishFullScreenAd() {	       		
					 }				
					   @Override
					 public void onFailedToReceiveFullScreenAd() {	
						
					 }				
					   @Override
					 public void onDisplayFullScreenAd() {					
					 }			
		          });
		         // start() begins loading, and onReceiveFullScreenAd then calls showFs() and
		         // records the time.
		         adFs.start();
			  }             
			} catch (Throwable e) {
			  showToast(context, Log.getStackTraceString(e));
			}
		}
	}

    @Override    
	protected void onDetachedFromWindow() {
		// Detaching any instance releases the shared static full-screen objects, so the next
		// full-screen call builds fresh ones.
		super.onDetachedFromWindow();
		try {		
			if(adv != null){				   
				  adv.destoryAdView();				  
			      adv = null;
			}
			
			if(adFs != null){
				adFs.stop();
				adFs = null;
			}	
		} catch (Throwable e) {

		} 		
	}
    
   /**
    * 是否可以显示全屏广告，防止短时间内展示多次
    * @param activity
    * @return
    */
   private static boolean isFullAdShowTime(Context activity){
   	   // True only when more than 4 h (14,400,000 ms) have passed since the last show. Never shown
   	   // means a stored 0, so true; shown 3 h ago gives 10,800,000 ms, so false. A clock set
   	   // backwards makes the difference negative, so false.
   	   boolean ret = false;
   	   
   	   long lastShowTime= AdView.getLastFullAdShowTime(activity);
   	   long now = System.currentTimeMillis();
   	   if(now - lastShowTime > 4 * 60* 60 * 1000){//4小时
   		   ret = true;
   	   }
	   return ret;	
   }
   
   /**
	 * 设置上一次播放全屏广告的时间
	 * 
	 * @param context
	 * @param time
	 */
	public static void setLastFullAdShowTime(Context context, long time) {
		// A null context writes nothing, and commit() writes synchronously before returning.
		if (context != null){
			context.getSharedPreferences(SHARED_CONFIG, Context.MODE_PRIVATE).edit()
					.putLong(LAST_FULL_AD_SHOW_TIME, time).commit();
		}
	}
	
	/**
	 * 上一次播放全屏广告的时间
	 * 
	 * @param context
	 * @return
	 */
	public static long getLastFullAdShowTime(Context context) {
		// Returns 0 for a null context or when nothing is stored, which isFullAdShowTime treats as
		// long ago.
		long ret = 0;
		if (context != null){
			ret = context.getSharedPreferences(SHARED_CONFIG, Context.MODE_PRIVATE).getLong(LAST_FULL_AD_SHOW_TIME, 0);
		}
		return ret;
	}
	
	/**
	 * 获取屏幕的宽度
	 * @param context
	 * @return
	 */
	public static int getScreenWidth(Context context){
		
		// Raw pixels, not dp; showFullAdJallatix compares this value with 600.
		return context.getResources().getDisplayMetrics().widthPixels;
	}

    /**
     * 根据手机的分辨率从 dp 的单位 转成为 px
     */
    public static int dip2px(Context context, float dipValue) {
        float scale = context.getResources().getDisplayMetrics().density;  
        // Adding 0.5 before the int cast rounds to the nearest value. For example, 10 dp at
        // density 1.5 gives 15.5, which becomes 15, and 3 dp gives 5.0, which becomes 5.
        return (int) (dipValue * scale + 0.5f);  
    }
    
    private static void showToast(Context context,String  mes){
    	if(isDebug == 1){
	    	try {
	    		// Any failure while showing the toast is swallowed, so error reporting never
	    		// throws.
	    		Toast.makeText(context, mes, Toast.LENGTH_LONG).show();
			} catch (Throwable e) {
				
			}
    	}
    }
    
    /**
     * 创建新文件
     * @param filePath
     * @return
     * @throws IOException
     */
	public static File creatSDFile(String filePath) throws IOException {
		File file = new File(filePath);
		// The boolean result is ignored, so an existing file is returned as it is. A missing
		// parent directory makes this throw IOException.
		file.createNewFile();
		return file;
	}

	/**
	 * 新建目录
	 * @param fileDirPath
	 * @return
	 */
	public static File creatSDDir(String fileDirPath) {
		File dir = new File(fileDirPath);
		if(!dir.exists()){
		  // The mkdirs result is ignored, and the File is returned whether or not the directory
		  // could be made.
		  dir.mkdirs();
		}
		return dir;
	}
}
