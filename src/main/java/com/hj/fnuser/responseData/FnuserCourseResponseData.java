/*
 * Turns a list of raw strings into course views for a list screen, packed two per row. Each
 * non-empty string is parsed by a hold-view provider looked up through ARouter, and the results
 * are grouped into inner lists that act as rows.
 */
package com.hj.fnuser.responseData;

import com.alibaba.android.arouter.launcher.ARouter;
import com.hj.arouter.IHoldViewProvider;
import com.hj.lib.listDelegate.RetrofitListResponseData;
import com.hj.utils.StringUtil;

import java.util.ArrayList;
import java.util.List;

public class FnuserCourseResponseData implements RetrofitListResponseData {
    private List<String> lists;

    public List<String> getLists() {
        return lists;
    }

    public void setLists(List<String> lists) {
        this.lists = lists;
    }

    @Override
    public List getListData() {
        // Stays null when lists is null or empty, so callers get null rather than an empty list.
        List list = null;
        if (null != lists && lists.size()>0){
            list = new ArrayList();
            // The provider is looked up once per call and reused for every item.
            IHoldViewProvider iHoldViewProvider = (IHoldViewProvider) ARouter.getInstance().build("/info/provider/info/holdView").navigation(null);
            List listGroup = new ArrayList();
            // The first group is added before the loop. If every string is empty, the result is a
            // list holding one empty group. Skipped strings do not count toward a row, so five
            // non-empty items give [a,b], [c,d], [e].
            list.add(listGroup);
            for (String item : lists){
                if (!StringUtil.isNullOrEmpty(item)){
                    Object holdObj = iHoldViewProvider.parseString("/info/holdView/info/course",item);
                    // items are grouped two per row
                    if (null != listGroup && listGroup.size() >= 2){
                        listGroup = new ArrayList();
                        list.add(listGroup);
                    }
                    listGroup.add(holdObj);
                }
            }
        }
        return list;
    }
}
