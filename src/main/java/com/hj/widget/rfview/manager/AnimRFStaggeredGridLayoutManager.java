/*
 * A StaggeredGridLayoutManager that passes the unused part of each vertical or horizontal scroll
 * to an optional OverScrollListener, which is set after construction. Span count and orientation
 * go straight to the superclass.
 */
package com.hj.widget.rfview.manager;

import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;

import com.hj.widget.rfview.listener.OverScrollListener;

/**
 * 瀑布流：滑到边缘后未被消费的滑动距离交给 OverScrollListener
 */
public class AnimRFStaggeredGridLayoutManager extends StaggeredGridLayoutManager {

    private OverScrollListener listener;

    public AnimRFStaggeredGridLayoutManager(int spanCount, int orientation) {
        super(spanCount, orientation);
    }

    public void setOverScrollListener(OverScrollListener listener) {
        this.listener = listener;
    }

    @Override
    public int scrollVerticallyBy(int dy, RecyclerView.Recycler recycler, RecyclerView.State state) {
        // The leftover is dy minus what super moved; for example, dy -20 with 8 pixels left to the
        // top moves -8 and reports -12.
        int scrolled = super.scrollVerticallyBy(dy, recycler, state);
        if (listener != null && dy != scrolled) {
            listener.overScrollBy(dy - scrolled);
        }
        return scrolled;
    }

    @Override
    public int scrollHorizontallyBy(int dx, RecyclerView.Recycler recycler, RecyclerView.State state) {
        // Horizontal scrolls follow the same rule, so either orientation feeds the listener.
        int scrolled = super.scrollHorizontallyBy(dx, recycler, state);
        if (listener != null && dx != scrolled) {
            listener.overScrollBy(dx - scrolled);
        }
        return scrolled;
    }
}
