/*
 * Plain holder for one examination result as strings: date, purpose, diagnosis, description,
 * equipment and an abnormal flag. It has getters, setters and a toString that covers all six
 * fields.
 */
package com.selmeria.mimc.shsy.bean;

public class JCInfo {

	/***
	 * 检查信息
	 */
	private String MeasuringDate;// 检查日期
	private String Purpose;// 申请目的
	private String DiagnoseCode;// 检查诊断
	private String RADDescription;// 描述
	private String Equipment;// 设备
	/**
	 * Stored as text, so callers test its value with string comparison.
	 */
	private String KeyFlag;// 异常标记（阳性）

	public String getMeasuringDate() {
		return MeasuringDate;
	}

	public void setMeasuringDate(String measuringDate) {
		MeasuringDate = measuringDate;
	}

	public String getPurpose() {
		return Purpose;
	}

	public void setPurpose(String purpose) {
		Purpose = purpose;
	}

	public String getDiagnoseCode() {
		return DiagnoseCode;
	}

	public void setDiagnoseCode(String diagnoseCode) {
		DiagnoseCode = diagnoseCode;
	}

	public String getRADDescription() {
		return RADDescription;
	}

	/**
	 * The parameter differs from the capitalised field only in case, so the assignment writes the
	 * field.
	 */
	public void setRADDescription(String rADDescription) {
		RADDescription = rADDescription;
	}

	public String getEquipment() {
		return Equipment;
	}

	public void setEquipment(String equipment) {
		Equipment = equipment;
	}

	public String getKeyFlag() {
		return KeyFlag;
	}

	public void setKeyFlag(String keyFlag) {
		KeyFlag = keyFlag;
	}

	@Override
	public String toString() {
		return "JCInfo [MeasuringDate=" + MeasuringDate + ", Purpose="
				+ Purpose + ", DiagnoseCode=" + DiagnoseCode + ", RADDescription="
				+ RADDescription + ", Equipment=" + Equipment + ", KeyFlag="
				+ KeyFlag + "]";
	}
}
