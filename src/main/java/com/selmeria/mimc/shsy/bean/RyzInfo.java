/*
 * Read-only admission certificate: patient id and name, northorsourth, sex, birth date, address,
 * mobile, op_diag_desc, department, doctor and book_bedno, all strings with getters only.
 */
package com.selmeria.mimc.shsy.bean;

/**
 * 入院证
 */
public class RyzInfo {

	private String patientId;
	private String patientName;
	private String northorsourth;
	private String patientSex;
	private String patientBirth;
	private String patientAddr;
	private String mobile;
	private String op_diag_desc;
	private String deptName;
	private String doctorName;
	private String book_bedno;

	public String getPatientId() {
		return patientId;
	}

	public String getPatientName() {
		return patientName;
	}

	public String getNorthorsourth() {
		return northorsourth;
	}

	public String getPatientSex() {
		return patientSex;
	}

	/**
	 * Raw birth string. TimeUtil.getAge reads it as yyyy-MM-dd unless a different pattern is
	 * passed in.
	 */
	public String getPatientBirth() {
		return patientBirth;
	}

	public String getPatientAddr() {
		return patientAddr;
	}

	public String getMobile() {
		return mobile;
	}

	public String getOp_diag_desc() {
		return op_diag_desc;
	}

	public String getDeptName() {
		return deptName;
	}

	public String getDoctorName() {
		return doctorName;
	}

	public String getBook_bedno() {
		return book_bedno;
	}
}
