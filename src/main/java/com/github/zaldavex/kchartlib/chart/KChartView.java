package com.github.zaldavex.kchartlib.chart;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;

import com.github.zaldavex.kchartlib.chart.draw.BOLLDraw;
import com.github.zaldavex.kchartlib.chart.draw.DealDraw;
import com.github.zaldavex.kchartlib.chart.draw.KDJDraw;
import com.github.zaldavex.kchartlib.chart.draw.MACDDraw;
import com.github.zaldavex.kchartlib.chart.draw.MainDraw;
import com.github.zaldavex.kchartlib.chart.draw.RSIDraw;

/**
 * The K chart with its draws: candles and MA lines, and the child charts volume, MACD, KDJ, RSI
 * and BOLL. Scrolling to the oldest bar asks the refresh listener for older data, once until
 * refreshComplete (more may follow) or refreshEnd (no more).
 */
public class KChartView extends BaseKChartView {

    public interface KChartRefreshListener {
        void onLoadMoreBegin(KChartView chart);
    }

    private static final int MA5_COLOR = Color.rgb(255, 159, 26);
    private static final int MA10_COLOR = Color.rgb(46, 155, 230);
    private static final int MA20_COLOR = Color.rgb(224, 69, 156);

    private MainDraw mMainDraw;
    private KChartRefreshListener mRefreshListener;
    private boolean mLoadMoreEnabled = false;
    private boolean mLoadingMore = false;

    public KChartView(Context context) {
        super(context);
        initDraws();
    }

    public KChartView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initDraws();
    }

    public KChartView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initDraws();
    }

    private void initDraws() {
        float candleWidth = getPointWidth() * 0.7f;
        float lineWidth = dp2px(0.7f);
        mMainDraw = new MainDraw(this);
        mMainDraw.setCandleWidth(candleWidth);
        mMainDraw.setLineWidth(lineWidth);
        mMainDraw.setMa5Color(MA5_COLOR);
        mMainDraw.setMa10Color(MA10_COLOR);
        mMainDraw.setMa20Color(MA20_COLOR);
        setMainDraw(mMainDraw);

        DealDraw dealDraw = new DealDraw(this);
        dealDraw.setCandleWidth(candleWidth);
        dealDraw.setMa5Color(MA5_COLOR);
        dealDraw.setMa10Color(MA10_COLOR);
        dealDraw.setMa20Color(MA20_COLOR);
        addChildDraw(dealDraw);

        MACDDraw macdDraw = new MACDDraw(this);
        macdDraw.setMacdWidth(candleWidth / 2);
        macdDraw.setDifColor(MA5_COLOR);
        macdDraw.setDeaColor(MA10_COLOR);
        addChildDraw(macdDraw);

        KDJDraw kdjDraw = new KDJDraw(this);
        kdjDraw.setLineColors(MA5_COLOR, MA10_COLOR, MA20_COLOR);
        kdjDraw.setLineWidth(lineWidth);
        addChildDraw(kdjDraw);

        RSIDraw rsiDraw = new RSIDraw(this);
        rsiDraw.setLineColors(MA5_COLOR, MA10_COLOR, MA20_COLOR);
        rsiDraw.setLineWidth(lineWidth);
        addChildDraw(rsiDraw);

        BOLLDraw bollDraw = new BOLLDraw(this);
        bollDraw.setLineColors(MA5_COLOR, MA10_COLOR, MA20_COLOR);
        bollDraw.setLineWidth(lineWidth);
        addChildDraw(bollDraw);
        setChildDraw(0);
    }

    public void setRefreshListener(KChartRefreshListener listener) {
        mRefreshListener = listener;
    }

    /** A request for new data started: show the loading text until it arrives. */
    public void loading() {
        mLoading = true;
        mLoadMoreEnabled = false;
        invalidate();
    }

    /** Data arrived and older data may follow. */
    public void refreshComplete() {
        mLoading = false;
        mLoadingMore = false;
        mLoadMoreEnabled = true;
        invalidate();
    }

    /** Data arrived and it was the oldest there is. */
    public void refreshEnd() {
        mLoading = false;
        mLoadingMore = false;
        mLoadMoreEnabled = false;
        invalidate();
    }

    @Override
    protected void onScrollXChanged() {
        if (mScrollX >= getMaxScrollX() && mLoadMoreEnabled && !mLoadingMore && mRefreshListener != null) {
            mLoadingMore = true;
            mRefreshListener.onLoadMoreBegin(this);
        }
    }

    public void setShowAverageLine(boolean show) {
        mMainDraw.setShowAverageLine(show);
        invalidate();
    }

    /** The newest bar, or null while there is none. */
    public Object getLastItem() {
        return getItemCount() == 0 ? null : getItem(getItemCount() - 1);
    }
}
