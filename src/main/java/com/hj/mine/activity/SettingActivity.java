/*
 * Settings screen whose logout button is shown only while a user is logged in. Logout hides the
 * button, calls LoginManager.loginFail, toasts and closes the screen. A text entry opens an
 * agreement page in a web view through ARouterUtil.
 */
package com.hj.mine.activity;

import android.view.View;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.hj.AppFactory;
import com.hj.AppUser;
import com.hj.arouter.ARouterUtil;
import com.hj.base.activity.BaseActivity;
import com.hj.mine.R;
import com.hj.mine.manager.LoginManager;
import com.hj.utils.ToastUtil;
import com.hj.widget.themeStyleView.CommonThemeStyleView;

/**
 * ARouter path used to open this screen by route string.
 */
@Route(path = "/mine/activity/mine/setting")
public class SettingActivity extends BaseActivity implements View.OnClickListener {

	private View btn_logout;
	private CommonThemeStyleView frame_setting_jpush ;
	private CommonThemeStyleView frame_setting_account ;
	private CommonThemeStyleView frame_setting_score ;
	private CommonThemeStyleView frame_setting_about ;
	private CommonThemeStyleView frame_setting_protocol ;
	private CommonThemeStyleView frame_setting_market ;
	private CommonThemeStyleView frame_setting_update ;
	private View tv_mine_setting;

	@Override
	public int getContentLayoutRes() {
		return R.layout.mine_activity_setting_layout;
	}

	@Override
	public void initParams() {

	}

	@Override
	public void initActionBarLayout() {
		getActionBarLayout().getActionbar_back_layout();
		getActionBarLayout().setBgBackgroundResource(R.color.white_guide_bg, R.color.white_guide_bg);
		getActionBarLayout().iv_back.setImageResource(R.drawable.actionbar_icon_back_grey);
		getActionBarLayout().getActionbar_title().setTextColor(getResources().getColor(R.color.app_textColor_darkgray_26));
		getActionBarLayout().getActionbar_title().setText("设置");
	}

	@Override
	public void initLoadingLayout() {

	}

	@Override
	public void initView() {
		tv_mine_setting = findViewById(R.id.tv_mine_setting);
		tv_mine_setting.setOnClickListener(this);
		btn_logout = findViewById(R.id.btn_logout);
		btn_logout.setOnClickListener(this);
	}

	@Override
	public void getData(int requestType) {

	}

	@Override
	public void onResume() {
		super.onResume();
		// Recomputed on every resume, so returning after logging in or out elsewhere shows the
		// right state.
		if( AppFactory.getAppUser(this).isLogin ) {
			btn_logout.setVisibility(View.VISIBLE);
		}else {
			btn_logout.setVisibility(View.GONE);
		}

	}

	@Override
	public void onClick(View v) {
		// Dispatch is by view identity; initView registers this listener only on tv_mine_setting
		// and btn_logout, and the other branches do nothing.
		if( v == frame_setting_market ){
		}else if( v == frame_setting_update ){
		}else if( v == frame_setting_score ){
		}else if( v == frame_setting_about ){
		}else if( v == frame_setting_protocol ){
		}else if( v == btn_logout ) {
			// The button is hidden before the login state is cleared and the screen finishes.
			btn_logout.setVisibility(View.GONE);
			AppUser.getInstance(this);
			LoginManager.loginFail(this);
			ToastUtil.showShortMsg("注销登录成功！");
			finish();
		}else if( v == frame_setting_jpush ) {
		}else if( v == frame_setting_account ) {
		}else if( v == tv_mine_setting ) {
			// Opens the agreement page through the router's web view helper.
			ARouterUtil.startWebView(this,"http://h5.example/agreement.html","");

		}
	}
}
