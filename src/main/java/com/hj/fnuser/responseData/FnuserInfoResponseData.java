/*
 * Turns a list of raw strings into info item views for a list screen. Each non-empty string is
 * parsed, one view per string, by a hold-view provider looked up through ARouter.
 */
package com.hj.fnuser.responseData;

import com.alibaba.android.arouter.launcher.ARouter;
import com.hj.arouter.IHoldViewProvider;
import com.hj.lib.listDelegate.RetrofitListResponseData;
import com.hj.utils.StringUtil;

import java.util.ArrayList;
import java.util.List;

public class FnuserInfoResponseData implements RetrofitListResponseData {
    private List<String> lists;

    public List<String> getLists() {
        return lists;
    }

    public void setLists(List<String> lists) {
        this.lists = lists;
    }

    @Override
    public List getListData() {
        // Stays null when lists is null or empty. Null and empty strings are skipped, so the
        // result can be shorter than lists.
        List list = null;
        if (null != lists && lists.size()>0){
            list = new ArrayList();
            // Looked up once per call and reused for every item in the loop.
            IHoldViewProvider iHoldViewProvider = (IHoldViewProvider) ARouter.getInstance().build("/info/provider/info/holdView").navigation(null);
            for (String item : lists){
                if (!StringUtil.isNullOrEmpty(item)){
                    Object holdObj = iHoldViewProvider.parseString("/info/holdView/info/info",item);
                    list.add(holdObj);
                }
            }
        }
        return list;
    }
}
