/*
 * Read-only comment on a department notice: photo, doctor name, creation time and answer text, all
 * strings.
 */
package com.selmeria.mimc.shsy.bean;

/**
 * 科室公告的评论
 */
public class PhDeptNoticeAswer {

	private String photo;
	private String doctorName;
	private String createTime;
	private String answerContent;

	public String getPhoto() {
		return photo;
	}

	public String getDoctorName() {
		return doctorName;
	}

	public String getCreateTime() {
		return createTime;
	}

	public String getAnswerContent() {
		return answerContent;
	}
}
