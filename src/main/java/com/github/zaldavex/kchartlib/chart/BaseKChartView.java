package com.github.zaldavex.kchartlib.chart;

import android.content.Context;
import android.database.DataSetObserver;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.util.AttributeSet;

import androidx.core.content.ContextCompat;

import com.github.zaldavex.kchartlib.R;
import com.github.zaldavex.kchartlib.chart.EntityImpl.CandleImpl;
import com.github.zaldavex.kchartlib.chart.draw.KChartTabDraw;
import com.github.zaldavex.kchartlib.chart.draw.ZenDraw;
import com.github.zaldavex.kchartlib.chart.impl.IAdapter;
import com.github.zaldavex.kchartlib.chart.impl.IChartDraw;
import com.github.zaldavex.kchartlib.chart.impl.IDateTimeFormatter;
import com.github.zaldavex.kchartlib.chart.impl.IDelegateKChartDraw;
import com.github.zaldavex.kchartlib.chart.impl.IZenAdapter;
import com.github.zaldavex.kchartlib.utils.DrawBufferManager;

import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.List;

/**
 * K chart: a main chart (candles) above a tab row and a child chart (volume or an indicator),
 * with the dates below. Item i sits at getX(i) in the translated space; the canvas maps it to the
 * screen as (x + mTranslateX) * mScaleX, so the newest bar is at the right edge when mScrollX is 0.
 */
public abstract class BaseKChartView extends ScrollAndScaleView {

    public interface OnSelectedChangedListener {
        void onSelectedChanged(BaseKChartView view, Object point, Object prevPoint, int index);
    }

    public interface ExternalEvent {
        void onDataChanged(BaseKChartView view, CandleImpl lastPoint, int index);

        void onTouchUpEvent();

        void onChildChartClick();
    }

    public interface TabClickListener {
        void onTabClick();
    }

    public Rect mMainRect = new Rect();
    public Rect mChildRect = new Rect();
    public double mMainMaxValue;
    public double mMainMinValue;
    public double mChildMaxValue;
    public double mChildMinValue;
    public TabClickListener tabClickListener;
    public int drawModeColor = 0;

    protected IAdapter mAdapter;
    protected IChartDraw mMainDraw;
    protected List<IChartDraw> mChildDraws = new ArrayList<>();
    protected boolean mLoading = false;

    private int mItemCount = 0;
    private Object mLastItem;
    private float mPointWidth;
    private float mTranslateX = 0;
    private int mStartIndex = 0;
    private int mStopIndex = 0;
    private int mSelectedIndex = -1;
    private int mChildDrawPosition = 0;
    private float mMainScaleY = 1;
    private float mChildScaleY = 1;
    private int mGridRows = 4;
    private int mGridColumns = 4;
    private int mTopPadding;
    private int mBottomPadding;
    private int mRedColor;
    private int mGreenColor;
    private boolean mShowZen = false;
    private Rect mTabRect = new Rect();
    private KChartTabDraw mTabDraw;
    private ZenDraw mZenDraw;
    private IDateTimeFormatter mDateTimeFormatter;
    private OnSelectedChangedListener mOnSelectedChangedListener;
    private ExternalEvent mExternalEvent;
    private final DrawBufferManager mDrawBufferManager = new DrawBufferManager();
    private final Paint mGridPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint mTextPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint mSelectedPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final DecimalFormat mTwoDecimals = new DecimalFormat("0.00");

    private final DataSetObserver mDataSetObserver = new DataSetObserver() {
        @Override
        public void onChanged() {
            onAdapterChanged();
        }

        @Override
        public void onInvalidated() {
            onAdapterChanged();
        }
    };

    public BaseKChartView(Context context) {
        super(context);
        init();
    }

    public BaseKChartView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public BaseKChartView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    private void init() {
        setWillNotDraw(false);
        mPointWidth = dp2px(6);
        mTopPadding = dp2px(14);
        mBottomPadding = dp2px(14);
        mRedColor = ContextCompat.getColor(getContext(), R.color.chart_red);
        mGreenColor = ContextCompat.getColor(getContext(), R.color.chart_green);
        mTextPaint.setTextSize(dp2px(9));
        mGridPaint.setStrokeWidth(1);
        mSelectedPaint.setStrokeWidth(1);
        mSelectedPaint.setTextSize(dp2px(9));
        applyModeColors();
        mTabDraw = new KChartTabDraw(this);
        mZenDraw = new ZenDraw(this);
    }

    private void applyModeColors() {
        mTextPaint.setColor(getTextColor());
        mGridPaint.setColor(drawModeColor == 0 ? Color.rgb(233, 233, 233) : Color.rgb(51, 51, 51));
        mSelectedPaint.setColor(drawModeColor == 0 ? Color.rgb(90, 128, 215) : Color.WHITE);
    }

    public void setDrawModeColor(int drawModeColor) {
        this.drawModeColor = drawModeColor;
        setBackgroundColor(drawModeColor == 0 ? Color.WHITE : Color.BLACK);
        applyModeColors();
        invalidate();
    }

    // ---------------------------------------------------------------- data

    public void setAdapter(IAdapter adapter) {
        if (mAdapter != null) {
            mAdapter.unregisterDataSetObserver(mDataSetObserver);
        }
        mAdapter = adapter;
        if (mAdapter != null) {
            mAdapter.registerDataSetObserver(mDataSetObserver);
        }
        onAdapterChanged();
    }

    /**
     * Keeps mScrollX, so bars added in front (older data) leave the same bars on screen; a new
     * series (its newest bar is another object) starts again at the newest bar.
     */
    private void onAdapterChanged() {
        mItemCount = mAdapter == null ? 0 : mAdapter.getCount();
        Object last = mItemCount > 0 ? mAdapter.getItem(mItemCount - 1) : null;
        if (last != mLastItem) {
            mScrollX = 0;
            mSelectedIndex = -1;
        }
        mLastItem = last;
        if (mItemCount > 0) {
            mLoading = false;
            if (mExternalEvent != null) {
                mExternalEvent.onDataChanged(this, (CandleImpl) last, mItemCount - 1);
            }
        }
        invalidate();
    }

    public int getItemCount() {
        return mItemCount;
    }

    public Object getItem(int position) {
        return mAdapter == null ? null : mAdapter.getItem(position);
    }

    public void setZenAdapter(IZenAdapter adapter) {
        mZenDraw.setZenAdapter(adapter);
        invalidate();
    }

    public void setShowZen(boolean showZen) {
        mShowZen = showZen;
        invalidate();
    }

    public boolean isShowZen() {
        return mShowZen;
    }

    public void setMainDraw(IChartDraw draw) {
        mMainDraw = draw;
    }

    public void addChildDraw(IChartDraw draw) {
        mChildDraws.add(draw);
    }

    /** 0 volume, 1 MACD, 2 KDJ, 3 RSI, 4 BOLL; past the last one it wraps to 0. */
    public void setChildDraw(int position) {
        if (position < 0 || position >= mChildDraws.size()) {
            position = 0;
        }
        mChildDrawPosition = position;
        mTabDraw.setDrawMode(position);
        invalidate();
    }

    public int getCurrentChildDraw() {
        return mChildDrawPosition;
    }

    public void setDateTimeFormatter(IDateTimeFormatter formatter) {
        mDateTimeFormatter = formatter;
    }

    public void setGridRows(int rows) {
        mGridRows = Math.max(1, rows);
    }

    public void setGridColumns(int columns) {
        mGridColumns = Math.max(1, columns);
    }

    public void setOnSelectedChangedListener(OnSelectedChangedListener listener) {
        mOnSelectedChangedListener = listener;
    }

    public void setExternalListener(ExternalEvent event) {
        mExternalEvent = event;
    }

    public void setTabClickListener(TabClickListener listener) {
        tabClickListener = listener;
        invalidate();
    }

    public DrawBufferManager getDrawBufferManager() {
        return mDrawBufferManager;
    }

    // ---------------------------------------------------------------- coordinates

    /** x of item position in the translated space. */
    public float getX(int position) {
        return position * mPointWidth + mPointWidth / 2;
    }

    public float getPointWidth() {
        return mPointWidth;
    }

    public float getMainY(double value) {
        return (float) (mMainRect.top + (mMainMaxValue - value) * mMainScaleY);
    }

    public float getChildY(double value) {
        return (float) (mChildRect.top + (mChildMaxValue - value) * mChildScaleY);
    }

    /** Left edge of the screen in the translated space. */
    public float getStartCanvasX() {
        return -mTranslateX;
    }

    /** Right edge of the screen in the translated space. */
    public float getStopCanvasX() {
        return -mTranslateX + getWidth() / mScaleX;
    }

    public float translateXtoX(float translateX) {
        return (translateX + mTranslateX) * mScaleX;
    }

    public float xToTranslateX(float x) {
        return x / mScaleX - mTranslateX;
    }

    public int indexOfTranslateX(float translateX) {
        int index = (int) Math.floor(translateX / mPointWidth);
        return Math.max(0, Math.min(index, mItemCount - 1));
    }

    public int getStartIndex() {
        return mStartIndex;
    }

    public int getStopIndex() {
        return mStopIndex;
    }

    private float getDataLength() {
        return mItemCount * mPointWidth;
    }

    @Override
    protected float getMaxScrollX() {
        return Math.max(0, getDataLength() - getWidth() / mScaleX);
    }

    private void calculateTranslate() {
        float screen = getWidth() / mScaleX;
        if (getDataLength() < screen) {
            mScrollX = 0;
            mTranslateX = 0;
        } else {
            mScrollX = Math.min(mScrollX, getMaxScrollX());
            mTranslateX = screen - getDataLength() + mScrollX;
        }
    }

    public void drawMainLine(Canvas canvas, Paint paint, double startX, double startValue, double stopX, double stopValue) {
        canvas.drawLine((float) startX, getMainY(startValue), (float) stopX, getMainY(stopValue), paint);
    }

    public void drawChildLine(Canvas canvas, Paint paint, double startX, double startValue, double stopX, double stopValue) {
        canvas.drawLine((float) startX, getChildY(startValue), (float) stopX, getChildY(stopValue), paint);
    }

    // ---------------------------------------------------------------- drawing

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        int available = h - mTopPadding - mBottomPadding - mTabDraw.tabHeight;
        mMainRect.set(0, mTopPadding, w, mTopPadding + available * 3 / 4);
        mTabRect = mTabDraw.genralTabRect(mMainRect);
        mChildRect.set(0, mTabRect.bottom, w, h - mBottomPadding);
    }

    private IChartDraw getChildDraw() {
        return mChildDraws.isEmpty() ? null : mChildDraws.get(mChildDrawPosition);
    }

    private boolean isZenShown() {
        return mShowZen && mZenDraw.getAdapter() != null;
    }

    /** Visible index range and the value ranges of the main and child charts over it. */
    @SuppressWarnings("unchecked")
    private void calculateValue() {
        calculateTranslate();
        mStartIndex = indexOfTranslateX(getStartCanvasX());
        mStopIndex = indexOfTranslateX(getStopCanvasX());
        mMainMaxValue = -Double.MAX_VALUE;
        mMainMinValue = Double.MAX_VALUE;
        mChildMaxValue = -Double.MAX_VALUE;
        mChildMinValue = Double.MAX_VALUE;
        IChartDraw child = getChildDraw();
        for (int i = mStartIndex; i <= mStopIndex; i++) {
            Object point = getItem(i);
            if (mMainDraw != null) {
                mMainMaxValue = Math.max(mMainMaxValue, mMainDraw.getMaxValue(point));
                mMainMinValue = Math.min(mMainMinValue, mMainDraw.getMinValue(point));
            }
            if (child != null) {
                mChildMaxValue = Math.max(mChildMaxValue, child.getMaxValue(point));
                mChildMinValue = Math.min(mChildMinValue, child.getMinValue(point));
            }
        }
        if (isZenShown()) {
            double zsMax = mZenDraw.getMaxValue(mZenDraw.getZsPoints(this, mStartIndex, mStopIndex));
            double zsMin = mZenDraw.getMinValue(mZenDraw.getZsPoints(this, mStartIndex, mStopIndex));
            if (zsMax != -1) mMainMaxValue = Math.max(mMainMaxValue, zsMax);
            if (zsMin != -1) mMainMinValue = Math.min(mMainMinValue, zsMin);
        }
        if (mMainMaxValue < mMainMinValue) {
            mMainMaxValue = 1;
            mMainMinValue = 0;
        }
        if (mChildMaxValue < mChildMinValue) {
            mChildMaxValue = 1;
            mChildMinValue = 0;
        }
        if (mMainMaxValue == mMainMinValue) {
            mMainMaxValue += Math.max(Math.abs(mMainMaxValue) * 0.01, 0.01);
            mMainMinValue -= Math.max(Math.abs(mMainMinValue) * 0.01, 0.01);
        }
        if (mChildMaxValue == mChildMinValue) {
            mChildMaxValue += 1;
        }
        mMainScaleY = (float) (mMainRect.height() / (mMainMaxValue - mMainMinValue));
        mChildScaleY = (float) (mChildRect.height() / (mChildMaxValue - mChildMinValue));
    }

    @SuppressWarnings("unchecked")
    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (getWidth() == 0 || getHeight() == 0) {
            return;
        }
        if (mItemCount == 0) {
            mTextPaint.setTextAlign(Paint.Align.CENTER);
            canvas.drawText(mLoading ? "数据加载中..." : "暂无数据", getWidth() / 2f, getHeight() / 2f, mTextPaint);
            return;
        }
        calculateValue();
        drawGrid(canvas);
        mTabDraw.drawTab(canvas, this);

        IChartDraw child = getChildDraw();
        mDrawBufferManager.clearBuffer();
        canvas.save();
        canvas.clipRect(0, mMainRect.top, getWidth(), mChildRect.bottom);
        canvas.translate(mTranslateX * mScaleX, 0);
        canvas.scale(mScaleX, 1);
        for (int i = mStartIndex; i <= mStopIndex; i++) {
            Object cur = getItem(i);
            Object last = i == 0 ? cur : getItem(i - 1);
            float curX = getX(i);
            float lastX = i == 0 ? curX : getX(i - 1);
            if (mMainDraw != null) {
                mMainDraw.drawTranslated(last, cur, lastX, curX, canvas, this, i);
            }
            if (child != null) {
                child.drawTranslated(last, cur, lastX, curX, canvas, this, i);
            }
        }
        if (isZenShown()) {
            mZenDraw.drawZen(canvas, this, mStartIndex, mStopIndex);
        }
        canvas.restore();
        mDrawBufferManager.drawAllBuffer(canvas, mTranslateX, 0, mScaleX);

        drawValues(canvas, child);
        drawDates(canvas);
        if (isLongPress && mSelectedIndex >= 0) {
            drawSelected(canvas);
        }
        int position = isLongPress && mSelectedIndex >= 0 ? mSelectedIndex : mStopIndex;
        if (mMainDraw != null) {
            mMainDraw.drawText(canvas, this, position, dp2px(3), mMainRect.top - dp2px(4));
        }
        if (child != null) {
            child.drawText(canvas, this, position, mTabRect.left + mTabDraw.lastDrawRectWidth + dp2px(5), mTabDraw.getCenterY());
        }
    }

    private void drawGrid(Canvas canvas) {
        float rowSpace = mMainRect.height() / (float) mGridRows;
        for (int i = 0; i <= mGridRows; i++) {
            float y = mMainRect.top + rowSpace * i;
            canvas.drawLine(0, y, getWidth(), y, mGridPaint);
        }
        canvas.drawLine(0, mChildRect.top, getWidth(), mChildRect.top, mGridPaint);
        canvas.drawLine(0, mChildRect.bottom, getWidth(), mChildRect.bottom, mGridPaint);
        float columnSpace = getWidth() / (float) mGridColumns;
        for (int i = 1; i < mGridColumns; i++) {
            float x = columnSpace * i;
            canvas.drawLine(x, mMainRect.top, x, mMainRect.bottom, mGridPaint);
            canvas.drawLine(x, mChildRect.top, x, mChildRect.bottom, mGridPaint);
        }
    }

    /** Price at the top and bottom of the main chart, and the child chart's own axis. */
    @SuppressWarnings("unchecked")
    private void drawValues(Canvas canvas, IChartDraw child) {
        mTextPaint.setTextAlign(Paint.Align.LEFT);
        Paint.FontMetrics fm = mTextPaint.getFontMetrics();
        canvas.drawText(doubleTo2Count(mMainMaxValue), dp2px(3), mMainRect.top - fm.ascent, mTextPaint);
        canvas.drawText(doubleTo2Count(mMainMinValue), dp2px(3), mMainRect.bottom - fm.descent, mTextPaint);
        if (child instanceof IDelegateKChartDraw) {
            ((IDelegateKChartDraw) child).drawAxis(this, canvas, mChildRect, mTextPaint);
        } else {
            canvas.drawText(doubleTo2Count(mChildMaxValue), dp2px(3), mChildRect.top - fm.ascent, mTextPaint);
        }
    }

    private String formatDate(int index) {
        if (mDateTimeFormatter == null || mAdapter == null) {
            return "";
        }
        return mDateTimeFormatter.format(mAdapter.getDate(index));
    }

    /** A date under each grid column line: the bar at that x. */
    private void drawDates(Canvas canvas) {
        float y = mChildRect.bottom - mTextPaint.getFontMetrics().ascent + dp2px(1);
        float columnSpace = getWidth() / (float) mGridColumns;
        for (int i = 0; i <= mGridColumns; i++) {
            float x = columnSpace * i;
            mTextPaint.setTextAlign(i == 0 ? Paint.Align.LEFT : i == mGridColumns ? Paint.Align.RIGHT : Paint.Align.CENTER);
            canvas.drawText(formatDate(indexOfTranslateX(xToTranslateX(x))), x, y, mTextPaint);
        }
    }

    /** Cross lines through the selected bar's close, with its price and date in boxes. */
    private void drawSelected(Canvas canvas) {
        CandleImpl point = (CandleImpl) getItem(mSelectedIndex);
        float x = translateXtoX(getX(mSelectedIndex));
        float y = getMainY(point.getClosePrice());
        canvas.drawLine(x, mMainRect.top, x, mChildRect.bottom, mSelectedPaint);
        canvas.drawLine(0, y, getWidth(), y, mSelectedPaint);

        Paint.FontMetrics fm = mSelectedPaint.getFontMetrics();
        float textHeight = fm.descent - fm.ascent;
        float padding = dp2px(2);
        String price = doubleTo2Count(point.getClosePrice());
        float w = mSelectedPaint.measureText(price) + padding * 2;
        float left = x < getWidth() / 2f ? getWidth() - w : 0;
        mSelectedPaint.setStyle(Paint.Style.FILL);
        canvas.drawRect(left, y - textHeight / 2, left + w, y + textHeight / 2, mSelectedPaint);
        int lineColor = mSelectedPaint.getColor();
        mSelectedPaint.setColor(drawModeColor == 0 ? Color.WHITE : Color.BLACK);
        canvas.drawText(price, left + padding, y + textHeight / 2 - fm.descent, mSelectedPaint);

        String date = formatDate(mSelectedIndex);
        w = mSelectedPaint.measureText(date) + padding * 2;
        left = Math.max(0, Math.min(x - w / 2, getWidth() - w));
        mSelectedPaint.setColor(lineColor);
        canvas.drawRect(left, mChildRect.bottom, left + w, mChildRect.bottom + textHeight, mSelectedPaint);
        mSelectedPaint.setColor(drawModeColor == 0 ? Color.WHITE : Color.BLACK);
        canvas.drawText(date, left + padding, mChildRect.bottom - fm.ascent, mSelectedPaint);
        mSelectedPaint.setColor(lineColor);
    }

    // ---------------------------------------------------------------- touch

    @Override
    protected void onLongPressAt(float x) {
        if (mItemCount == 0) {
            return;
        }
        int index = indexOfTranslateX(xToTranslateX(x));
        if (index != mSelectedIndex) {
            mSelectedIndex = index;
            if (mOnSelectedChangedListener != null) {
                mOnSelectedChangedListener.onSelectedChanged(this, getItem(index), index > 0 ? getItem(index - 1) : null, index);
            }
        }
        invalidate();
    }

    @Override
    protected void onTouchUp() {
        mSelectedIndex = -1;
        if (mExternalEvent != null) {
            mExternalEvent.onTouchUpEvent();
        }
    }

    @Override
    protected void onTap(float x, float y) {
        if (tabClickListener != null && mTabRect.contains((int) x, (int) y) && x < mTabRect.left + mTabDraw.lastDrawRectWidth) {
            tabClickListener.onTabClick();
        } else if (mExternalEvent != null && mChildRect.contains((int) x, (int) y)) {
            mExternalEvent.onChildChartClick();
        }
    }

    // ---------------------------------------------------------------- helpers for the draws

    public int dp2px(float dp) {
        return (int) (dp * getResources().getDisplayMetrics().density + 0.5f);
    }

    public int getTextColor() {
        return drawModeColor == 0 ? Color.rgb(134, 134, 134) : Color.rgb(180, 180, 180);
    }

    public int getTabRectColor() {
        return drawModeColor == 0 ? Color.rgb(233, 233, 233) : Color.rgb(152, 167, 183);
    }

    public int getRedColor() {
        return mRedColor;
    }

    public int getGreenColor() {
        return mGreenColor;
    }

    public int getTransRedColor() {
        return (mRedColor & 0x00FFFFFF) | 0x1A000000;
    }

    public int getTransGreenColor() {
        return (mGreenColor & 0x00FFFFFF) | 0x1A000000;
    }

    public String doubleTo2Count(double value) {
        return mTwoDecimals.format(value);
    }

    /** Volume with 万 or 亿 above ten thousand, e.g. 1234567 gives "123.46万". */
    public String calcAmountUnit(double amount) {
        if (Math.abs(amount) >= 100000000) {
            return doubleTo2Count(amount / 100000000) + "亿";
        } else if (Math.abs(amount) >= 10000) {
            return doubleTo2Count(amount / 10000) + "万";
        }
        return String.valueOf((long) amount);
    }
}
