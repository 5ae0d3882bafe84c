// Stand-in for the internet hosts that the app names in plain text: a small HTTPS server on this
// machine, 127.0.0.1:443. Settings, not code, send those hosts here: -Djdk.net.hosts.file=stubs/hosts,
// and the trust store stubs/standin.p12 (which also holds this server's certificate) as
// javax.net.ssl.trustStore. Started by the tests and by the start command. It serves:
// - google.com, the connectivity probe: a small page for any request;
// - storage.bunnycdn.com, the file storage: PUT keeps a file (201), GET returns it, DELETE removes it;
// - api.isan.eu.org, a game's nickname lookup (a game's server, not rebuilt): /nickname/ml?id=&zone=
//   answers from the small player list below, and 404 for anyone else.
package standin;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpsConfigurator;
import com.sun.net.httpserver.HttpsServer;

import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URI;
import java.nio.charset.StandardCharsets;
import java.security.KeyStore;
import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

import javax.net.ssl.KeyManagerFactory;
import javax.net.ssl.SSLContext;

public class NetworkStandIn {
	/** Files kept by the storage host, by path. */
	public static final Map<String, byte[]> storage = new ConcurrentHashMap<>();
	/** Players known to the nickname lookup: "id/zone" to {name, country}. */
	private static final Map<String, String[]> players = Map.of("12345678/1234", new String[] {"DLitePlayer", "Myanmar"});

	private static HttpsServer server;

	public static synchronized void start() throws Exception {
		if (server != null) {
			return;
		}
		char[] password = System.getProperty("javax.net.ssl.trustStorePassword").toCharArray();
		KeyStore keyStore = KeyStore.getInstance("PKCS12");
		try (InputStream in = new FileInputStream(System.getProperty("javax.net.ssl.trustStore"))) {
			keyStore.load(in, password);
		}
		KeyManagerFactory keys = KeyManagerFactory.getInstance(KeyManagerFactory.getDefaultAlgorithm());
		keys.init(keyStore, password);
		SSLContext ssl = SSLContext.getInstance("TLS");
		ssl.init(keys.getKeyManagers(), null, null);
		server = HttpsServer.create(new InetSocketAddress("127.0.0.1", 443), 0);
		server.setHttpsConfigurator(new HttpsConfigurator(ssl));
		server.createContext("/", NetworkStandIn::handle);
		server.start();
	}

	public static synchronized void stop() {
		if (server != null) {
			server.stop(0);
			server = null;
		}
	}

	private static void handle(HttpExchange exchange) throws IOException {
		String host = exchange.getRequestHeaders().getFirst("Host").split(":")[0];
		URI uri = exchange.getRequestURI();
		String method = exchange.getRequestMethod();
		byte[] body;
		try (InputStream in = exchange.getRequestBody()) {
			body = in.readAllBytes();
		}
		if (host.equals("storage.bunnycdn.com")) {
			String path = uri.getPath();
			if (method.equals("PUT")) {
				storage.put(path, body);
				reply(exchange, 201, "{\"HttpCode\":201,\"Message\":\"File uploaded.\"}");
			} else if (!storage.containsKey(path)) {
				reply(exchange, 404, "{\"HttpCode\":404,\"Message\":\"Object Not Found\"}");
			} else if (method.equals("DELETE")) {
				storage.remove(path);
				reply(exchange, 200, "{\"HttpCode\":200,\"Message\":\"File deleted successfuly.\"}");
			} else {
				reply(exchange, 200, storage.get(path));
			}
		} else if (host.equals("api.isan.eu.org")) {
			Map<String, String> query = new HashMap<>();
			for (String pair : String.valueOf(uri.getQuery()).split("&")) {
				String[] kv = pair.split("=", 2);
				query.put(kv[0], kv.length > 1 ? kv[1] : "");
			}
			String[] player = players.get(query.get("id") + "/" + query.get("zone"));
			if (uri.getPath().equals("/nickname/ml") && player != null) {
				reply(exchange, 200, "{\"success\":true,\"name\":\"" + player[0] + "\",\"country\":\"" + player[1] + "\"}");
			} else {
				reply(exchange, 404, "{\"success\":false,\"message\":\"Player not found\"}");
			}
		} else {
			reply(exchange, 200, "<html><body>" + host + "</body></html>");
		}
	}

	private static void reply(HttpExchange exchange, int status, String text) throws IOException {
		reply(exchange, status, text.getBytes(StandardCharsets.UTF_8));
	}

	private static void reply(HttpExchange exchange, int status, byte[] data) throws IOException {
		exchange.sendResponseHeaders(status, data.length == 0 ? -1 : data.length);
		try (OutputStream out = exchange.getResponseBody()) {
			out.write(data);
		}
	}
}
