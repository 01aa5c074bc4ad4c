/*
 * A vertical LinearLayoutManager that passes the part of each vertical scroll it could not perform
 * to an optional OverScrollListener. Nothing is reported while the list can still move the full
 * distance.
 */
package com.hj.widget.rfview.manager;

import android.content.Context;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.hj.widget.rfview.listener.OverScrollListener;

/**
 * 纵向列表：滑到顶部或底部后未被消费的滑动距离交给 OverScrollListener
 */
public class AnimRFLinearLayoutManager extends LinearLayoutManager {

    private OverScrollListener listener;

    public AnimRFLinearLayoutManager(Context context) {
        super(context);
    }

    public void setOverScrollListener(OverScrollListener listener) {
        this.listener = listener;
    }

    @Override
    public int scrollVerticallyBy(int dy, RecyclerView.Recycler recycler, RecyclerView.State state) {
        // For example, dy 25 with only 10 pixels left before the end scrolls 10 and reports 15.
        int scrolled = super.scrollVerticallyBy(dy, recycler, state);
        if (listener != null && dy != scrolled) {
            listener.overScrollBy(dy - scrolled);
        }
        return scrolled;
    }
}
