/*
 * A left-to-right horizontal LinearLayoutManager that passes the unused part of each horizontal
 * scroll to an optional OverScrollListener. Only horizontal scrolling is overridden, matching the
 * fixed orientation.
 */
package com.hj.widget.rfview.manager;

import android.content.Context;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.hj.widget.rfview.listener.OverScrollListener;

/**
 * 横向列表：滑到两端后未被消费的滑动距离交给 OverScrollListener
 */
public class HorizontalAnimRFLinearLayoutManager extends LinearLayoutManager {

    private OverScrollListener listener;

    public HorizontalAnimRFLinearLayoutManager(Context context) {
        super(context, HORIZONTAL, false);
    }

    public void setOverScrollListener(OverScrollListener listener) {
        this.listener = listener;
    }

    @Override
    public int scrollHorizontallyBy(int dx, RecyclerView.Recycler recycler, RecyclerView.State state) {
        // For example, dx 40 when the list is already at the right end moves 0 and reports 40.
        int scrolled = super.scrollHorizontallyBy(dx, recycler, state);
        if (listener != null && dx != scrolled) {
            listener.overScrollBy(dx - scrolled);
        }
        return scrolled;
    }
}
