/*
 * Hosts FnuserRecommandFragment under the title 精英达人; the activity requests nothing itself and
 * leaves all loading to that fragment.
 */
package com.hj.fnuser.activity;

import android.os.Bundle;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.hj.base.activity.BaseActivity;
import com.hj.fnuser.R;
import com.hj.fnuser.fragment.FnuserRecommandFragment;
import com.hj.widget.view.ActionBarLayout;

@Route(path = "/fnuser/activity/fnuser/recommand")
public class FnuserRecommandActivity extends BaseActivity {
    @Override
    public int getContentLayoutRes() {
        return R.layout.activity_fragment_layout;
    }

    @Override
    public void initParams() {

    }

    @Override
    public void initActionBarLayout() {
        ActionBarLayout actionBarLayout = getActionBarLayout();
        if (actionBarLayout != null) {
            actionBarLayout.getActionbar_back_layout();
            actionBarLayout.getActionbar_title().setText("精英达人");
        }
    }

    @Override
    public void initLoadingLayout() {

    }

    /**
     * Left empty because the hosted fragment loads the data.
     */
    @Override
    public void getData(int loadingStyle) {

    }

    @Override
    public void initView() {
        // Adds a new fragment into appContentLayout when initView runs and none is restored there;
        // commitAllowingStateLoss lets the commit go through even after state has been saved, at
        // the cost of this transaction not being restored with that state.
        if (getSupportFragmentManager().findFragmentById(R.id.appContentLayout) == null) {
            getSupportFragmentManager()
                    .beginTransaction()
                    .add(R.id.appContentLayout, FnuserRecommandFragment.newInstance())
                    .commitAllowingStateLoss();
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }
}
