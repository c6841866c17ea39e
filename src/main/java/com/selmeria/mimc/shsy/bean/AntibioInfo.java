/*
 * Serializable holder for one antibiotic approval record, kept as plain strings: visit and form
 * numbers, patient details, department and bed, drug names, diagnoses, and the application and
 * review times, status and comments. Getters and setters pass values through unchanged, with no
 * parsing or checks. Dates, age and status therefore stay in whatever text form the source
 * supplied. toString prints only part of the record, for logging.
 */
package com.selmeria.mimc.shsy.bean;

import java.io.Serializable;

public class AntibioInfo implements Serializable {

	private String VisitId;
	private String ApplicationTime;// 申请时间
	private String ReviewTime;// 审批时间
	private String ReviewStatus;// 审批状态
	private String ConsultationComments;// 会诊意见
	private String ApproveFormNo;// 审查单号
	private String ApplicationFormNo;// 申请单号
	private String Name;// 患者姓名
	private String Sex;// 性别
	private String Age;// 年龄
	private String EncounterDepartmentName;// 科室名称
	private String BedNo;// 床号
	private String SpecialDrugName;// 特殊用药药品
	private String OriginalDrugName;
	private String ClinicalDiagnosisName;// 临床诊断
	private String InfectionDiagnosisName;// 感染诊断

	public String getVisitId() {
		return VisitId;
	}

	/**
	 * Field names start with a capital letter, so each setter parameter differs from its field
	 * only in case. The plain assignment still writes the field because Java names are
	 * case-sensitive.
	 */
	public void setVisitId(String visitId) {
		VisitId = visitId;
	}

	public String getApplicationTime() {
		return ApplicationTime;
	}

	public void setApplicationTime(String applicationTime) {
		ApplicationTime = applicationTime;
	}

	public String getReviewTime() {
		return ReviewTime;
	}

	public void setReviewTime(String reviewTime) {
		ReviewTime = reviewTime;
	}

	public String getReviewStatus() {
		return ReviewStatus;
	}

	public void setReviewStatus(String reviewStatus) {
		ReviewStatus = reviewStatus;
	}

	public String getConsultationComments() {
		return ConsultationComments;
	}

	public void setConsultationComments(String consultationComments) {
		ConsultationComments = consultationComments;
	}

	public String getApproveFormNo() {
		return ApproveFormNo;
	}

	public void setApproveFormNo(String approveFormNo) {
		ApproveFormNo = approveFormNo;
	}

	public String getApplicationFormNo() {
		return ApplicationFormNo;
	}

	public void setApplicationFormNo(String applicationFormNo) {
		ApplicationFormNo = applicationFormNo;
	}

	public String getName() {
		return Name;
	}

	public void setName(String name) {
		Name = name;
	}

	public String getSex() {
		return Sex;
	}

	public void setSex(String sex) {
		Sex = sex;
	}

	public String getAge() {
		return Age;
	}

	public void setAge(String age) {
		Age = age;
	}

	public String getEncounterDepartmentName() {
		return EncounterDepartmentName;
	}

	public void setEncounterDepartmentName(String encounterDepartmentName) {
		EncounterDepartmentName = encounterDepartmentName;
	}

	public String getBedNo() {
		return BedNo;
	}

	public void setBedNo(String bedNo) {
		BedNo = bedNo;
	}

	public String getSpecialDrugName() {
		return SpecialDrugName;
	}

	public void setSpecialDrugName(String specialDrugName) {
		SpecialDrugName = specialDrugName;
	}

	public String getOriginalDrugName() {
		return OriginalDrugName;
	}

	public void setOriginalDrugName(String originalDrugName) {
		OriginalDrugName = originalDrugName;
	}

	public String getClinicalDiagnosisName() {
		return ClinicalDiagnosisName;
	}

	public void setClinicalDiagnosisName(String clinicalDiagnosisName) {
		ClinicalDiagnosisName = clinicalDiagnosisName;
	}

	public String getInfectionDiagnosisName() {
		return InfectionDiagnosisName;
	}

	public void setInfectionDiagnosisName(String infectionDiagnosisName) {
		InfectionDiagnosisName = infectionDiagnosisName;
	}

	@Override
	public String toString() {
		// Labelled GetAntibioRes and starting at ApproveFormNo. It leaves out VisitId, the
		// application and review times, the review status and the consultation comments, so log
		// lines never show approval state.
		return "GetAntibioRes [ApproveFormNo=" + ApproveFormNo
				+ ", ApplicationFormNo=" + ApplicationFormNo + ", Name=" + Name
				+ ", Sex=" + Sex + ", Age=" + Age + ", EncounterDepartmentName="
				+ EncounterDepartmentName + ", BedNo=" + BedNo
				+ ", SpecialDrugName=" + SpecialDrugName
				+ ", OriginalDrugName=" + OriginalDrugName
				+ ", ClinicalDiagnosisName=" + ClinicalDiagnosisName
				+ ", InfectionDiagnosisName=" + InfectionDiagnosisName + "]";
	}

}
