/*
 * Holds a coupon list for the list delegate. Each time getListData reads it, the first coupon is
 * marked selected. A null or empty list gets no default selection.
 */
package com.hj.coupons.responseData;

import com.hj.lib.listDelegate.RetrofitListResponseData;
import com.hj.model.CouponsListModel;

import java.util.List;

public class CouponsListResponseData implements RetrofitListResponseData {
    private List<CouponsListModel> lists;
    @Override
    public List getListData() {
        if(lists != null && lists.size() > 0){
            lists.get(0).setIsSelected(true);
        }
        return lists;
    }

    public List<CouponsListModel> getLists() {
        return lists;
    }

    public void setLists(List<CouponsListModel> lists) {
        this.lists = lists;
    }
}
