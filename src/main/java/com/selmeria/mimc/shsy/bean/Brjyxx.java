/*
 * Serializable, read-only holder of one in-hospital patient: id, name, sex and birth date,
 * admission number and date, ward area, bed, diagnosis and area type. All are strings with getters
 * only.
 */
package com.selmeria.mimc.shsy.bean;

import java.io.Serializable;

/**
 * 在院病人
 */
public class Brjyxx implements Serializable {

	private String patientId;
	private String patientName;
	private String patientSex;
	private String patientBirth;
	private String hospitalizationNumber;
	private String hospitalizedDate;
	private String inpatientArea;
	private String bedNumber;
	private String diagnose;
	private String areaType;

	public String getPatientId() {
		return patientId;
	}

	public String getPatientName() {
		return patientName;
	}

	public String getPatientSex() {
		return patientSex;
	}

	/**
	 * Birth is a raw string; TimeUtil.getAge turns a value that starts with yyyy-MM-dd into whole
	 * years.
	 */
	public String getPatientBirth() {
		return patientBirth;
	}

	public String getHospitalizationNumber() {
		return hospitalizationNumber;
	}

	public String getHospitalizedDate() {
		return hospitalizedDate;
	}

	public String getInpatientArea() {
		return inpatientArea;
	}

	public String getBedNumber() {
		return bedNumber;
	}

	public String getDiagnose() {
		return diagnose;
	}

	public String getAreaType() {
		return areaType;
	}
}
