/*
 * Read-only entry for one outpatient shift: visit date, noon name, the northorSourth value and
 * department, all strings.
 */
package com.selmeria.mimc.shsy.bean;

/**
 * 门诊排班
 */
public class DoctorService {

	private String visitDate;
	private String noonName;
	private String northorSourth;
	private String deptName;

	public String getVisitDate() {
		return visitDate;
	}

	public String getNoonName() {
		return noonName;
	}

	public String getNorthorSourth() {
		return northorSourth;
	}

	public String getDeptName() {
		return deptName;
	}
}
