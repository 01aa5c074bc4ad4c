/*
 * Scroller that ignores any requested duration and runs every scroll over a fixed time, with a
 * static helper that places one into a ViewPager's private scroller field by reflection so the
 * pager's smooth scrolls use it.
 */
package com.hj.widget.viewpager.jazzviewpager;

import android.content.Context;
import android.view.animation.DecelerateInterpolator;
import android.view.animation.Interpolator;
import android.widget.Scroller;

import androidx.viewpager.widget.ViewPager;

import java.lang.reflect.Field;

/**
 * 固定翻页时长的 Scroller，让自动翻页平缓
 */
public class FixedSpeedScroller extends Scroller {

    /**
     * Milliseconds used for every scroll, whatever duration the caller asked for.
     */
    private static final int DURATION = 800;

    public FixedSpeedScroller(Context context, Interpolator interpolator) {
        super(context, interpolator);
    }

    @Override
    public void startScroll(int startX, int startY, int dx, int dy, int duration) {
        super.startScroll(startX, startY, dx, dy, DURATION);
    }

    @Override
    public void startScroll(int startX, int startY, int dx, int dy) {
        super.startScroll(startX, startY, dx, dy, DURATION);
    }

    /**
     * 替换 ViewPager 的 mScroller
     */
    public static void setViewPagerScrollSpeed(ViewPager viewPager) {
        try {
            // Reads the pager's private scroller field; any exception is printed and the pager
            // keeps its own scroller.
            Field field = ViewPager.class.getDeclaredField("mScroller");
            field.setAccessible(true);
            field.set(viewPager, new FixedSpeedScroller(viewPager.getContext(), new DecelerateInterpolator()));
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
