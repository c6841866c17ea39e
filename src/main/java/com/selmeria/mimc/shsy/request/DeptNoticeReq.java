/*
 * Write-only parameters for notice calls: deptName for the list, id for comments, and title,
 * content and doctorId for publishing.
 */
package com.selmeria.mimc.shsy.request;

import com.selmeria.mimc.shsy.base.CommonReq;

/**
 * 科室公告：列表（deptName）、评论（id）与发布
 */
public class DeptNoticeReq extends CommonReq {

	private String deptName;
	private String id;
	/**
	 * Keeps the noticeTital spelling, the same name PhDeptNoticeInfo uses for its title field.
	 */
	private String noticeTital;
	private String noticeContent;
	private String doctorId;

	public void setDeptName(String deptName) {
		this.deptName = deptName;
	}

	public void setId(String id) {
		this.id = id;
	}

	public void setNoticeTital(String noticeTital) {
		this.noticeTital = noticeTital;
	}

	public void setNoticeContent(String noticeContent) {
		this.noticeContent = noticeContent;
	}

	public void setDoctorId(String doctorId) {
		this.doctorId = doctorId;
	}
}
