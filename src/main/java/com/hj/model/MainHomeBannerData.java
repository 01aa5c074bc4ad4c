/*
 * Home section that adds banner models in lists to the MainHomeBaseData fields. The list is null
 * until set.
 */
package com.hj.model;

import java.util.List;

public class MainHomeBannerData extends MainHomeBaseData {

    private List<MainHomeBannerModel> lists;

    public List<MainHomeBannerModel> getLists() {
        return lists;
    }

    public void setLists(List<MainHomeBannerModel> lists) {
        this.lists = lists;
    }
}
