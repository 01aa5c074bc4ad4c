/*
 * Wraps a list of StockFninfoModel items for a list adapter.
 */
package com.hj.market.stock.responseData;

import com.hj.lib.listDelegate.RetrofitListResponseData;
import com.hj.market.stock.model.StockFninfoModel;

import java.util.List;

public class StockDetailFninfoResponseData implements RetrofitListResponseData {

    private List<StockFninfoModel> lists;


    public List<StockFninfoModel> getLists() {
        return lists;
    }

    public void setLists(List<StockFninfoModel> lists) {
        this.lists = lists;
    }

    /**
     * Both branches return lists itself, so the caller gets the same list object, or null when
     * none was set.
     */
    @Override
    public List getListData() {
        if(lists!=null){
            return lists;
        }else{
            return null;
        }
    }
}
