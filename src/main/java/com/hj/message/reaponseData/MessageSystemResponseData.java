/*
 * Wraps one page of system message items held in lists and exposes it to the shared list delegate.
 */
package com.hj.message.reaponseData;

import com.hj.lib.listDelegate.RetrofitListResponseData;
import com.hj.message.model.MessageSystemModel;

import java.util.List;

public class MessageSystemResponseData implements RetrofitListResponseData {
    
    private List<MessageSystemModel> lists;

    public List<MessageSystemModel> getLists() {
        return lists;
    }

    public void setLists(List<MessageSystemModel> lists) {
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
