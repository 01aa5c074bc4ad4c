/*
 * Wraps a MarketBKModel list for RetrofitListResponseData: getListData returns the same list
 * reference that setLists stored, and it is null until set.
 */
package com.hj.market.market.responseData;

import com.hj.lib.listDelegate.RetrofitListResponseData;
import com.hj.market.market.model.MarketBKModel;

import java.util.List;

public class MarketBKListResponseData implements RetrofitListResponseData {
    private List<MarketBKModel> lists;

    public List<MarketBKModel> getLists() {
        return lists;
    }

    public void setLists(List<MarketBKModel> lists) {
        this.lists = lists;
    }

    @Override
    public List getListData() {
        return lists;
    }
}
