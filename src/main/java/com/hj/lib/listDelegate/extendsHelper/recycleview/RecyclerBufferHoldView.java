/*
 * Plain RecyclerView.ViewHolder that wraps one item view and keeps no state of its own.
 */
package com.hj.lib.listDelegate.extendsHelper.recycleview;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

public class RecyclerBufferHoldView extends RecyclerView.ViewHolder {

    public RecyclerBufferHoldView(View itemView) {
        super(itemView);
    }
}
