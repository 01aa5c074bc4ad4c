/*
 * Adds spacing and paints dividers between items in a non-grid LinearLayoutManager list. Each item
 * chooses its own divider by storing an ItemDecorationModel under the R.id.itemDecoration tag.
 * getItemOffsets reserves space before or after the item, and onDraw paints a line of lineHeight
 * into that space. Items without the tag get neither spacing nor a line. The two flags turn the
 * spacing and the painting on or off separately.
 */
package com.hj.widget.recyclerView;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.view.View;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.hj.common.R;
import com.hj.utils.LogUtil;

/**
 * 设置item间分割线的宽度和颜色
 */
public class SimpleItemDecoration extends RecyclerView.ItemDecoration {

    private Paint dividerPaint;
    /**
     * When one flag is false, that half of the work is skipped: spacing without a line, or a line
     * drawn over space that is not reserved.
     */
    private boolean isItemOffset = true;
    private boolean isOnDraw = true;

    public SimpleItemDecoration(boolean isItemOffset, boolean isOnDraw) {
        this.isItemOffset = isItemOffset;
        this.isOnDraw = isOnDraw;
        dividerPaint = new Paint();
        dividerPaint.setStyle(Paint.Style.FILL);
        dividerPaint.setAntiAlias(true);
    }

    public SimpleItemDecoration() {
        this(true, true);
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        super.getItemOffsets(outRect, view, parent, state);
        LogUtil.i("RecyclerView StockDetailIntroductionItemDecoration getItemOffsets isItemOffset:" + isItemOffset);
        if (!isItemOffset) {
            return;
        }
        RecyclerView.LayoutManager layoutManager = parent.getLayoutManager();
        int current = parent.getChildLayoutPosition(view);
        // The model is read fresh from the view on every pass, so it takes effect when the tag
        // changes and the item offsets are calculated again.
        ItemDecorationModel itemDecorationModel = (ItemDecorationModel) view.getTag(R.id.itemDecoration);
        if (itemDecorationModel == null) {
            return;
        }
        if (current != RecyclerView.NO_POSITION) {
            // GridLayoutManager is a subclass of LinearLayoutManager, so it must be excluded
            // explicitly; other layout managers get no offset.
            if (layoutManager instanceof LinearLayoutManager && !(layoutManager instanceof GridLayoutManager)) {
                // Truncated to int: a lineHeight of 2 and a marginHeight of 10.7 reserve 12 px.
                int height = (int) (itemDecorationModel.getLineHeight() + itemDecorationModel.getMarginHeight());
                if (((LinearLayoutManager) layoutManager).getOrientation() == RecyclerView.VERTICAL) {
                    // In vertical lists the space goes above the item when isDrawViewTop is set
                    // and below it otherwise.
                    outRect.set(0, itemDecorationModel.isDrawViewTop() ? height : 0, 0, itemDecorationModel.isDrawViewTop() ? 0 : height);
                } else {
                    // In horizontal lists the same choice is applied on the left or right edge.
                    outRect.set(itemDecorationModel.isDrawViewTop() ? height : 0, 0, itemDecorationModel.isDrawViewTop() ? 0 : height, 0);
                }
            }
        }
    }

    @Override
    public void onDraw(Canvas c, RecyclerView parent, RecyclerView.State state) {
        LogUtil.i("RecyclerView StockDetailIntroductionItemDecoration onDraw isOnDraw:" + isOnDraw);
        if (!isOnDraw) {
            return;
        }
        RecyclerView.LayoutManager layoutManager = parent.getLayoutManager();
        final int childCount = parent.getChildCount();
        if (childCount <= 0) {
            return;
        }
        if (layoutManager instanceof LinearLayoutManager && !(layoutManager instanceof GridLayoutManager)) {
            if (((LinearLayoutManager) layoutManager).getOrientation() == RecyclerView.VERTICAL) {
                // The line spans the padded width, shortened by the model's left and right insets.
                int left = parent.getPaddingLeft();
                int right = parent.getWidth() - parent.getPaddingRight();
                for (int i = 0; i < childCount; i++) {
                    View child = parent.getChildAt(i);
                    ItemDecorationModel itemDecorationModel = (ItemDecorationModel) child.getTag(R.id.itemDecoration);
                    if (itemDecorationModel == null) {
                        continue;
                    }
                    // The color is set for each child because each item can carry a different
                    // model.
                    dividerPaint.setColor(itemDecorationModel.getColor());
                    // The line touches the item edge: with a child bottom of 300 and a lineHeight
                    // of 2 it covers 300–302, and the margin part of the offset stays blank.
                    float top = itemDecorationModel.isDrawViewTop() ? child.getTop() - itemDecorationModel.getLineHeight() : child.getBottom();
                    float bottom = itemDecorationModel.isDrawViewTop() ? child.getTop() : child.getBottom() + itemDecorationModel.getLineHeight();
                    c.drawRect(left + itemDecorationModel.getLeft(), top, right - itemDecorationModel.getRight(), bottom, dividerPaint);
                }
            } else {
                for (int i = 0; i < childCount; i++) {
                    // In this branch left and right hold the padded vertical bounds, so the
                    // model's insets trim the line at the top and bottom.
                    int left = parent.getPaddingTop();
                    int right = parent.getHeight() - parent.getPaddingBottom();
                    View child = parent.getChildAt(i);
                    ItemDecorationModel itemDecorationModel = (ItemDecorationModel) child.getTag(R.id.itemDecoration);
                    if (itemDecorationModel == null) {
                        continue;
                    }
                    dividerPaint.setColor(itemDecorationModel.getColor());
                    // Here top and bottom hold x coordinates, either just before the child's left
                    // edge or just after its right edge.
                    float top = itemDecorationModel.isDrawViewTop() ? child.getLeft() - itemDecorationModel.getLineHeight() : child.getRight();
                    float bottom = itemDecorationModel.isDrawViewTop() ? child.getLeft() : child.getRight() + itemDecorationModel.getLineHeight();
                    // Arguments are ordered left, top, right, bottom, so a vertical strip
                    // lineHeight wide is drawn.
                    c.drawRect(top, left + itemDecorationModel.getLeft(), bottom, right - itemDecorationModel.getRight(), dividerPaint);
                }
            }
        }
    }
}
