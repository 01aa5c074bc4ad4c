/*
 * Wraps one page of coupon message items held in lists and exposes it to the shared list delegate.
 */
package com.hj.message.reaponseData;

import com.hj.lib.listDelegate.RetrofitListResponseData;
import com.hj.message.model.MessageCouponModel;

import java.util.List;

public class MessageCouponResponseData implements RetrofitListResponseData {
    private List<MessageCouponModel> lists;

    public List<MessageCouponModel> getLists() {
        return lists;
    }

    public void setLists(List<MessageCouponModel> lists) {
        this.lists = lists;
    }

    /**
     * Returns the same list as getLists, untyped; it is null if lists was never set.
     */
    @Override
    public List getListData() {
        return lists;
    }
}
