/*
 * Carries one record of String fields plus two Integer fields behind getter and setter pairs. It
 * implements Serializable, so instances can be written through Java object streams.
 */
package com.selmeria.mimc.shsy.bean;

import java.io.Serializable;

/**
 * No serialVersionUID is declared, so the runtime derives one from the shape of the class. Adding,
 * removing or renaming a field changes that value, and streams written before the change then fail
 * to read.
 */
public class JybgLt implements Serializable {
	private String sampleNo;//样品编号
	private String sampleTypeName;//样品类型名
	private String reportTime;//报告时间
	private String requestDoctorName;//申请医生姓名
	private String checkerName;//审核者姓名
	private String affirmerName;//确认者姓名
	/**
	 * resultFlag and flagCount are boxed Integers that start as null. Unboxing an unset one into
	 * an int, for example when comparing it with 0, throws NullPointerException.
	 */
	private Integer resultFlag;
	private Integer flagCount;

	public String getSampleNo() {
		return sampleNo;
	}
	public void setSampleNo(String sampleNo) {
		this.sampleNo = sampleNo;
	}
	public String getSampleTypeName() {
		return sampleTypeName;
	}
	public void setSampleTypeName(String sampleTypeName) {
		this.sampleTypeName = sampleTypeName;
	}
	public String getReportTime() {
		return reportTime;
	}
	public void setReportTime(String reportTime) {
		this.reportTime = reportTime;
	}
	public String getRequestDoctorName() {
		return requestDoctorName;
	}
	public void setRequestDoctorName(String requestDoctorName) {
		this.requestDoctorName = requestDoctorName;
	}
	public String getCheckerName() {
		return checkerName;
	}
	public void setCheckerName(String checkerName) {
		this.checkerName = checkerName;
	}
	public String getAffirmerName() {
		return affirmerName;
	}
	public void setAffirmerName(String affirmerName) {
		this.affirmerName = affirmerName;
	}
	public Integer getResultFlag() {
		return resultFlag;
	}
	public void setResultFlag(Integer resultFlag) {
		this.resultFlag = resultFlag;
	}
	public void setFlagCount(Integer flagCount){
		this.flagCount=flagCount;
	}
	public Integer getFlagCount(){
		return  flagCount;
	}
}
