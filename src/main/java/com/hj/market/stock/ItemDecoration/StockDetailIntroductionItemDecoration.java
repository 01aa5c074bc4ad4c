/*
 * Draws flat colour dividers beside RecyclerView rows, using an ItemDecorationModel that each row
 * view carries in its itemDecoration tag. getItemOffsets reserves a gap of line height plus margin
 * height on one side of each tagged row. onDraw paints a rectangle one line height thick into that
 * gap: before the row when isDrawViewTop is set, and after it otherwise. Both methods act only for
 * a plain LinearLayoutManager, not a GridLayoutManager, and swap axes for horizontal lists; rows
 * without a tag get neither space nor a line.
 */
package com.hj.market.stock.ItemDecoration;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.view.View;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.hj.market.R;
import com.hj.utils.LogUtil;
import com.hj.widget.recyclerView.ItemDecorationModel;

/**
 * 按每个子项标记的 ItemDecorationModel 画分隔线
 */
public class StockDetailIntroductionItemDecoration extends RecyclerView.ItemDecoration{
    /**
     * One Paint is shared by all rows; its colour is reset from each row's model before drawing,
     * so no colour carries over from one row to the next.
     */
    private Paint dividerPaint = new Paint();

    public StockDetailIntroductionItemDecoration() {
        dividerPaint.setStyle(Paint.Style.FILL);
        dividerPaint.setAntiAlias(true);
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        // super leaves outRect empty, so untagged rows and rows with no adapter position keep zero
        // offsets after the early return.
        super.getItemOffsets(outRect, view, parent, state);
        LogUtil.i("RecyclerView StockDetailIntroductionItemDecoration getItemOffsets");
        RecyclerView.LayoutManager layoutManager = parent.getLayoutManager();
        int pos = parent.getChildLayoutPosition(view);
        ItemDecorationModel gridModel = (ItemDecorationModel) view.getTag( R.id.itemDecoration );

        if( gridModel == null || pos == RecyclerView.NO_POSITION ) {
            return;
        }
        // GridLayoutManager extends LinearLayoutManager, so it has to be excluded explicitly.
        if(layoutManager instanceof LinearLayoutManager && !(layoutManager instanceof GridLayoutManager)) {
            // Example: lineHeight 1 and marginHeight 10 give space 11, so a vertical list with
            // isDrawViewTop false gets outRect (0,0,0,11), an 11 px gap under the row. The float
            // sum is truncated to an int.
            int space = (int) (gridModel.getLineHeight() + gridModel.getMarginHeight());
            if(((LinearLayoutManager) layoutManager).getOrientation() == LinearLayoutManager.VERTICAL) {
                // Only one side gets the gap: the top when the line goes before the row, and the
                // bottom otherwise.
                outRect.set(0, gridModel.isDrawViewTop()?space:0, 0, gridModel.isDrawViewTop()?0:space);
            } else {
                // Horizontal lists move the same gap to the left or right side.
                outRect.set(gridModel.isDrawViewTop()?space:0, 0, gridModel.isDrawViewTop()?0:space, 0);
            }
        }
    }

    @Override
    public void onDraw(Canvas c, RecyclerView parent, RecyclerView.State state) {
        LogUtil.i("RecyclerView StockDetailIntroductionItemDecoration onDraw");
        RecyclerView.LayoutManager layoutManager = parent.getLayoutManager();
        int childCount = parent.getChildCount();
        // This is the same manager check as in getItemOffsets, so lines are drawn only where space
        // was reserved.
        if( childCount > 0 && layoutManager instanceof LinearLayoutManager && !(layoutManager instanceof  GridLayoutManager) ) {
            ItemDecorationModel gridModel;
            if( ((LinearLayoutManager) layoutManager).getOrientation() == LinearLayoutManager.VERTICAL ) {
                // Lines span the list's padded width, inset by the model's left and right values.
                int left = parent.getPaddingLeft();
                int right = parent.getWidth() - parent.getPaddingRight();

                for (int i = 0; i < childCount; i++) {
                    View child = parent.getChildAt(i);
                    gridModel = (ItemDecorationModel) child.getTag( R.id.itemDecoration );

                    if( gridModel == null ) {
                        continue;
                    }

                    dividerPaint.setColor(gridModel.getColor());

                    float top = 0f;
                    float bottom = 0f;

                    // With isDrawViewTop the rectangle ends at the row's top edge and reaches
                    // lineHeight above it; otherwise it starts at the bottom edge. Example: child
                    // top 100 and lineHeight 2 give top 98 and bottom 100. The margin part of the
                    // reserved gap stays unpainted.
                    if(gridModel.isDrawViewTop()) {
                        top = child.getTop() - gridModel.getLineHeight();
                    } else {
                        top = child.getBottom();
                    }

                    if(gridModel.isDrawViewTop()) {
                        bottom = child.getTop();
                    } else {
                        bottom = child.getBottom() + gridModel.getLineHeight();
                    }
                    c.drawRect(left + gridModel.getLeft() , top, right - gridModel.getRight(), bottom, dividerPaint);
                }
            } else {
                for (int i = 0; i < childCount; i++) {
                    // This mirrors the vertical case: the line spans the padded height, inset by
                    // the model's left and right values, and sits at the child's left or right
                    // edge.
                    int top = parent.getPaddingTop();
                    int bottom = parent.getHeight() - parent.getPaddingBottom();

                    View child = parent.getChildAt(i);
                    gridModel = (ItemDecorationModel) child.getTag( R.id.itemDecoration );

                    if( gridModel == null ) {
                        continue;
                    }

                    dividerPaint.setColor(gridModel.getColor());

                    float left = 0f;
                    float right = 0f;

                    if(gridModel.isDrawViewTop()) {
                        left = child.getLeft() - gridModel.getLineHeight();
                    } else {
                        left = child.getRight();
                    }

                    if(gridModel.isDrawViewTop()) {
                        right = child.getLeft();
                    } else {
                        right = child.getRight() + gridModel.getLineHeight();
                    }
                    c.drawRect(left, top + gridModel.getLeft(), right, bottom- gridModel.getRight(), dividerPaint);
                }
            }
        }
    }
}
