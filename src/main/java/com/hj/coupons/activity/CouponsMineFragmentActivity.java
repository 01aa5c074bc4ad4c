/*
 * "My coupons" screen, restricted to SSOActivity. It shows three tabs of the user's coupons in a
 * JazzyViewPager linked to a PagerSlidingTabStrip. All the paging work is in
 * CouponsMinePagerAdapter; the activity only wires the views together in initView and sets the
 * title.
 */
package com.hj.coupons.activity;

import android.view.View;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.hj.base.activity.SSOActivity;
import com.hj.coupons.R;
import com.hj.coupons.adapter.CouponsMinePagerAdapter;
import com.hj.widget.viewpager.PagerSlidingTabStrip;
import com.hj.widget.viewpager.jazzviewpager.jazz.JazzyViewPager;

/**
 * 优惠券*** 我的优惠券
 */
@Route(path = "/coupon/activity/mine/coupon")
public class CouponsMineFragmentActivity extends SSOActivity implements View.OnClickListener
{
    private JazzyViewPager pager;
    private PagerSlidingTabStrip tab_strike;
    private CouponsMinePagerAdapter adapter;

    @Override
    protected void onResume()
    {
        super.onResume();
    }

    @Override
    public void onClick(View v)
    {

    }

    @Override
    public void initParams()
    {

    }

    @Override
    public void initActionBarLayout()
    {
        getActionBarLayout().getActionbar_title().setText("我的优惠券");
        getActionBarLayout().getActionbar_back_layout();
    }

    @Override
    public int getContentLayoutRes()
    {
        return R.layout.base_viewpager_layout;
    }

    @Override
    public void initLoadingLayout()
    {

    }

    @Override
    public void getData(int enumLoadingStyle)
    {

    }

    @Override
    public void initView()
    {
        pager = (JazzyViewPager) findViewById(R.id.jazzPager);
        pager.setTransitionEffect(JazzyViewPager.TransitionEffect.Standard);
        // With three pages, a limit of 2 keeps the other two tabs' fragments alive from any
        // position, so switching tabs does not rebuild them.
        pager.setOffscreenPageLimit(2);
        // The adapter is given the pager so it can register each fragment it creates through
        // setObjectForPosition.
        adapter = new CouponsMinePagerAdapter(getSupportFragmentManager(), pager);
        pager.setAdapter(adapter);
        tab_strike = (PagerSlidingTabStrip) findViewById(R.id.tab3_strike);
        tab_strike.setAllCaps(true);
        tab_strike.setShouldExpand(true);
        // This is called after setAdapter so the strip can read the adapter's three titles and
        // page count.
        tab_strike.setViewPager(pager);
        tab_strike.setUnderlineColor(getResources().getColor(R.color.app_divider_lightgray));
        tab_strike.setUnderlineHeight(2);
        tab_strike.setIsDrawDivider(false);
    }
}
