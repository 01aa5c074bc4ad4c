/*
 * Inflates the "no data" footer shown under a list. initView(int) uses the given layout, or the
 * library default when resId is 0 or negative, and then inflates it through BaseHoldView's
 * initView. The overridden initView(View, listener) stores the resulting view so that getView
 * returns it.
 */
package com.hj.lib.listDelegate;

import android.view.LayoutInflater;
import android.view.View;

import com.hj.base.activity.BaseActivity;
import com.hj.base.holdview.BaseHoldView;
import com.hj.common.R;

public class RetrofitListNoDataFooter extends BaseHoldView {

	private LayoutInflater inflater;

	private int layout_3;
	private View contentView;

	public RetrofitListNoDataFooter(BaseActivity act) {
		super(act);
		this.inflater = LayoutInflater.from(act);
	}

	public View initView(int resId) {
		// layout_3 is assigned before inflating because getLayoutRes returns it.
		layout_3 = resId <= 0 ? R.layout.lib_listview_nodata_footer : resId;
		contentView = initView(inflater, null);
		return contentView;
	}

	/**
	 * 返回整个view
	 *
	 * @return
	 */
	public View getView() {
		return contentView;
	}

	@Override
	public int getLayoutRes() {
		return layout_3;
	}

	@Override
	public void initView(View view, View.OnClickListener listener) {
		contentView = view;
	}

	@Override
	public void initData(Object data, int index, boolean isSelected) {

	}
}
