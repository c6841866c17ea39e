/*
 * Carries JCInfo rows in NewDataSet, which starts as an empty ArrayList; the setter swaps in the
 * given list and can also set null.
 */
package com.selmeria.mimc.shsy.response;

import com.selmeria.mimc.shsy.base.CommonRes;
import com.selmeria.mimc.shsy.bean.JCInfo;

import java.util.ArrayList;
import java.util.List;

/*
   检查的响应
 */
public class GetJCInfoRes extends CommonRes {
    private List<JCInfo> NewDataSet = new ArrayList<JCInfo>();

    public List<JCInfo> getNewDataSet() {
        return NewDataSet;
    }

    public void setNewDataSet(List<JCInfo> newDataSet) {
        NewDataSet = newDataSet;
    }
}
