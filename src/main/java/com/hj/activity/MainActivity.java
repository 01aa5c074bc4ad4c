/*
 * Main screen reached through an ARouter route; it supplies five tab fragments to the base class
 * and picks the start tab from intent extras. Each resume calls getData, which for a logged-in
 * user fetches the message count, keeps it in messageCountResponseData and posts a
 * MessageCountEvent. A new intent re-runs tab selection so an open screen can jump to another tab.
 */
package com.hj.activity;

import android.content.Intent;
import android.os.Bundle;

import androidx.fragment.app.Fragment;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.hj.AppFactory;
import com.hj.AppUser;
import com.hj.base.fragment.BaseFragment;
import com.hj.eventbus.MessageCountEvent;
import com.hj.fragment.MainTab1Fragment;
import com.hj.fragment.MainTab2Fragment;
import com.hj.fragment.MainTab4Fragment;
import com.hj.fragment.MainTab5Fragment;
import com.hj.fragment.MainTabSubscribeFragment;
import com.hj.lib.http.RetrofitLoadingLayoutCallBack;
import com.hj.message.MessageApi;
import com.hj.message.reaponseData.MessageCountResponseData;
import com.hj.utils.EventBusUtils;
import com.hj.utils.LogUtil;

/**
 * @description: 主页 Activity
 */
@Route(path = "/main/a/main")
public class MainActivity extends BaseMainActivity {


    /**
     * Last extras read from the intent; -1 when absent.
     */
    private int intent_tabPosition = -1, intent_groupPosition = -1, intent_childPosition = -1;
    public MessageCountResponseData messageCountResponseData;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        registerObservers(true);
    }


    @Override
    protected void onResume() {
        super.onResume();
        getData(0);
    }

    @Override
    public void initOnClickTab() {
        Intent intent = getIntent();
        if (intent == null) {
            showTabView(0, -1, -1);
        } else {
            intent_tabPosition = intent.getIntExtra("key_position", -1);
            intent_groupPosition = intent.getIntExtra("key_x", -1);
            intent_childPosition = intent.getIntExtra("key_y", -1);
            // A missing or negative key_position falls back to tab 0 and ignores key_x and key_y.
            if (intent_tabPosition < 0) {
                showTabView(0, -1, -1);

            } else {
                showTabView(intent_tabPosition, intent_groupPosition, intent_childPosition);
            }
        }
    }

    @Override
    public BaseFragment getItemFragment(int chooseTab) {
        LogUtil.i(TAG + " MainActivity getItemFragment chooseTab:" + chooseTab);
        if (chooseTab == 0) {
            return new MainTab1Fragment();
        } else if (chooseTab == 1) {

            return new MainTab2Fragment();
        } else if (chooseTab == 2) {

            return new MainTabSubscribeFragment();
        } else if (chooseTab == 3) {

            return new MainTab4Fragment();
        } else if (chooseTab == 4) {

            return new MainTab5Fragment();
        }
        return new MainTab1Fragment();
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        LogUtil.i(TAG + " MainActivity onNewIntent :");
        // setIntent comes first so initOnClickTab reads the new extras, not the launching ones.
        setIntent(intent);
        initOnClickTab();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Results for request 10000 go to every tab fragment already added under tags 0 to 4; tabs
        // not yet created are skipped.
        if (requestCode == 10000) {
            int count = 5;
            for (int i = 0; i < count; i++) {
                Fragment f = getCurrentFragment(i);
                if (f != null) {
                    f.onActivityResult(requestCode, resultCode, data);
                }
            }
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        registerObservers(false);
    }


    private void registerObservers(boolean register) {
    }

    public MessageCountResponseData getMessageCountResponseData() {
        return messageCountResponseData;
    }

    @Override
    public void getData(int loadStyle) {
        // Logged-out users get the event with no request, and messageCountResponseData keeps
        // whatever it held before.
        if (!AppUser.getInstance(this).isLogin()) {
            EventBusUtils.post(new MessageCountEvent());
        } else {
            // loadStyle and the loading layout go to the callback; onResume always passes 0.
            AppFactory.getRetrofitUtls().create(MessageApi.class).getMessageCount().enqueue(new RetrofitLoadingLayoutCallBack<MessageCountResponseData>(this, loadStyle, getLoadingLayout()) {
                @Override
                public void onSuccessXrz(MessageCountResponseData messageCountResponseData) {
                    MainActivity.this.messageCountResponseData = messageCountResponseData;
                    EventBusUtils.post(new MessageCountEvent());
                }
            });

        }
    }
}
