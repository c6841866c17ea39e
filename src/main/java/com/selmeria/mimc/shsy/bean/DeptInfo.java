/*
 * Serializable row that pairs a first-level department name with its patient total (held as a
 * string) and a sortLetters value. Callers set and read sortLetters; nothing here derives one
 * field from another.
 */
package com.selmeria.mimc.shsy.bean;

import java.io.Serializable;

public class DeptInfo implements Serializable {

	private String firstLevelDepartmentName;
	private String patientTotal;
	private String sortLetters;
	

	public String getSortLetters() {
		return sortLetters;
	}

	public void setSortLetters(String sortLetters) {
		this.sortLetters = sortLetters;
	}

	public String getFirstLevelDepartmentName() {
		return firstLevelDepartmentName;
	}

	public void setFirstLevelDepartmentName(String firstLevelDepartmentName) {
		this.firstLevelDepartmentName = firstLevelDepartmentName;
	}

	public String getPatientTotal() {
		return patientTotal;
	}

	public void setPatientTotal(String patientTotal) {
		this.patientTotal = patientTotal;
	}

}
