/*
 * ViewPager that stores a selected transition effect and a map from page position to an object for
 * that page; the only effect offered is Standard.
 */
package com.hj.widget.viewpager.jazzviewpager.jazz;

import android.content.Context;
import android.util.AttributeSet;

import androidx.viewpager.widget.ViewPager;

import java.util.HashMap;

/**
 * 可设置翻页效果的 ViewPager（Standard 为普通翻页），并记录每一页对应的对象（Fragment）
 */
public class JazzyViewPager extends ViewPager {

    public enum TransitionEffect {
        Standard
    }

    private TransitionEffect mEffect = TransitionEffect.Standard;
    /**
     * Keyed by position; putting an object for a position already present replaces the earlier
     * one.
     */
    private final HashMap<Integer, Object> mObjs = new HashMap<Integer, Object>();

    public JazzyViewPager(Context context) {
        this(context, null);
    }

    public JazzyViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setTransitionEffect(TransitionEffect effect) {
        mEffect = effect;
    }

    public void setObjectForPosition(Object obj, int position) {
        mObjs.put(position, obj);
    }
}
