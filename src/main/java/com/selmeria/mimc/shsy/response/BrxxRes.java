/*
 * Wraps a single Brxx object on top of CommonRes; the field stays null until setBrxx is called.
 */
package com.selmeria.mimc.shsy.response;

import com.selmeria.mimc.shsy.base.CommonRes;
import com.selmeria.mimc.shsy.bean.Brxx;

public class BrxxRes extends CommonRes {

    private Brxx brxx;

    public Brxx getBrxx() {
        return brxx;
    }

    public void setBrxx(Brxx brxx) {
        this.brxx = brxx;
    }
}
