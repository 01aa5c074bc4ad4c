/*
 * Wraps a list of StockDetailNoticeModel items for a list adapter.
 */
package com.hj.market.stock.responseData;

import com.hj.lib.listDelegate.RetrofitListResponseData;
import com.hj.market.stock.model.StockDetailNoticeModel;

import java.util.List;

public class StockDetailNoticeResponseData implements RetrofitListResponseData{
    private List<StockDetailNoticeModel> lists;

    public List<StockDetailNoticeModel> getLists() {
        return lists;
    }

    public void setLists(List<StockDetailNoticeModel> lists) {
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
