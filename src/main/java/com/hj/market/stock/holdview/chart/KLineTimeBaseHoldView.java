/*
 * Base for chart hold views whose rendering needs the previous close: initData(T, double) stores
 * it in closePrice, then calls the three-argument initData with position -1 and isLast false.
 */
package com.hj.market.stock.holdview.chart;

import com.hj.base.activity.BaseActivity;
import com.hj.base.holdview.BaseHoldView;

public abstract class KLineTimeBaseHoldView<T> extends BaseHoldView<T> {
    protected BaseActivity activity;
    protected double closePrice;

    public KLineTimeBaseHoldView(BaseActivity baseActivity) {
        super(baseActivity);
        this.activity = baseActivity;
    }

    public final void initData(T t,double closePrice){
        this.closePrice = closePrice;
        //走具体的数据更新
        initData(t, -1, false);
    }

}
