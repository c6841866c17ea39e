// Stand-in for the hospital server, written from the app's calls: the clinical side (patients,
// orders, reports, records, bookings, outpatient schedule, admission certificates, antibiotic
// review) and the choice of operation.
package hospital.stub;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.io.IOException;
import java.time.LocalDate;

class Wards extends Office {

	private static final String[] BRJYXX = {"patientId", "patientName", "patientSex", "patientBirth",
			"hospitalizationNumber", "hospitalizedDate", "inpatientArea", "bedNumber", "diagnose", "areaType"};

	Wards(String path) throws IOException {
		super(path);
	}

	/** The reply to operation op for the request JSON gson; images are served under imgBase. */
	JsonObject answer(String op, String gson, String imgBase) {
		this.imgBase = imgBase;
		JsonObject res = new JsonObject();
		res.addProperty("errMsgNo", 0);
		try {
			JsonObject q = JsonParser.parseString(gson).getAsJsonObject();
			if (!wards(op, q, res) && !office(op, q, res)) {
				fail(res, "未知的操作类型：" + op);
			}
		} catch (RuntimeException e) {
			res = new JsonObject();
			fail(res, "请求格式错误");
		}
		return res;
	}

	private boolean wards(String op, JsonObject q, JsonObject res) {
		switch (op) {
		case "2010": patients(q, res); break;
		case "2011": record(q, res); break;
		case "1106":
			rows(res, "yzLts", each(arr(patient("patientId", s(q, "brID")), "orders")).filter(o -> s(o, "medicalAdviceType")
					.equals(s(q, "yzdl")) && (!s(q, "zt").equals("1") || s(o, "isEffective").equals("1"))));
			arr(res, "unYzLts");
			break;
		case "11066":
			arr(res, "yzLts");
			rows(res, "unYzLts", each(arr(patient("patientId", s(q, "brID")), "unorders")));
			break;
		case "1104": rows(res, "jybgLts", each(arr(patient("patientId", s(q, "brID")), "labs")).map(l -> copy(l, "items"))); break;
		case "1105":
			rows(res, "jybgxqLt", all("patients").flatMap(p -> each(arr(p, "labs")))
					.filter(l -> s(l, "sampleNo").equals(s(q, "sampleNo"))).flatMap(l -> each(arr(l, "items"))));
			break;
		case "2018": rows(res, "fsList", each(arr(patient("hospitalizationNumber", s(q, "hospitalizationNumber")), "exams"))); break;
		case "2012": res.addProperty("content", s(patient("patientId", s(q, "beInHospital")), "zs")); break;
		case "2013": res.addProperty("content", s(patient("patientId", s(q, "beInHospital")), "bcl")); break;
		case "2014": bookings(q, res); break;
		case "2015": schedule(q, res); break;
		case "2019": rows(res, "list", all("certs").filter(c -> s(c, "deptName").equals(s(q, "deptName")))); break;
		case "20001": antibiotics(q, res); break;
		case "20004": review(q, res); break;
		case "20003": rows(res, "NewDataSet", each(arr(form(q), "jc"))); break;
		case "20002": rows(res, "NewDataSet", each(arr(form(q), "jy"))); break;
		case "20005": {
			JsonObject form = form(q);
			rows(res, "NewDataSet", each(arr(form, "his")).map(h -> {
				JsonObject o = copy(h);
				o.add("VisitId", form.get("VisitId"));
				return o;
			}));
			break;
		}
		default: return false;
		}
		return true;
	}

	/** The patient whose key holds value; an unknown one has no records. */
	private JsonObject patient(String key, String value) {
		JsonObject p = first("patients", key, value);
		return p == null ? new JsonObject() : p;
	}

	/** The antibiotic request of approveFormNo; an unknown one has no records. */
	private JsonObject form(JsonObject q) {
		JsonObject a = first("antibio", "ApproveFormNo", s(q, "approveFormNo"));
		return a == null ? new JsonObject() : a;
	}

	/** Patients of deptName by patientType (8400000002 在院, 8400000004 预约出院), whose name, 住院号 or bed holds query. */
	private void patients(JsonObject q, JsonObject res) {
		String dept = s(q, "deptName"), type = s(q, "patientType"), query = s(q, "query");
		rows(res, "brjyxxs", all("patients").filter(p -> (dept.isEmpty() || s(p, "deptName").equals(dept))
				&& (type.isEmpty() || s(p, "patientType").equals(type))
				&& (s(p, "patientName").contains(query) || s(p, "hospitalizationNumber").contains(query)
						|| s(p, "bedNumber").contains(query))).map(p -> pick(p, BRJYXX)));
	}

	private void record(JsonObject q, JsonObject res) {
		JsonObject p = first("patients", "patientId", s(q, "brID"));
		if (p == null) {
			fail(res, "查无此病人");
			return;
		}
		JsonObject b = pick(p, "patientName", "patientSex", "patientBirth", "patientAddress", "patientPhone",
				"hospitalizedDate", "inpatientArea", "bedNumber", "doctor", "hospitalizationNumber");
		b.add("department", p.get("deptName"));
		res.add("brxx", b);
	}

	/** The doctor's bookings from startDate to endDate (yyyy-MM-dd), by date, morning first. */
	private void bookings(JsonObject q, JsonObject res) {
		LocalDate from = LocalDate.parse(s(q, "startDate")), to = LocalDate.parse(s(q, "endDate"));
		arr(res, "list");
		if (staff(res, s(q, "doctorId")) == null) {
			return;
		}
		rows(res, "list", all("bookings").filter(b -> s(b, "doctor").equals(s(q, "doctorId"))
				&& !day(b).isBefore(from) && !day(b).isAfter(to)).sorted(byDay("noon")).map(b -> {
			JsonObject o = pick(b, "noon", "deptSource", "total");
			o.addProperty("visitDate", day(b) + " 00:00:00");
			return o;
		}));
	}

	/** The doctor's clinics on the campuses NorthOrSourth names ("NS" both), by date, 上午 first. */
	private void schedule(JsonObject q, JsonObject res) {
		String campus = q.has("NorthOrSourth") ? s(q, "NorthOrSourth") : "NS";
		arr(res, "NewDataSet");
		if (staff(res, s(q, "DocId")) == null) {
			return;
		}
		rows(res, "NewDataSet", all("schedule").filter(c -> s(c, "doctor").equals(s(q, "DocId"))
				&& campus.contains(s(c, "northorSourth"))).sorted(byDay("noonName")).map(c -> {
			JsonObject o = pick(c, "noonName", "northorSourth", "deptName");
			o.addProperty("visitDate", day(c).toString());
			return o;
		}));
	}

	/** The reviewing doctor's requests: Status "0" pending, "1" handled; newest first. */
	private void antibiotics(JsonObject q, JsonObject res) {
		boolean handled = s(q, "Status").equals("1");
		arr(res, "NewDataSet");
		if (staff(res, s(q, "DocId")) == null) {
			return;
		}
		rows(res, "NewDataSet", all("antibio").filter(a -> s(a, "doctor").equals(s(q, "DocId"))
				&& s(a, "ReviewStatus").isEmpty() != handled).sorted(by(handled ? "ReviewTime" : "ApplicationTime").reversed())
				.map(a -> copy(a, "doctor", "jc", "jy", "his")));
	}

	/** ApproveStatus "1" approves, "2" rejects; the request moves to handled. */
	private void review(JsonObject q, JsonObject res) {
		JsonObject a = first("antibio", "ApproveFormNo", s(q, "ApproveFormNo"));
		String status = s(q, "ApproveStatus");
		if (a == null || !s(a, "ApplicationFormNo").equals(s(q, "ApplicationFormNo")) || !s(a, "doctor").equals(s(q, "DocId"))) {
			fail(res, "查无此审批单");
		} else if (!status.equals("1") && !status.equals("2")) {
			fail(res, "审批状态无效");
		} else {
			a.addProperty("ReviewTime", now());
			a.addProperty("ReviewStatus", status);
			a.addProperty("ConsultationComments", s(q, "ApproveComments"));
		}
	}
}
