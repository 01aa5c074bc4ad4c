/*
 * A minimal ViewHolder that only wraps the item view, with no added fields.
 */
package com.hj.widget.recyclerView;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

/**
 * RecyclerView通用BaseHoldView
 */

public class CommonRecyclerViewHoldView extends RecyclerView.ViewHolder {

    public CommonRecyclerViewHoldView(View itemView) {
        super(itemView);
    }
}
