/*
 * Carries a list of JybgLt entries on top of CommonRes; jybgLts is null until setJybgLts stores a
 * list.
 */
package com.selmeria.mimc.shsy.response;

import com.selmeria.mimc.shsy.base.CommonRes;
import com.selmeria.mimc.shsy.bean.JybgLt;

import java.util.List;

public class JybgLtRes extends CommonRes {

    private List<JybgLt> jybgLts;

    public List<JybgLt> getJybgLts() {
        return jybgLts;
    }

    public void setJybgLts(List<JybgLt> jybgLts) {
        this.jybgLts = jybgLts;
    }
}
