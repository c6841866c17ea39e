/*
 * Carries a list of Jybgxq entries on top of CommonRes; jybgxqLt is null until setJybgxqLt stores
 * a list.
 */
package com.selmeria.mimc.shsy.response;

import com.selmeria.mimc.shsy.base.CommonRes;
import com.selmeria.mimc.shsy.bean.Jybgxq;

import java.util.List;

public class JybgxqRes extends CommonRes {

    private List<Jybgxq> jybgxqLt;

    public List<Jybgxq> getJybgxqLt() {
        return jybgxqLt;
    }

    public void setJybgxqLt(List<Jybgxq> jybgxqLt) {
        this.jybgxqLt = jybgxqLt;
    }
}
