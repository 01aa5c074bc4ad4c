/*
 * Unit checks of FninfoDetailRoleManagerUtils on articles built by article(), which sets only
 * infoType, isPay, isBuy and isRead. Following the test names, infoType 2 marks column articles,
 * which are locked unless bought or readable. infoType 1 marks single articles, which are locked
 * only when paid and unbought, even with isRead 1. null and infoType 0 never need payment.
 */
package com.hj.info;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.hj.info.responseData.FnInfoDetailResponseData;

import org.junit.Test;

/** FninfoDetailRoleManagerUtils: when an article is locked behind a purchase. */
public class ArticleLockRuleTest {

    private static FnInfoDetailResponseData article(int infoType, int isPay, int isBuy, int isRead) {
        FnInfoDetailResponseData d = new FnInfoDetailResponseData();
        d.setInfoType(infoType);
        d.setIsPay(isPay);
        d.setIsBuy(isBuy);
        d.setIsRead(isRead);
        return d;
    }

    @Test
    public void aColumnArticleIsLockedUnlessBoughtOrOpenForTrial() {
        assertTrue(FninfoDetailRoleManagerUtils.isNeedPay(article(2, 1, 0, 0)));
        // isLock is asserted for isBuy 2 with isPay 0, so that combination also counts as locked.
        assertTrue(FninfoDetailRoleManagerUtils.isLock(article(2, 0, 2, 0)));
        assertFalse(FninfoDetailRoleManagerUtils.isNeedPay(article(2, 1, 1, 0)));
        assertFalse(FninfoDetailRoleManagerUtils.isNeedPay(article(2, 1, 0, 1)));
    }

    @Test
    public void aSingleArticleIsLockedOnlyWhenPaidAndNotBought() {
        assertTrue(FninfoDetailRoleManagerUtils.isNeedPay(article(1, 1, 0, 0)));
        assertFalse(FninfoDetailRoleManagerUtils.isNeedPay(article(1, 1, 1, 0)));
        assertFalse(FninfoDetailRoleManagerUtils.isNeedPay(article(1, 0, 0, 0)));
        // Unlike the column case, isRead 1 does not open a paid, unbought single article.
        assertFalse(FninfoDetailRoleManagerUtils.isCanReadInfoDetail(article(1, 1, 0, 1)));
    }

    @Test
    public void nothingElseIsLocked() {
        assertFalse(FninfoDetailRoleManagerUtils.isNeedPay(null));
        assertFalse(FninfoDetailRoleManagerUtils.isNeedPay(article(0, 1, 0, 0)));
    }
}
