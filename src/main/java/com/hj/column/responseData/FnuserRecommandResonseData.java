/*
 * Wraps a list of recommendation entries as a list response, exposing one stored list through both
 * getLists() and the shared list-data accessor.
 */
package com.hj.column.responseData;

import com.hj.column.bean.FnuserRecommandBean;
import com.hj.lib.listDelegate.RetrofitListResponseData;

import java.util.List;

public class FnuserRecommandResonseData implements RetrofitListResponseData {

    private List<FnuserRecommandBean> lists;

    public List<FnuserRecommandBean> getLists() {
        return lists;
    }

    public void setLists(List<FnuserRecommandBean> lists) {
        this.lists = lists;
    }

    /**
     * Hands back the stored reference as a raw List; a null field comes back as null.
     */
    @Override
    public List getListData() {
        return this.lists;
    }
}
