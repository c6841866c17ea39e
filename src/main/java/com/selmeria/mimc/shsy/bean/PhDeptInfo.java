/*
 * Holds five String values for a department entry behind getter and setter pairs and prints all
 * five in toString. There is no equals or hashCode, so two instances are equal only when they are
 * the same object.
 */
package com.selmeria.mimc.shsy.bean;

public class PhDeptInfo {
    /**
     * All five fields share one declaration. Only pic starts lower-case, so its setter needs
     * "this." while the others assign the bare field name.
     */
    private String DepartmentCode,SecondLevelDepartmentName,FirstLevelDepartmentName,AreaType,pic;

    public String getDepartmentCode() {
        return DepartmentCode;
    }
    public void setDepartmentCode(String departmentCode) {
        DepartmentCode = departmentCode;
    }
    public String getSecondLevelDepartmentName() {
        return SecondLevelDepartmentName;
    }
    public void setSecondLevelDepartmentName(String secondLevelDepartmentName) {
        SecondLevelDepartmentName = secondLevelDepartmentName;
    }
    public String getFirstLevelDepartmentName() {
        return FirstLevelDepartmentName;
    }
    public void setFirstLevelDepartmentName(String firstLevelDepartmentName) {
        FirstLevelDepartmentName = firstLevelDepartmentName;
    }
    public String getAreaType() {
        return AreaType;
    }
    public void setAreaType(String areaType) {
        AreaType = areaType;
    }
    public String getPic() {
        return pic;
    }
    public void setPic(String pic) {
        this.pic = pic;
    }
    @Override
    public String toString() {
        // Unset fields print as "null". With DepartmentCode "01" and nothing else set, the result
        // begins "PhDeptInfo [DepartmentCode=01, SecondLevelDepartmentName=null" and ends
        // "pic=null]".
        return "PhDeptInfo [DepartmentCode=" + DepartmentCode
                + ", SecondLevelDepartmentName="
                + SecondLevelDepartmentName + ", FirstLevelDepartmentName="
                + FirstLevelDepartmentName + ", AreaType=" + AreaType + ", pic="
                + pic + "]";
    }

}
