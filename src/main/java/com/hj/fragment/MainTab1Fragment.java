/*
 * Home tab that shows a fixed title, a message icon with an unread badge in the action bar, and a
 * recommendation fragment as its body. It listens on EventBus from onCreate until onDestroy. On
 * each message count event it reloads the count held by the host MainActivity and redraws the
 * badge. Tapping the icon opens login or the message center depending on login state.
 */
package com.hj.fragment;

import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.fragment.app.FragmentTransaction;

import com.hj.AppFactory;
import com.hj.AppUser;
import com.hj.R;
import com.hj.activity.MainActivity;
import com.hj.arouter.ARouteLoginUtil;
import com.hj.arouter.ARouterMessageUtil;
import com.hj.arouter.ARouterSearchUtil;
import com.hj.eventbus.MessageCountEvent;
import com.hj.fragment.home.MainHomeRecommendFragment;
import com.hj.message.reaponseData.MessageCountResponseData;
import com.hj.utils.DisplayUtil;
import com.hj.utils.EventBusUtils;
import com.hj.widget.view.ActionBarLayout;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * @function 首页Fragment.
 */

public class MainTab1Fragment extends MainTabBaseFragment {
    @Override
    public String getXrzActionBarTitle() {
        return "远帆精选";
    }

    @Override
    public int getContentLayoutRes() {
        return 0;
    }

    @Override
    public void initParams() {

    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Registered here and unregistered in onDestroy, so events reach this fragment for its
        // whole lifetime, not just while it is visible.
        register(true);
    }

    @Override
    public void initTabBaseActionBar() {
        ActionBarLayout actionBarLayout = getActionBarLayout();
        if (null != actionBarLayout){
            // Sets tv_message_number, which updateMessageCount needs. Both the badge and the icon
            // route taps to onClick.
            View actionbarRightView = getLayoutInflater().inflate(R.layout.actionbar_message_layout, null);
            tv_message_number = (TextView) actionbarRightView.findViewById(R.id.tv_message_number);
            tv_message_number.setOnClickListener(this);
            actionbarRightView.findViewById(R.id.img_message).setOnClickListener(this);
            // Cleared first so repeated calls do not stack copies of the icon.
            actionBarLayout.getActionbar_right_layout().removeAllViews();
            FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,ViewGroup.LayoutParams.WRAP_CONTENT);
            params.gravity = Gravity.CENTER_VERTICAL;
            // Keeps 15dp of space on both sides of the icon.
            params.setMargins(DisplayUtil.dip2px(getActivity(),15),0,DisplayUtil.dip2px(getActivity(),15),0);
            actionBarLayout.getActionbar_right_layout().addView(actionbarRightView,params);
        }
    }

    @Override
    public void initView(View view) {
        super.initView(view);
        // The recommendation list lives in a child fragment placed in appContentLayout.
        MainHomeRecommendFragment mainHomeFragment = new MainHomeRecommendFragment();
        FragmentTransaction fragmentTransaction = getChildFragmentManager().beginTransaction();
        fragmentTransaction.add(R.id.appContentLayout, mainHomeFragment);
        fragmentTransaction.commit();
        // Draws the badge right away instead of waiting for the first event.
        updateMessageCount();
    }

    @Override
    public void getData(int type) {

    }

    /**
     * 注册观察者
     */
    private void register(boolean isRegister){
       EventBusUtils.register(isRegister,this);
    }

    /**
     * EventBus事件回调
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventBust(MessageCountEvent event){
        // The event content is not read. Any non-null event triggers a reload from the activity.
        if (null != event){
            updateMessageCount();
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        register(false);
    }

    /**
     * 获取消息
     */
    public MessageCountResponseData getMessageCount(){
        // Assumes the host activity is MainActivity. Any other host fails with a
        // ClassCastException.
        MainActivity act = (MainActivity) getActivity();
        MessageCountResponseData messageCountResponseData = act.getMessageCountResponseData();
        return  messageCountResponseData;
    }

    /**
     * 更新消息数量
     */
    public void updateMessageCount(){
        // Hides the badge for a logged-out user before the count check below.
        if (!AppUser.getInstance(getBaseActivity()).isLogin){
            tv_message_number.setVisibility(View.GONE);
        }
        MessageCountResponseData messageCountResponseData = getMessageCount();
        // When the activity has no count data, the badge keeps its current state.
        if (null != messageCountResponseData){
            int messageTotal = messageCountResponseData.getMessasgeTotal();
            if (messageTotal > 0) {
                tv_message_number.setVisibility(View.VISIBLE);
                // Caps the badge text: 150 shows as "99+", 7 shows as "7", and 0 hides the badge.
                if (messageTotal > 99){
                    tv_message_number.setText("99+");
                }else {
                    tv_message_number.setText("" + messageTotal);
                }
            } else {
                tv_message_number.setVisibility(View.GONE);
            }
        }
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.actionbar_left_tv) {
        } else if (id == R.id.edit_search) {//搜索
            ARouterSearchUtil.startSearch(getBaseActivity());
        } else if (id == R.id.img_message) {//消息
            // Logged-out users are sent to login instead of the message center.
            boolean isLogin = AppFactory.getAppUser(getActivity()).isLogin();
            if (!isLogin) {
                ARouteLoginUtil.startLogin(getActivity());
            }else{
                ARouterMessageUtil.startMessageCenter(getActivity());
            }
        } else {
            // Any other view ids are passed to the base fragment.
            super.onClick(v);
        }
    }
}
