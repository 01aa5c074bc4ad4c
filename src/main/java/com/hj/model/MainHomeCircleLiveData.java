/*
 * Home section that holds live-room entries in lists on top of MainHomeBaseData. The list is null
 * until set.
 */
package com.hj.model;

import java.util.List;

public class MainHomeCircleLiveData extends MainHomeBaseData {

    private List<CircleLiveListModel> lists;

    public List<CircleLiveListModel> getLists() {
        return lists;
    }

    public void setLists(List<CircleLiveListModel> lists) {
        this.lists = lists;
    }
}
