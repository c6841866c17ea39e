/*
 * Write-only parameters for the medical record call: a functionType and a beInHospital value, both
 * strings.
 */
package com.selmeria.mimc.shsy.request;

import com.selmeria.mimc.shsy.base.CommonReq;

/**
 * 电子病历（主诉、病程录）
 */
public class PatientInfoReq extends CommonReq {

	private String functionType;
	private String beInHospital;

	public void setFunctionType(String functionType) {
		this.functionType = functionType;
	}

	public void setBeInHospital(String beInHospital) {
		this.beInHospital = beInHospital;
	}
}
