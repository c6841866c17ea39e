/*
 * Holds nine String values behind getter and setter pairs that store and return them unchanged.
 * Its fields and accessors match the first nine of YzLt by name, but the two classes share no
 * supertype, so moving data between them means copying each field by hand. It is not Serializable
 * and has no equals, hashCode or toString.
 */
package com.selmeria.mimc.shsy.bean;

/**
 * 医嘱
 */
public class UnYzLt {

    /**
     * Spec, unit and dose are separate text fields. Nothing here joins them into one string or
     * checks that a dose comes with a unit.
     */
    private String medicalAdviceSpec;//医嘱规格
    private String medicalAdviceUnit;//医嘱剂量单位
    private String medicalAdviceDose;//医嘱剂量
    private String medicalAdviceGroup;//医嘱组号
    /**
     * The spelling "Userage" is fixed in the accessor names getMedicalAdviceUserage and
     * setMedicalAdviceUserage, and Gson maps the JSON key to the field name, so renaming it
     * changes what the server's reply fills.
     */
    private String medicalAdviceUserage;//医嘱用法
    /**
     * The end and start dates are independent strings. The class does not check that the end falls
     * after the start, and either one may be null.
     */
    private String medicalAdviceEndDate;//医嘱结束日期
    private String medicalAdviceDoctor;//医嘱医生
    private String medicalAdviceStartDate;//医嘱开始日期
    /**
     * medicalAdviceType has no trailing label, and nothing here restricts its values.
     */
    private String medicalAdviceType;

    /**
     * The accessors run roughly in reverse field order, with the type pair last. The order has no
     * effect on behaviour.
     */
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

}
