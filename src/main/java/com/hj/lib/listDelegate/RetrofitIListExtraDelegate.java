/*
 * Hook that RetrofitListDelegateHelper.updateAllData calls to re-request every loaded item.
 */
package com.hj.lib.listDelegate;

//在helper 刷新item老数据时候 调用此扩展
public interface RetrofitIListExtraDelegate {
    void updateAllData(int startRequestPage , int originPage, int itemTotalNum);
}
