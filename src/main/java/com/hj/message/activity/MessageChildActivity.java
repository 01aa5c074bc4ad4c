/*
 * Hosts one message list chosen by the integer extra key_type: index 0 system, 1 subscribe, 2
 * service, 3 reply, 4 coupon. initParams reads the extra, and initActionBarLayout and initView
 * each switch on the same field, so the title and the fragment come from one value; this depends
 * on initParams running before those two. The activity loads nothing itself, since getData is
 * empty and each fragment fetches its own list.
 */
package com.hj.message.activity;

import android.os.Bundle;

import androidx.fragment.app.Fragment;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.hj.base.activity.BaseActivity;
import com.hj.message.R;
import com.hj.message.fragment.MessageCouponFragment;
import com.hj.message.fragment.MessageReplyFragment;
import com.hj.message.fragment.MessageServiceFragment;
import com.hj.message.fragment.MessageSubscribeFragment;
import com.hj.message.fragment.MessageSystemFragment;
import com.hj.widget.view.ActionBarLayout;

@Route(path = "/message/activity/message/child")
public class MessageChildActivity extends BaseActivity {

    private int type;

    @Override
    public int getContentLayoutRes() {
        return R.layout.activity_fragment_layout;
    }
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public void initParams() {
        // A missing extra falls back to 0, which shows the system list.
        type = getIntent().getIntExtra("key_type",0);
    }

    @Override
    public void initActionBarLayout() {
        ActionBarLayout actionbar = getActionBarLayout();
        if(actionbar != null){
            actionbar.getActionbar_back_layout();
            // An index outside 0 to 4 matches no case and leaves the title as the layout set it.
            switch (type){
                case 0:
                    actionbar.getActionbar_title().setText("系统通知");
                    break;
                case 1:
                    actionbar.getActionbar_title().setText("订阅更新提醒");
                    break;
                case 2:
                    actionbar.getActionbar_title().setText("服务提醒");
                    break;
                case 3:
                    actionbar.getActionbar_title().setText("回复我的");
                    break;
                case 4:
                    actionbar.getActionbar_title().setText("礼券提醒");
                    break;
            }
        }
    }

    @Override
    public void initLoadingLayout() {}

    @Override
    public void getData(int loadingStyle) {

    }

    @Override
    public void initView() {
        Fragment fragment = null;
        switch (type){
            case 0:
                fragment = MessageSystemFragment.newInstance();
                break;
            case 1:
                //订阅更新提醒
                fragment = MessageSubscribeFragment.newInstance();
                break;
            case 2:
                fragment = MessageServiceFragment.newInstance();
                break;
            case 3:
                //回复我的
                fragment = MessageReplyFragment.newInstance();
                break;
            case 4:
                //礼券提醒
                fragment = MessageCouponFragment.newInstance();
                break;
        }
        // The fragment is added only when the container is empty; after the activity is recreated
        // the FragmentManager has already restored the old fragment, so the newly built one is
        // dropped and no duplicate is stacked. commitAllowingStateLoss lets the add go through
        // even if state has already been saved.
        if (getSupportFragmentManager().findFragmentById(R.id.appContentLayout) == null)
            getSupportFragmentManager().beginTransaction().add(R.id.appContentLayout, fragment).commitAllowingStateLoss();
    }
}
