/*
 * Home section that adds FnInfoModel items in lists to the MainHomeBaseData fields. The list is
 * null until set.
 */
package com.hj.model;

import com.hj.info.model.FnInfoModel;

import java.util.List;

public class MainHomeInfoData extends MainHomeBaseData {

    private List<FnInfoModel> lists;

    public List<FnInfoModel> getLists() {
        return lists;
    }

    public void setLists(List<FnInfoModel> lists) {
        this.lists = lists;
    }
}
