// Stand-in for the hospital server, written from the app's calls: the staff side (SMS and
// log-in, news, BBS, department notices, phone book, buildings, permissions, salary).
package hospital.stub;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.google.gson.JsonPrimitive;

import java.io.IOException;

abstract class Office extends Records {

	Office(String path) throws IOException {
		super(path);
	}

	/** Answers a staff-side operation into res; false when op is not one of them. */
	boolean office(String op, JsonObject q, JsonObject res) {
		switch (op) {
		case "2004": sms(q, res); break;
		case "2005": login(q, res); break;
		case "2000": news(q, res); break;
		case "2001": article(q, res); break;
		case "2002": bbs(q, res); break;
		case "2003": read(q, res); break;
		case "2006": notices(s(q, "deptName"), res); break;
		case "2007": answers(q, res); break;
		case "2008": publish(q, res); break;
		case "2009": answer(q, res); break;
		case "2016": depts(res); break;
		case "2017": doctors(q, res); break;
		case "2020": rows(res, "list", all("buildings").filter(b -> s(b, "areaType").equals(s(q, "areaType")))
				.map(b -> pick(b, "id", "buildName"))); break;
		case "2021": floors(q, res); break;
		case "2022": holders(s(q, "deptName"), res); break;
		case "2023": rows(res, "list", all("staff").filter(u -> s(u, "name").contains(s(q, "userName")))
				.map(u -> user(u, u.getAsJsonArray("depts").get(0).getAsString()))); break;
		case "2024": grant(q, res); break;
		case "2025": revoke(q, res); break;
		case "2026": salary(q, res); break;
		default: return false;
		}
		return true;
	}

	private void sms(JsonObject q, JsonObject res) {
		JsonObject u = staff(res, s(q, "Account"));
		if (u != null) {
			String msg = "短信 工号" + s(u, "account") + " " + s(u, "name") + " 手机" + s(u, "phone")
					+ "：您的登录验证码是" + s(q, "code");
			System.out.println(msg);
			outbox.add(msg);
			codes.put(s(u, "account"), s(q, "code"));
		}
	}

	private void login(JsonObject q, JsonObject res) {
		JsonObject u = staff(res, s(q, "account"));
		if (u == null) {
			return;
		}
		JsonObject info = pick(u, "account", "name", "sex", "position");
		info.addProperty("headerImageUrl", img(s(u, "photo")));
		// "01" 发布公告: holds some department's permission; "02" 权限维护: a fixed holder
		JsonArray permission = arr(info, "permission");
		if (all("holders").anyMatch(h -> s(h, "account").equals(s(u, "account")))) {
			permission.add(permission("01", "PermissionPublishNotice"));
		}
		if (all("holders").anyMatch(h -> s(h, "account").equals(s(u, "account")) && s(h, "isDelete").equals("0"))) {
			permission.add(permission("02", "PermissionMaintain"));
		}
		rows(info, "departments", all("depts").filter(d -> u.getAsJsonArray("depts")
				.contains(new JsonPrimitive(s(d, "FirstLevelDepartmentName")))).map(d -> {
			JsonObject c = copy(d);
			c.addProperty("pic", img(s(d, "pic")));
			return c;
		}));
		res.add("UserInfo", info);
	}

	private static JsonObject permission(String code, String name) {
		JsonObject p = new JsonObject();
		p.addProperty("functionCode", code);
		p.addProperty("functionNameEn", name);
		return p;
	}

	/** pageSize is the page number from 1 and pageNum the rows per page, as the app sends them. */
	private void news(JsonObject q, JsonObject res) {
		int page = Integer.parseInt(s(q, "pageSize")), size = Integer.parseInt(s(q, "pageNum"));
		rows(res, "List", all("news").filter(n -> s(n, "ClassID").equals(s(q, "type")))
				.sorted(by("AddTime").reversed()).skip((long) (page - 1) * size).limit(size).map(n -> {
			JsonObject o = copy(n, "pic", "Doc");
			o.addProperty("TitleImg", img(s(n, "pic")));
			o.addProperty("GetTime", s(n, "AddTime").substring(0, 10));
			return o;
		}));
	}

	private void article(JsonObject q, JsonObject res) {
		JsonObject n = first("news", "ID", s(q, "id"));
		if (n == null) {
			fail(res, "该新闻不存在");
		} else {
			res.addProperty("content", s(n, "Doc"));
		}
	}

	/** Rows startIndex..endIndex (from 1, inclusive), newest first, with the doctor's read state. */
	private void bbs(JsonObject q, JsonObject res) {
		String doctor = s(q, "doctorCode");
		int from = Integer.parseInt(s(q, "startIndex")), to = Integer.parseInt(s(q, "endIndex"));
		arr(res, "bbs");
		if (staff(res, doctor) == null) {
			return;
		}
		rows(res, "bbs", all("bbs").filter(b -> s(b, "bodSubj").contains(s(q, "bodSubj")))
				.sorted(by("bodDttm").reversed()).skip(from - 1).limit(Math.max(0, to - from + 1)).map(b -> {
			JsonObject o = copy(b, "read");
			o.addProperty("readType", arr(b, "read").contains(new JsonPrimitive(doctor)) ? "1" : "0");
			return o;
		}));
	}

	private void read(JsonObject q, JsonObject res) {
		JsonObject b = first("bbs", "bodSeqn", s(q, "bodSeqn"));
		JsonPrimitive doctor = new JsonPrimitive(s(q, "doctorCode"));
		if (staff(res, doctor.getAsString()) == null) {
			return;
		}
		if (b == null) {
			fail(res, "该消息不存在");
		} else if (!arr(b, "read").contains(doctor)) {
			arr(b, "read").add(doctor);
		}
	}

	private void notices(String dept, JsonObject res) {
		rows(res, "notice", all("notices").filter(n -> s(n, "deptName").equals(dept))
				.sorted(by("createTime").reversed()).map(n -> pick(n, "id", "noticeTital", "createTime", "noticeContent")));
	}

	private void answers(JsonObject q, JsonObject res) {
		JsonObject n = first("notices", "id", s(q, "id"));
		arr(res, "aswer");
		if (n == null) {
			fail(res, "该公告不存在");
			return;
		}
		rows(res, "aswer", each(arr(n, "aswer")).sorted(by("createTime")).map(a -> {
			JsonObject u = first("staff", "account", s(a, "doctorId"));
			JsonObject o = pick(a, "createTime", "answerContent");
			o.addProperty("doctorName", s(u, "name"));
			o.addProperty("photo", img(s(u, "photo")));
			return o;
		}));
	}

	private void publish(JsonObject q, JsonObject res) {
		if (staff(res, s(q, "doctorId")) != null) {
			JsonObject n = pick(q, "deptName", "doctorId", "noticeTital", "noticeContent");
			n.addProperty("id", String.valueOf(all("notices").mapToInt(o -> o.get("id").getAsInt()).max().orElse(0) + 1));
			n.addProperty("createTime", now());
			data.getAsJsonArray("notices").add(n);
		}
		notices(s(q, "deptName"), res);
	}

	/** The request's aswerContent is kept as the reply's answerContent. */
	private void answer(JsonObject q, JsonObject res) {
		JsonObject n = first("notices", "id", s(q, "noticeId"));
		if (n == null) {
			fail(res, "该公告不存在");
		} else if (staff(res, s(q, "doctorId")) != null) {
			JsonObject a = pick(q, "doctorId");
			a.addProperty("createTime", now());
			a.addProperty("answerContent", s(q, "aswerContent"));
			arr(n, "aswer").add(a);
		}
	}

	private void depts(JsonObject res) {
		rows(res, "list", all("depts").map(d -> {
			String name = s(d, "FirstLevelDepartmentName");
			JsonObject o = new JsonObject();
			o.addProperty("firstLevelDepartmentName", name);
			o.addProperty("patientTotal", String.valueOf(all("patients").filter(p -> s(p, "deptName").equals(name)).count()));
			return o;
		}));
	}

	/** Doctors of deptName; without it, those whose name holds query (all when neither). */
	private void doctors(JsonObject q, JsonObject res) {
		String dept = s(q, "deptName");
		rows(res, "list", all("staff").filter(u -> dept.isEmpty() ? s(u, "name").contains(s(q, "query"))
				: u.getAsJsonArray("depts").contains(new JsonPrimitive(dept))).map(u -> {
			JsonObject o = pick(u, "name", "phone");
			o.addProperty("doctorId", s(u, "account"));
			o.addProperty("job_title", s(u, "position"));
			return o;
		}));
	}

	/** The floors of building id; with query, only floors and departments whose name holds it. */
	private void floors(JsonObject q, JsonObject res) {
		String query = s(q, "query");
		arr(res, "list");
		all("buildings").filter(b -> !query.isEmpty() || s(b, "id").equals(s(q, "id"))).forEach(b -> each(arr(b, "floors")).forEach(f -> {
			JsonObject o = pick(f, "id", "floorName");
			o.addProperty("buldId", s(b, "id"));
			if (!query.isEmpty()) {
				o.addProperty("floorName", s(b, "buildName") + s(f, "floorName"));
			}
			boolean whole = s(o, "floorName").contains(query);
			rows(o, "list", each(arr(f, "list")).filter(d -> whole || s(d, "deptName").contains(query)));
			if (query.isEmpty() || o.getAsJsonArray("list").size() > 0) {
				res.getAsJsonArray("list").add(o);
			}
		}));
	}

	private JsonObject user(JsonObject u, String dept) {
		JsonObject o = pick(u, "account");
		o.addProperty("deptName", dept);
		o.addProperty("userName", s(u, "name"));
		return o;
	}

	private JsonObject holder(String account, String dept) {
		return all("holders").filter(h -> s(h, "account").equals(account) && s(h, "deptName").equals(dept))
				.findFirst().orElse(null);
	}

	/** The department's permission holders; isDelete "0" fixed, "1" removable. */
	private void holders(String dept, JsonObject res) {
		rows(res, "list", all("holders").filter(h -> s(h, "deptName").equals(dept)).map(h -> {
			JsonObject o = user(first("staff", "account", s(h, "account")), dept);
			o.add("isDelete", h.get("isDelete"));
			return o;
		}));
	}

	private void grant(JsonObject q, JsonObject res) {
		String dept = s(q, "deptName");
		if (staff(res, s(q, "account")) != null && holder(s(q, "account"), dept) == null) {
			JsonObject h = pick(q, "account", "deptName");
			h.addProperty("isDelete", "1");
			data.getAsJsonArray("holders").add(h);
		}
		holders(dept, res);
	}

	private void revoke(JsonObject q, JsonObject res) {
		JsonObject h = holder(s(q, "account"), s(q, "deptName"));
		if (h == null) {
			fail(res, "该工号没有本科室的权限");
		} else if (s(h, "isDelete").equals("0")) {
			fail(res, "该权限不能取消");
		} else {
			data.getAsJsonArray("holders").remove(h);
		}
		holders(s(q, "deptName"), res);
	}

	/** That month's payslip, or the latest when no month is given; no month in the reply when none. */
	private void salary(JsonObject q, JsonObject res) {
		JsonObject u = staff(res, s(q, "userNo"));
		String month = s(q, "month");
		if (u != null) {
			all("salary").filter(p -> s(p, "userNo").equals(s(u, "account")) && (month.isEmpty() || s(p, "month").equals(month)))
					.max(by("month")).ifPresent(p -> {
				p.entrySet().forEach(e -> res.add(e.getKey(), e.getValue()));
				res.addProperty("name", s(u, "name"));
			});
		}
	}
}
