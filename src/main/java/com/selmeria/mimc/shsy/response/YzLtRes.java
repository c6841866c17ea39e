/*
 * Carries two independent lists, one of YzLt and one of UnYzLt entries, each null until its own
 * setter runs; setting one never changes the other.
 */
package com.selmeria.mimc.shsy.response;

import com.selmeria.mimc.shsy.base.CommonRes;
import com.selmeria.mimc.shsy.bean.UnYzLt;
import com.selmeria.mimc.shsy.bean.YzLt;

import java.util.List;

public class YzLtRes extends CommonRes {

    private List<YzLt> yzLts;


    private List<UnYzLt> unYzLts;


    public void setYzLts(List<YzLt> yzLts) {
        this.yzLts = yzLts;
    }

    public List<YzLt> getYzLts() {
        return yzLts;
    }

    public void setUnYzLts(List<UnYzLt> unYzLts) {
        this.unYzLts = unYzLts;
    }

    public List<UnYzLt> getUnYzLts() {
        return unYzLts;
    }
}
