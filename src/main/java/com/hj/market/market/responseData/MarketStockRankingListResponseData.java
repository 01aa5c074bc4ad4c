/*
 * Wraps a MarketHSStockModel list for RetrofitListResponseData; getListData returns the stored
 * list reference itself, so it is null until setLists runs, and later changes to that list show
 * through.
 */
package com.hj.market.market.responseData;

import com.hj.lib.listDelegate.RetrofitListResponseData;
import com.hj.market.market.model.MarketHSStockModel;

import java.util.List;

public class MarketStockRankingListResponseData implements RetrofitListResponseData
{
    private List<MarketHSStockModel> lists;

    public List<MarketHSStockModel> getLists()
    {
        return lists;
    }

    public void setLists(List<MarketHSStockModel> lists)
    {
        this.lists = lists;
    }

    @Override
    public List getListData()
    {
        return lists;
    }
}
