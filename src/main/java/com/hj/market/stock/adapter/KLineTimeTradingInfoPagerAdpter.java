/*
 * Pages trading information in a ViewPager with a fixed count of two: the KLineTimeGrapHoldView at
 * position 0 and the KLineTimeMingXiHoldView at position 1. instantiateItem builds the holder for
 * a position the first time, tags its view with it and adds it to the container. After that it
 * finds the view again by child index and reuses the tagged holder. Each call binds the current
 * chart model's data for that position, plus its close price, or -1 when there is no model.
 * destroyItem keeps the views and getItemPosition returns POSITION_NONE, so notifyDataSetChanged
 * rebinds the existing pages with fresh data. The colour mode is stored and pushed to both
 * holders.
 */
package com.hj.market.stock.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.viewpager.widget.PagerAdapter;

import com.hj.base.activity.BaseActivity;
import com.hj.market.stock.holdview.chart.KLineTimeBaseHoldView;
import com.hj.market.stock.holdview.chart.KLineTimeChengJiaoHoldView;
import com.hj.market.stock.holdview.chart.KLineTimeGrapHoldView;
import com.hj.market.stock.holdview.chart.KLineTimeMingXiHoldView;
import com.hj.market.stock.model.chart.StockDetailChartModel;
import com.hj.utils.LogUtil;

/**
 * 交易信息分页展示
 */
public class KLineTimeTradingInfoPagerAdpter extends PagerAdapter {
    private BaseActivity activity;
    private LayoutInflater inflater;
    private StockDetailChartModel data;
    private View.OnClickListener onClickListener;
    /**
     * Latest holders, kept so that setDrawModeColor can reach pages that already exist.
     * getHoldView replaces them each time it builds a page.
     */
    private KLineTimeGrapHoldView grapHoldView;
    private KLineTimeMingXiHoldView mingXiHoldView;
    /**
     * Remembered so that holders created later start in the current colour mode.
     */
    private int drawModeColor;

    public void setData(StockDetailChartModel data) {
        this.data = data;
    }

    public KLineTimeTradingInfoPagerAdpter(BaseActivity activity, View.OnClickListener onClickListener) {
        this.activity = activity;
        this.inflater = LayoutInflater.from(activity);
        this.onClickListener = onClickListener;
    }

    @Override
    public int getCount() {
        return 2;
    }

    /**
     * 获取要显示的View
     */
    private KLineTimeBaseHoldView getHoldView(int position) {
        if (position == 0) {
            grapHoldView = new KLineTimeGrapHoldView(activity);
            // New holders take the stored colour mode before their view exists.
            grapHoldView.setDrawModeColor(drawModeColor);
            return grapHoldView;
        } else if (position == 1) { // 成交明细
            mingXiHoldView = new KLineTimeMingXiHoldView(activity);

            mingXiHoldView.setDrawModeColor(drawModeColor);
            return mingXiHoldView;
        }
        else {
            return new KLineTimeChengJiaoHoldView(activity);
        }
    }

    /**
     * 日夜间模式
     */
    public void setDrawModeColor(int color) {
        // Stored first so that pages not yet built pick up the new mode in getHoldView.
        drawModeColor = color;
        if (grapHoldView != null) {
            grapHoldView.setDrawModeColor(color);
        }
        if (mingXiHoldView != null) {
            mingXiHoldView.setDrawModeColor(color);
        }
    }

    /**
     * 获取holdView需要加载的数据
     */
    private Object getItemData(int position) {
        Object data = null;
        // Returns null while no model has been set, and the holder then gets null data together
        // with a close price of -1.
        if (this.data != null) {
            if (position == 0) { // 盘口
                data = this.data.getGrp();
            } else if (position == 1) { // 成交明细
                data = this.data.getTick();
            }
            else if (position == 2) { // 资金流
                data = this.data.getOnefundflow();
            }
        }
        return data;
    }

    @Override
    public boolean isViewFromObject(View view, Object o) {
        LogUtil.i("KLineTimeTradingInfoPagerAdpter isViewFromObject view:" + view + ",object:" + o);
        // instantiateItem returns the page view itself as the key, so an identity check is enough
        // here.
        return o == view;
    }

    @Override
    public View instantiateItem(ViewGroup container, int position) {
        LogUtil.i("KLineTimeTradingInfoPagerAdpter instantiateItem  container:" + container + ",getChildCount:" + container.getChildCount());
        // Looks up an existing page by child index. This works because destroyItem never removes
        // views, so each child stays at the index it was added at.
        View view = container.getChildAt(position);
        LogUtil.i("KLineTimeTradingInfoPagerAdpter instantiateItem 0 view:" + view + ",position:" + position);
        KLineTimeBaseHoldView holdView;
        if (view == null) {
            holdView = getHoldView(position);
            view = holdView.initView(inflater, onClickListener);
            // The holder is stored as the view's tag so a later instantiateItem can rebind it
            // without building a new one.
            view.setTag(holdView);
            container.addView(view);
        } else {
            holdView = (KLineTimeBaseHoldView) view.getTag();
        }
        LogUtil.i("KLineTimeTradingInfoPagerAdpter instantiateItem 1 view:" + view + ",position:" + position);
        LogUtil.i("KLineTimeTradingInfoPagerAdpter instantiateItem holdView:" + holdView);
        // The data is bound again on every call, including reused views, so each instantiate shows
        // the model most recently passed to setData.
        holdView.initData(getItemData(position), data == null ? -1 : data.getClosePrice());
        return view;
    }


    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        LogUtil.i("KLineTimeTradingInfoPagerAdpter destroyItem container:" + container + ",position:" + position + ",object:" + object);

    }

    @Override
    public void finishUpdate(ViewGroup container) {
        LogUtil.i("KLineTimeTradingInfoPagerAdpter finishUpdate container:" + container);
        super.finishUpdate(container);
    }

    @Override
    public int getItemPosition(Object object) {
        LogUtil.i("KLineTimeTradingInfoPagerAdpter getItemPosition object:" + object);
        // POSITION_NONE makes ViewPager treat every page as changed on notifyDataSetChanged. It
        // then calls instantiateItem again, which finds the kept view and rebinds its data.
        return POSITION_NONE;
    }
}
