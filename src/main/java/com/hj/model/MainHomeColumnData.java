/*
 * Home section that holds FnuserDetailSpecialModel items in lists on top of MainHomeBaseData. The
 * list is null until it is set.
 */
package com.hj.model;

import com.hj.info.model.FnuserDetailSpecialModel;

import java.util.List;

public class MainHomeColumnData extends MainHomeBaseData {

    private List<FnuserDetailSpecialModel> lists;

    public List<FnuserDetailSpecialModel> getLists() {
        return lists;
    }

    public void setLists(List<FnuserDetailSpecialModel> lists) {
        this.lists = lists;
    }
}
