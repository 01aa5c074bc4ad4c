/*
 * RecyclerView decoration that reserves lineHeight pixels below each item and fills that gap with
 * a line inset by the given margins. getItemOffsets and onDraw both ask isDrawLine, which returns
 * true here, so a subclass overriding it removes both the gap and the line for chosen positions.
 */
package com.hj.widget.recyclerView;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.hj.common.R;

/**
 * 列表分割线：每个 item 下方一条线，左右留出边距，isDrawLine 返回 false 的位置不画
 */
public class DividerItemDecoration extends RecyclerView.ItemDecoration {

    private final Paint paint = new Paint();
    private final int marginLeft;
    private final int marginRight;
    private final int lineHeight;

    public DividerItemDecoration(Context context, int marginLeft, int marginRight) {
        this.marginLeft = marginLeft;
        this.marginRight = marginRight;
        this.lineHeight = context.getResources().getDimensionPixelSize(R.dimen.line_height);
        paint.setColor(context.getResources().getColor(R.color.color_b3b3b3));
    }

    public boolean isDrawLine(int position) {
        return true;
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        int position = parent.getChildAdapterPosition(view);
        // A view with NO_POSITION gets no gap, and onDraw draws no line for it either.
        if (position != RecyclerView.NO_POSITION && isDrawLine(position)) {
            outRect.set(0, 0, 0, lineHeight);
        } else {
            outRect.set(0, 0, 0, 0);
        }
    }

    @Override
    public void onDraw(Canvas c, RecyclerView parent, RecyclerView.State state) {
        // left and right combine the parent's padding with the margins, e.g. padding 16 and margin
        // 10 on a 1080-wide list give 26 to 1054.
        int left = parent.getPaddingLeft() + marginLeft;
        int right = parent.getWidth() - parent.getPaddingRight() - marginRight;
        for (int i = 0; i < parent.getChildCount(); i++) {
            View child = parent.getChildAt(i);
            int position = parent.getChildAdapterPosition(child);
            if (position == RecyclerView.NO_POSITION || !isDrawLine(position)) {
                continue;
            }
            // Adding translationY keeps the line attached to its item while the item is moved by
            // an animation.
            int top = child.getBottom() + (int) child.getTranslationY();
            c.drawRect(left, top, right, top + lineHeight, paint);
        }
    }
}
