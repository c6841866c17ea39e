/*
 * Write-only parameters for the booked-patients query: a doctor id and a start-to-end date range.
 * The dates are plain strings, and no format is checked here.
 */
package com.selmeria.mimc.shsy.request;

import com.selmeria.mimc.shsy.base.CommonReq;

/**
 * 预约病人（startDate 至 endDate）
 */
public class DoctorOrderReq extends CommonReq {

	private String doctorId;
	private String startDate;
	private String endDate;

	public void setDoctorId(String doctorId) {
		this.doctorId = doctorId;
	}

	public void setStartDate(String startDate) {
		this.startDate = startDate;
	}

	public void setEndDate(String endDate) {
		this.endDate = endDate;
	}
}
