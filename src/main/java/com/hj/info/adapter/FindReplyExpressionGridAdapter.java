/*
 * Grid adapter for one page of expressions, where every page has 21 cells. Each cell's view comes
 * from a holder built for the page number given at construction, and the holder is kept on the
 * view as its tag.
 */
package com.hj.info.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import com.hj.info.holdview.FindReplyExpressionGridHoldView;

/**
 * 一页表情（21个）的适配器
 */
public class FindReplyExpressionGridAdapter extends BaseAdapter {

    private Context context;
    private int pageNum;

    public FindReplyExpressionGridAdapter(Context context, int pageNum) {
        this.context = context;
        this.pageNum = pageNum;
    }

    @Override
    public int getCount() {
        // Fixed count, independent of pageNum, so every page shows exactly 21 cells.
        return 21;
    }

    @Override
    public Object getItem(int position) {
        return position;
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        FindReplyExpressionGridHoldView holdView;
        // New views get a holder built from context and pageNum; recycled views get theirs back
        // from the view tag, and the cast requires that tag to be this holder type.
        if (convertView == null) {
            holdView = new FindReplyExpressionGridHoldView(context, pageNum);
            convertView = holdView.setupCanvas();
        } else {
            holdView = (FindReplyExpressionGridHoldView) convertView.getTag();
        }
        // Runs for both new and recycled views, so a reused cell is redrawn for its current
        // position.
        holdView.updateCanvas(position);
        return convertView;
    }
}
