/*
 * Base tab fragment that pairs a JazzyViewPager of child fragments with a PagerSlidingTabStrip.
 * Subclasses supply the titles and the child for each position. The title array sets the page
 * count, and the inner adapter builds pages from the subclass callbacks. It also wires each child
 * that wants it back to this fragment, so the child can switch tabs through onSelect. A tab
 * requested before the pager exists is kept in currentItemPosition and applied when initView runs.
 */
package com.hj.fragment;

import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.hj.R;
import com.hj.utils.DisplayUtil;
import com.hj.widget.interfaces.IOnViewTabChildShow;
import com.hj.widget.viewpager.PagerSlidingTabStrip;
import com.hj.widget.viewpager.jazzviewpager.jazz.JazzyViewPager;

public abstract class BaseActionBarViewPagerTabFragment extends MainTabBaseFragment implements PagerSlidingTabStrip.OnTabClickListener,MainTabBaseFragment.OnSelectItemViewPager,IOnViewTabChildShow{

    protected JazzyViewPager jazzPager;
    protected PagerSlidingTabStrip tabPageIndicator;
    protected MyFragmentPagerAdapter adapter;
    /**
     * Pending tab index. showTabView sets it when it cannot switch right away, and initView
     * applies it, falling back to 0 if it is out of range.
     */
    private int currentItemPosition = 0;
    /**
     * The page the adapter last made primary, updated on every setPrimaryItem call. It is null
     * until the pager first shows a page.
     */
    private Fragment mCurrentPrimaryItem = null;

    @Override
    public int getContentLayoutRes() {
        return R.layout.activity_viewpager_layout;
    }

    @Override
    public String getXrzActionBarTitle() {
        return "";
    }

    @Override
    public void initTabBaseActionBar() {
        super.initTabBaseActionBar();
        //actionbar 设置TabSliding
        View tabSlidingLayout = LayoutInflater.from(getActivity()).inflate(
                R.layout.pager_sliding_tabstrip_actionbar, null);
        // The strip is 4dp shorter than the header so it fits inside the action bar. For example,
        // a 48dp header gives a 44dp strip.
        int height = getResources().getDimensionPixelOffset(R.dimen.app_header_height) - DisplayUtil.dip2px(getActivity(),4);
        FrameLayout.LayoutParams frameParams = new FrameLayout.LayoutParams(
                ViewGroup.LayoutParams.WRAP_CONTENT,
                height);
        frameParams.gravity = Gravity.CENTER;
        // Clears the custom area first, so running this again replaces the strip rather than
        // stacking a second one.
        getActionBarLayout().getActionbar_custom_layout().removeAllViews();
        getActionBarLayout().getActionbar_custom_layout().addView(tabSlidingLayout, frameParams);
        tabPageIndicator = (PagerSlidingTabStrip) tabSlidingLayout.findViewById(R.id.pagerSlidingTabStrip);
        tabPageIndicator.setDelegateTabClickListener(this);
        tabPageIndicator.setIsDrawDivider(false);
        // The strip sits on the coloured action bar: white text and indicator, as the other
        // action-bar strips set theirs.
        tabPageIndicator.setTextColorResource(R.color.white);
        tabPageIndicator.setSelectTextColorResource(R.color.white);
        tabPageIndicator.setIndicatorColorResource(R.color.white);
        tabPageIndicator.setUnderlineHeight(0);
        // Empty listener: page changes are not acted on here.
        tabPageIndicator.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {

            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
    }

    @Override
    public void initView(View view) {
        // Uses tabPageIndicator at the end, so it must already be assigned, here in
        // initTabBaseActionBar or by a subclass before it calls super.initView.
        jazzPager = (JazzyViewPager) view.findViewById(R.id.jazzPager);
        adapter = new MyFragmentPagerAdapter(getChildFragmentManager());
        jazzPager.setAdapter(adapter);

        // Keeps every page alive offscreen, so children are not destroyed and rebuilt when the
        // user swipes between tabs.
        jazzPager.setOffscreenPageLimit(adapter.getCount());
        // Accepts only 0 to count-1. For example, with 2 tabs a pending index of 5 opens tab 0.
        if (currentItemPosition >= 0 && currentItemPosition <= adapter.getCount() - 1){
            jazzPager.setCurrentItem(currentItemPosition);
        }else{
            jazzPager.setCurrentItem(0);
        }
        // Bound after the adapter is set, so the strip can read the titles and count from it.
        tabPageIndicator.setViewPager(jazzPager);
        tabPageIndicator.notifyDataSetChanged();
    }

    @Override
    public void showTabView(int mainTabPosition, int groupPosition, int childPosition) {
        // Switches at once only when the fragment is attached and the adapter exists with the
        // index in range. Otherwise the index is stored for the next initView.
        if (isAdded()){
            if (null != adapter && groupPosition >= 0 && groupPosition <= adapter.getCount() - 1){
                jazzPager.setCurrentItem(groupPosition);
            }else{
                currentItemPosition = groupPosition;
            }
        }else{
            currentItemPosition = groupPosition;
        }
    }

    @Override
    public void onTabClick(int index, PagerSlidingTabStrip instance) {

    }

    @Override
    public void onSelect(int position) {
        // Called back by child pages through the SelectItemViewPager link made in instantiateItem,
        // and switches with a smooth scroll.
        jazzPager.setCurrentItem(position, true);
    }

    /**
     *ViewPager 适配器
     */
    private class MyFragmentPagerAdapter extends FragmentPagerAdapter {

        public MyFragmentPagerAdapter(FragmentManager fm) {
            super(fm);
        }

        @Override
        public Object instantiateItem(ViewGroup container, int position) {
            Object obj = super.instantiateItem(container, position);
            // Gives each child that implements SelectItemViewPager a reference back to this
            // fragment, so it can trigger onSelect.
            if(obj instanceof SelectItemViewPager){
                ((SelectItemViewPager) obj).setSelectItemViewPager(BaseActionBarViewPagerTabFragment.this);
            }
            return obj;
        }

        @Override
        public void setPrimaryItem(ViewGroup container, int position, Object object) {
            super.setPrimaryItem(container, position, object);
            BaseActionBarViewPagerTabFragment.this.mCurrentPrimaryItem = (Fragment) object;
        }

        @Override
        public long getItemId(int position) {
            // Uses the position as the stable id, so the fragment cached for a position is reused
            // rather than replaced.
            return position;
        }

        @Override
        public Fragment getItem(int i) {
            return BaseActionBarViewPagerTabFragment.this.getItem(i);
        }


        @Override
        public String getPageTitle(int position) {
            // Titles are fetched from the subclass on each call. A null array or an index outside
            // it gives an empty title.
            String[] titles = BaseActionBarViewPagerTabFragment.this.getPageTitles();
            if (null != titles && position >= 0 && position <= titles.length - 1){
                return titles[position];
            }
            return "";
        }

        @Override
        public int getCount() {
            // The page count is the title array length, and 0 when the array is null.
            String[] titles = BaseActionBarViewPagerTabFragment.this.getPageTitles();
            return null == titles ? 0 : titles.length;
        }
    }

    /**
     * Returns null before the pager has shown any page.
     */
    public Fragment getmCurrentPrimaryItem() {
        return mCurrentPrimaryItem;
    }

    /**
     * 得到子Fragment
     */
    public abstract Fragment getItem(int i);
    /**
     * Each entry is one tab title, and the array length sets how many pages getItem is asked for.
     */
    public abstract String[] getPageTitles();
}
