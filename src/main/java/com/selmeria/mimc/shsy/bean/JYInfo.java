/*
 * Plain holder for one lab test result as strings: sampling date, specimen number, item name,
 * value, unit, reference range text and two abnormal fields. It has accessors and a toString that
 * prints all eight fields.
 */
package com.selmeria.mimc.shsy.bean;

public class JYInfo {

	/***
	 * 检验信息
	 */
	private String SendDate;// 采样日期
	private String SpecimanCode;// 标本号
	private String Name;// 项目名称
	/**
	 * The result is kept as text; this class never compares it with UpperLimit or parses it.
	 */
	private String Value;// 结果
	private String Unit;// 单位
	private String UpperLimit;// 参考范围
	/**
	 * Carried separately from AbnormalValue; this class never relates the two fields.
	 */
	private String Abnormal;
	private String AbnormalValue;// 异常标记

	public String getSendDate() {
		return SendDate;
	}

	public void setSendDate(String sendDate) {
		SendDate = sendDate;
	}

	public String getSpecimanCode() {
		return SpecimanCode;
	}

	public void setSpecimanCode(String specimanCode) {
		SpecimanCode = specimanCode;
	}

	public String getName() {
		return Name;
	}

	public void setName(String name) {
		Name = name;
	}

	public String getValue() {
		return Value;
	}

	public void setValue(String value) {
		Value = value;
	}

	public String getUnit() {
		return Unit;
	}

	public void setUnit(String unit) {
		Unit = unit;
	}

	public String getUpperLimit() {
		return UpperLimit;
	}

	public void setUpperLimit(String upperLimit) {
		UpperLimit = upperLimit;
	}

	public String getAbnormal() {
		return Abnormal;
	}

	public void setAbnormal(String abnormal) {
		Abnormal = abnormal;
	}

	public String getAbnormalValue() {
		return AbnormalValue;
	}

	public void setAbnormalValue(String abnormalValue) {
		AbnormalValue = abnormalValue;
	}

	@Override
	public String toString() {
		return "JYInfo [SendDate=" + SendDate + ", SpecimanCode="
				+ SpecimanCode + ", Name=" + Name + ", Value=" + Value
				+ ", Unit=" + Unit + ", UpperLimit=" + UpperLimit
				+ ", Abnormal=" + Abnormal + ", AbnormalValue=" + AbnormalValue
				+ "]";
	}
}
