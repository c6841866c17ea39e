/*
 * Holds a name, a picture string and a code. Equality and hashing depend on the name alone, so
 * hash-based collections treat two instances with the same name as one even when the code or
 * picture differ.
 */
package com.selmeria.mimc.shsy.bean;

/**
 * 科室
 */
public class KeShiInfo {
    private String KeShiName;
    private String KeShiPic;
    private String KeShiCode;

    public String getKeShiName() {
        return KeShiName;
    }
    public void setKeShiName(String keShiName) {
        KeShiName = keShiName;
    }
    public String getKeShiPic() {
        return KeShiPic;
    }
    public void setKeShiPic(String keShiPic) {
        KeShiPic = keShiPic;
    }

    public String getKeShiCode() {
        return KeShiCode;
    }

    /**
     * Throws NullPointerException while KeShiName is null. Changing the name of an instance
     * already stored in a HashSet, or used as a HashMap key, changes its hash, and the collection
     * can no longer find it.
     */
    @Override
    public int hashCode() {
        //只按科室名称判断是否为同一对象
        return this.KeShiName.hashCode();
    }

    public void setKeShiCode(String keShiCode) {
        KeShiCode = keShiCode;
    }

    /**
     * Two instances both named "A", with codes "1" and "2", compare equal, so a HashSet keeps only
     * the first one added. A null name on this side throws; a null name on the other side returns
     * false.
     */
    @Override
    public boolean equals(Object obj) {
        if (this == obj){
            return true;
        }
        if(obj == null || ! (obj instanceof KeShiInfo)){
            return false;
        }
        KeShiInfo p = (KeShiInfo) obj;
        return this.KeShiName.equals(p.KeShiName);
    }
}
