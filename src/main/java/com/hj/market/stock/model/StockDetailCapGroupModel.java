/*
 * Titled group of sector entries; the list is stored and returned as the same reference, with no
 * copying or null check.
 */
package com.hj.market.stock.model;

import java.util.List;

/**
 * 所属板块分组
 */
public class StockDetailCapGroupModel {

    private String title;
    private List<StockDetailCapModel> lists;

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public List<StockDetailCapModel> getLists() {
        return lists;
    }

    public void setLists(List<StockDetailCapModel> lists) {
        this.lists = lists;
    }
}
