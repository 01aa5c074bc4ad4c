/*
 * Wraps one page of subscription message items held in lists and exposes it to the shared list
 * delegate.
 */
package com.hj.message.reaponseData;

import com.hj.lib.listDelegate.RetrofitListResponseData;
import com.hj.message.model.MessageSubscribeModel;

import java.util.List;

public class MessageSubscribeResponseData implements RetrofitListResponseData {
    private List<MessageSubscribeModel> lists;

    public List<MessageSubscribeModel> getLists() {
        return lists;
    }

    public void setLists(List<MessageSubscribeModel> lists) {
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
