/*
 * Holds eleven String values behind getter and setter pairs: the same nine fields as UnYzLt, plus
 * isEffective and rate. Values pass through unchanged with no parsing or checks, and every field
 * starts null. The class is not Serializable and has no equals, hashCode or toString.
 */
package com.selmeria.mimc.shsy.bean;

/**
 * 医嘱
 */
public class YzLt {

    private String medicalAdviceSpec;//医嘱规格

    private String medicalAdviceUnit;//医嘱剂量单位

    private String medicalAdviceDose;//医嘱剂量

    private String medicalAdviceGroup;//医嘱组号

    private String medicalAdviceUserage;//医嘱用法

    /**
     * As in UnYzLt, the start and end dates are independent strings with no ordering check, and
     * either may be null.
     */
    private String medicalAdviceEndDate;//医嘱结束日期

    private String medicalAdviceDoctor;//医嘱医生

    private String medicalAdviceStartDate;//医嘱开始日期

    private String medicalAdviceType;
    /**
     * isEffective is a String, not a boolean, so callers must compare its text. Bean tools
     * therefore see getIsEffective and setIsEffective, not the isX form used for boolean
     * properties.
     */
    private String  isEffective;
    /**
     * rate is also text. Any numeric use needs the caller to parse it, and the value is null until
     * it is set.
     */
    private String  rate;

    public String getMedicalAdviceStartDate() {
        return medicalAdviceStartDate;
    }

    public void setMedicalAdviceStartDate(String medicalAdviceStartDate) {
        this.medicalAdviceStartDate = medicalAdviceStartDate;
    }

    public String getMedicalAdviceDoctor() {
        return medicalAdviceDoctor;
    }

    public void setMedicalAdviceDoctor(String medicalAdviceDoctor) {
        this.medicalAdviceDoctor = medicalAdviceDoctor;
    }

    public String getMedicalAdviceEndDate() {
        return medicalAdviceEndDate;
    }

    public void setMedicalAdviceEndDate(String medicalAdviceEndDate) {
        this.medicalAdviceEndDate = medicalAdviceEndDate;
    }

    public String getMedicalAdviceUserage() {
        return medicalAdviceUserage;
    }

    public void setMedicalAdviceUserage(String medicalAdviceUserage) {
        this.medicalAdviceUserage = medicalAdviceUserage;
    }

    public String getMedicalAdviceGroup() {
        return medicalAdviceGroup;
    }

    public void setMedicalAdviceGroup(String medicalAdviceGroup) {
        this.medicalAdviceGroup = medicalAdviceGroup;
    }

    public String getMedicalAdviceDose() {
        return medicalAdviceDose;
    }

    public void setMedicalAdviceDose(String medicalAdviceDose) {
        this.medicalAdviceDose = medicalAdviceDose;
    }

    public String getMedicalAdviceUnit() {
        return medicalAdviceUnit;
    }

    public void setMedicalAdviceUnit(String medicalAdviceUnit) {
        this.medicalAdviceUnit = medicalAdviceUnit;
    }

    public String getMedicalAdviceSpec() {
        return medicalAdviceSpec;
    }

    public void setMedicalAdviceSpec(String medicalAdviceSpec) {
        this.medicalAdviceSpec = medicalAdviceSpec;
    }

    public String getMedicalAdviceType() {
        return medicalAdviceType;
    }

    public void setMedicalAdviceType(String medicalAdviceType) {
        this.medicalAdviceType = medicalAdviceType;
    }

    /**
     * These accessors sit after the nine shared with UnYzLt. Code copying between the two classes
     * has to skip or default these two fields.
     */
    public String getIsEffective() {
        return isEffective;
    }

    public void setIsEffective(String isEffective) {
        this.isEffective = isEffective;
    }

    public String getRate() {
        return rate;
    }

    public void setRate(String rate) {
        this.rate = rate;
    }
}
