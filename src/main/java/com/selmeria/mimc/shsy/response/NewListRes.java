/*
 * Serializable response carrying a list of NewListInfo items; the field is named List, which
 * compiles because Java keeps type names and variable names in separate namespaces.
 */
package com.selmeria.mimc.shsy.response;

import com.selmeria.mimc.shsy.base.CommonRes;
import com.selmeria.mimc.shsy.bean.NewListInfo;

import java.io.Serializable;
import java.util.List;

/**
 *      新闻轮播
 */
public class NewListRes extends CommonRes implements Serializable {


    private List<NewListInfo> List;

    public List<NewListInfo> getList() {
        return List;
    }

    public void setList(List<NewListInfo> list) {
        List = list;
    }
}
