/*
 * Copies a login response into the shared AppUser instance, marks it logged in, saves it and posts
 * a LoginEvent with code 1. On failure it posts code -1 first, then calls readLocalProperties,
 * blanks the five identity fields and saves with isLogin false.
 */
package com.hj.mine.manager;

import android.content.Context;

import com.hj.AppUser;
import com.hj.eventbus.LoginEvent;
import com.hj.mine.responseData.UserResponseData;
import com.hj.utils.EventBusUtils;

public class LoginManager {

    /**
     * loginType, openId, userInfo and pageName are not read here, and a null response changes
     * nothing and posts no event.
     */
    public static void xrzLoginSuccess(Context context, UserResponseData userResponse, int loginType, String openId, String userInfo, String pageName){
        if(userResponse != null){

            AppUser mXrzUser = AppUser.getInstance(context);

            mXrzUser.userId = userResponse.getUserId();
            mXrzUser.nickName = userResponse.getNickName();
            mXrzUser.userAvatar = userResponse.getUserAvatar();
            mXrzUser.introduction = userResponse.getIntroduction();
            mXrzUser.accessToken = userResponse.getAccessToken();
            mXrzUser.isLogin = true;
            mXrzUser.saveInstance(context);

            EventBusUtils.post(new LoginEvent(1));
        }
    }

    public  static void loginFail(Context context){
        EventBusUtils.post(new LoginEvent(-1));

        AppUser mXrzUser = AppUser.getInstance(context);

        mXrzUser.readLocalProperties(context);

        mXrzUser.nickName = "";
        mXrzUser.userAvatar = "";
        mXrzUser.accessToken = "";
        mXrzUser.userId = "";
        mXrzUser.introduction = "";

        mXrzUser.isLogin = false;
        mXrzUser.saveInstance(context);
    }

}
