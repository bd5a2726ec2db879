/*
 * Stand-in for the app's server (not part of the app). It listens on 127.0.0.1:80, where
 * stubs/hosts points every *.example host the app names, and answers them all alike: a GET
 * serves the file under stubs/server/www at the URL's path, POST /mobile/upload_stats.php keeps
 * the statistics rows of its form field "json", POST /mobile/register.php keeps the form field
 * "regId". Both POSTs reply OK, or ERROR when the field is missing or malformed.
 */
package stubs;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.File;
import java.io.IOException;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.List;

public class AppServer {

	private static HttpServer server;
	/** Every statistics row uploaded since start(), as JSON objects. */
	public static final List<JsonElement> stats = new ArrayList<JsonElement>();
	/** Every registration id posted since start(). */
	public static final List<String> registrations = new ArrayList<String>();

	public static synchronized void start() throws IOException {
		if (server != null) {
			return;
		}
		stats.clear();
		registrations.clear();
		final File root = new File(System.getProperty("user.dir"), "stubs/server/www");
		server = HttpServer.create(new InetSocketAddress("127.0.0.1", 80), 0);
		server.createContext("/", exchange -> {
			try {
				if ("POST".equals(exchange.getRequestMethod())) {
					post(exchange);
				} else {
					File file = new File(root, exchange.getRequestURI().getPath());
					if (file.isFile()) {
						reply(exchange, 200, Files.readAllBytes(file.toPath()));
					} else {
						reply(exchange, 404, "not found".getBytes(StandardCharsets.UTF_8));
					}
				}
			} finally {
				exchange.close();
			}
		});
		server.start();
	}

	public static synchronized void stop() {
		if (server != null) {
			server.stop(0);
			server = null;
		}
	}

	private static void post(HttpExchange exchange) throws IOException {
		String body = new String(exchange.getRequestBody().readAllBytes(), StandardCharsets.UTF_8);
		String path = exchange.getRequestURI().getPath();
		boolean ok = false;
		if (path.equals("/mobile/upload_stats.php")) {
			String json = field(body, "json");
			try {
				JsonArray rows = json == null ? null : JsonParser.parseString(json).getAsJsonArray();
				if (rows != null) {
					for (JsonElement row : rows) {
						row.getAsJsonObject();
					}
					synchronized (AppServer.class) {
						rows.forEach(stats::add);
					}
					ok = true;
				}
			} catch (RuntimeException e) {
				ok = false;
			}
		} else if (path.equals("/mobile/register.php")) {
			String regId = field(body, "regId");
			if (regId != null && !regId.isEmpty()) {
				synchronized (AppServer.class) {
					registrations.add(regId);
				}
				ok = true;
			}
		} else {
			reply(exchange, 404, "not found".getBytes(StandardCharsets.UTF_8));
			return;
		}
		reply(exchange, 200, (ok ? "OK" : "ERROR").getBytes(StandardCharsets.UTF_8));
	}

	/** The decoded value of a form field of an application/x-www-form-urlencoded body. */
	private static String field(String body, String name) {
		for (String pair : body.split("&")) {
			int eq = pair.indexOf('=');
			if (eq > 0 && URLDecoder.decode(pair.substring(0, eq), StandardCharsets.UTF_8).equals(name)) {
				return URLDecoder.decode(pair.substring(eq + 1), StandardCharsets.UTF_8);
			}
		}
		return null;
	}

	private static void reply(HttpExchange exchange, int status, byte[] body) throws IOException {
		exchange.sendResponseHeaders(status, body.length);
		OutputStream out = exchange.getResponseBody();
		out.write(body);
		out.close();
	}
}
