/*
 * Wraps a list of MarketRankModel rows for RetrofitListResponseData; getListData returns the very
 * list that setLists stored, null until set, with no copying or sorting.
 */
package com.hj.market.market.responseData;

import com.hj.lib.listDelegate.RetrofitListResponseData;
import com.hj.market.market.model.MarketRankModel;

import java.util.List;

public class MarketRankResponseData implements RetrofitListResponseData {
    private List<MarketRankModel> lists;

    public List<MarketRankModel> getLists() {
        return lists;
    }

    public void setLists(List<MarketRankModel> lists) {
        this.lists = lists;
    }

    @Override
    public List getListData() {
        return lists;
    }
}
