// Stand-in for the game's high-score server (scores.example), which can't be had here: a small
// HTTP server on the JDK's own com.sun.net.httpserver that keeps the scores in memory and answers
// the two calls HighScoreActivity makes, "request" and "post".
package scoreserver;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class ScoreServer {
	public static final String BASE = "/highscore/fishingclassic/";
	/** The page size the game shows. */
	private static final int PAGE = 5;

	private final HttpServer mServer;
	private final String mSecret;
	private final List<Entry> mEntries = new ArrayList<Entry>();

	private static class Entry {
		final String mName;
		final String mCategory;
		final int mLevel;
		final int mScore;

		Entry(String pName, String pCategory, int pLevel, int pScore) {
			mName = pName;
			mCategory = pCategory;
			mLevel = pLevel;
			mScore = pScore;
		}
	}

	/** pSecret is the key the game mixes into each post's code. */
	public ScoreServer(int pPort, String pSecret) throws IOException {
		mSecret = pSecret;
		mServer = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), pPort), 0);
		mServer.createContext(BASE + "request", this::request);
		mServer.createContext(BASE + "post", this::post);
	}

	public void start() {
		mServer.start();
	}

	public void stop() {
		mServer.stop(0);
	}

	/** Stores a score and returns its rank in its category. */
	public synchronized int add(String pName, String pCategory, int pLevel, int pScore) {
		Entry entry = new Entry(pName, pCategory, pLevel, pScore);
		mEntries.add(entry);
		return ranked(pCategory).indexOf(entry) + 1;
	}

	/** Best score first; equal scores keep the order they came in. */
	private List<Entry> ranked(String pCategory) {
		List<Entry> ranked = new ArrayList<Entry>();
		for (Entry entry : mEntries) {
			if (entry.mCategory.equals(pCategory)) ranked.add(entry);
		}
		ranked.sort((a, b) -> Integer.compare(b.mScore, a.mScore));
		return ranked;
	}

	/** GET request?rank=R&limit=L&category=C */
	private void request(HttpExchange pExchange) throws IOException {
		Map<String, String> query = form(pExchange.getRequestURI().getRawQuery());
		int rank = Math.max(1, number(query.get("rank")));
		answer(pExchange, page(query.get("category"), rank, number(query.get("limit")), ""));
	}

	/** POST post with uuid, name, category, level, score, t and code; the code must match. */
	private void post(HttpExchange pExchange) throws IOException {
		Map<String, String> f = form(new String(pExchange.getRequestBody().readAllBytes(), StandardCharsets.UTF_8));
		String code = md5(f.get("uuid") + f.get("name") + f.get("score") + f.get("t") + mSecret);
		if (!"POST".equals(pExchange.getRequestMethod()) || !code.equals(f.get("code"))) {
			answer(pExchange, "{\"result\":\"refused\"}");
			return;
		}
		int rank = add(f.get("name"), f.get("category"), number(f.get("level")), number(f.get("score")));
		answer(pExchange, page(f.get("category"), rank, PAGE, "\"result\":\"ok\","));
	}

	private synchronized String page(String pCategory, int pRank, int pLimit, String pResult) {
		List<Entry> ranked = ranked(pCategory);
		StringBuilder json = new StringBuilder("{").append(pResult);
		json.append("\"rank\":").append(pRank).append(",\"total\":").append(ranked.size()).append(",\"scores\":[");
		for (int i = pRank - 1; i < ranked.size() && i < pRank - 1 + pLimit; i++) {
			Entry entry = ranked.get(i);
			if (i >= pRank) json.append(',');
			json.append("{\"name\":\"").append(entry.mName.replace("\\", "\\\\").replace("\"", "\\\""))
					.append("\",\"level\":").append(entry.mLevel).append(",\"score\":").append(entry.mScore).append('}');
		}
		return json.append("]}").toString();
	}

	private static void answer(HttpExchange pExchange, String pJson) throws IOException {
		byte[] body = pJson.getBytes(StandardCharsets.UTF_8);
		pExchange.getResponseHeaders().set("Content-Type", "application/json");
		pExchange.sendResponseHeaders(200, body.length);
		try (OutputStream out = pExchange.getResponseBody()) {
			out.write(body);
		}
	}

	private static Map<String, String> form(String pEncoded) {
		Map<String, String> fields = new HashMap<String, String>();
		if (pEncoded == null) return fields;
		for (String pair : pEncoded.split("&")) {
			int eq = pair.indexOf('=');
			if (eq > 0) {
				fields.put(URLDecoder.decode(pair.substring(0, eq), StandardCharsets.UTF_8),
						URLDecoder.decode(pair.substring(eq + 1), StandardCharsets.UTF_8));
			}
		}
		return fields;
	}

	private static int number(String pValue) {
		try {
			return Integer.parseInt(pValue);
		} catch (NumberFormatException e) {
			return 0;
		}
	}

	private static String md5(String pText) {
		try {
			StringBuilder hex = new StringBuilder();
			for (byte b : MessageDigest.getInstance("MD5").digest(pText.getBytes(StandardCharsets.UTF_8))) {
				hex.append(String.format("%02x", b));
			}
			return hex.toString();
		} catch (NoSuchAlgorithmException e) {
			throw new IllegalStateException(e);
		}
	}

	/** java -cp target/classes scoreserver.ScoreServer [port] [secret] */
	public static void main(String[] pArgs) throws IOException {
		int port = pArgs.length > 0 ? Integer.parseInt(pArgs[0]) : 80;
		ScoreServer server = new ScoreServer(port, pArgs.length > 1 ? pArgs[1] : "YOUR_SECRET_KEY");
		server.start();
		System.out.println("Score server on 127.0.0.1:" + port + BASE);
	}
}
