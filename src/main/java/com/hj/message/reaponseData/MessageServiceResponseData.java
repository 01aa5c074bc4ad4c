/*
 * Wraps one page of service message items held in lists and exposes it to the shared list
 * delegate.
 */
package com.hj.message.reaponseData;

import com.hj.lib.listDelegate.RetrofitListResponseData;
import com.hj.message.model.MessageServiceModel;

import java.util.List;

public class MessageServiceResponseData implements RetrofitListResponseData {
    private List<MessageServiceModel> lists;

    public List<MessageServiceModel> getLists() {
        return lists;
    }

    public void setLists(List<MessageServiceModel> lists) {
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
