/*
 * Feeds a ViewPager an endlessly looping set of pages: with more than one item the count is
 * Integer.MAX_VALUE and each position maps to a data index by modulo. The Handler runnable
 * advances the pager every 3 seconds, and it is rescheduled when scrolling goes idle and cancelled
 * while the user drags. Page views removed in destroyItem are kept in listView and reused by
 * instantiateItem, which asks the subclass to bind data. When the pager's parent contains a
 * LinearLayout whose id was passed to setPointLayoutId, it also draws one dot per item and
 * recolors them as pages change.
 */
package com.hj.base.adapter;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.hj.common.R;
import com.hj.utils.DisplayUtil;
import com.hj.widget.viewpager.jazzviewpager.FixedSpeedScroller;

import java.util.ArrayList;
import java.util.List;

/**
 * 功能描述：自动循环ViewPager
 * 思路：页数设置为Integer.MAX_VALUE，起始播放位置设在中间，与真实数据个数对齐，
 * 通过对真实数据个数取余得到对应的数据索引，从而实现循环。
 * <p>
 * 每隔3秒自动滚动到下一页（索引从小到大）。
 * <p>
 * 如果需要自定义样式的View，需要在getItemChildView(Context)重写
 */

public abstract class BaseAutoScrollViewPageAdapter<T, V extends View> extends PagerAdapter implements View.OnClickListener, ViewPager.OnPageChangeListener {

    /**
     * Subclasses fill this list and then call notifyDataSetChanged, which also restarts the timer
     * and rebuilds the dots.
     */
    protected List<T> listData = new ArrayList<>();

    /**
     * Pool of detached page views; destroyItem adds to it and instantiateItem takes from its
     * front.
     */
    protected List<V> listView = new ArrayList<>();

    //相当于无穷大
    private static final int MAX_VALUE = Integer.MAX_VALUE;

    protected Activity context;

    protected ViewPager viewPager;

    private int pointLayoutId = -1;

    /**
     * Not set in this class; a subclass that updates it to the time of a user action delays the
     * next automatic step until 3 seconds after that time.
     */
    protected long lastTime;

    protected Handler handler;

    protected Runnable run = new Runnable() {
        @Override
        public void run() {
            // With zero or one item the runnable does nothing and does not reschedule itself, so
            // scrolling stops.
            if(getDataCount()>1) {
                long currentTime = System.currentTimeMillis();
                if (currentTime - lastTime < 3 * 1000) {
                    postDelayed();
                } else {
                    int position = viewPager.getCurrentItem();
                    position++;
                    //到达最后一页时跳回中间对应的位置
                    if (position == getCount() - 1) {
                        int realCount = getRealCount();
                        // Example with 3 items: the increment reaches 2147483646, whose index is
                        // 0, and it is replaced by 1073741823, the middle position with the same
                        // index, so the jump back shows the same image.
                        position = getLastItem(position % realCount);
                    }
                    // 自动滚动到下一页
                    viewPager.setCurrentItem(position, true);
                }
            }
        }
    };

    public BaseAutoScrollViewPageAdapter(Activity context, final ViewPager viewPager) {
        this.viewPager = viewPager;
        this.context = context;
        handler = new Handler();
        // Changes the pager's scroll speed and makes this adapter its only page-change listener;
        // the adapter itself is not attached here, so callers must set it on the pager.
        FixedSpeedScroller.setViewPagerScrollSpeed(viewPager);
        this.viewPager.setOnPageChangeListener(this);
    }

    private void postDelayed() {
        // Removing first keeps at most one pending run, however often scrolling goes idle.
        handler.removeCallbacks(run);
        handler.postDelayed(run, 3 * 1000);
    }

    @Override
    public abstract void onClick(View view);

    public List<T> getListData() {
        return listData;
    }

    public T getListDataDataForPosition(int Position) {
        return Position >= 0 && Position <= listData.size() - 1 ? listData.get(Position) : null;

    }

    // 被回收的页面View，供instantiateItem复用
    public List<V> getListView() {
        return listView;
    }
    /**
     * 默认的页面View为ImageView，点击时可通过getCurrentDataPosition()获得当前页对应的数据索引
     *
     * @param context
     * @return
     */
    public V getItemChildView(Context context) {
        ImageView img = new ImageView(context);
        // 拉伸填满
        img.setScaleType(ImageView.ScaleType.FIT_XY);
        img.setOnClickListener(this);
        return (V) img;
    }

    public void setPointLayoutId(int pointLayoutId) {
        this.pointLayoutId = pointLayoutId;
    }

    public void notifyAutoScrollAndPoint() {
        // With one item the timer stays cancelled, but the dots are still rebuilt (which then
        // clears them).
        handler.removeCallbacks(run);
        if (getDataCount() > 1) {
            postDelayed();
        }
        initViewPoint();
    }

    @Override
    public void notifyDataSetChanged() {
        super.notifyDataSetChanged();
        notifyAutoScrollAndPoint();
    }

    protected void initViewPoint() {
        if (viewPager.getParent() instanceof ViewGroup && pointLayoutId != -1) {
            ViewGroup father = (ViewGroup) viewPager.getParent();
            LinearLayout layout = (LinearLayout) father.findViewById(pointLayoutId);
            // Cleared first so a changed item count never leaves stale dots; the loop adds none
            // when there is only one item.
            layout.removeAllViews();
            for (int i = 0; i < getDataCount() && getDataCount() > 1; i++) {
                ImageView ivPoint = new ImageView(context);

                LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(getPointWidth(), getPointHeight());
                layoutParams.setMargins(0, 0, getPointMargin(), 0);
                if (i == getCurrentDataPosition()) {
                    ivPoint.setBackgroundResource(getPointSelectBackgroundResource());
                } else {
                    ivPoint.setBackgroundResource(getPointUnSelectBackgroundResource());
                }
                layout.addView(ivPoint, layoutParams);
            }
        }
    }

    public int getPointMargin() {
        return DisplayUtil.dip2px(context, 7.0F);
    }

    public int getPointHeight() {
        return DisplayUtil.dip2px(context, 5.0F);
    }

    public int getPointWidth() {
        return DisplayUtil.dip2px(context, 5.0F);
    }

    public int getPointUnSelectBackgroundResource() {
        return R.drawable.shape_oval_pager_gray;
    }

    public int getPointSelectBackgroundResource() {
        return R.drawable.shape_oval_pager_red;
    }

    protected void updateViewPoint(int selectedPosition) {
        if (viewPager != null && this.getDataCount() > 1 && viewPager.getParent() instanceof ViewGroup && pointLayoutId != -1) {
            ViewGroup father = (ViewGroup) viewPager.getParent();
            LinearLayout layout = (LinearLayout) father.findViewById(pointLayoutId);
            for (int i = 0; i < getDataCount() && getDataCount() > 1; i++) {
                ImageView ivPoint = (ImageView) layout.getChildAt(i);
                // Only recolors dots that initViewPoint made; a missing child is skipped instead
                // of being created.
                if (ivPoint != null) {
                    if (i == selectedPosition) {
                        ivPoint.setBackgroundResource(getPointSelectBackgroundResource());
                    } else {
                        ivPoint.setBackgroundResource(getPointUnSelectBackgroundResource());
                    }
                }
            }
        }
    }

    /**
     * 返回当前页对应的数据List的索引
     *
     * @return
     */
    public int getCurrentDataPosition() {
        return getgetCurrentDataPosition(viewPager.getCurrentItem());
    }

    /**
     * 返回Object对应的数据List的索引
     *
     * @param currentItem 当前的viewPager.getCurrentItem()
     * @return
     */
    public int getgetCurrentDataPosition(int currentItem) {
        // Returns -1 for an empty list; otherwise, with 3 items, position 1073741825 maps to index
        // 2.
        return this.getRealCount() <= 0 ? -1 : currentItem % this.getRealCount();
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        return view == object;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        //Objcet与V是相同的对象。
        V v = (V) object;
        container.removeView(v);
        // The removed view goes to the recycle pool instead of being discarded.
        listView.add(v);
    }


    /*
     * 不论是左滑还是右滑，我们都用同样的方式，给新页面填充数据
     * @see androidx.viewpager.widget.PagerAdapter#instantiateItem(android.view.ViewGroup, int)
     */
    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        // The view is always returned even if the subclass throws while binding data, because such
        // exceptions are caught and printed.
        V v;
        //有回收的View时取出复用
        if (listView != null && listView.size() > 0) {
            v = listView.get(0);
            listView.remove(0);
        } else {
            v = getItemChildView(context);
        }
        try {
            instantiateItemViewData(v, getgetCurrentDataPosition(position));
        } catch (Exception e) {
            e.printStackTrace();
        }
        container.addView(v);
        return v;
    }

    public abstract void instantiateItemViewData(V v, int position);

    /**
     * An empty list gives 0 pages and a single item gives 1 page, so looping only starts at two
     * items.
     */
    @Override
    public int getCount() {
        int count = this.getDataCount();
        if (count > 1) {
            count = MAX_VALUE;
        }
        return count;
    }

    public int getDataCount() {
        return listData.size();
    }


    @Override
    public int getItemPosition(Object object) {
        // Forces the pager to destroy and rebuild every page on notifyDataSetChanged, so changed
        // data is always rebound.
        return POSITION_NONE;
    }

    @Override
    public void onPageScrollStateChanged(int state) {
        // Resumes the 3-second countdown when the pager settles and cancels it during dragging or
        // settling, so automatic scrolling never fights the user.
        if (state == ViewPager.SCROLL_STATE_IDLE) {
            postDelayed();
        } else {
            handler.removeCallbacks(run);
        }
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
    }

    @Override
    public void onPageSelected(int position) {
        // Converts the huge pager position to a data index before recoloring the dots.
        updateViewPoint(getgetCurrentDataPosition(position));
    }

    public int getRealCount() {
        return getDataCount();
    }

    // 第一项的item，初始化为第一页时，调用此处
    private int getFristItem() {
        int realCount = getRealCount();
        // Rounds the middle position down to a multiple of the item count, so it maps to index 0;
        // with 3 items, 2147483647 / 3 / 2 * 3 gives 1073741823.
        return realCount <= 1 ? 0 : MAX_VALUE / realCount / 2 * realCount;
    }

    // 得到中间位置处与index对应的item，到达最后一页时调用此处
    private int getLastItem(int index) {
        int realCount = getRealCount();
        // Same middle base plus index, so the result maps to that data index and leaves roughly a
        // billion pages of room in either direction.
        return realCount <= 1 ? 0 : MAX_VALUE / realCount / 2 * realCount + index;
    }

    @Override
    public void finishUpdate(View container) {
        super.finishUpdate(container);
    }

    @Override
    public void finishUpdate(ViewGroup container) {
        super.finishUpdate(container);
    }

    @Override
    public CharSequence getPageTitle(int position) {
        return super.getPageTitle(position);
    }

    @Override
    public float getPageWidth(int position) {
        return super.getPageWidth(position);
    }

    @Override
    public Object instantiateItem(View container, int position) {
        return super.instantiateItem(container, position);
    }

    @Override
    public void setPrimaryItem(View container, int position, Object object) {
        super.setPrimaryItem(container, position, object);
    }

    @Override
    public void setPrimaryItem(ViewGroup container, int position, Object object) {
        super.setPrimaryItem(container, position, object);
    }

    @Override
    public void startUpdate(View container) {
        // Reached when the ViewGroup overload's super call forwards to this deprecated View
        // overload.
        super.startUpdate(container);
        // 设置默认选择的currentItem
        if (getRealCount() > 1) {
            ViewPager viewPager = (ViewPager) container;
            // 默认开始播放的就是第一张
            int position = viewPager.getCurrentItem();
            // Position 0 is moved to the middle so the user can swipe backward at once; a pager
            // already at the last position is moved back to the matching middle position.
            if (position == 0) {
                position = getFristItem();
                viewPager.setCurrentItem(position, true);
            } else if (position == getCount() - 1) {
                // 如果已经播放到了最后一张，切换为中间对应的位置，下次还可以继续往后播放。
                int realCount = getRealCount();
                position = getLastItem(position % realCount);
                viewPager.setCurrentItem(position, true);
            }
        }
    }

    @Override
    public void startUpdate(ViewGroup container) {
        super.startUpdate(container);
    }

}
