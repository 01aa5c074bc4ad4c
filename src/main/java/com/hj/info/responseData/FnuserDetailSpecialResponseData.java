/*
 * Returns the inherited getLists result through the list-response interface's getListData, as a
 * raw List, so generic list code can read the column list.
 */
package com.hj.info.responseData;

import com.hj.lib.listDelegate.RetrofitListResponseData;
import com.hj.model.MainHomeColumnData;

import java.util.List;

/**
 * 专栏列表，与首页专栏同一数据
 */
public class FnuserDetailSpecialResponseData extends MainHomeColumnData implements RetrofitListResponseData {

    @Override
    public List getListData() {
        return getLists();
    }
}
