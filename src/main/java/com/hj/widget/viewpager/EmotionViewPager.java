/*
 * A ViewPager that claims each touch from its parent at the start and gives it back once the
 * finger has moved more vertically than horizontally from where it went down. That way a parent
 * scrolling list keeps vertical scrolling while horizontal drags page this pager.
 */
package com.hj.widget.viewpager;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;

import androidx.viewpager.widget.ViewPager;

/**
 * 嵌在可滑动列表里的 ViewPager：横向拖动时不让父控件拦截
 */
public class EmotionViewPager extends ViewPager {

    /**
     * Touch-down coordinates; each MOVE is compared against them, not against the previous move.
     */
    private float downX;
    private float downY;

    public EmotionViewPager(Context context) {
        super(context);
    }

    public EmotionViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        switch (ev.getAction()) {
            case MotionEvent.ACTION_DOWN:
                downX = ev.getX();
                downY = ev.getY();
                getParent().requestDisallowInterceptTouchEvent(true);
                break;
            case MotionEvent.ACTION_MOVE:
                // Equal horizontal and vertical distance keeps the claim; once released, this
                // method does not claim again until the next DOWN.
                if (Math.abs(ev.getY() - downY) > Math.abs(ev.getX() - downX)) {
                    getParent().requestDisallowInterceptTouchEvent(false);
                }
                break;
            default:
                break;
        }
        return super.dispatchTouchEvent(ev);
    }
}
