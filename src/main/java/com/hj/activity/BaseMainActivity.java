/*
 * Hosts the tabbed main screen: MainHoldView is bound to the tab layout, and each tab owns one
 * fragment, created by the subclass through getItemFragment and kept in R.id.xrz_above_frame under
 * a tag from makeFragmentName. Switching tabs hides the old fragment and shows, attaches or adds
 * the new one, so tabs keep their state. showTabView stores group and child sub-tab positions
 * before choosing a tab, and onTabChoose hands them to the fragment, then clears them. Reselecting
 * the current tab can fire a double-tap hook, and leaving takes two back presses within two
 * seconds.
 */
package com.hj.activity;

import android.os.Bundle;
import android.view.View;
import android.view.ViewConfiguration;

import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentTransaction;

import com.hj.R;
import com.hj.base.activity.BaseActivity;
import com.hj.base.fragment.BaseFragment;
import com.hj.holdview.MainHoldView;
import com.hj.init.AppStartInit;
import com.hj.utils.LogUtil;
import com.hj.widget.interfaces.IOnDoubleTabChooseListener;
import com.hj.widget.interfaces.IOnTabChangeFinishListener;
import com.hj.widget.interfaces.IOnTabChooseListener;
import com.hj.widget.interfaces.IOnViewTabChildShow;

/**
 * @description: Activity 基类,带有规范流程方法
 */
public abstract class BaseMainActivity extends BaseActivity implements IOnTabChooseListener, IOnViewTabChildShow {

    public static final String TAG = "BaseMainActivity" + "tester";
    /**
     * Window in milliseconds within which a second back press leaves the screen.
     */
    private static final long DIFF_DEFAULT_BACK_TIME = 2 * 1000;
    /**
     * Time of the last reselect of the current tab; starting at -1 means the first reselect can
     * never count as a double tap.
     */
    private long firstTapTime = -1;
    private long onDoubleTabChooseTime = -1;
    /**
     * Sub-tab positions waiting for the next onTabChoose; set by showTabView and reset to -1 once
     * used.
     */
    private int groupPosition = 0, childPosition = 0;
    /**
     * Time of the last swallowed back press; starting at -1 means the first press is always
     * swallowed.
     */
    private long mBackTime = -1;
    protected MainHoldView mainHoldView;

    @Override
    public int getAppRootLayoutRes() {
        return -1;
    }

    @Override
    public int getContentLayoutRes() {
        return R.layout.main_activity_layout;
    }


    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        AppStartInit.onInit(this);
        LogUtil.i(TAG+" MainActivity onCreate :");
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
        View view = findViewById(R.id.main_tab_Layout);
        mainHoldView = new MainHoldView(BaseMainActivity.this);
        mainHoldView.initView(view, this, null);
        initOnClickTab();

    }

    @Override
    public void getData(int loadStyle) {

    }


    @Override
    protected void onResume() {
        super.onResume();
        LogUtil.d("BaseMainActivity onResume");

    }

    @Override
    protected void onPause() {
        super.onPause();
        LogUtil.d("BaseMainActivity onPause");

    }

    @Override
    protected void onStop() {
        super.onStop();
        LogUtil.d("BaseMainActivity onStop");

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        LogUtil.d("BaseMainActivity onDestroy");
    }

    public void initOnClickTab() {
        mainHoldView.onChooseTab(0);
    }

    public void chooseTab(int position) {
        mainHoldView.onChooseTab(position);
    }


    /**
     * A different tab is switched to in one transaction; the same tab instead gets the pending
     * positions and may fire the double-tap hook.
     */
    @Override
    public void onTabChoose(int currentTab, int chooseTab) {
        LogUtil.e(TAG + "BaseMainActivity onTabChoose currentTab:" + currentTab + ",chooseTab:" + chooseTab);
        if (!(currentTab == chooseTab)) {
            FragmentTransaction ft = getSupportFragmentManager().beginTransaction();

            String tagName = makeFragmentName(chooseTab);
            // Only fragments from getItemFragment are added under these tags, so the cast to
            // BaseFragment holds.
            BaseFragment fragment = (BaseFragment) getSupportFragmentManager().findFragmentByTag(tagName);
            LogUtil.e(TAG + "BaseMainActivity onTabChoose fragment:" + fragment + ",getBaseActivity:" + (fragment == null ? null : fragment.getBaseActivity()));
            boolean isAdd = false;


            if (fragment == null) {
                // A new fragment gets the pending sub-tab positions, with main tab -1, before it
                // is added.
                fragment = getItemFragment(chooseTab);
                isAdd = true;
                LogUtil.e(TAG + "BaseMainActivity onTabChoose fragment:" + fragment);

                // 选中做显示一级二级tab操作
                if (fragment instanceof IOnViewTabChildShow) {
                    IOnViewTabChildShow iOnViewTabChildShow = (IOnViewTabChildShow) fragment;
                    showViewTab(iOnViewTabChildShow);
                }
                ft.add(R.id.xrz_above_frame, fragment, tagName);
            } else {
                // A detached fragment is reattached and counts as new; otherwise it was only
                // hidden and is shown again.
                isAdd = fragment.isDetached();
                LogUtil.e(TAG + "BaseMainActivity onTabChoose isDetached:" + isAdd);
                if (fragment instanceof IOnViewTabChildShow) {
                    IOnViewTabChildShow iOnViewTabChildShow = (IOnViewTabChildShow) fragment;
                    showViewTab(iOnViewTabChildShow);
                }
                if (isAdd) {
                    ft.attach(fragment);
                } else {
                    ft.show(fragment);
                    isAdd = false;
                }
            }
            // Only a fragment that was already live refreshes its bars and is notified of the
            // change; newly added or attached ones skip this.
            if (fragment != null && fragment instanceof IOnTabChangeFinishListener && !isAdd) {
                fragment.initActionBarLayout();//重新刷新布局
                fragment.initLoadingLayout();
                ((IOnTabChangeFinishListener) fragment).onTabChangeFinish(chooseTab);
            }
            String currentTagName = makeFragmentName(currentTab);
            Fragment currentFragment = getSupportFragmentManager().findFragmentByTag(currentTagName);
            if (null != currentFragment) {
                // The tab being left is hidden, not removed, so it keeps its state, and it is
                // notified with -2.
                ft.hide(currentFragment);
                if (currentFragment instanceof IOnTabChangeFinishListener) {
                    ((IOnTabChangeFinishListener) currentFragment).onTabChangeFinish(-2);
                }
            }

            ft.commit();
            // Pending positions are used once; clearing them stops a later plain switch from
            // reusing them.
            groupPosition = -1;
            childPosition = -1;
        } else {
            String tagName = makeFragmentName(chooseTab);
            BaseFragment fragment = (BaseFragment) getSupportFragmentManager().findFragmentByTag(tagName);
            if (fragment instanceof IOnViewTabChildShow) {
                IOnViewTabChildShow iOnViewTabChildShow = (IOnViewTabChildShow) fragment;
                iOnViewTabChildShow.showTabView(chooseTab, groupPosition, childPosition);
            }
            // Double tap: this reselect came within the system double-tap timeout of the previous
            // one and over 1000 ms after the hook last fired. With a 300 ms timeout, reselects at
            // 5,000 and 5,200 ms fire it; a third at 5,400 does not, as only 200 ms passed since
            // firing.
            if ((System.currentTimeMillis() - firstTapTime) <= ViewConfiguration.getDoubleTapTimeout()
                    && (System.currentTimeMillis() - onDoubleTabChooseTime > 1000)
                    && fragment != null
                    && fragment instanceof IOnDoubleTabChooseListener) {
                onDoubleTabChooseTime = System.currentTimeMillis();
                IOnDoubleTabChooseListener onDoubleTabChooseListener = (IOnDoubleTabChooseListener) fragment;
                onDoubleTabChooseListener.onDoubleTabChoose();
            }
            firstTapTime = System.currentTimeMillis();
            groupPosition = -1;
            childPosition = -1;
        }
    }

    private void showViewTab(IOnViewTabChildShow iOnViewTabChildShow) {
        iOnViewTabChildShow.showTabView(-1, groupPosition, childPosition);
    }


    public String makeFragmentName(int index) {
        // Index 2 gives "main_tab__2", with two underscores; the tag ties each tab to its fragment
        // across calls.
        return "main_tab_" + "_" + index;
    }

    public abstract BaseFragment getItemFragment(int chooseTab);


    /**
     * Skips the superclass call, so nothing is written to outState.
     */
    @Override
    public void onSaveInstanceState(Bundle outState) {
        // Empty
    }

    @Override
    public void showTabView(int mainTabPosition, int groupPosition, int childPosition) {
        // Positions are stored first so that onTabChoose, if selection reaches it, can hand them
        // to the fragment.
        this.groupPosition = groupPosition;
        this.childPosition = childPosition;
        mainHoldView.onChooseTab(mainTabPosition);
    }

    @Override
    public void onBackPressed() {
        long nowTime = System.currentTimeMillis();
        // A press at 10,000 ms is swallowed; one at 11,500 (1,500 < 2,000) goes to super, while
        // one at 12,500 would be swallowed and restart the window.
        if (nowTime - mBackTime >= DIFF_DEFAULT_BACK_TIME) {
            mBackTime = nowTime;
            return;//不做处理直接return
        }
        super.onBackPressed();
    }

    /**
     * Gives null when the current tab's fragment has not been added yet.
     */
    public Fragment getCurrentFragment() {
        String currentTagName = makeFragmentName(mainHoldView.getCurrentTab());
        return getSupportFragmentManager().findFragmentByTag(currentTagName);
    }


    public Fragment getCurrentFragment(int tabPosition) {
        String currentTagName = makeFragmentName(tabPosition);
        return getSupportFragmentManager().findFragmentByTag(currentTagName);
    }
}
