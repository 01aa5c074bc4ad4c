package com.hj.protocol;

/**滑动返回*/
public interface OnFindFnuserHolderSlider{
    /**滑退事件*/
    void onSliderEvent();
}
