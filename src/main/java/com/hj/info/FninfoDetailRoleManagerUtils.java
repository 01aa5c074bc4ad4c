/*
 * Decides from an article detail response whether its content is locked behind payment. isLock and
 * isCanReadInfoDetail both come from isNeedPay, so for the same input they always return opposite
 * values.
 */
package com.hj.info;

import com.hj.info.responseData.FnInfoDetailResponseData;

public class FninfoDetailRoleManagerUtils {
    //////////static 判断工具
    //是否锁定内容
    public static boolean isLock(FnInfoDetailResponseData fnInfoDetailResponseData) {
        return isNeedPay(fnInfoDetailResponseData);
    }

    //是否能够进入详情
    public static boolean isCanReadInfoDetail(FnInfoDetailResponseData fnInfoDetailResponseData) {
        return !isNeedPay(fnInfoDetailResponseData);
    }

    /**是否需要付费
     *
     * 类型2: 未购买且未阅读时需要付费
     * 类型1: 需付费且未购买时需要付费
     * @param fnInfoDetailResponseData 文章内容
     * @return true 锁定, false 不锁定
     */
    public static boolean isNeedPay(FnInfoDetailResponseData fnInfoDetailResponseData) {
        // && binds tighter than ||, so there are two separate cases. Null input gives false.
        // Example: infoType 1, isPay 1, isBuy 0 needs payment; infoType 2, isBuy 0, isRead 1 does
        // not.
        return fnInfoDetailResponseData != null
                && (fnInfoDetailResponseData.getInfoType() == 2
                && fnInfoDetailResponseData.getIsBuy() != 1
                && fnInfoDetailResponseData.getIsRead() != 1

                || fnInfoDetailResponseData.getInfoType() == 1
                && fnInfoDetailResponseData.getIsPay() == 1
                && fnInfoDetailResponseData.getIsBuy() != 1);
    }

}
