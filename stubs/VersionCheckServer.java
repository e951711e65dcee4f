// Stand-in for the maker's version-check service, which these machines cannot reach.
// Start: java stubs/VersionCheckServer.java <port>, then run the program with
// MSB_BASE_URL=http://127.0.0.1:<port>/multiscoreboard.
// It answers GET <base>/version_check.php?regName=...&version=... with a JSON array of the
// entries of stubs/versions.txt (one JSON object a line, in VersionHistoryItem's keys) whose
// version is newer than the one asked for, read anew on each request.

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class VersionCheckServer {

	private static final Path VERSIONS = Path.of(System.getProperty("versions", "stubs/versions.txt"));
	private static final Pattern VERSION = Pattern.compile("\"version\"\\s*:\\s*\"([^\"]*)\"");

	public static void main(String[] args) throws IOException {
		HttpServer server = HttpServer.create(new InetSocketAddress("127.0.0.1", Integer.parseInt(args[0])), 0);
		server.createContext("/", VersionCheckServer::answer);
		server.start();
		System.out.println("Version check stand-in on port " + args[0]);
	}

	private static void answer(HttpExchange exchange) throws IOException {
		String asked = "";
		String query = exchange.getRequestURI().getRawQuery();
		for (String pair : query == null ? new String[0] : query.split("&")) {
			String[] keyValue = pair.split("=", 2);
			if (keyValue[0].equals("version") && keyValue.length == 2)
				asked = URLDecoder.decode(keyValue[1], StandardCharsets.UTF_8);
		}
		boolean known = exchange.getRequestURI().getPath().endsWith("/version_check.php");
		List<String> newer = new ArrayList<>();
		for (String line : known ? Files.readAllLines(VERSIONS) : List.<String>of()) {
			Matcher version = VERSION.matcher(line);
			if (version.find() && compare(version.group(1), asked) > 0)
				newer.add(line.trim());
		}
		byte[] body = ("[" + String.join(",", newer) + "]").getBytes(StandardCharsets.UTF_8);
		exchange.getResponseHeaders().set("Content-Type", "application/json; charset=utf-8");
		exchange.sendResponseHeaders(known ? 200 : 404, body.length);
		try (OutputStream out = exchange.getResponseBody()) {
			out.write(body);
		}
	}

	/** Compares dotted versions part by part, as numbers: 2.10 is newer than 2.9. */
	static int compare(String a, String b) {
		String[] x = a.split("\\."), y = b.isEmpty() ? new String[0] : b.split("\\.");
		for (int i = 0; i < Math.max(x.length, y.length); i++) {
			int diff = Integer.compare(i < x.length ? Integer.parseInt(x[i]) : 0, i < y.length ? Integer.parseInt(y[i]) : 0);
			if (diff != 0)
				return diff;
		}
		return 0;
	}
}
