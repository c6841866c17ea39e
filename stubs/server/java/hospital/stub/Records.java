// Stand-in for the hospital server, written from the app's calls: the sample hospital's data
// (hospital.json, changed in memory) and the helpers its operations share.
package hospital.stub;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.Reader;
import java.nio.charset.StandardCharsets;
import java.time.LocalDate;
import java.time.LocalDateTime;
import java.time.format.DateTimeFormatter;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.stream.Stream;
import java.util.stream.StreamSupport;

abstract class Records {

	private final String path;
	JsonObject data;
	/** http://<host>/SHRMYY/img/ as the current request reached us */
	String imgBase;
	final List<String> outbox = new ArrayList<>();
	final Map<String, String> codes = new HashMap<>();

	Records(String path) throws IOException {
		this.path = path;
		load();
	}

	void load() throws IOException {
		try (Reader in = new InputStreamReader(new FileInputStream(path), StandardCharsets.UTF_8)) {
			data = JsonParser.parseReader(in).getAsJsonObject();
		}
		outbox.clear();
		codes.clear();
	}

	Stream<JsonObject> all(String table) {
		return each(data.getAsJsonArray(table));
	}

	static Stream<JsonObject> each(JsonArray a) {
		return StreamSupport.stream(a.spliterator(), false).map(JsonElement::getAsJsonObject);
	}

	/** The first row of table whose key holds value, or null. */
	JsonObject first(String table, String key, String value) {
		return all(table).filter(o -> s(o, key).equals(value)).findFirst().orElse(null);
	}

	/** The staff member with that 工号; an unknown one fails the reply and gives null. */
	JsonObject staff(JsonObject res, String account) {
		JsonObject u = first("staff", "account", account);
		if (u == null) {
			fail(res, "工号" + account + "不存在");
		}
		return u;
	}

	String img(String name) {
		return imgBase + name + ".png";
	}

	static String s(JsonObject o, String key) {
		JsonElement e = o.get(key);
		return e == null || e.isJsonNull() ? "" : e.getAsString();
	}

	/** The array under key, made empty first when it is missing. */
	static JsonArray arr(JsonObject o, String key) {
		if (!o.has(key)) {
			o.add(key, new JsonArray());
		}
		return o.getAsJsonArray(key);
	}

	/** Puts rows into the reply under key (an empty list stays []). */
	static void rows(JsonObject res, String key, Stream<? extends JsonElement> rows) {
		rows.forEach(arr(res, key)::add);
	}

	static JsonObject pick(JsonObject o, String... keys) {
		JsonObject c = new JsonObject();
		for (String k : keys) {
			if (o.has(k)) {
				c.add(k, o.get(k));
			}
		}
		return c;
	}

	static JsonObject copy(JsonObject o, String... drop) {
		JsonObject c = o.deepCopy();
		for (String k : drop) {
			c.remove(k);
		}
		return c;
	}

	static void fail(JsonObject res, String msg) {
		res.addProperty("errMsgNo", 1);
		res.addProperty("errMsg", msg);
	}

	static Comparator<JsonObject> by(String key) {
		return Comparator.comparing(o -> s(o, key));
	}

	/** By day number from today, then by key. */
	static Comparator<JsonObject> byDay(String key) {
		return Comparator.comparingInt((JsonObject o) -> o.get("day").getAsInt()).thenComparing(by(key));
	}

	static LocalDate day(JsonObject o) {
		return LocalDate.now().plusDays(o.get("day").getAsInt());
	}

	static String now() {
		return LocalDateTime.now().format(DateTimeFormatter.ofPattern("yyyy-MM-dd HH:mm:ss"));
	}
}
