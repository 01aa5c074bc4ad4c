/*
 * Wraps a list of StockDetailNewsModel items for a list adapter.
 */
package com.hj.market.stock.responseData;

import com.hj.lib.listDelegate.RetrofitListResponseData;
import com.hj.market.stock.model.StockDetailNewsModel;

import java.util.List;

public class StockDetailNewsResponseData implements RetrofitListResponseData{
    private List<StockDetailNewsModel> lists;

    public List<StockDetailNewsModel> getLists() {
        return lists;
    }

    public void setLists(List<StockDetailNewsModel> lists) {
        this.lists = lists;
    }

    /**
     * Returns lists itself, not a copy, so changes to the result reach this object; null if never
     * set.
     */
    @Override
    public List getListData() {
        return lists;
    }
}
