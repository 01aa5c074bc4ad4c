/*
 * ListView adapter that hands each row's layout to the ItemStyleDelegates held by an
 * ItemStyleDelegateManager. For each position the manager picks the delegate that matches the
 * item. That delegate creates a BaseHoldView the first time; the holder is stored as the row
 * view's tag and reused on recycling. Each bind then calls the holder's initData followed by the
 * delegate's onBindViewHolder. The data list is untyped; resetData and addData do not notify, so
 * callers must call notifyDataSetChanged.
 */
package com.hj.lib.listDelegate;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import com.hj.base.holdview.BaseHoldView;

import java.util.ArrayList;
import java.util.List;

/**
 * 代理型Adapter 配合ItemStyleDelegate使用
 */
public class ListDelegateAdapater extends BaseAdapter {
	/**
	 * Null until resetData or addData runs. resetData keeps the caller's list itself, so later
	 * changes to that list show through here.
	 */
	private List data;
	private Activity context;
	private LayoutInflater inflater;

	protected ItemStyleDelegateManager mItemStyleDelegateManager;

	public ListDelegateAdapater(Activity activity, ItemStyleDelegateManager itemStyleDelegateManager) {
		// At least one delegate must be registered before construction.
		if (itemStyleDelegateManager == null || itemStyleDelegateManager.getItemViewDelegateCount() == 0) {
			throw new IllegalArgumentException("Have you set list item style?please check again");
		}
		this.context = activity;
		this.mItemStyleDelegateManager = itemStyleDelegateManager;
		inflater = LayoutInflater.from(context);
	}

	protected boolean useItemStyleDelegateManager() {
		return mItemStyleDelegateManager.getItemViewDelegateCount() > 0;
	}

	/**
	 * ListView expects every getItemViewType value to lie between 0 and this count minus one.
	 */
	public int getViewTypeCount() {
		if (useItemStyleDelegateManager()) {
			return mItemStyleDelegateManager.getItemViewDelegateCount();
		}
		return super.getViewTypeCount();
	}

	public int getItemViewType(int position) {
		if (useItemStyleDelegateManager()) {
			return mItemStyleDelegateManager.getItemViewType(data.get(position), position);
		}
		return super.getItemViewType(position);
	}

	public List getData() {
		return data;
	}

	public void resetData(List data) {
		this.data = data;
	}

	public void addData(List data) {
		// Starts an empty list if resetData was never called.
		if (this.data == null) {
			this.data = new ArrayList();
		}
		// Appends into whatever list resetData stored, so the caller's own list grows too.
		this.data.addAll(data);
	}

	@Override
	public int getCount() {
		return data == null ? 0 : data.size();
	}

	@Override
	public Object getItem(int i) {
		return data == null ? null : data.get(i);
	}

	@Override
	public long getItemId(int i) {
		// The position doubles as the id, so ids are not stable when items move.
		return i;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup viewGroup) {
		// getView is only called when getCount is above 0, so data is set here.
		ItemStyleDelegate mItemViewDelegate = mItemStyleDelegateManager.getItemViewDelegate(data.get(position), position);
		if (convertView == null) {
			// The position is passed as the argument to createListViewHoldInstance.
			BaseHoldView itemHelper = mItemViewDelegate.createListViewHoldInstance(position);
			convertView = itemHelper.initView(inflater, null);
			// A recycled convertView comes from the same view type, so its tag holds a holder
			// built by the same delegate.
			convertView.setTag(itemHelper);
		}

		BaseHoldView btHoldView = (BaseHoldView) convertView.getTag();
		if (data != null) {
			btHoldView.initData(data.get(position), position, false);
			mItemViewDelegate.onBindViewHolder(btHoldView, data.get(position), position);
		}
		return convertView;
	}

}
