/*
 * Wraps a list of StockDetailReportModel items for a list adapter.
 */
package com.hj.market.stock.responseData;

import com.hj.lib.listDelegate.RetrofitListResponseData;
import com.hj.market.stock.model.StockDetailReportModel;

import java.util.List;

public class StockDetailReportResponseData implements RetrofitListResponseData{
    private List<StockDetailReportModel> lists;

    public List<StockDetailReportModel> getLists() {
        return lists;
    }

    public void setLists(List<StockDetailReportModel> lists) {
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
