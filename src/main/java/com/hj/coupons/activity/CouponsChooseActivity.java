/*
 * Routed screen that hosts CouponsChooseFragment for picking a coupon. It reads three intent
 * extras, shows a fixed title, and adds the fragment into appContentLayout with those extras as
 * its arguments.
 */
package com.hj.coupons.activity;

import android.os.Bundle;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.hj.base.activity.BaseActivity;
import com.hj.coupons.R;
import com.hj.coupons.fragment.CouponsChooseFragment;
import com.hj.widget.view.ActionBarLayout;

@Route(path = "/coupon/activity/coupon/choose")//优惠券选择页面
public class CouponsChooseActivity extends BaseActivity
{
    private String resourceUuid;
    private int resourceTypeId;
    private int priceType;

    @Override
    public int getContentLayoutRes()
    {
        return R.layout.activity_fragment_layout;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

    }

    @Override
    public void initParams()
    {
        // The same keys are reused as the fragment's argument keys. A missing int extra becomes 0
        // here and is passed on explicitly, so the fragment's own default of 1 never applies when
        // it is launched from this activity.
        resourceUuid = getIntent().getStringExtra("key_id");
        resourceTypeId = getIntent().getIntExtra("key_type_1",0);
        priceType = getIntent().getIntExtra("key_type_2",0);
    }

    @Override
    public void initActionBarLayout()
    {
        ActionBarLayout actionBarLayout = getActionBarLayout();
        if(actionBarLayout!=null)
        {
            actionBarLayout.getActionbar_back_layout();
            actionBarLayout.getActionbar_title().setText("优惠券选择");
        }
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
        // This uses the fields filled in initParams, so they must be set before this runs;
        // otherwise a null uuid and zeros reach the request. commitAllowingStateLoss lets the add
        // go through even after the state has been saved.
        if(getSupportFragmentManager().findFragmentById(R.id.appContentLayout)==null)
            getSupportFragmentManager().beginTransaction()
                    .add(R.id.appContentLayout, CouponsChooseFragment.newInstance(resourceUuid,resourceTypeId,priceType)).commitAllowingStateLoss();
    }
}
