/*
 * Builds and fills one square emoji cell for a paged grid. setupCanvas creates the ImageView and
 * must run before updateCanvas, which maps a position on a page to a numbered drawable and to a
 * text code that getImageId returns.
 */
package com.hj.info.holdview;

import android.content.Context;
import android.view.View;
import android.widget.AbsListView;
import android.widget.ImageView;

import com.hj.utils.DisplayUtil;

/**
 * 聊天表情项视图持有者
 */

public class FindReplyExpressionGridHoldView {
    private Context context;
    private ImageView imageView;
    private int width;
    private int pageNum;
    private String data;

    public FindReplyExpressionGridHoldView(Context context, int pageNum) {
        this.context = context;
        // Seven cells fit a row after ten 16dp gaps are taken off; with a 1080px screen and 48px
        // per gap, (1080 - 480) / 7 gives 85px.
        this.width = (DisplayUtil.getScrentWidth(context) - 10 * DisplayUtil.dip2px(context, 16.0F))
                / 7;
        this.pageNum = pageNum;
    }

    public View setupCanvas() {
        imageView = new ImageView(context);
        AbsListView.LayoutParams layoutParams = new AbsListView.LayoutParams(width, width);
        imageView.setLayoutParams(layoutParams);
        imageView.setScaleType(ImageView.ScaleType.FIT_CENTER);
        // Tagging the view with its holder lets an adapter get the holder back from the view.
        imageView.setTag(this);
        return imageView;
    }

    public void updateCanvas(int position) {
        // Pages hold 21 emojis and ids start at 1, so page 1, position 0 gives id 22, code
        // "[#&22]" and drawable e_22.
        int id = pageNum * 21 + position;
        id++;
        data = "[#&" + id + "]";
        int resId = context.getResources()
                .getIdentifier("e_" + id, "drawable", context.getPackageName());
        imageView.setBackgroundResource(resId);
    }

    public String getImageId() {
        return data;
    }

}
