/*
 * Keeps the activity behind a login: onResume sends a logged-out user to the login screen once and
 * closes the activity if they come back still logged out, while both paths reload data through
 * getData(1) after a successful login.
 */
package com.hj.base.activity;

import android.content.Intent;

import com.hj.AppFactory;
import com.hj.arouter.ARouterLibUtil;
import com.hj.utils.LogUtil;

/**
 * 用户中心单点登录的登录
 */
public abstract class SSOActivity extends BaseActivity {
    /**
     * 是否是未登录从用户中心登录之后，返回
     */
    protected boolean isFromSSOLogin = false;

    /**
     * 防止多次跳转登录界面，登录页面对应页面一直悬空，需要退出
     */
    protected boolean IsFirstSSOLogin = true;

    @Override
    protected void onResume() {
        super.onResume();
        LogUtil.i("SSOActivity onResume");
        //  没有登录
        if (!AppFactory.getAppUser(this).isLogin()) {
            // Marks that the user left for login, so a later resume with a logged-in user reloads
            // the data.
            isFromSSOLogin = true;
            if(IsFirstSSOLogin){
                IsFirstSSOLogin = false;
                ARouterLibUtil.startLogin(this);
            }else{
                finish();
            }
        } else if (isFromSSOLogin) {
            isFromSSOLogin = false;
            getData(1);
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        LogUtil.i("SSOActivity onActivityResult");
        // 10000：登录请求码，20000：登录成功返回码
        if (requestCode == 10000 && resultCode == 20000) {
            // Clearing the flag here, before onResume runs, stops onResume from calling getData(1)
            // a second time.
            isFromSSOLogin = false;
            //登录成功后重新加载数据
            getData(1);
        }else if(!AppFactory.getAppUser(this).isLogin()){

            finish();
        }
    }
}
