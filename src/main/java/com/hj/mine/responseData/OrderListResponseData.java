/*
 * Holds one page of order rows in lists and hands the same list back through getListData for the
 * generic RetrofitListResponseData list handling.
 */
package com.hj.mine.responseData;

import com.hj.lib.listDelegate.RetrofitListResponseData;
import com.hj.mine.model.OderListModel;

import java.util.List;

/**
 * 订单列表
 */
public class OrderListResponseData implements RetrofitListResponseData {
    private List<OderListModel> lists;

    public List<OderListModel> getLists() {
        return lists;
    }

    public void setLists(List<OderListModel> lists) {
        this.lists = lists;
    }

    @Override
    public List getListData() {
        return lists;
    }
}
