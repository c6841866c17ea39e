/*
 * Serializable examination report record. It holds the exam name, patient name, age with a
 * separate age unit, sex, review time, the applying, reporting and verifying doctors, findings,
 * conclusion, advice and a type. Each field has a plain getter and setter. The fields are declared
 * in three groups between the accessors, which has no effect on behaviour.
 */
package com.selmeria.mimc.shsy.bean;

import java.io.Serializable;

public class JcReportFsInfo implements Serializable {

	private String examname;// 检查名称
	private String patname;
	/**
	 * Shown together with ageunit, which keeps the unit in its own field.
	 */
	private String age;// 年龄
	private String sex;
	public String getExamname() {
		return examname;
	}

	public void setExamname(String examname) {
		this.examname = examname;
	}

	public String getAuditingtime() {
		return auditingtime;
	} 

	public void setAuditingtime(String auditingtime) {
		this.auditingtime = auditingtime;
	}

	/**
	 * Declared after its accessors, which Java allows; this is the value that getAuditingtime
	 * returns.
	 */
	private String auditingtime;// 检查时间
	private String applydoctorname;// 申请医生
	private String reportdoctorname;// 报告医生
	private String verifydoctorname;// 审核医生

	public String getApplydoctorname() {
		return applydoctorname;
	}

	public void setApplydoctorname(String applydoctorname) {
		this.applydoctorname = applydoctorname;
	}

	public String getReportdoctorname() {
		return reportdoctorname;
	}

	public void setReportdoctorname(String reportdoctorname) {
		this.reportdoctorname = reportdoctorname;
	}

	public String getVerifydoctorname() {
		return verifydoctorname;
	}

	public void setVerifydoctorname(String verifydoctorname) {
		this.verifydoctorname = verifydoctorname;
	}

	public String getPatname() {
		return patname;
	}

	public void setPatname(String patname) {
		this.patname = patname;
	}

	public String getAge() {
		return age;
	}

	public void setAge(String age) {
		this.age = age;
	}

	public String getSex() {
		return sex;
	}

	public void setSex(String sex) {
		this.sex = sex;
	}

	public String getAgeunit() {
		return ageunit;
	}

	public void setAgeunit(String ageunit) {
		this.ageunit = ageunit;
	}

	public String getJcff() {
		return jcff;
	}

	public void setJcff(String jcff) {
		this.jcff = jcff;
	}

	public String getJcjl() {
		return jcjl;
	}

	public void setJcjl(String jcjl) {
		this.jcjl = jcjl;
	}

	public String getJcsj() {
		return jcsj;
	}

	public void setJcsj(String jcsj) {
		this.jcsj = jcsj;
	}

	private String ageunit;// 年龄单位
	private String jcff;// 检查表现
	private String jcjl;// 检查结论
	private String jcsj;// 检查建议
	/**
	 * Free text, so callers match it with string comparison.
	 */
	private String type;// 类型（超声、放射检查）

 

	public String getType() {
		return type;
	}

	public void setType(String type) {
		this.type = type;
	}

}
