/*
 * Shared base for the audio and video holders of the info detail screen. It keeps the play
 * listener given at construction and the detail data from the latest initData. From that data it
 * derives the lock check, the payment check and the purchase action through
 * FninfoDetailRoleManagerUtils. Subclasses must call super.initData before using isLock, isNeedPay
 * or toBuyInfo, and they supply the player lifecycle hooks that the owning screen drives.
 */
package com.hj.info.holdview;

import com.hj.arouter.ARouterUtil;
import com.hj.base.activity.BaseActivity;
import com.hj.base.holdview.BaseHoldView;
import com.hj.info.FninfoDetailRoleManagerUtils;
import com.hj.info.responseData.FnInfoDetailResponseData;
import com.hj.module.mediaPlayer.OnPlayListener;

/**
 * 音频视频公共HoldView
 */

public abstract class BaseAudioVideoCommonHoldView<T> extends BaseHoldView<FnInfoDetailResponseData> {

    protected OnPlayListener onPlayListener;
    /**
     * Set only by initData, so it is null until the first bind, and the helpers below need a bind
     * first.
     */
    protected FnInfoDetailResponseData responseData;

    public BaseAudioVideoCommonHoldView(BaseActivity baseActivity, OnPlayListener onPlayListener) {
        super(baseActivity);
        this.onPlayListener = onPlayListener;
    }

    @Override
    public void initData(FnInfoDetailResponseData responseData, int index, boolean isTourist) {
        this.responseData = responseData;
    }

    /**
     * 是否需要购买锁定
     */
    protected boolean isLock() {
        return FninfoDetailRoleManagerUtils.isLock(responseData);
    }
    /**
     * 是否需要支付
     */
    protected boolean isNeedPay() {
        return FninfoDetailRoleManagerUtils.isNeedPay(responseData);
    }
    /**
     * 加入圈子
     */
    protected void toJoinCircle() {
    }
    /**
     * 购买
     */
    protected void toBuyInfo() {
        // The literal 1 sits where the buy holder passes the info type, and 1 is the
        // single-article type there.
        ARouterUtil.startPay(baseActivity, responseData.getInfoId(), 1, responseData.getPriceType());
    }
    /**
     * 获取音频视频链接地址
     */
    public abstract String getAudioVideoImageUrl(T key);

    public abstract void onPause();

    public abstract void onResume();

    public abstract void onRecycle();

    /**
     * 播放是否正在进行
     */
    public abstract boolean isNowPlaying();

}
