package com.selmeria.mimc.shsy.bean;

public class DoctorOrder {

	/**
	 * noon holds "am" for morning and "pm" for afternoon as text; total is a String too.
	 */
	private String visitDate, deptSource, total, noon;// 上下午(上午am 下午pm)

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
