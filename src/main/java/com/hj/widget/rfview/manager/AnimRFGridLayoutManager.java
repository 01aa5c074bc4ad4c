/*
 * A GridLayoutManager that passes the part of each scroll it could not perform, on either axis, to
 * an OverScrollListener. AnimRFRecyclerView uses that distance to stretch its header image. The
 * listener is optional and is set after construction; while it is null, nothing is reported.
 */
package com.hj.widget.rfview.manager;

import android.content.Context;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.hj.widget.rfview.listener.OverScrollListener;

/**
 * 网格列表：滑到边缘后未被消费的滑动距离交给 OverScrollListener
 */
public class AnimRFGridLayoutManager extends GridLayoutManager {

    private OverScrollListener listener;

    public AnimRFGridLayoutManager(Context context, int spanCount) {
        super(context, spanCount);
    }

    public void setOverScrollListener(OverScrollListener listener) {
        this.listener = listener;
    }

    @Override
    public int scrollVerticallyBy(int dy, RecyclerView.Recycler recycler, RecyclerView.State state) {
        // super returns the distance actually moved, and the rest is the overscroll; for example,
        // dy -30 at the top moves 0 and reports -30.
        int scrolled = super.scrollVerticallyBy(dy, recycler, state);
        if (listener != null && dy != scrolled) {
            listener.overScrollBy(dy - scrolled);
        }
        return scrolled;
    }

    @Override
    public int scrollHorizontallyBy(int dx, RecyclerView.Recycler recycler, RecyclerView.State state) {
        // Horizontal scrolls report their leftover by the same rule, dx minus what super moved.
        int scrolled = super.scrollHorizontallyBy(dx, recycler, state);
        if (listener != null && dx != scrolled) {
            listener.overScrollBy(dx - scrolled);
        }
        return scrolled;
    }
}
