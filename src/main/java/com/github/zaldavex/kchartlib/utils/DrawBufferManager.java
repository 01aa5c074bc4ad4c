/*
 * Queues lines, texts and circles as plain records during a drawing pass, then replays them onto a
 * Canvas with a shared x translate and x scale. Each save method copies the relevant paint
 * attributes at call time, so later changes to the caller's paint do not alter queued items. Each
 * draw method empties its own list after painting, so a queued item is drawn once. One reusable
 * Paint per kind is reconfigured for each item.
 */
package com.github.zaldavex.kchartlib.utils;

import android.graphics.Canvas;
import android.graphics.Paint;

import androidx.annotation.NonNull;

import java.util.ArrayList;

public class DrawBufferManager {
    private ArrayList<DrawBufferLine> drawBufferLines = new ArrayList<>();

    private ArrayList<DrawBufferText> drawBufferTexts = new ArrayList<>();

    private ArrayList<DrawBufferCircle> drawBufferCircles = new ArrayList<>();

    /**
     * Before each text draw, only the size, color and alignment are set from the record. Other
     * properties stay as constructed, with anti-aliasing on.
     */
    private Paint mBufferTextPaint = new Paint(Paint.ANTI_ALIAS_FLAG);

    private Paint mBufferLinePaint = new Paint(Paint.ANTI_ALIAS_FLAG);

    private Paint mBufferCirclePaint = new Paint(Paint.ANTI_ALIAS_FLAG);

    /**
     * Discards queued items without drawing them.
     */
    public void clearBuffer() {
        if (drawBufferTexts != null) {
            drawBufferTexts.clear();
        }
        if (drawBufferLines != null) {
            drawBufferLines.clear();
        }
        if (drawBufferCircles != null) {
            drawBufferCircles.clear();
        }
    }

    /**
     * Captures only the text size, color and alignment. The x coordinate is in unscaled chart
     * space, because replay adds translateX and then multiplies by mScaleX.
     */
    public void saveDrawText(@NonNull String text, float x, float y,@NonNull Paint paint) {
        DrawBufferText bufferText = new DrawBufferText(text, x, y, paint.getTextSize(), paint.getColor(),paint.getTextAlign());
        drawBufferTexts.add(bufferText);
    }

    /**
     * Captures the color and stroke width. The x values are later translated and scaled, while the
     * y values are kept as given.
     */
    public void saveDrawLine(float startX, float startY, float stopX, float stopY,@NonNull Paint paint) {
        DrawBufferLine bufferLine = new DrawBufferLine(startX, startY, stopX, stopY, paint.getColor(),paint.getStrokeWidth());
        drawBufferLines.add(bufferLine);
    }

    /**
     * Captures the color and fill style. The radius is stored and later drawn exactly as given.
     */
    public void saveDrawCircle(float x, float y,float radius,@NonNull Paint paint) {
        DrawBufferCircle bufferCircle = new DrawBufferCircle(x, y,radius,paint.getColor(),paint.getStyle());
        drawBufferCircles.add(bufferCircle);
    }

    /**
     * x becomes (x + translateX) * mScaleX, and y is only shifted by translateY. For example,
     * x=10, translateX=-4 and mScaleX=2 give 12.
     */
    public void drawTextBuffer(Canvas canvas, float translateX, float translateY, float mScaleX) {
        DrawBufferText drawBufferText;
        for (DrawBufferText textBuffer : drawBufferTexts) {
            drawBufferText = textBuffer;
            mBufferTextPaint.setTextSize(drawBufferText.textSize);
            mBufferTextPaint.setColor(drawBufferText.textColor);
            mBufferTextPaint.setTextAlign(drawBufferText.align);
            canvas.drawText(drawBufferText.text, (drawBufferText.x + translateX) * mScaleX, drawBufferText.y + translateY, mBufferTextPaint);
        }
        drawBufferTexts.clear();
    }

    public void drawCircleBuffer(Canvas canvas, float translateX, float translateY, float mScaleX) {
        DrawBufferCircle drawBufferCircle;
        for (DrawBufferCircle treeNode : drawBufferCircles) {
            drawBufferCircle = treeNode;
            mBufferCirclePaint.setStyle(drawBufferCircle.style);
            mBufferCirclePaint.setColor(drawBufferCircle.color);
            // The radius is not multiplied by mScaleX, so circles keep their pixel size while
            // positions stretch.
            canvas.drawCircle((drawBufferCircle.x + translateX) * mScaleX, drawBufferCircle.y + translateY, drawBufferCircle.radius  , mBufferCirclePaint);
        }
        drawBufferCircles.clear();
    }

    /**
     * Only x is translated and scaled. Unlike text and circles, line y coordinates are drawn as
     * stored, without translateY.
     */
    public void drawLineBuffer(Canvas canvas, float translateX, float translateY, float mScaleX) {
        DrawBufferLine drawBufferLine;
        for (DrawBufferLine treeNode : drawBufferLines) {
            drawBufferLine = treeNode;
            mBufferLinePaint.setColor(drawBufferLine.color);
            mBufferLinePaint.setStrokeWidth(drawBufferLine.lineWidth);
            float m = drawBufferLine.endX - drawBufferLine.startX;
            float startX = (drawBufferLine.startX + translateX) * mScaleX;
            float stopX = (drawBufferLine.endX + translateX) * mScaleX;
            canvas.drawLine(startX, drawBufferLine.startY, stopX, drawBufferLine.endY, mBufferLinePaint);
        }
        drawBufferLines.clear();
    }

    /**
     * Lines are drawn first, then text, then circles, so later kinds paint over earlier ones where
     * they overlap.
     */
    public void drawAllBuffer(Canvas canvas, float translateX, float translateY, float mScaleX) {
        drawLineBuffer(canvas, translateX, translateY, mScaleX);
        drawTextBuffer(canvas, translateX, translateY, mScaleX);
        drawCircleBuffer(canvas, translateX, translateY, mScaleX);
    }

    /**
     * One queued line in unscaled chart x space, with the color and stroke width captured from the
     * caller's paint.
     */
    private class DrawBufferLine {
        public float startX;
        public float startY;
        public float endX;
        public float endY;
        public int color;
        public float lineWidth;

        public DrawBufferLine(float startX, float startY, float endX, float endY, int color,float lineWidth) {
            this.startX = startX;
            this.startY = startY;
            this.endX = endX;
            this.endY = endY;
            this.color = color;
            this.lineWidth = lineWidth;
        }
    }

    /**
     * One queued circle with its radius, color and fill style captured at save time.
     */
    private class DrawBufferCircle {
        public float x;
        public float y;
        public float radius;
        public int color;
        public Paint.Style style;
        public DrawBufferCircle(float x, float y, float radius, int color,Paint.Style style) {
            this.x = x;
            this.y = y;
            this.radius = radius;
            this.color = color;
            this.style = style;
        }
    }
    /**
     * One queued text with its position, size, color and alignment captured at save time.
     */
    private class DrawBufferText {
        public float x;
        public float y;
        public float textSize;
        public String text;
        public int textColor;
        Paint.Align align;
        public DrawBufferText(String text, float x, float y, float textSize, int textColor,Paint.Align align) {
            this.x = x;
            this.y = y;
            this.textSize = textSize;
            this.text = text;
            this.textColor = textColor;
            this.align = align;
        }
    }
}
