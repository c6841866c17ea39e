/*
 * Carries a list of Brjyxx records on top of CommonRes; the list is null until setBrjyxxs stores
 * one.
 */
package com.selmeria.mimc.shsy.response;

import com.selmeria.mimc.shsy.base.CommonRes;
import com.selmeria.mimc.shsy.bean.Brjyxx;

import java.util.List;

public class BrxxLtRes extends CommonRes {

    private List<Brjyxx> brjyxxs;

    public List<Brjyxx> getBrjyxxs() {
        return brjyxxs;
    }

    public void setBrjyxxs(List<Brjyxx> brjyxxs) {
        this.brjyxxs = brjyxxs;
    }
}
