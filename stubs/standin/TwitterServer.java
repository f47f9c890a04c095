/*
 * Serves every path through one synchronized handler, so the token maps and the status list change
 * one request at a time. OAuth fields from the Authorization header override form fields of the
 * same name. Any path besides the three token endpoints needs an issued access token.
 */
package standin;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.UUID;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

/**
 * Stand-in for Twitter's OAuth 1.0a and status endpoints, for runs and tests on this machine. It
 * issues request tokens, sends the authorize page back to the callback with a verifier, gives an
 * access token only for a verifier that it issued, and keeps each status, refusing a duplicate
 * with Twitter's duplicate error. Signatures are not checked. Start: java standin.TwitterServer
 * [port] (8089 by default).
 */
public class TwitterServer {

	public final List<String> statuses = new ArrayList<String>();
	private final Map<String, String> callbacks = new HashMap<String, String>();
	private final Map<String, String> verifiers = new HashMap<String, String>();
	private final Map<String, String> accessTokens = new HashMap<String, String>();
	private final HttpServer server;

	public TwitterServer(int port) throws IOException {
		// This is plain HTTP bound to loopback only, unlike Twitter's API, which is served over
		// HTTPS.
		server = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
		server.createContext("/", exchange -> {
			try {
				handle(exchange);
			} finally {
				exchange.close();
			}
		});
	}

	public void start() {
		server.start();
	}

	public void stop() {
		server.stop(0);
	}

	public static void main(String[] args) throws IOException {
		new TwitterServer(args.length > 0 ? Integer.parseInt(args[0]) : 8089).start();
	}

	private synchronized void handle(HttpExchange exchange) throws IOException {
		String path = exchange.getRequestURI().getPath();
		// twitter4j sends the OAuth fields in the header and a request's own fields in the form.
		Map<String, String> oauth = parse(body(exchange), "&");
		oauth.putAll(parse(exchange.getRequestHeaders().getFirst("Authorization"), ","));
		if (path.equals("/oauth/request_token")) {
			String token = newToken();
			callbacks.put(token, oauth.get("oauth_callback"));
			reply(exchange, 200, "oauth_token=" + token + "&oauth_token_secret=" + newToken()
					+ "&oauth_callback_confirmed=true");
		} else if (path.equals("/oauth/authorize")) {
			String token = parse(exchange.getRequestURI().getRawQuery(), "&").get("oauth_token");
			if (!callbacks.containsKey(token)) {
				reply(exchange, 401, "unknown request token");
				return;
			}
			String verifier = newToken();
			verifiers.put(token, verifier);
			exchange.getResponseHeaders().add("Location",
					callbacks.get(token) + "?oauth_token=" + token + "&oauth_verifier=" + verifier);
			reply(exchange, 302, "");
		} else if (path.equals("/oauth/access_token")) {
			String verifier = verifiers.remove(oauth.get("oauth_token"));
			if (verifier == null || !verifier.equals(oauth.get("oauth_verifier"))) {
				reply(exchange, 401, "invalid verifier");
				return;
			}
			String token = newToken();
			// Tokens live only in this map, so a saved access token gets error 89 after a restart,
			// unlike Twitter, where issued tokens stay valid.
			accessTokens.put(token, "player");
			reply(exchange, 200, "oauth_token=" + token + "&oauth_token_secret=" + newToken()
					+ "&user_id=1&screen_name=player");
		} else if (!accessTokens.containsKey(oauth.get("oauth_token"))) {
			error(exchange, 401, 89, "Invalid or expired token.");
		} else if (path.equals("/1.1/account/verify_credentials.json")) {
			reply(exchange, 200, user());
		} else if (path.equals("/1.1/statuses/update.json")) {
			String status = oauth.get("status");
			if (statuses.contains(status)) {
				error(exchange, 403, 187, "Status is a duplicate.");
				return;
			}
			statuses.add(status);
			String date = new SimpleDateFormat("EEE MMM dd HH:mm:ss Z yyyy", Locale.ENGLISH).format(new Date());
			reply(exchange, 200, "{\"id\":" + statuses.size() + ",\"id_str\":\"" + statuses.size()
					+ "\",\"text\":\"" + status.replace("\\", "\\\\").replace("\"", "\\\"")
					+ "\",\"created_at\":\"" + date + "\",\"user\":" + user() + "}");
		} else {
			error(exchange, 404, 34, "Sorry, that page does not exist.");
		}
	}

	private static String newToken() {
		return UUID.randomUUID().toString().replace("-", "");
	}

	private static String user() {
		return "{\"id\":1,\"id_str\":\"1\",\"name\":\"Player\",\"screen_name\":\"player\","
				+ "\"created_at\":\"Mon Jan 01 00:00:00 +0000 2024\"}";
	}

	/** Splits "a=1, b=2" or "a=1&b=2" into decoded pairs; quotes and an "OAuth " prefix go. */
	private static Map<String, String> parse(String text, String separator) throws IOException {
		Map<String, String> map = new HashMap<String, String>();
		if (text == null) {
			return map;
		}
		for (String pair : text.replaceFirst("^OAuth ", "").split(separator)) {
			int eq = pair.indexOf('=');
			if (eq > 0) {
				map.put(pair.substring(0, eq).trim(),
						URLDecoder.decode(pair.substring(eq + 1).trim().replace("\"", ""), "UTF-8"));
			}
		}
		return map;
	}

	private static String body(HttpExchange exchange) throws IOException {
		InputStream in = exchange.getRequestBody();
		ByteArrayOutputStream out = new ByteArrayOutputStream();
		byte[] buffer = new byte[4096];
		for (int n; (n = in.read(buffer)) > 0;) {
			out.write(buffer, 0, n);
		}
		return out.toString("UTF-8");
	}

	private static void error(HttpExchange exchange, int status, int code, String message) throws IOException {
		reply(exchange, status, "{\"errors\":[{\"code\":" + code + ",\"message\":\"" + message + "\"}]}");
	}

	private static void reply(HttpExchange exchange, int status, String body) throws IOException {
		byte[] bytes = body.getBytes("UTF-8");
		exchange.sendResponseHeaders(status, bytes.length == 0 ? -1 : bytes.length);
		if (bytes.length > 0) {
			OutputStream out = exchange.getResponseBody();
			out.write(bytes);
		}
	}

}
