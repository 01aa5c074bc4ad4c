/*
 * Shows a tabbed 观点 page whose tabs are not known until a network call returns the list of
 * categories. onCreate calls getData, and its success callback stores the categories, copies their
 * names into titles, then refreshes the inherited adapter and tab indicator. getPageTitles and
 * getItem read those two fields, so tab i always maps to category i. Until the response arrives,
 * titles is an empty array.
 */
package com.hj.activity;

import android.os.Bundle;
import android.view.View;

import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.hj.AppFactory;
import com.hj.R;
import com.hj.base.activity.BaseViewPagerActivity;
import com.hj.fragment.home.MainHomeInfoFragment;
import com.hj.info.InfoApi;
import com.hj.info.model.InfoCategroyModel;
import com.hj.info.responseData.FninfoCategroyResponseData;
import com.hj.lib.http.RetrofitLoadingLayoutCallBack;
import com.hj.widget.view.ActionBarLayout;

import java.util.List;

/**
 * 文 件 名: MainHomeInfoActivity
 * 描    述: 观点 Activity
 */
@Route(path = "/main/a/info")
public class MainHomeInfoActivity extends BaseViewPagerActivity {

	private int pos;
	private String[] titles = new String[]{};
	private List<InfoCategroyModel> lists;

	@Override protected void onCreate(@Nullable Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		getData(1);
	}

	@Override public int getContentLayoutRes() {
		return R.layout.activity_tabstrip_viewpager_layout;
	}

	@Override public void initParams() {
		pos = getIntent().getIntExtra("key_position", 0);
	}

	@Override public void initActionBarLayout() {
		ActionBarLayout actionBarLayout = getActionBarLayout();
		if (actionBarLayout != null) {
			actionBarLayout.getActionbar_back_layout();
			actionBarLayout.getActionbar_title().setText("观点");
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
		return MainHomeInfoFragment.newInstance(lists.get(position).getCode());
	}

	@Override
	public void getData(int loadingStyle) {
		AppFactory.getRetrofitUtls().create(InfoApi.class)
				.getFninfoCategroy()
				.enqueue(new RetrofitLoadingLayoutCallBack<FninfoCategroyResponseData>(this, loadingStyle, getLoadingLayout()) {
					@Override
					public void onSuccessXrz(FninfoCategroyResponseData responseData) {
						lists = responseData.getLists();
						// titles is rebuilt at the response's size and filled in list order, so
						// the title at index i and the fragment built from lists.get(i) describe
						// the same category.
						titles = new String[responseData.getLists().size()];
						for (int i = 0; i < titles.length; i++) {
							titles[i] = responseData.getLists().get(i).getName();
						}
						// Both refreshes come after lists and titles are replaced, so the pager
						// and tab strip re-read the new count and names.
						adapter.notifyDataSetChanged();
						tabPageIndicator.notifyDataSetChanged();

						// With zero or one category a tab strip adds nothing, so it is hidden; for
						// example one category gives GONE and three give VISIBLE.
						if (titles.length < 2) {
							tabPageIndicator.setVisibility(View.GONE);
						} else {
							tabPageIndicator.setVisibility(View.VISIBLE);
						}
					}
				});
	}

}
