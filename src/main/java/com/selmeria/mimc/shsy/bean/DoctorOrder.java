package com.selmeria.mimc.shsy.bean;

public class DoctorOrder {

	/**
	 * noon holds "0" for morning and "1" for afternoon as text; total is a String too.
	 */
	private String visitDate, deptSource, total, noon;// 上下午(上午0 下午1)

	public String getVisitDate() {
		return visitDate;
	}

	public void setVisitDate(String visitDate) {
		this.visitDate = visitDate;
	}

	public String getDeptSource() {
		return deptSource;
	}

	public void setDeptSource(String deptSource) {
		this.deptSource = deptSource;
	}

	public String getTotal() {
		return total;
	}

	public void setTotal(String total) {
		this.total = total;
	}

	public String getNoon() {
		return noon;
	}

	public void setNoon(String noon) {
		this.noon = noon;
	}

}
