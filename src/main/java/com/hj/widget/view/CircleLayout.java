/*
 * Draws one dot per page in a centred row, with the dot at currentIndex in the red colour resource
 * and the rest in grey, and sizes itself to fit that row. setPagerCountIndexOf is the only way to
 * change what is drawn.
 */
package com.hj.widget.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

import com.hj.common.R;

/**
 * 翻页指示：一排小圆点，当前页为红色
 */
public class CircleLayout extends View {

    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final int radius;
    private final int space;
    private int count;
    private int currentIndex;

    public CircleLayout(Context context) {
        this(context, null);
    }

    public CircleLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public CircleLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        float density = getResources().getDisplayMetrics().density;
        // Dot radius and gap in pixels, truncated to int; for example, 6 and 16 at density 2.
        radius = (int) (3 * density);
        space = (int) (8 * density);
    }

    public void setPagerCountIndexOf(int count, int currentIndex) {
        this.count = count;
        this.currentIndex = currentIndex;
        // The measured width depends on count, so a new layout is requested as well as a redraw.
        requestLayout();
        invalidate();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // For example, 3 dots at density 2 need 3 * 12 + 2 * 16 = 68 pixels plus padding; the
        // height is one dot's diameter plus padding.
        int width = count <= 0 ? 0 : count * radius * 2 + (count - 1) * space;
        setMeasuredDimension(resolveSize(width + getPaddingLeft() + getPaddingRight(), widthMeasureSpec),
                resolveSize(radius * 2 + getPaddingTop() + getPaddingBottom(), heightMeasureSpec));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        // Nothing is drawn for zero or one page, though a single page still measures one dot's
        // width.
        if (count <= 1) {
            return;
        }
        int total = count * radius * 2 + (count - 1) * space;
        // Starts at the first dot's centre so the row is centred in the full view width, padding
        // aside; an index outside 0 to count - 1 leaves every dot grey.
        float x = (getWidth() - total) / 2f + radius;
        float y = getHeight() / 2f;
        for (int i = 0; i < count; i++) {
            paint.setColor(getResources().getColor(i == currentIndex ? R.color.app_textColor_red : R.color.color_b3b3b3));
            canvas.drawCircle(x, y, radius, paint);
            x += radius * 2 + space;
        }
    }
}
