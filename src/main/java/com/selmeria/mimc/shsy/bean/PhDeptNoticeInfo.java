/*
 * Read-only department notice: id, the noticeTital title, creation time and content, all strings
 * with getters only.
 */
package com.selmeria.mimc.shsy.bean;

/**
 * 科室公告
 */
public class PhDeptNoticeInfo {

	private String id;
	private String noticeTital;
	private String createTime;
	private String noticeContent;

	public String getId() {
		return id;
	}

	public String getNoticeTital() {
		return noticeTital;
	}

	public String getCreateTime() {
		return createTime;
	}

	public String getNoticeContent() {
		return noticeContent;
	}
}
