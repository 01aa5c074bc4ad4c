/*
 * Overlay screen listing coupons that can be claimed for one resource, restricted to SSOActivity.
 * It hides the action bar, slides in from the bottom and slides out the same way. It lazily adds a
 * CouponsReceviedFragment the first time it resumes and refreshes that fragment on every later
 * resume.
 */
package com.hj.coupons.activity;

import android.view.View;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.hj.base.activity.SSOActivity;
import com.hj.coupons.R;
import com.hj.coupons.fragment.CouponsReceviedFragment;

/**
 * 可领取的优惠券
 */
@Route(path = "/coupon/activity/coupon/received")
public class CouponsReceivedActivity extends SSOActivity implements View.OnClickListener
{

    private View iv_close;
    private String resUuid;
    private int resType;
    private View frame_content;
    private CouponsReceviedFragment receviedFragment;

    @Override
    public int startEnterAnim()
    {
        return R.anim.window_scale_in_bottom;
    }

    @Override
    public int startExitAnim()
    {
        return R.anim.no_alpha;
    }

    @Override
    public int backEnterAnim()
    {
        return R.anim.no_alpha;
    }

    @Override
    public int backExitAnim()
    {
        return R.anim.window_scale_out_bottom;
    }

    @Override
    protected void onResume()
    {
        super.onResume();
        // The first resume creates and adds the fragment; each later resume, such as returning
        // from another screen, reloads its list instead.
        getData(0);
    }

    @Override
    public void onClick(View v)
    {
        // Both the close icon and the outer frame_father use this listener, so a tap on either one
        // closes the screen.
        finish();
    }

    @Override
    public void initParams()
    {
        resUuid = getIntent().getStringExtra("key_id");
        // This defaults to 1, matching the fragment's own default for the same key.
        resType = getIntent().getIntExtra("key_type", 1);
    }

    @Override
    public void initActionBarLayout()
    {
        getActionBarLayout().setVisibility(View.GONE);
        getSystemBarTintManager().setStatusBarTintResource(R.color.transparent);
    }

    @Override
    public int getContentLayoutRes()
    {
        return R.layout.coupon_activity_received_layout;
    }

    @Override
    public void initLoadingLayout()
    {

    }

    @Override
    public void getData(int enumLoadingStyle)
    {
        if (receviedFragment == null)
        {
            receviedFragment = CouponsReceviedFragment.newInstance(resUuid, resType);
            // The fragment instance is kept in a field, so this add runs only once for the life of
            // the activity.
            dynmicAddFragment(receviedFragment);
        }
        else
        {
            receviedFragment.onRefresh();
        }
    }

    @Override
    public void initView()
    {
        iv_close = findViewById(R.id.iv_close);
        iv_close.setOnClickListener(this);
        frame_content = findViewById(R.id.frame_father);
        frame_content.setOnClickListener(this);
    }
}
