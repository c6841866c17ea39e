/*
 * Read-only holder of a patient's record: name, sex, birth date, address, phone, department,
 * admission date, ward area, bed, doctor and admission number, each a string with only a getter.
 * Unlike Brjyxx it does not implement Serializable, so it cannot be put into an intent as a
 * Serializable extra.
 */
package com.selmeria.mimc.shsy.bean;

/**
 * 病人资料
 */
public class Brxx {

	private String patientName;
	private String patientSex;
	private String patientBirth;
	private String patientAddress;
	private String patientPhone;
	private String department;
	private String hospitalizedDate;
	private String inpatientArea;
	private String bedNumber;
	private String doctor;
	private String hospitalizationNumber;

	public String getPatientName() {
		return patientName;
	}

	public String getPatientSex() {
		return patientSex;
	}

	public String getPatientBirth() {
		return patientBirth;
	}

	public String getPatientAddress() {
		return patientAddress;
	}

	public String getPatientPhone() {
		return patientPhone;
	}

	public String getDepartment() {
		return department;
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

	public String getDoctor() {
		return doctor;
	}

	public String getHospitalizationNumber() {
		return hospitalizationNumber;
	}
}
