/*
 * Holds one record as a flat set of String fields, each reached through a plain getter and setter
 * pair that stores and returns the value unchanged. Nothing in the class links one field to
 * another, so the code that fills an instance decides which fields are set, and every other field
 * stays null. There is only the default constructor, no equals, hashCode or toString, and unlike
 * JybgLt the class is not Serializable.
 */
package com.selmeria.mimc.shsy.bean;

/**
 * Instances start with every field null, and each setter accepts null, so a getter can return null
 * for any field the filling code skipped.
 */
public class JcbgLt {

    private String brxm;
    private String bgxmjb;
    private String bgzd;
    /**
     * hzxm and PatientNameC carry the same trailing label, yet they are separate fields. No setter
     * copies one into the other, so code that reads a name must read whichever field its source
     * actually filled.
     */
    private String hzxm;//患者姓名
    private String jcrq;//检查日期
    private String zdms;//诊断描述
    private String zdjl;//诊断建议
    /**
     * zjxgrq and SeriesTime also share a label and stay independent of each other. Both are plain
     * strings, so any date format is whatever the caller stored.
     */
    private String zjxgrq;//最近相关日期
    private String jcjl;
    private String type;

    /**
     * The field is upper-case, but the accessors are getPatientNameC/setPatientNameC; Gson maps
     * the JSON key to the field name, not to the accessors.
     */
    private String PatientNameC;//患者姓名
    private String jianchajielun;//检查结论
    private String SeriesTime;//最近相关日期
    private String patname;
    /**
     * age and ageunit are stored apart and nothing here joins them. Code that shows an age has to
     * read and combine both values itself.
     */
    private String age;
    private String sex;
    private String ageunit;
    private String jcff;
    private String jcsj;
    private String examname;
    private String auditingtime;
    private String applydoctorname;
    private String reportdoctorname;
    private String verifydoctorname;

    public String getBrxm() {
        return brxm;
    }

    public void setBrxm(String brxm) {
        this.brxm = brxm;
    }

    public String getBgxmjb() {
        return bgxmjb;
    }

    public void setBgxmjb(String bgxmjb) {
        this.bgxmjb = bgxmjb;
    }

    public String getBgzd() {
        return bgzd;
    }

    public void setBgzd(String bgzd) {
        this.bgzd = bgzd;
    }

    public String getZjxgrq() {
        return zjxgrq;
    }

    public void setZjxgrq(String zjxgrq) {
        this.zjxgrq = zjxgrq;
    }

    public String getHzxm() {
        return hzxm;
    }

    public void setHzxm(String hzxm) {
        this.hzxm = hzxm;
    }

    public String getJcrq() {
        return jcrq;
    }

    public void setJcrq(String jcrq) {
        this.jcrq = jcrq;
    }

    public String getZdms() {
        return zdms;
    }

    public void setZdms(String zdms) {
        this.zdms = zdms;
    }

    public String getZdjl() {
        return zdjl;
    }

    public void setZdjl(String zdjl) {
        this.zdjl = zdjl;
    }


    /**
     * The accessors start lower-case after get and set, while the fields PatientNameC and
     * SeriesTime start upper-case. Code that looks up fields by name sees the upper-case spelling,
     * not the accessor spelling.
     */
    public String getPatientNameC() {
        return PatientNameC;
    }

    public void setPatientNameC(String patientNameC) {
        this.PatientNameC = patientNameC;
    }


    public String getJianchajielun() {
        return jianchajielun;
    }

    public void setJianchajielun(String jianchajielun) {
        this.jianchajielun = jianchajielun;
    }

    public String getSeriesTime() {
        return SeriesTime;
    }

    public void setSeriesTime(String seriesTime) {
        this.SeriesTime = seriesTime;
    }


    public String getPatname() {
        return patname;
    }

    public void setPatname(String patname) {
        this.patname = patname;
    }


    public String getAge() {
        return age;
    }

    public void setAge(String age) {
        this.age = age;
    }


    public String getSex() {
        return sex;
    }

    public void setSex(String sex) {
        this.sex = sex;
    }


    public String getAgeunit() {
        return ageunit;
    }

    public void setAgeunit(String ageunit) {
        this.ageunit = ageunit;
    }


    public String getJcff() {
        return jcff;
    }

    public void setJcff(String jcff) {
        this.jcff = jcff;
    }


    public String getJcsj() {
        return jcsj;
    }

    public void setJcsj(String jcsj) {
        this.jcsj = jcsj;
    }


    public String getExamname() {
        return examname;
    }

    public void setExamname(String examname) {
        this.examname = examname;
    }


    public String getAuditingtime() {
        return auditingtime;
    }

    public void setAuditingtime(String auditingtime) {
        this.auditingtime = auditingtime;
    }


    public String getApplydoctorname() {
        return applydoctorname;
    }

    public void setApplydoctorname(String applydoctorname) {
        this.applydoctorname = applydoctorname;
    }


    public String getReportdoctorname() {
        return reportdoctorname;
    }

    public void setReportdoctorname(String reportdoctorname) {
        this.reportdoctorname = reportdoctorname;
    }


    public String getVerifydoctorname() {
        return verifydoctorname;
    }

    public void setVerifydoctorname(String verifydoctorname) {
        this.verifydoctorname = verifydoctorname;
    }

    /**
     * The jcjl and type accessors sit after the rest, with the setter first. The order has no
     * effect. Like every other setter here, these store the value as given, null included.
     */
    public void setJcjl(String jcjl) {
        this.jcjl = jcjl;
    }

    public String getJcjl(){
    return jcjl;
    }

    /**
     * type is free text, and nothing in this class limits it to a fixed set of values.
     */
    public void setType(String type) {
        this.type = type;
    }

    public String getType() {
        return type;
    }
}
