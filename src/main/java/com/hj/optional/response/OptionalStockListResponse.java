/*
 * Carries a list of stock models for a list response; the list is null until setLists is called.
 */
package com.hj.optional.response;

import com.hj.optional.model.OptionalStockModel;

import java.util.List;

public class OptionalStockListResponse{

    private List<OptionalStockModel> lists;

    public List<OptionalStockModel> getLists() {
        return lists;
    }

    public void setLists(List<OptionalStockModel> lists) {
        this.lists = lists;
    }
}
