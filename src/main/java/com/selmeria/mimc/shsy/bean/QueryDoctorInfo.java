/*
 * Serializable doctor contact with id, name, job_title, phone and sortLetters. sortLetters is the
 * only field with a setter, so it is the one value code here can change after the object is built.
 */
package com.selmeria.mimc.shsy.bean;

import java.io.Serializable;

/**
 * 医生通讯录
 */
public class QueryDoctorInfo implements Serializable {

	private String doctorId;
	private String name;
	private String job_title;
	private String phone;
	private String sortLetters;

	public String getDoctorId() {
		return doctorId;
	}

	public String getName() {
		return name;
	}

	public String getJob_title() {
		return job_title;
	}

	public String getPhone() {
		return phone;
	}

	public String getSortLetters() {
		return sortLetters;
	}

	public void setSortLetters(String sortLetters) {
		this.sortLetters = sortLetters;
	}
}
