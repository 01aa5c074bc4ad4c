/*
 * Live room screen for one adviser, with two tabs in a view pager: index 0 is the live message
 * stream and index 1 is the stock questions tab. The adviser id comes from the "key_id" intent
 * extra, and each tab's fragment is created with that id. The action bar gets a custom middle view
 * with an avatar and a name, and the tab strip is restyled with white text and a narrow white
 * indicator on a transparent background.
 */
package com.hj.fnuser.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.hj.base.activity.BaseViewPagerActivity;
import com.hj.fnuser.R;
import com.hj.fnuser.fragment.AdviserLiveAskFragment;
import com.hj.fnuser.fragment.AdviserLiveMsgFragment;
import com.hj.utils.DisplayUtil;
import com.hj.widget.circleImage.CircleImageView;
import com.hj.widget.view.ActionBarLayout;

/**
 * 达人直播间
 */
@Route(path = "/fnuser/activity/adviser/liveRoom")
public class AdviserBroadcastRoomActivity extends BaseViewPagerActivity {
    /**
     * Order matters: getItem maps index 0 to the message fragment and every other index to the
     * question fragment.
     */
    private static final String[] titles = {"直播","问股"};
    private String adviserId;
    private CircleImageView circleImageView;
    private TextView tv_name;

    @Override
    public int getAppRootLayoutRes() {
        return R.layout.fnuser_root_activity_live;
    }

    @Override
    public int getContentLayoutRes() {
        return R.layout.activity_tabstrip_viewpager_layout;
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

    }

    @Override
    public void initParams() {
        // getItem reads adviserId, so this has to run before the pager asks for its fragments.
        adviserId = getIntent().getStringExtra("key_id");
    }

    @Override
    public void initActionBarLayout() {
        ActionBarLayout actionBarLayout = getActionBarLayout();
        if (actionBarLayout != null) {
            actionBarLayout.getActionbar_back_layout();

            // Inflated with a null parent, so the root's layout params are dropped before it is
            // added to the custom action bar area.
            View middle_view = getLayoutInflater().inflate(R.layout.actionbar_img_name_layout, null);
            actionBarLayout.getActionbar_custom_layout().addView(middle_view);
            circleImageView = middle_view.findViewById(R.id.circleImageView);
            tv_name = middle_view.findViewById(R.id.tv_name);
        }

    }

    @Override
    public void initLoadingLayout() {

    }


    @Override
    public void initView() {
        // tabPageIndicator is used right after the base initView call.
        super.initView();
        tabPageIndicator.setBackgroundResource(R.color.transparent);
        tabPageIndicator.setTextColorResource(R.color.white);
        tabPageIndicator.setSelectTextColorResource(R.color.white);

        // Tabs are not stretched to fill the width; each tab instead gets 30dp of left and right
        // padding, and the indicator is a fixed 22dp wide.
        tabPageIndicator.setShouldExpand(false);
        tabPageIndicator.setDefExpand(true);
        tabPageIndicator.setIndicatorWidth(DisplayUtil.dip2px(this, 22));
        tabPageIndicator.setIndicatorColorResource(R.color.white);

        tabPageIndicator.setUnderlineHeight(0);
        tabPageIndicator.setMargins(0, 0, 0, 0);
        tabPageIndicator.setTabPaddingLeftRight(DisplayUtil.dip2px(this, 30));
        // Redraws the tabs so the colours, padding and indicator settings above take effect.
        tabPageIndicator.notifyDataSetChanged();
    }

    @Override
    public void getData(int loadingStyle) {

    }

    @Override
    public String[] getPageTitles() {
        return titles;
    }

    @Override
    public Fragment getItem(int position) {
        // A new fragment instance is built on every call, each carrying the adviser id.
        return position == 0 ? AdviserLiveMsgFragment.newInstance(adviserId) : AdviserLiveAskFragment.newInstance(adviserId);
    }
}
