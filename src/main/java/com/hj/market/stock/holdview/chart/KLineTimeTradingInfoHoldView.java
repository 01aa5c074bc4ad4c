/*
 * Shows a two-tab pager of trading info for a stock chart. Tapping tv_1 or tv_2 moves the
 * ViewPager to page 0 or 1, and every page change highlights the matching tab through setTvTitle,
 * which keeps the highlighted tab in currentTv. initData hands the chart model to the pager
 * adapter and refreshes it, and the click listener given to the adapter steps to the next page,
 * wrapping back to the first. The day/night value in drawModeColor picks the colors setTvTitle
 * uses and is passed to the adapter by setDrawModeColor. Every public method except setVisble
 * assumes initView has already run.
 */
package com.hj.market.stock.holdview.chart;

import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import com.hj.base.activity.BaseActivity;
import com.hj.base.holdview.BaseHoldView;
import com.hj.market.R;
import com.hj.market.stock.adapter.KLineTimeTradingInfoPagerAdpter;
import com.hj.market.stock.model.chart.StockDetailChartModel;
import com.hj.protocol.ILoadingLayout;
import com.hj.utils.LogUtil;

public class KLineTimeTradingInfoHoldView extends BaseHoldView<StockDetailChartModel> implements View.OnClickListener {

    private View contentView;

    private TextView tv_1;
    private TextView tv_2;
    /**
     * Tab currently drawn as selected. It is null until initView's first setTvTitle call, and
     * setDrawModeColor dereferences it without a check.
     */
    private TextView currentTv;

    private View frame_tab;

    private ViewPager viewPager;
    private KLineTimeTradingInfoPagerAdpter pagerAdapter;

    /**
     * 计算按下与抬起的时间
     */
    private long durationTime = -1;

    /**
     * 记录手按下的坐标
     */
    private float downX = -1;
    private float downY = -1;

    // 0 为日间模式，其他为夜间模式
    private int drawModeColor = 0;

    public KLineTimeTradingInfoHoldView(BaseActivity context) {
        super(context);
    }

    @Override
    public int getLayoutRes() {
        return R.layout.kline_time_trading_info_layout;
    }

    @Override
    public void initView(View contentView, View.OnClickListener onClickListener) {
        this.contentView = contentView;
        frame_tab = findViewById(contentView, R.id.frame_tab);
        tv_1 = (TextView) findViewById(contentView, R.id.tv_1);
        tv_1.setOnClickListener(this);
        tv_2 = (TextView) findViewById(contentView, R.id.tv_2);
        tv_2.setOnClickListener(this);
        // Page 0 is shown first, so tv_1 starts highlighted. currentTv is still null here, so no
        // earlier tab is reset.
        setTvTitle(tv_1);
        viewPager = (ViewPager) findViewById(contentView, R.id.kline_trading_info_viewPager);
        pagerAdapter = new KLineTimeTradingInfoPagerAdpter(baseActivity, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                LogUtil.i("KLineTimeTradingInfoHoldView onClick");
                int currentPager = viewPager.getCurrentItem();
                currentPager++;
                // Wraps past the last page. With a count of 2, page 1 becomes 2, which is not
                // below the count, so it goes back to 0.
                if (currentPager >= pagerAdapter.getCount()) {
                    currentPager = 0;
                }
                viewPager.setCurrentItem(currentPager);
            }
        });
        viewPager.setAdapter(pagerAdapter);
        viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
            }

            @Override
            public void onPageSelected(int position) {
                // Any position other than 0 highlights tv_2, so with more than two pages every
                // later page maps to tv_2.
                if (position == 0) {
                    setTvTitle(tv_1);
                } else {
                    setTvTitle(tv_2);
                }
            }

            @Override
            public void onPageScrollStateChanged(int state) {
            }
        });
        pagerAdapter.notifyDataSetChanged();
    }

    /**
     * 设置移动到下一页面
     */
    private void onClickNextPager() {
        View view = findViewById(contentView, R.id.view_mark);
        view.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View view, MotionEvent motionEvent) {
                LogUtil.i("KLineTimeTradingInfoHoldView onTouch event.getAction():" + motionEvent.getAction());
                // Records when and where the press started and returns true so this view keeps
                // receiving the rest of the gesture.
                if (motionEvent.getAction() == MotionEvent.ACTION_DOWN) {
                    durationTime = System.currentTimeMillis();
                    downX = motionEvent.getX();
                    downY = motionEvent.getY();
                    return true;
                } else if (motionEvent.getAction() == MotionEvent.ACTION_MOVE) {
                    int screenWidth = view.getMeasuredWidth();
                    // Both axes are compared with a quarter of the view's width. For a width of
                    // 1080 the limit is 270 px. Setting durationTime to -1 makes the later
                    // duration roughly the current time in milliseconds, so the release no longer
                    // counts as a tap.
                    if (Math.abs(downX - motionEvent.getX()) >= (screenWidth / 4) || Math.abs(downY - motionEvent.getY()) >= (screenWidth / 4)) {
                        durationTime = -1;
                    }
                    return false;
                } else if (motionEvent.getAction() == MotionEvent.ACTION_UP) {
                    // A tap is a release within 500 ms of the press. For example, a press at 1000
                    // and a release at 1300 gives 300, which advances the page. The tap path
                    // returns without clearing the fields; the next press overwrites them.
                    long duration = System.currentTimeMillis() - durationTime;
                    // 单击
                    if (duration < 500) {
                        LogUtil.i("KLineTimeTradingInfoHoldView onTouch");
                        int currentPager = viewPager.getCurrentItem();
                        currentPager++;
                        if (currentPager >= pagerAdapter.getCount()) {
                            currentPager = 0;
                        }
                        viewPager.setCurrentItem(currentPager);
                        return true;
                    }
                    downX = -1;
                    downY = -1;
                    durationTime = -1;
                    return false;
                } else if (motionEvent.getAction() == MotionEvent.ACTION_CANCEL) {
                    // A cancelled gesture within 500 ms is still consumed but does not change the
                    // page.
                    long duration = System.currentTimeMillis() - durationTime;
                    // 单击
                    if (duration < 500) {
                        return true;
                    }
                    downX = -1;
                    downY = -1;
                    durationTime = -1;
                    return false;
                }
                return false;
            }
        });
    }

    /**
     * Needs initView to have run, because the adapter is created there.
     */
    public void notifyDataSetChanged() {
        pagerAdapter.notifyDataSetChanged();
    }

    /**
     * Highlights the given tab in the colors of the current mode and resets the previous tab to a
     * transparent background. Passing the tab that is already current only reapplies the
     * highlight.
     */
    private void setTvTitle(TextView textView) {
        if (drawModeColor == 0) {

            textView.setBackgroundResource(R.color.colorPrimary);
            textView.setTextColor(textView.getResources().getColor(R.color.white));

            if (currentTv != null && textView != currentTv) {
                currentTv.setBackgroundResource(R.color.transparent);
                currentTv.setTextColor(textView.getResources().getColor(R.color.app_textColor_dark));
            }
            currentTv = textView;
        } else {

            textView.setBackgroundResource(R.color.night_tab_color);
            textView.setTextColor(textView.getResources().getColor(R.color.white));

            if (currentTv != null && textView != currentTv) {
                currentTv.setBackgroundResource(R.color.transparent);
                currentTv.setTextColor(textView.getResources().getColor(R.color.app_textColor_darkgray));
            }
            currentTv = textView;
        }

    }

    @Override
    public View initView(LayoutInflater layoutInflater, View.OnClickListener onClickListener) {
        // Inflates the same layout as getLayoutRes with no parent, then wires it through the other
        // initView.
        View rootView = layoutInflater.inflate(R.layout.kline_time_trading_info_layout, null);
        initView(rootView, onClickListener);
        return rootView;
    }

    @Override
    public void initData(StockDetailChartModel data, int interval, boolean isPullup) {
        // The data is set before the refresh so the pages rebuild from the new model.
        pagerAdapter.setData(data);
        pagerAdapter.notifyDataSetChanged();
    }

    public void getData(String code, ILoadingLayout loadingLayout, int requstor) {

    }

    /**
     * Only moves the pager. The highlight changes afterwards through onPageSelected, which does
     * not fire when the page is already selected, and in that case the tab is already highlighted.
     */
    @Override
    public void onClick(View view) {
        int id = view.getId();
        if (id == R.id.tv_1) {
            viewPager.setCurrentItem(0);
        } else if (id == R.id.tv_2) {
            viewPager.setCurrentItem(1);
        }
    }

    /**
     * 设置View是否显示
     */
    public void setVisble(boolean isVisble) {
        // Before initView the content view is null, so an early call does nothing.
        if (contentView != null) {
            contentView.setVisibility(isVisble ? View.VISIBLE : View.GONE);
        }
    }

    /**
     * 设置背景色
     */
    public void setDrawModeColor(int drawModeColor) {
        // Stored first so that later setTvTitle calls use the new mode's colors. Both tabs are
        // then reset and only currentTv is restyled, so the selection survives the switch.
        this.drawModeColor = drawModeColor;
        if (drawModeColor == 0) {
            tv_1.setBackgroundResource(R.color.transparent);
            tv_1.setTextColor(tv_1.getResources().getColor(R.color.app_textColor_dark));
            tv_2.setBackgroundResource(R.color.transparent);
            tv_2.setTextColor(tv_1.getResources().getColor(R.color.app_textColor_dark));
            currentTv.setBackgroundResource(R.drawable.market_kline_time_bg_tradinginfo);
            currentTv.setTextColor(Color.WHITE);
            frame_tab.setBackgroundColor(frame_tab.getResources().getColor(R.color.color_f3f3f3));
        } else {
            tv_1.setBackgroundResource(R.color.transparent);
            tv_1.setTextColor(tv_1.getResources().getColor(R.color.app_textColor_darkgray));
            tv_2.setBackgroundResource(R.color.transparent);
            tv_2.setTextColor(tv_1.getResources().getColor(R.color.app_textColor_darkgray));
            currentTv.setBackgroundResource(R.color.night_tab_color);
            currentTv.setTextColor(currentTv.getResources().getColor(R.color.white));
            frame_tab.setBackgroundColor(Color.BLACK);
        }
        // Passes the mode on so the pages can recolor as well.
        pagerAdapter.setDrawModeColor(drawModeColor);
    }
}
