/*
 * Wraps one page of reply message items held in lists and exposes it to the shared list delegate.
 */
package com.hj.message.reaponseData;

import com.hj.lib.listDelegate.RetrofitListResponseData;
import com.hj.message.model.MessageReplyModel;

import java.util.List;

/**
 * 评论列表响应
 */
public class MessageReplyResponseData implements RetrofitListResponseData {
    private List<MessageReplyModel> lists;


    public List<MessageReplyModel> getLists() {
        return lists;
    }

    public void setLists(List<MessageReplyModel> lists) {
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
