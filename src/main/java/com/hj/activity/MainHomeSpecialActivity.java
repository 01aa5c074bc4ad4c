/*
 * Shows a two-tab 专栏/课程 page whose titles are fixed. Tab 0 holds MainHomeSpecialFragment and every
 * other position holds MainHomeCourseFragment. Nothing is fetched, so getData is empty, and the
 * starting position comes from the "key_position" intent extra.
 */
package com.hj.activity;

import android.os.Bundle;

import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.hj.R;
import com.hj.base.activity.BaseViewPagerActivity;
import com.hj.fragment.home.MainHomeCourseFragment;
import com.hj.fragment.home.MainHomeSpecialFragment;
import com.hj.widget.view.ActionBarLayout;

/**
 * 文 件 名: MainHomeSpecialActivity
 * 描    述:专栏/课程
 */
@Route(path = "/main/a/special")
public class MainHomeSpecialActivity extends BaseViewPagerActivity {
	private static final String[] titles = new String[]{"专栏", "课程"};

	@Override protected void onCreate(@Nullable Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
	}

	@Override public int getContentLayoutRes() {
		return R.layout.activity_tabstrip_viewpager_layout;
	}

	@Override public void initParams() {
		// Stores the extra in the inherited currentItemPosition instead of a local field, and uses
		// 0 when the extra is absent.
		currentItemPosition = getIntent().getIntExtra("key_position", 0);
	}

	@Override public void initActionBarLayout() {
		ActionBarLayout actionBarLayout = getActionBarLayout();
		if (actionBarLayout != null) {
			actionBarLayout.getActionbar_back_layout();
			actionBarLayout.getActionbar_title().setText("专栏 | 课程");
		}
	}

	@Override public void initLoadingLayout() {

	}

	@Override public void initView() {
		super.initView();
	}

	// titles
	@Override
	public String[] getPageTitles() {
		return titles;
	}

	@Override
	public Fragment getItem(int position) {
		// Only position 0 is tested, so with the two titles position 1 gets the course fragment.
		return position == 0 ?
				MainHomeSpecialFragment.newInstance() :
				MainHomeCourseFragment.newInstance();
	}

	@Override
	public void getData(int loadingStyle) {

	}

}
