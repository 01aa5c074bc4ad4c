/*
 * Stand-in for SmartRefreshLayout 1.x (no registry serves it): a pull-to-refresh / load-more
 * ViewGroup holding a header, one content view and a footer, with the members the app calls.
 */
package com.scwang.smartrefresh.layout;

import android.animation.ValueAnimator;
import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;

import androidx.core.view.NestedScrollingChildHelper;

import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.footer.ClassicsFooter;
import com.scwang.smartrefresh.layout.header.ClassicsHeader;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnMultiPurposeListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener;

public class SmartRefreshLayout extends ViewGroup implements RefreshLayout {

    public static final int STATE_NONE = 0;
    public static final int STATE_RELEASE = 1;
    public static final int STATE_WORKING = 2;
    public static final int STATE_FINISH = 3;

    /** Without a refresh listener a refresh closes by itself after this time. */
    private static final int AUTO_FINISH_MS = 3000;

    protected NestedScrollingChildHelper mNestedChild;
    protected boolean mEnableRefresh = true;
    /**
     * Load-more starts off here and only setEnableLoadMore(true) turns it on; setting a load-more
     * listener does not turn it on in this stub, unlike the library, which turns load-more on when
     * a listener is set unless it was switched by hand.
     */
    protected boolean mEnableLoadMore = false;
    protected boolean mNoMoreData = false;
    protected OnRefreshListener mRefreshListener;
    protected OnLoadMoreListener mLoadMoreListener;

    private boolean mRefreshing;
    private boolean mLoading;
    private int mSpinner;
    private boolean mDragging;
    private float mDownX;
    private float mDownY;
    private final int mTouchSlop;
    private ValueAnimator mAnimator;

    private final Runnable mAutoFinishRefresh = new Runnable() {
        @Override
        public void run() {
            finishRefresh();
        }
    };

    public SmartRefreshLayout(Context context) {
        this(context, null, 0);
    }

    public SmartRefreshLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public SmartRefreshLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        mNestedChild = new NestedScrollingChildHelper(this);
        mTouchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
    }

    public SmartRefreshLayout setEnableRefresh(boolean enabled) {
        mEnableRefresh = enabled;
        return this;
    }

    public SmartRefreshLayout setEnableLoadMore(boolean enabled) {
        mEnableLoadMore = enabled;
        return this;
    }

    public SmartRefreshLayout setOnRefreshListener(OnRefreshListener listener) {
        mRefreshListener = listener;
        return this;
    }

    public SmartRefreshLayout setOnLoadMoreListener(OnLoadMoreListener listener) {
        mLoadMoreListener = listener;
        return this;
    }

    public SmartRefreshLayout setOnRefreshLoadMoreListener(OnRefreshLoadMoreListener listener) {
        mRefreshListener = listener;
        mLoadMoreListener = listener;
        return this;
    }

    /**
     * The listener is used only as a refresh and load-more listener in this stub; the state
     * changes and header or footer moves the library reports to a multi-purpose listener are never
     * reported here.
     */
    public SmartRefreshLayout setOnMultiPurposeListener(OnMultiPurposeListener listener) {
        return setOnRefreshLoadMoreListener(listener);
    }

    /**
     * Closes the header at once in this stub, unlike the library's finishRefresh(), which delays
     * the close so the header stays open for a short minimum time.
     */
    public SmartRefreshLayout finishRefresh() {
        removeCallbacks(mAutoFinishRefresh);
        if (mRefreshing) {
            mRefreshing = false;
            setHeaderState(STATE_FINISH);
            animateSpinner(0);
        }
        return this;
    }

    public SmartRefreshLayout finishLoadMore() {
        if (mLoading) {
            mLoading = false;
            setFooterState(STATE_FINISH);
            animateSpinner(0);
        }
        return this;
    }

    public SmartRefreshLayout finishLoadMoreWithNoMoreData() {
        finishLoadMore();
        setNoMoreData(true);
        return this;
    }

    public SmartRefreshLayout resetNoMoreData() {
        setNoMoreData(false);
        return this;
    }

    private boolean startRefresh() {
        if (!mEnableRefresh || mRefreshing || mLoading) {
            return false;
        }
        mRefreshing = true;
        setHeaderState(STATE_WORKING);
        View header = findHeader();
        animateSpinner(header == null ? 0 : header.getMeasuredHeight());
        if (mRefreshListener != null) {
            mRefreshListener.onRefresh(this);
        } else {
            postDelayed(mAutoFinishRefresh, AUTO_FINISH_MS);
        }
        return true;
    }

    private boolean startLoadMore() {
        if (!mEnableLoadMore || mNoMoreData || mRefreshing || mLoading) {
            return false;
        }
        mLoading = true;
        setFooterState(STATE_WORKING);
        View footer = findFooter();
        animateSpinner(footer == null ? 0 : -footer.getMeasuredHeight());
        if (mLoadMoreListener != null) {
            mLoadMoreListener.onLoadMore(this);
        }
        return true;
    }

    private void setNoMoreData(boolean noMoreData) {
        mNoMoreData = noMoreData;
        View footer = findFooter();
        if (footer instanceof ClassicsFooter) {
            ((ClassicsFooter) footer).setNoMoreData(noMoreData);
        }
    }

    /**
     * Only a ClassicsHeader child counts as the header in this stub, unlike the library, which
     * takes any child that implements its refresh-header interface; the same holds for the footer
     * below.
     */
    private View findHeader() {
        for (int i = 0; i < getChildCount(); i++) {
            if (getChildAt(i) instanceof ClassicsHeader) {
                return getChildAt(i);
            }
        }
        return null;
    }

    private View findFooter() {
        for (int i = 0; i < getChildCount(); i++) {
            if (getChildAt(i) instanceof ClassicsFooter) {
                return getChildAt(i);
            }
        }
        return null;
    }

    private static boolean isContent(View child) {
        return !(child instanceof ClassicsHeader) && !(child instanceof ClassicsFooter);
    }

    // every child that is neither header nor footer fills the content area (a fragment may be added
    // into the layout after its first content); the topmost shown one is the one that scrolls
    private View findContent() {
        View content = null;
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            if (isContent(child) && (content == null || child.getVisibility() == VISIBLE)) {
                content = child;
            }
        }
        return content;
    }

    private void setHeaderState(int state) {
        View header = findHeader();
        if (header instanceof ClassicsHeader) {
            ((ClassicsHeader) header).setState(state);
        }
    }

    private void setFooterState(int state) {
        View footer = findFooter();
        if (footer instanceof ClassicsFooter) {
            ((ClassicsFooter) footer).setState(state);
        }
    }

    private void setSpinner(int spinner) {
        mSpinner = spinner;
        for (int i = 0; i < getChildCount(); i++) {
            getChildAt(i).setTranslationY(spinner);
        }
    }

    private void animateSpinner(int target) {
        if (mAnimator != null) {
            mAnimator.cancel();
        }
        mAnimator = ValueAnimator.ofInt(mSpinner, target);
        mAnimator.setDuration(250);
        mAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                setSpinner((Integer) animation.getAnimatedValue());
            }
        });
        mAnimator.start();
    }

    // ---- measure and layout: header above the content, footer below it, moved by the spinner

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int contentHeight = 0;
        int contentWidth = 0;
        int width = MeasureSpec.getSize(widthMeasureSpec) - getPaddingLeft() - getPaddingRight();
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            if (child.getVisibility() == GONE) {
                continue;
            }
            if (isContent(child)) {
                measureChildWithMargins(child, widthMeasureSpec, 0, heightMeasureSpec, 0);
                MarginLayoutParams lp = (MarginLayoutParams) child.getLayoutParams();
                contentHeight = Math.max(contentHeight, child.getMeasuredHeight() + lp.topMargin + lp.bottomMargin);
                contentWidth = Math.max(contentWidth, child.getMeasuredWidth() + lp.leftMargin + lp.rightMargin);
            } else {
                ViewGroup.LayoutParams lp = child.getLayoutParams();
                int hs = lp != null && lp.height > 0 ? MeasureSpec.makeMeasureSpec(lp.height, MeasureSpec.EXACTLY)
                        : MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED);
                child.measure(MeasureSpec.makeMeasureSpec(Math.max(width, 0), MeasureSpec.EXACTLY), hs);
            }
        }
        setMeasuredDimension(
                resolveSize(contentWidth + getPaddingLeft() + getPaddingRight(), widthMeasureSpec),
                resolveSize(contentHeight + getPaddingTop() + getPaddingBottom(), heightMeasureSpec));
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        int left = getPaddingLeft();
        int top = getPaddingTop();
        int bottom = getMeasuredHeight() - getPaddingBottom();
        int contentBottom = top;
        for (int i = 0; i < getChildCount(); i++) {
            View content = getChildAt(i);
            if (!isContent(content) || content.getVisibility() == GONE) {
                continue;
            }
            MarginLayoutParams lp = (MarginLayoutParams) content.getLayoutParams();
            int cl = left + lp.leftMargin;
            int ct = top + lp.topMargin;
            content.layout(cl, ct, cl + content.getMeasuredWidth(), ct + content.getMeasuredHeight());
            contentBottom = Math.max(contentBottom, ct + content.getMeasuredHeight() + lp.bottomMargin);
        }
        if (contentBottom > top) {
            bottom = contentBottom;
        }
        View header = findHeader();
        if (header != null) {
            header.layout(left, top - header.getMeasuredHeight(), left + header.getMeasuredWidth(), top);
        }
        View footer = findFooter();
        if (footer != null) {
            footer.layout(left, bottom, left + footer.getMeasuredWidth(), bottom + footer.getMeasuredHeight());
        }
    }

    @Override
    protected LayoutParams generateDefaultLayoutParams() {
        return new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
    }

    @Override
    public LayoutParams generateLayoutParams(AttributeSet attrs) {
        return new LayoutParams(getContext(), attrs);
    }

    @Override
    protected ViewGroup.LayoutParams generateLayoutParams(ViewGroup.LayoutParams p) {
        return new LayoutParams(p);
    }

    @Override
    protected boolean checkLayoutParams(ViewGroup.LayoutParams p) {
        return p instanceof LayoutParams;
    }

    public static class LayoutParams extends MarginLayoutParams {

        public LayoutParams(Context c, AttributeSet attrs) {
            super(c, attrs);
        }

        public LayoutParams(int width, int height) {
            super(width, height);
        }

        public LayoutParams(ViewGroup.LayoutParams source) {
            super(source);
        }
    }

    // ---- dragging

    private boolean canPullDown() {
        return mEnableRefresh && !mRefreshing && !mLoading && findHeader() != null
                && !canScroll(findContent(), -1, mDownX, mDownY);
    }

    private boolean canPullUp() {
        return mEnableLoadMore && !mRefreshing && !mLoading && findFooter() != null
                && !canScroll(findContent(), 1, mDownX, mDownY);
    }

    /** Whether the view, or a child of it under the touch point, can still scroll that way. */
    private static boolean canScroll(View view, int direction, float x, float y) {
        if (view == null || view.getVisibility() != VISIBLE) {
            return false;
        }
        if (view.canScrollVertically(direction)) {
            return true;
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            float lx = x - view.getLeft() - view.getTranslationX() + view.getScrollX();
            float ly = y - view.getTop() - view.getTranslationY() + view.getScrollY();
            for (int i = group.getChildCount() - 1; i >= 0; i--) {
                View child = group.getChildAt(i);
                if (lx >= child.getLeft() && lx < child.getRight() && ly >= child.getTop() && ly < child.getBottom()
                        && canScroll(child, direction, lx, ly)) {
                    return true;
                }
            }
        }
        return false;
    }

    private boolean startDragIfNeeded(MotionEvent ev) {
        float dy = ev.getY() - mDownY;
        float dx = ev.getX() - mDownX;
        if (!mDragging && Math.abs(dy) > mTouchSlop && Math.abs(dy) > Math.abs(dx)) {
            if ((dy > 0 && canPullDown()) || (dy < 0 && canPullUp())) {
                mDragging = true;
                mDownY += dy > 0 ? mTouchSlop : -mTouchSlop;
            }
        }
        return mDragging;
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        if (!isEnabled()) {
            return false;
        }
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                mDownX = ev.getX();
                mDownY = ev.getY();
                mDragging = false;
                break;
            case MotionEvent.ACTION_MOVE:
                return startDragIfNeeded(ev);
            default:
                break;
        }
        return mDragging;
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        if (!isEnabled()) {
            return false;
        }
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                mDownX = ev.getX();
                mDownY = ev.getY();
                mDragging = false;
                return true;
            case MotionEvent.ACTION_MOVE:
                if (startDragIfNeeded(ev)) {
                    int offset = (int) ((ev.getY() - mDownY) * 0.5f);
                    if (mSpinner >= 0 && offset > 0 && canPullDown()) {
                        View header = findHeader();
                        setHeaderState(offset >= header.getMeasuredHeight() ? STATE_RELEASE : STATE_NONE);
                        // A pull is capped at half this layout's height in this stub, unlike the
                        // library, which caps it by a multiple of the header's height; the footer
                        // pull below is capped the same way.
                        setSpinner(Math.min(offset, getMeasuredHeight() / 2));
                    } else if (mSpinner <= 0 && offset < 0 && canPullUp()) {
                        View footer = findFooter();
                        setFooterState(-offset >= footer.getMeasuredHeight() ? STATE_RELEASE : STATE_NONE);
                        setSpinner(Math.max(offset, -getMeasuredHeight() / 2));
                    } else {
                        setSpinner(0);
                    }
                }
                return true;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                if (mDragging) {
                    mDragging = false;
                    onRelease();
                }
                return true;
            default:
                return true;
        }
    }

    /**
     * Load-more starts only when a drag past the footer is released in this stub, unlike the
     * library, which by default also loads more by itself when a list is flung to its end.
     */
    private void onRelease() {
        View header = findHeader();
        View footer = findFooter();
        if (mSpinner > 0 && header != null && mSpinner >= header.getMeasuredHeight()) {
            startRefresh();
        } else if (mSpinner < 0 && footer != null && -mSpinner >= footer.getMeasuredHeight() && !mNoMoreData) {
            startLoadMore();
        } else {
            animateSpinner(0);
        }
    }

    // ---- nested scrolling: passed on to the parents, as the content scrolls inside this layout

    @Override
    public boolean onStartNestedScroll(View child, View target, int axes) {
        // Nested scrolls are only passed on to the parents in this stub, so a nested-scrolling
        // child cannot pull the header or footer through them as it can in the library, which acts
        // as a nested-scrolling parent; pulling works here only through this layout's own touch
        // handling.
        return (axes & SCROLL_AXIS_VERTICAL) != 0 && mNestedChild.startNestedScroll(axes);
    }

    @Override
    public void onNestedPreScroll(View target, int dx, int dy, int[] consumed) {
        mNestedChild.dispatchNestedPreScroll(dx, dy, consumed, null);
    }

    @Override
    public void onNestedScroll(View target, int dxConsumed, int dyConsumed, int dxUnconsumed, int dyUnconsumed) {
        mNestedChild.dispatchNestedScroll(dxConsumed, dyConsumed, dxUnconsumed, dyUnconsumed, null);
    }

    @Override
    public boolean onNestedPreFling(View target, float velocityX, float velocityY) {
        return mNestedChild.dispatchNestedPreFling(velocityX, velocityY);
    }

    @Override
    public boolean onNestedFling(View target, float velocityX, float velocityY, boolean consumed) {
        return mNestedChild.dispatchNestedFling(velocityX, velocityY, consumed);
    }

    @Override
    public void onStopNestedScroll(View child) {
        super.onStopNestedScroll(child);
        mNestedChild.stopNestedScroll();
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        removeCallbacks(mAutoFinishRefresh);
        if (mAnimator != null) {
            mAnimator.cancel();
        }
    }
}
