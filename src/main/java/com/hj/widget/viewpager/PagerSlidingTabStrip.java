/*
 * Horizontal strip of text tabs built from a ViewPager adapter's page titles, one TextView per
 * page in an inner LinearLayout, each tapping to that page. Its own page listener, registered on
 * the pager, tracks scroll position and offset to slide an indicator in onDraw, keeps the active
 * tab centred in the scroll view, recolours the selected tab, and then forwards each event to an
 * optional delegate listener. setViewPager must be called with a pager that already has an
 * adapter; until then notifyDataSetChanged does nothing. Setters that change tab layout rebuild
 * all tabs, style setters restyle existing tabs, and drawing setters only invalidate.
 */
package com.hj.widget.viewpager;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import com.hj.common.R;

/**
 * ViewPager 的文字标签栏：标题取自 PagerAdapter.getPageTitle，当前页下方画指示条，
 * 翻页时指示条跟随移动，点击标签切换页面
 */
public class PagerSlidingTabStrip extends HorizontalScrollView {

    /**
     * Called after the tapped tab has switched the pager, with the tab's position.
     */
    public interface OnTabClickListener {
        void onTabClick(int index, PagerSlidingTabStrip instance);
    }

    /**
     * Only child of the scroll view; child index equals page position.
     */
    private final LinearLayout tabsContainer;
    private ViewPager pager;
    /**
     * Receives every page event after the strip has handled it, because the strip's own listener
     * is the one registered on the pager.
     */
    private ViewPager.OnPageChangeListener delegatePageListener;
    private OnTabClickListener delegateTabClickListener;
    private final PageListener pageListener = new PageListener();

    private int tabCount;
    /**
     * currentPosition and the offset follow the scroll and drive the indicator; selectedPosition
     * is the page last selected and drives text colour.
     */
    private int currentPosition = 0;
    private int selectedPosition = 0;
    private float currentPositionOffset = 0f;

    private final Paint rectPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint dividerPaint = new Paint(Paint.ANTI_ALIAS_FLAG);

    private int indicatorColor;
    private int underlineColor;
    private int dividerColor;
    private int tabTextColor;
    private int selectedTabTextColor;

    /**
     * shouldExpand gives each tab an equal weighted share of the width; defExpand centres the tabs
     * when they are not expanded.
     */
    private boolean shouldExpand = false;
    private boolean defExpand = false;
    private boolean textAllCaps = true;
    private boolean isDrawDivider = true;

    private int indicatorHeight;
    private int indicatorWidth = 0;
    private int underlineHeight;
    private int dividerPadding;
    private int dividerWidth;
    private int tabPadding;
    private int tabTextSize;
    private int marginLeft, marginTop, marginRight, marginBottom;

    public PagerSlidingTabStrip(Context context) {
        this(context, null);
    }

    public PagerSlidingTabStrip(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public PagerSlidingTabStrip(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        // Fill viewport stretches the container to the full width when tabs are narrow, which
        // weighted tabs need.
        setFillViewport(true);
        // ViewGroups skip onDraw by default, and onDraw paints the indicator, underline and
        // dividers.
        setWillNotDraw(false);
        setHorizontalScrollBarEnabled(false);

        tabsContainer = new LinearLayout(context);
        tabsContainer.setOrientation(LinearLayout.HORIZONTAL);
        tabsContainer.setLayoutParams(new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        addView(tabsContainer);

        indicatorHeight = dp(2);
        underlineHeight = dp(1);
        dividerPadding = dp(12);
        dividerWidth = dp(1);
        tabPadding = dp(12);
        tabTextSize = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, 15, getResources().getDisplayMetrics());

        indicatorColor = getResources().getColor(R.color.colorPrimary);
        underlineColor = getResources().getColor(R.color.color_b3b3b3);
        dividerColor = getResources().getColor(R.color.color_b3b3b3);
        tabTextColor = getResources().getColor(R.color.app_textColor_dark);
        selectedTabTextColor = getResources().getColor(R.color.colorPrimary);
        dividerPaint.setStrokeWidth(dividerWidth);
    }

    /**
     * Truncates to whole pixels: 2dp at density 1.5 is 3px, at 2.75 it is 5px.
     */
    private int dp(int dp) {
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dp, getResources().getDisplayMetrics());
    }

    public void setViewPager(ViewPager pager) {
        // Unhooks the previous pager so it no longer drives this strip.
        if (this.pager != null) {
            this.pager.removeOnPageChangeListener(pageListener);
        }
        this.pager = pager;
        // The field is assigned before this check, so a pager without an adapter is still stored
        // when the exception is thrown.
        if (pager.getAdapter() == null) {
            throw new IllegalStateException("ViewPager does not have adapter instance.");
        }
        pager.addOnPageChangeListener(pageListener);
        notifyDataSetChanged();
    }

    public void setOnPageChangeListener(ViewPager.OnPageChangeListener listener) {
        this.delegatePageListener = listener;
    }

    public void setDelegateTabClickListener(OnTabClickListener listener) {
        this.delegateTabClickListener = listener;
    }

    public void notifyDataSetChanged() {
        if (pager == null || pager.getAdapter() == null) {
            return;
        }
        // Tabs are rebuilt from scratch, so margins, expand mode and titles set since the last
        // build all take effect here.
        tabsContainer.removeAllViews();
        tabsContainer.setGravity(defExpand && !shouldExpand ? Gravity.CENTER : Gravity.NO_GRAVITY);
        tabCount = pager.getAdapter().getCount();
        for (int i = 0; i < tabCount; i++) {
            CharSequence title = pager.getAdapter().getPageTitle(i);
            addTab(i, title == null ? "" : title.toString());
        }
        currentPosition = selectedPosition = pager.getCurrentItem();
        currentPositionOffset = 0f;
        updateTabStyles();
        // Tab widths are unknown until the next layout pass, so the scroll to the current tab is
        // posted to run afterwards.
        post(new Runnable() {
            @Override
            public void run() {
                scrollToChild(currentPosition, 0);
            }
        });
    }

    private void addTab(final int position, String title) {
        TextView tab = new TextView(getContext());
        tab.setText(title);
        tab.setGravity(Gravity.CENTER);
        tab.setSingleLine();
        tab.setFocusable(true);
        tab.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // Selecting the page triggers onPageSelected, which recolours the tabs.
                if (pager != null) {
                    pager.setCurrentItem(position);
                }
                if (delegateTabClickListener != null) {
                    delegateTabClickListener.onTabClick(position, PagerSlidingTabStrip.this);
                }
            }
        });
        tab.setPadding(tabPadding, 0, tabPadding, 0);
        // With expand, a zero width plus weight 1 shares the container width equally; otherwise
        // each tab wraps its text.
        LinearLayout.LayoutParams lp = shouldExpand
                ? new LinearLayout.LayoutParams(0, LayoutParams.MATCH_PARENT, 1.0f)
                : new LinearLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.MATCH_PARENT);
        lp.setMargins(marginLeft, marginTop, marginRight, marginBottom);
        tabsContainer.addView(tab, position, lp);
    }

    private void updateTabStyles() {
        for (int i = 0; i < tabsContainer.getChildCount(); i++) {
            View v = tabsContainer.getChildAt(i);
            if (v instanceof TextView) {
                TextView tab = (TextView) v;
                // tabTextSize is already in pixels, so the size is set in px and not converted
                // again.
                tab.setTextSize(TypedValue.COMPLEX_UNIT_PX, tabTextSize);
                tab.setAllCaps(textAllCaps);
                tab.setTextColor(i == selectedPosition ? selectedTabTextColor : tabTextColor);
                tab.setPadding(tabPadding, 0, tabPadding, 0);
            }
        }
    }

    private void scrollToChild(int position, int offset) {
        if (tabCount == 0 || position >= tabsContainer.getChildCount()) {
            return;
        }
        View child = tabsContainer.getChildAt(position);
        // Centres the child, shifted by offset: view 1000 wide, tab at left 1200 and 200 wide
        // gives 1200 - (1000 - 200) / 2 = 800. Negative values become 0, and HorizontalScrollView
        // also clamps the far end.
        int newScrollX = child.getLeft() + offset - (getWidth() - child.getWidth()) / 2;
        scrollTo(Math.max(newScrollX, 0), 0);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (isInEditMode() || tabCount == 0 || currentPosition >= tabsContainer.getChildCount()) {
            return;
        }
        final int height = getHeight();

        // 指示条：当前标签与下一个标签之间按翻页偏移插值
        View currentTab = tabsContainer.getChildAt(currentPosition);
        float lineLeft = currentTab.getLeft();
        float lineRight = currentTab.getRight();
        // Between two pages the indicator interpolates linearly: offset 0.25 from a tab with left
        // 0 to one with left 200 puts its left edge at 50; no interpolation on the last tab.
        if (currentPositionOffset > 0f && currentPosition < tabCount - 1) {
            View nextTab = tabsContainer.getChildAt(currentPosition + 1);
            lineLeft = currentPositionOffset * nextTab.getLeft() + (1f - currentPositionOffset) * lineLeft;
            lineRight = currentPositionOffset * nextTab.getRight() + (1f - currentPositionOffset) * lineRight;
        }
        // A fixed width keeps the same centre but ignores the tabs' own widths.
        if (indicatorWidth > 0) {
            float center = (lineLeft + lineRight) / 2f;
            lineLeft = center - indicatorWidth / 2f;
            lineRight = center + indicatorWidth / 2f;
        }
        rectPaint.setColor(indicatorColor);
        canvas.drawRect(lineLeft, height - indicatorHeight, lineRight, height, rectPaint);

        if (underlineHeight > 0) {
            rectPaint.setColor(underlineColor);
            // The underline spans the whole container, which can be wider than the visible area.
            canvas.drawRect(0, height - underlineHeight, tabsContainer.getWidth(), height, rectPaint);
        }

        if (isDrawDivider) {
            dividerPaint.setColor(dividerColor);
            // One divider at the right edge of each tab except the last, inset by dividerPadding
            // at top and bottom.
            for (int i = 0; i < tabCount - 1; i++) {
                View tab = tabsContainer.getChildAt(i);
                canvas.drawLine(tab.getRight(), dividerPadding, tab.getRight(), height - dividerPadding, dividerPaint);
            }
        }
    }

    private class PageListener implements ViewPager.OnPageChangeListener {

        /**
         * position is the leftmost visible page and positionOffset the fraction toward the next
         * one.
         */
        @Override
        public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
            currentPosition = position;
            currentPositionOffset = positionOffset;
            if (position < tabsContainer.getChildCount()) {
                // Scroll offset is that fraction of the current tab's width, so the strip slides
                // with the indicator.
                scrollToChild(position, (int) (positionOffset * tabsContainer.getChildAt(position).getWidth()));
            }
            invalidate();
            if (delegatePageListener != null) {
                delegatePageListener.onPageScrolled(position, positionOffset, positionOffsetPixels);
            }
        }

        @Override
        public void onPageScrollStateChanged(int state) {
            // When scrolling stops the strip snaps so the current item is centred, without any
            // partial offset.
            if (state == ViewPager.SCROLL_STATE_IDLE && pager != null) {
                scrollToChild(pager.getCurrentItem(), 0);
            }
            if (delegatePageListener != null) {
                delegatePageListener.onPageScrollStateChanged(state);
            }
        }

        @Override
        public void onPageSelected(int position) {
            selectedPosition = position;
            updateTabStyles();
            invalidate();
            if (delegatePageListener != null) {
                delegatePageListener.onPageSelected(position);
            }
        }
    }

    public void setIsDrawDivider(boolean isDrawDivider) {
        this.isDrawDivider = isDrawDivider;
        invalidate();
    }

    public void setUnderlineHeight(int underlineHeightPx) {
        this.underlineHeight = underlineHeightPx;
        invalidate();
    }

    public void setUnderlineColor(int underlineColor) {
        this.underlineColor = underlineColor;
        invalidate();
    }

    /**
     * Needs a rebuild because weights are set on each tab's layout params when the tab is created.
     */
    public void setShouldExpand(boolean shouldExpand) {
        this.shouldExpand = shouldExpand;
        notifyDataSetChanged();
    }

    /**
     * 标签不拉伸时整体居中
     */
    public void setDefExpand(boolean defExpand) {
        this.defExpand = defExpand;
        notifyDataSetChanged();
    }

    /**
     * Style-only setters restyle the existing tabs without rebuilding them.
     */
    public void setAllCaps(boolean textAllCaps) {
        this.textAllCaps = textAllCaps;
        updateTabStyles();
    }

    public void setTextColorResource(int resId) {
        this.tabTextColor = getResources().getColor(resId);
        updateTabStyles();
    }

    public void setSelectTextColorResource(int resId) {
        this.selectedTabTextColor = getResources().getColor(resId);
        updateTabStyles();
    }

    public void setIndicatorColorResource(int resId) {
        this.indicatorColor = getResources().getColor(resId);
        invalidate();
    }

    /**
     * 固定宽度的指示条（px），0 为与标签同宽
     */
    public void setIndicatorWidth(int indicatorWidthPx) {
        this.indicatorWidth = indicatorWidthPx;
        invalidate();
    }

    /**
     * 每个标签的外边距（px）
     */
    public void setMargins(int left, int top, int right, int bottom) {
        marginLeft = left;
        marginTop = top;
        marginRight = right;
        marginBottom = bottom;
        notifyDataSetChanged();
    }

    /**
     * Also applied when tabs are created, so it holds for tabs built later.
     */
    public void setTabPaddingLeftRight(int paddingPx) {
        this.tabPadding = paddingPx;
        updateTabStyles();
    }
}
