/*
 * Carries JYInfo rows in NewDataSet, which starts as an empty ArrayList; the setter swaps in the
 * given list and can also set null.
 */
package com.selmeria.mimc.shsy.response;

import com.selmeria.mimc.shsy.base.CommonRes;
import com.selmeria.mimc.shsy.bean.JYInfo;

import java.util.ArrayList;
import java.util.List;

/*
   检验的响应
 */
public class GetJYInfoRes extends CommonRes {
    private List<JYInfo> NewDataSet = new ArrayList<JYInfo>();

    public List<JYInfo> getNewDataSet() {
        return NewDataSet;
    }

    public void setNewDataSet(List<JYInfo> newDataSet) {
        NewDataSet = newDataSet;
    }
}
