// Stand-in for the hospital server, written from the app's calls: it answers the app's form POSTs
// (type = operation, gson = request JSON) at /SHRMYY/RmyyJsonServlet from the sample hospital in
// hospital.json, and serves one-colour placeholder PNGs for the images that data names.
package hospital.stub;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.awt.image.BufferedImage;
import java.io.BufferedReader;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.io.UncheckedIOException;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.stream.Collectors;

import javax.imageio.ImageIO;

public class HospitalServer {

	private static final String PATH = "/SHRMYY/RmyyJsonServlet", IMG = "/SHRMYY/img/", SMS = "/SHRMYY/sms";
	private final Wards hospital;
	private final HttpServer http;

	private HospitalServer(int port) throws IOException {
		hospital = new Wards(System.getProperty("mimc.data", "stubs/server/hospital.json"));
		http = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
		http.createContext(PATH, this::serve);
		http.createContext(IMG, this::image);
		http.createContext(SMS, this::sms);
	}

	/** Binds 127.0.0.1 (port 0: a free one) and starts serving. */
	public static HospitalServer start(int port) throws IOException {
		HospitalServer server = new HospitalServer(port);
		server.http.start();
		return server;
	}

	public int getPort() {
		return http.getAddress().getPort();
	}

	public void stop() {
		http.stop(0);
	}

	/** Reloads the data file (changes made in memory are dropped) and empties the outbox. */
	public synchronized void reset() {
		try {
			hospital.load();
		} catch (IOException e) {
			throw new UncheckedIOException(e);
		}
	}

	/** The code of the last SMS sent for that 工号, null if none. */
	public synchronized String lastCode(String account) {
		return hospital.codes.get(account);
	}

	/** The SMS messages, as printed. */
	public synchronized List<String> outbox() {
		return new ArrayList<>(hospital.outbox);
	}

	private void serve(HttpExchange ex) throws IOException {
		Map<String, String> form = new HashMap<>();
		String body = new BufferedReader(new InputStreamReader(ex.getRequestBody(), StandardCharsets.UTF_8)).lines()
				.collect(Collectors.joining());
		for (String pair : body.split("&")) {
			int i = pair.indexOf('=');
			if (i > 0) {
				form.put(URLDecoder.decode(pair.substring(0, i), "UTF-8"), URLDecoder.decode(pair.substring(i + 1), "UTF-8"));
			}
		}
		String host = ex.getRequestHeaders().getFirst("Host");
		String reply;
		synchronized (this) {
			reply = hospital.answer(form.get("type"), form.get("gson"),
					"http://" + (host == null ? "127.0.0.1:" + getPort() : host) + IMG).toString();
		}
		send(ex, "application/json;charset=UTF-8", reply.getBytes(StandardCharsets.UTF_8));
	}

	/** GET /SHRMYY/sms?account=<工号>: the staff member's phone, i.e. the code of the last SMS (empty if none). */
	private void sms(HttpExchange ex) throws IOException {
		String query = ex.getRequestURI().getQuery();
		String code = lastCode(query == null ? "" : query.replaceFirst("^account=", ""));
		send(ex, "text/plain;charset=UTF-8", (code == null ? "" : code).getBytes(StandardCharsets.UTF_8));
	}

	/** GET /SHRMYY/img/<name>.png: one solid colour, taken from the name. */
	private void image(HttpExchange ex) throws IOException {
		int[] pixels = new int[160 * 120];
		Arrays.fill(pixels, ex.getRequestURI().getPath().hashCode() | 0x808080);
		BufferedImage image = new BufferedImage(160, 120, BufferedImage.TYPE_INT_RGB);
		image.setRGB(0, 0, 160, 120, pixels, 0, 160);
		ByteArrayOutputStream png = new ByteArrayOutputStream();
		ImageIO.write(image, "png", png);
		send(ex, "image/png", png.toByteArray());
	}

	private static void send(HttpExchange ex, String type, byte[] body) throws IOException {
		ex.getResponseHeaders().set("Content-Type", type);
		ex.sendResponseHeaders(200, body.length);
		try (OutputStream out = ex.getResponseBody()) {
			out.write(body);
		}
	}

	/** Serves on port args[0] (8080 when not given) until stopped. */
	public static void main(String[] args) throws IOException {
		HospitalServer server = start(args.length > 0 ? Integer.parseInt(args[0]) : 8080);
		System.out.println("Stand-in hospital server: http://127.0.0.1:" + server.getPort() + PATH);
	}
}
