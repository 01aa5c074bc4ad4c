/*
 * Response holder for a list of recommendation beans. It hands that list to the list delegate
 * unchanged as its list data.
 */
package com.hj.fnuser.responseData;

import com.hj.fnuser.model.FnuserRecommandBean;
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

    @Override
    public List getListData() {
        // Returns the same list object that was stored, including null when none was set.
        return lists;
    }
}
