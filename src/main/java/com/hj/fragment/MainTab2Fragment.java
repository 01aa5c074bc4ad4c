/*
 * Watchlist tab that hosts one child fragment, obtained through an ARouter path, inside its own
 * root layout.
 */
package com.hj.fragment;

import android.view.View;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentTransaction;

import com.hj.R;
import com.hj.arouter.ARouterUtil;

/**
 * @function 自选Fragment.
 */

public class MainTab2Fragment extends MainTabBaseFragment {

    @Override
    public int getAppRootLayoutRes() {
        return R.layout.main_fragment_tab2_root_layout;
    }

    @Override
    public String getXrzActionBarTitle() {
        return "自选";
    }

    @Override
    public void initParams() {

    }

    @Override
    public void initView(View view) {
        super.initView(view);
        // The fragment is found by route path and placed in content_layout, which comes from the
        // root layout given in getAppRootLayoutRes.
        Fragment fragment=  ARouterUtil.getFragment(getBaseActivity(), "/optional/fragment/stock");
        FragmentTransaction fragmentTransaction = getChildFragmentManager().beginTransaction();
        fragmentTransaction.add(R.id.content_layout, fragment);
        fragmentTransaction.commit();
    }

    @Override
    public void getData(int type) {

    }
}
