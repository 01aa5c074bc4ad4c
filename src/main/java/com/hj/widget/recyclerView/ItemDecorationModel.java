/*
 * Holds the settings for one divider, which SimpleItemDecoration reads from a view tag. They are
 * the line thickness, its color, insets at both ends, which side of the item it is on, and extra
 * spacing. Every value except marginHeight is fixed at construction. Each shorter constructor
 * passes on to the six-argument one and uses 0 for the insets and margin and false for
 * isDrawViewTop.
 */
package com.hj.widget.recyclerView;

/**
 * 模型数据
 */
public class ItemDecorationModel {

    /**
     * Thickness of the painted line; it also counts toward the item offset.
     */
    private float lineHeight;
    private int color;
    /**
     * Insets from the start and end of the line.
     */
    private float left;
    private float right;
    /**
     * True places the line before the item (top or left) instead of after it.
     */
    private boolean isDrawViewTop;
    /**
     * Added to the item offset but never painted, so it leaves a blank gap next to the line.
     */
    private float marginHeight;//外部边界

    public ItemDecorationModel(float lineHeight, int color) {
        this(lineHeight, color, false);
    }

    public ItemDecorationModel(float lineHeight, int color, boolean isDrawViewTop) {
        this(lineHeight, color, 0, 0, isDrawViewTop);
    }

    public ItemDecorationModel(float lineHeight, int color, float left, float right) {
        this(lineHeight, color, left, right, false);
    }

    public ItemDecorationModel(float lineHeight, int color, float left, float right, float marginHeight) {
        this(lineHeight, color, left, right, marginHeight, false);
    }

    public ItemDecorationModel(float lineHeight, int color, float left, float right, boolean isDrawViewTop) {
        this(lineHeight, color, left, right, 0, isDrawViewTop);
    }

    public ItemDecorationModel(float lineHeight, int color, float left, float right, float marginHeight, boolean isDrawViewTop) {
        this.lineHeight = lineHeight;
        this.color = color;
        this.left = left;
        this.right = right;
        this.marginHeight = marginHeight;
        this.isDrawViewTop = isDrawViewTop;
    }

    public float getLineHeight() {
        return lineHeight;
    }

    public int getColor() {
        return color;
    }

    public float getLeft() {
        return left;
    }

    public float getRight() {
        return right;
    }

    public boolean isDrawViewTop() {
        return isDrawViewTop;
    }

    public float getMarginHeight() {
        return marginHeight;
    }

    public void setMarginHeight(float marginHeight) {
        this.marginHeight = marginHeight;
    }
}
