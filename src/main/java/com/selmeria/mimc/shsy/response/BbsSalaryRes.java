/*
 * Holds one salary record as a response object that extends CommonRes: identifying fields (userNo,
 * name, month), a long run of pay, allowance and deduction items, and actualSalary. Every value is
 * a String, so the class does no parsing, arithmetic or validation. Each field has a getter that
 * returns it and a setter that stores the given reference directly. All fields start as null, and
 * any item a caller never sets stays null in the result.
 */
package com.selmeria.mimc.shsy.response;

import com.selmeria.mimc.shsy.base.CommonRes;

/**
 * 获取工资信息
 */
public class BbsSalaryRes extends CommonRes {
    /**
     * Stored and returned as given; nothing in this class sets, checks or derives it.
     */
    private String sign;
    /**
     * Not computed from the other items: with postSalary "1200.50" and meritSalary "300",
     * actualSalary still holds only what setActualSalary last received, or null if it was never
     * called.
     */
    private String actualSalary;
    /**
     * Kept as free text with no format enforced, so "2" and "02" would be stored as two different
     * values.
     */
    private String month;

    /**
     * Held as a String, so an identifier such as "00123" keeps its leading zeros instead of losing
     * them to numeric conversion.
     */
    private String userNo;

    /**
     * Null until setName is called; an empty string is stored unchanged.
     */
    private String name;

    //岗位
    private String postSalary;

    //工资
    private String paySalary;

    //保留
    private String reservationSalary;


    //绩效
    private String meritSalary;

    //固定
    private String fixedSalary;

    //津补贴
    private String allowance;

    //岗位津贴
    private String postAllowance;

    //反应差工资
    private String differenceWage;

    //补效工资
    private String benefitSalary;

    //物价津贴
    private String commodityPriceAllowance;

    //医疗性补贴
    private String medicalAllowance;

    //唯一性补贴
    private String theOnlyFee;

    //特殊岗位津贴
    private String specialAllowance;

    //护龄津贴
    private String nurseAllowance;

    //交通费
    private String transportAllowance;

    //餐费
    private String mealAllowance;

    //书报费
    private String paperAllowance;

    //其他
    private String otherFee;

    //其他
    private String othersFee;


    //高温费
    private String highTempFee;

    //值班补贴
    private String dutyBonus;


    //加班工资
    private String overtimePay;

    //养老保险
    private String pension;

    //健康保险
    private String healthInsurranceFund;


    //公积金
    private String providentFund;


    //工会费
    private String workUnionFee;


    //年金
    private String yearFee;


    /**
     * This is a separate field from othersDiscount below; the two names differ by one letter.
     */
    private String otherDiscount;


    /**
     * Has no label of its own; it is a separate String with no link to healthInsurranceFund or
     * healthCareSubsidy.
     */
    private String healthDiscount;


    /**
     * Held as text like every amount, so a caller that sums deductions must convert it to a number
     * first and handle null or non-numeric values itself.
     */
    private String tax;


    //其他扣款（减）
    private String othersDiscount;


    /**
     * Independent of healthDiscount; setting one leaves the other unchanged.
     */
    private String carHealthDiscount;

    //保健费
    private String healthCareSubsidy;

    /**
     * Stored and returned unchanged, with no relation enforced to any other item.
     */
    private String jieBianJiang;


    //地区补贴
    private String districtSubsidy;


    /**
     * Accessors do not follow the field order: those for sign, actualSalary, healthCareSubsidy,
     * dutyBonus, jieBianJiang and districtSubsidy come at the end of the class.
     */
    public String getMonth() {
        return month;
    }

    public void setMonth(String month) {
        this.month = month;
    }

    public String getUserNo() {
        return userNo;
    }

    public void setUserNo(String userNo) {
        this.userNo = userNo;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getPostSalary() {
        return postSalary;
    }

    public void setPostSalary(String postSalary) {
        this.postSalary = postSalary;
    }

    public String getPaySalary() {
        return paySalary;
    }

    public void setPaySalary(String paySalary) {
        this.paySalary = paySalary;
    }

    public String getReservationSalary() {
        return reservationSalary;
    }

    public void setReservationSalary(String reservationSalary) {
        this.reservationSalary = reservationSalary;
    }

    public String getMeritSalary() {
        return meritSalary;
    }

    public void setMeritSalary(String meritSalary) {
        this.meritSalary = meritSalary;
    }

    public String getFixedSalary() {
        return fixedSalary;
    }

    public void setFixedSalary(String fixedSalary) {
        this.fixedSalary = fixedSalary;
    }

    public String getAllowance() {
        return allowance;
    }

    public void setAllowance(String allowance) {
        this.allowance = allowance;
    }

    public String getPostAllowance() {
        return postAllowance;
    }

    public void setPostAllowance(String postAllowance) {
        this.postAllowance = postAllowance;
    }

    public String getDifferenceWage() {
        return differenceWage;
    }

    public void setDifferenceWage(String differenceWage) {
        this.differenceWage = differenceWage;
    }

    public String getBenefitSalary() {
        return benefitSalary;
    }

    public void setBenefitSalary(String benefitSalary) {
        this.benefitSalary = benefitSalary;
    }

    public String getCommodityPriceAllowance() {
        return commodityPriceAllowance;
    }

    public void setCommodityPriceAllowance(String commodityPriceAllowance) {
        this.commodityPriceAllowance = commodityPriceAllowance;
    }

    public String getMedicalAllowance() {
        return medicalAllowance;
    }

    public void setMedicalAllowance(String medicalAllowance) {
        this.medicalAllowance = medicalAllowance;
    }

    public String getTheOnlyFee() {
        return theOnlyFee;
    }

    public void setTheOnlyFee(String theOnlyFee) {
        this.theOnlyFee = theOnlyFee;
    }

    public String getSpecialAllowance() {
        return specialAllowance;
    }

    public void setSpecialAllowance(String specialAllowance) {
        this.specialAllowance = specialAllowance;
    }

    public String getNurseAllowance() {
        return nurseAllowance;
    }

    public void setNurseAllowance(String nurseAllowance) {
        this.nurseAllowance = nurseAllowance;
    }

    public String getTransportAllowance() {
        return transportAllowance;
    }

    public void setTransportAllowance(String transportAllowance) {
        this.transportAllowance = transportAllowance;
    }

    public String getMealAllowance() {
        return mealAllowance;
    }

    public void setMealAllowance(String mealAllowance) {
        this.mealAllowance = mealAllowance;
    }

    public String getPaperAllowance() {
        return paperAllowance;
    }

    public void setPaperAllowance(String paperAllowance) {
        this.paperAllowance = paperAllowance;
    }

    /**
     * otherFee and othersFee carry the same label but are distinct fields; this pair reads and
     * writes otherFee only.
     */
    public String getOtherFee() {
        return otherFee;
    }

    public void setOtherFee(String otherFee) {
        this.otherFee = otherFee;
    }

    /**
     * Reads and writes othersFee, which is easy to confuse with otherFee above.
     */
    public String getOthersFee() {
        return othersFee;
    }

    public void setOthersFee(String othersFee) {
        this.othersFee = othersFee;
    }

    public String getHighTempFee() {
        return highTempFee;
    }

    public void setHighTempFee(String highTempFee) {
        this.highTempFee = highTempFee;
    }

    public String getOvertimePay() {
        return overtimePay;
    }

    public void setOvertimePay(String overtimePay) {
        this.overtimePay = overtimePay;
    }

    public String getPension() {
        return pension;
    }

    public void setPension(String pension) {
        this.pension = pension;
    }

    public String getHealthInsurranceFund() {
        return healthInsurranceFund;
    }

    /**
     * The method names keep the field's spelling, healthInsurranceFund, so callers must use that
     * spelling exactly.
     */
    public void setHealthInsurranceFund(String healthInsurranceFund) {
        this.healthInsurranceFund = healthInsurranceFund;
    }

    public String getProvidentFund() {
        return providentFund;
    }

    public void setProvidentFund(String providentFund) {
        this.providentFund = providentFund;
    }

    public String getWorkUnionFee() {
        return workUnionFee;
    }

    public void setWorkUnionFee(String workUnionFee) {
        this.workUnionFee = workUnionFee;
    }

    public String getYearFee() {
        return yearFee;
    }

    public void setYearFee(String yearFee) {
        this.yearFee = yearFee;
    }

    /**
     * Accessors for otherDiscount; this setter never touches othersDiscount.
     */
    public String getOtherDiscount() {
        return otherDiscount;
    }

    public void setOtherDiscount(String otherDiscount) {
        this.otherDiscount = otherDiscount;
    }

    public String getHealthDiscount() {
        return healthDiscount;
    }

    public void setHealthDiscount(String healthDiscount) {
        this.healthDiscount = healthDiscount;
    }

    public String getTax() {
        return tax;
    }

    public void setTax(String tax) {
        this.tax = tax;
    }

    /**
     * Accessors for othersDiscount, the field labelled as the other deduction.
     */
    public String getOthersDiscount() {
        return othersDiscount;
    }

    public void setOthersDiscount(String othersDiscount) {
        this.othersDiscount = othersDiscount;
    }

    public String getCarHealthDiscount() {
        return carHealthDiscount;
    }

    public void setCarHealthDiscount(String carHealthDiscount) {
        this.carHealthDiscount = carHealthDiscount;
    }

    public String getActualSalary() {
        return actualSalary;
    }

    /**
     * Keeping this value consistent with the component items is up to the caller, because nothing
     * here checks it.
     */
    public void setActualSalary(String actualSalary) {
        this.actualSalary = actualSalary;
    }

    /**
     * Returns the stored sign exactly, or null if setSign was never called.
     */
    public String getSign() {
        return sign;
    }

    public void setSign(String sign) {
        this.sign = sign;
    }

    public String getHealthCareSubsidy() {
        return healthCareSubsidy;
    }

    public void setHealthCareSubsidy(String healthCareSubsidy) {
        this.healthCareSubsidy = healthCareSubsidy;
    }

    /**
     * The dutyBonus accessors sit here, not beside the field, which is declared among the fee
     * items.
     */
    public String getDutyBonus() {
        return dutyBonus;
    }

    public void setDutyBonus(String dutyBonus) {
        this.dutyBonus = dutyBonus;
    }

    public String getJieBianJiang() {
        return jieBianJiang;
    }

    public void setJieBianJiang(String jieBianJiang) {
        this.jieBianJiang = jieBianJiang;
    }

    public String getDistrictSubsidy() {
        return districtSubsidy;
    }

    /**
     * This is the last accessor pair in the class; a new item needs its own field plus a getter
     * and setter written by hand, because nothing here generates them.
     */
    public void setDistrictSubsidy(String districtSubsidy) {
        this.districtSubsidy = districtSubsidy;
    }
}
