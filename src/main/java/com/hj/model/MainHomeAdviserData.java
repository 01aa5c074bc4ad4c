/*
 * Home section that adds adviser models in lists to the MainHomeBaseData fields. The list is null
 * until set.
 */
package com.hj.model;

import java.util.List;

public class MainHomeAdviserData extends MainHomeBaseData {

    private List<MainHomeAdviserModel> lists;

    public List<MainHomeAdviserModel> getLists() {
        return lists;
    }

    public void setLists(List<MainHomeAdviserModel> lists) {
        this.lists = lists;
    }
}
