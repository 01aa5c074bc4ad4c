/*
 * Holds one page of refund rows in lists and hands the same list back through getListData for the
 * generic RetrofitListResponseData list handling.
 */
package com.hj.mine.responseData;

import com.hj.lib.listDelegate.RetrofitListResponseData;
import com.hj.mine.model.RefundListModel;

import java.util.List;

/**
 * 退款列表
 */
public class RefundListResponseData implements RetrofitListResponseData {
    private List<RefundListModel> lists;

    public List<RefundListModel> getLists() {
        return lists;
    }

    public void setLists(List<RefundListModel> lists) {
        this.lists = lists;
    }

    @Override
    public List getListData() {
        // Returns the field itself, so it is null until set.
        return lists;
    }
}
