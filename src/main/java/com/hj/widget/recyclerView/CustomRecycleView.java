/*
 * Extends RecyclerView with a "back to top" button that floats over the bottom-right corner of the
 * list. The button layout is inflated in initWithContext but never added as a child, so this class
 * handles it by hand: it measures it in onMeasure, places it in onLayout, draws it on top of the
 * items in dispatchDraw, and catches its touches in dispatchTouchEvent. A scroll listener shows
 * the button when the first visible item is no longer position 0 and hides it otherwise. A tap
 * released on the visible button smooth-scrolls the list back to position 0.
 */
package com.hj.widget.recyclerView;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.hj.common.R;
import com.hj.utils.DisplayUtil;

/**
 * 自定义recycleview
 * 滚动离开首项时在右下角显示返回顶部按钮，点击后平滑滚动到顶部
 */
public class CustomRecycleView extends RecyclerView {

    /**
     * Inner view looked up by id; only the outer iv_top_layout is measured, laid out, drawn and
     * hit-tested.
     */
    private View iv_top;//返回顶部
    private View iv_top_layout;
    /**
     * Set in initWithContext to a fixed 50dp square before any measure or layout pass reads it.
     */
    private int ivTopWidth = -1;
    private int ivTopHeight = -1;

    /**
     * Only showIvTop checks this flag; hideIvTop hides the button whatever its value.
     */
    private boolean isSupportShowTop = true;

    /**
     * Decided on ACTION_DOWN and kept for the rest of the gesture, until the next ACTION_DOWN.
     */
    private boolean isTouchOnTop = false;

    public CustomRecycleView(@NonNull Context context) {
        super(context);
        initWithContext(context);
    }

    public CustomRecycleView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        initWithContext(context);
    }

    public CustomRecycleView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        initWithContext(context);
    }

    private void hideIvTop() {
        iv_top_layout.setVisibility(GONE);
    }

    private void showIvTop() {
        if (isSupportShowTop) {
            iv_top_layout.setVisibility(VISIBLE);
        }
    }

    private void initWithContext(Context context) {
        ivTopWidth = DisplayUtil.dip2px(context, 50);
        ivTopHeight = ivTopWidth;
        // Inflated with a null parent, so the view has no parent view and the list's own child
        // handling never measures, lays out or draws it.
        iv_top_layout = LayoutInflater.from(context).inflate(R.layout.lib_view_top_layout, null);
        iv_top = iv_top_layout.findViewById(R.id.iv_top);

        // Starts hidden, so it stays invisible until the first scroll-state change reports an item
        // other than 0 at the top.
        hideIvTop();
        addOnScrollListener(new OnScrollListener() {
            //状态改变(移动中、静止、惯性)监听
            @Override
            public void onScrollStateChanged(@NonNull RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
                //首个可见项不是第0项时显示返回顶部
                LayoutManager m = recyclerView.getLayoutManager();
                // GridLayoutManager extends LinearLayoutManager, so grids also pass this check;
                // with other layout managers the button is never toggled.
                if (m instanceof LinearLayoutManager) {
                    LinearLayoutManager layoutManager = (LinearLayoutManager) m;
                    int firstVisibleItem = layoutManager.findFirstVisibleItemPosition();
                    if (firstVisibleItem != 0) {
                        showIvTop();
                    } else {
                        hideIvTop();
                    }
                }
            }

            //滚动监听
            @Override
            public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
            }
        });
    }

    @Override
    protected void dispatchDraw(Canvas canvas) {

        try {
            super.dispatchDraw(canvas);
            // Drawn after super.dispatchDraw so it paints over the list items.
            if (iv_top_layout.getVisibility() == VISIBLE) {
                drawChild(canvas, iv_top_layout, getDrawingTime());
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        // Measured only after the list's own measurement; its size comes from the fixed ivTopWidth
        // and ivTopHeight.
        iv_top_layout.measure(ivTopWidth, ivTopHeight);
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        super.onLayout(changed, l, t, r, b);
        // Placed in local coordinates at the bottom-right corner: with a 1080x1920 list and a 150
        // px button the bounds are (930, 1770, 1080, 1920).
        iv_top_layout.layout(r - ivTopWidth - l, b - ivTopHeight - t, r - l, b - t);
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        boolean result;

        // Built from the button's layout bounds, which are in this view's local coordinates, the
        // same space as ev.getX() and ev.getY().
        final RectF mRect = new RectF(iv_top_layout.getLeft(), iv_top_layout.getTop(), iv_top_layout.getRight(), iv_top_layout.getBottom());
        if (ev.getActionMasked() == MotionEvent.ACTION_DOWN) {
            // A press counts only if it lands inside the bounds while the button is visible; a
            // hidden button still keeps its bounds, so the visibility check is needed.
            isTouchOnTop = mRect.contains(ev.getX(), ev.getY()) && iv_top_layout.getVisibility() == VISIBLE;
        }
        if (isTouchOnTop) {
            // A gesture that starts on the button but ends outside it is still consumed, but it
            // does not scroll.
            if (ev.getAction() == MotionEvent.ACTION_UP && mRect.contains(ev.getX(), ev.getY())) {
                try {
                    smoothScrollToPosition(0);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
            // Every event of a gesture that starts on the visible button is consumed, so the list
            // never sees a drag that starts on it; only ACTION_UP inside it triggers the scroll.
            result = true;
        } else {
            result = super.dispatchTouchEvent(ev);
        }
        return result;
    }

}
