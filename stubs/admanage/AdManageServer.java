// Stand-in for the ad-management server: answers GET /admanage.php?spaceid=N with the ad types it was started with.
package admanage;

import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;

/** Run by hand with: port full_type banner_type (types: 0 none, 1 Domob, 2 AdChina, 3 JallaTix). */
public class AdManageServer {
	public static HttpServer start(int port, int fullType, int bannerType) throws IOException {
		HttpServer server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
		byte[] body = ("{\"full_type\":" + fullType + ",\"banner_type\":" + bannerType + "}").getBytes(StandardCharsets.UTF_8);
		server.createContext("/admanage.php", exchange -> {
			exchange.getResponseHeaders().set("Content-Type", "application/json");
			exchange.sendResponseHeaders(200, body.length);
			try (OutputStream out = exchange.getResponseBody()) {
				out.write(body);
			}
		});
		server.start();
		return server;
	}

	public static void main(String[] args) throws IOException {
		start(Integer.parseInt(args[0]), Integer.parseInt(args[1]), Integer.parseInt(args[2]));
	}
}
