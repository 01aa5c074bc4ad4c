package com.hj.lib.http;

import com.hj.base.activity.BaseActivity;

/** A plain screen on the app's base activity, to host the framework's views in tests. */
public class HostActivity extends BaseActivity {

    @Override
    public int getContentLayoutRes() {
        return android.R.layout.simple_list_item_1;
    }

    @Override
    public void initParams() {
    }

    @Override
    public void initActionBarLayout() {
    }

    @Override
    public void initLoadingLayout() {
    }

    @Override
    public void initView() {
    }

    @Override
    public void getData(int page) {
    }
}
