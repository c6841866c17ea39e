/*
 * Read-only line of a lab report: item name, result, reference value and unit, kept as strings
 * rather than numbers.
 */
package com.selmeria.mimc.shsy.bean;

/**
 * 检验报告明细
 */
public class Jybgxq {

	private String testItemName;
	private String result;
	private String referenceValue;
	private String resultUnit;

	public String getTestItemName() {
		return testItemName;
	}

	public String getResult() {
		return result;
	}

	public String getReferenceValue() {
		return referenceValue;
	}

	public String getResultUnit() {
		return resultUnit;
	}
}
