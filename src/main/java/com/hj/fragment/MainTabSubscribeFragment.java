/*
 * Hosts a two-page pager of RecentlyUpdateListFragment and RecentlyBuyListFragment under a tab
 * strip, with a message icon and unread badge from its own layout while the action bar stays
 * hidden. The pager adapter records the page currently shown, and onTabChangeFinish refreshes that
 * page on each tab change after the first. The badge is filled from the message count held by the
 * hosting MainActivity, both when the view is built and whenever a MessageCountEvent arrives on
 * the event bus. Bus registration is tied to onCreate and onDestroy. Tapping the message icon
 * opens the message centre, or login when signed out.
 */
package com.hj.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

import com.hj.AppFactory;
import com.hj.AppUser;
import com.hj.R;
import com.hj.activity.MainActivity;
import com.hj.arouter.ARouteLoginUtil;
import com.hj.arouter.ARouterMessageUtil;
import com.hj.base.fragment.SmartRefrshRetrofitReycycleFragment;
import com.hj.eventbus.MessageCountEvent;
import com.hj.fragment.subscribe.RecentlyBuyListFragment;
import com.hj.fragment.subscribe.RecentlyUpdateListFragment;
import com.hj.message.reaponseData.MessageCountResponseData;
import com.hj.utils.EventBusUtils;
import com.hj.widget.interfaces.IOnTabChangeFinishListener;
import com.hj.widget.viewpager.PagerSlidingTabStrip;
import com.hj.widget.viewpager.jazzviewpager.jazz.JazzyViewPager;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * Description
 * 最近列表根Fragment
 */

public class MainTabSubscribeFragment extends MainTabBaseFragment implements
        MainTabBaseFragment.SelectItemViewPager, IOnTabChangeFinishListener{

    private View iv_message;
    private TextView tv_message_count;
    private View frame_coupons;
    private PagerSlidingTabStrip tabStrip;

    /**
     * True until the first onTabChangeFinish call, which only clears it instead of refreshing.
     */
    private boolean isInit = true;

    @Override
    public int getAppRootLayoutRes() {
        return R.layout.base_rootview_actionbar_frame;
    }

    @Override
    public View onCreateAppView(LayoutInflater inflater, ViewGroup rootView) {
        final View view = inflater.inflate(R.layout.main_fragment_recently_layout, null);

        tabStrip = (PagerSlidingTabStrip) view.findViewById(R.id.pagerSlidingTabStrip);
        tv_message_count = (TextView) view.findViewById(R.id.tv_message_count);
        iv_message = view.findViewById(R.id.iv_message);
        iv_message.setOnClickListener(this);

        JazzyViewPager viewPager = (JazzyViewPager) view.findViewById(R.id.jazzPager);
        // The child fragment manager scopes the page fragments to this fragment rather than to the
        // activity.
        MyFragmentPagerAdapter pagerAdapter = new MyFragmentPagerAdapter(getChildFragmentManager());
        viewPager.setAdapter(pagerAdapter);
        tabStrip.setViewPager(viewPager);
        //设置消息个数
        updateMessageCount();
        return view;
    }

    /**
     * 页面初始化时调用
     */
    @Override
    public void initParams() {
    }

    @Override
    public String getXrzActionBarTitle() {
        return "";
    }

    @Override
    public void initActionBarLayout() {
        super.initActionBarLayout();
        // This tab shows no action bar; its message icon and tab strip come from the inflated
        // layout.
        getActionBarLayout().setVisibility(View.GONE);
    }

    @Override
    public void getData(int loadingStyle) {

    }

    @Override
    public void onResume() {
        super.onResume();

    }

    @Override
    public void onClick(View v) {
        super.onClick(v);
        if(v == iv_message) {//进入消息中心
            //必须是登录了有可能有未读
            if(!AppFactory.getAppUser(getActivity()).isLogin()){
                ARouteLoginUtil.startLogin(getActivity());
            }else{
                ARouterMessageUtil.startMessageCenter(getActivity());
            }
        }
    }

    @Override
    public void setSelectItemViewPager(OnSelectItemViewPager item) {

    }

    @Override
    public void onTabChangeFinish(int fromId) {
        // The first call only clears isInit, so no refresh happens; after that, each tab change
        // refreshes the page the adapter last made primary, if there is one.
        if(mCurrentPrimaryItem != null && !isInit) {
            mCurrentPrimaryItem.onRefresh();
        } else {
            isInit = false;
        }
    }

    //----------EventBus----更新未读消息--------------
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Paired with unregistering in onDestroy, so events update the badge for the fragment's
        // whole lifetime.
        register(true);
    }
    private void register(boolean isReg) {
        EventBusUtils.register(isReg, this);
    }

    /**
     * MAIN thread mode lets the handler change the badge view directly.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventBust(MessageCountEvent param) {
        if(param != null) {
            updateMessageCount();
        }
    }

    /**
     * 获取消息个数
     */
    public MessageCountResponseData getMessageCount() {
        // The cast requires the host activity to be MainActivity; any other host throws
        // ClassCastException. The returned data may be null, which updateMessageCount handles.
        MainActivity act = (MainActivity) getActivity();
        MessageCountResponseData messageCountResponseData = act.getMessageCountResponseData();
        return messageCountResponseData;
    }

    public void updateMessageCount() {
        // This hides the badge when signed out; the count check below still runs afterwards.
        if(!AppUser.getInstance(getBaseActivity()).isLogin) {
            tv_message_count.setVisibility(View.GONE);
        }

        MessageCountResponseData messageCountResponseData = getMessageCount();
        // With no count data the badge keeps its current visibility.
        if(messageCountResponseData != null) {
            int messageTotal = messageCountResponseData.getMessasgeTotal();
            if(messageTotal > 0) {
                tv_message_count.setVisibility(View.VISIBLE);
                // Totals above 99 are capped for display: 150 shows "99+", 42 shows "42", and 0 or
                // less hides the badge.
                if(messageTotal > 99){
                    tv_message_count.setText("99+");
                }else {
                    tv_message_count.setText(""+messageTotal);
                }
            }else {
                tv_message_count.setVisibility(View.GONE);
            }
        }

    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        register(false);
    }

    /**
     * Set by the adapter each time the pager sets its primary page; null until the first page is
     * shown.
     */
    private SmartRefrshRetrofitReycycleFragment mCurrentPrimaryItem = null;

    private class MyFragmentPagerAdapter extends FragmentPagerAdapter {

        public MyFragmentPagerAdapter(FragmentManager fm) {
            super(fm);
        }

        @Override
        public Object instantiateItem(ViewGroup container, int position) {
            Object object = super.instantiateItem(container, position);
            return object;
        }

        @Override
        public void setPrimaryItem(ViewGroup container, int position, Object object) {
            super.setPrimaryItem(container, position, object);

            // The cast requires every page fragment to extend SmartRefrshRetrofitReycycleFragment,
            // so that onTabChangeFinish can call onRefresh on it.
            mCurrentPrimaryItem = (SmartRefrshRetrofitReycycleFragment) object;
        }

        @Override
        public long getItemId(int position) {
            // Positions serve as stable ids, which FragmentPagerAdapter uses to find an already
            // added page fragment instead of creating a new one.
            return position;
        }

        @Override
        public Fragment getItem(int position) {
            Fragment fragment;
            // Position 0 gets RecentlyUpdateListFragment; any other position, which with getCount
            // of 2 means only 1, gets RecentlyBuyListFragment.
            if(position == 0) {
                fragment = RecentlyUpdateListFragment.newInstance();
            }else {
                fragment = RecentlyBuyListFragment.newInstance();
            }
            return fragment;
        }

        @Override
        public String getPageTitle(int position) {
            if(position == 0) {
                return "最近更新";
            }else {
                return "最近购买";
            }
        }

        @Override
        public int getCount() {
            // Must stay in step with getItem and getPageTitle, which treat every non-zero position
            // as the second page.
            return 2;
        }

    }

}
