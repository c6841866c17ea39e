/*
 * Request body for replying to a department notice: the notice being answered, the reply text and
 * the replying doctor's ID, all sent as Strings under these field names.
 */
package com.selmeria.mimc.shsy.request;

import com.selmeria.mimc.shsy.base.CommonReq;

/**科室通知回复
 */
public class DeptNoticeAswerReq extends CommonReq{

	private String noticeId;
	private String aswerContent;
	private String doctorId;
	
	public String getNoticeId() {
		return noticeId;
	}
	public void setNoticeId(String noticeId) {
		this.noticeId = noticeId;
	}
	public String getAswerContent() {
		return aswerContent;
	}
	public void setAswerContent(String aswerContent) {
		this.aswerContent = aswerContent;
	}
	public String getDoctorId() {
		return doctorId;
	}
	public void setDoctorId(String doctorId) {
		this.doctorId = doctorId;
	}
	
}
