/*
 * Abstract controller that ties a list view to a ListDelegateAdapater and to a
 * RetrofitIListDelegate, which sends the paged server requests. setListView must run first: it
 * makes the delegate register item styles through initListItemStyle, builds the adapter, then
 * calls the subclass's initListView. A refresh resets the page counter and requests page 1.
 * Load-more requests the current page along with the last item. Response handlers push results
 * back through addData and addPageNumber. Subclasses supply the pull-gesture switches and the view
 * hooks; the header, footer and no-data methods do nothing here.
 */
package com.hj.lib.listDelegate;

import android.util.Log;
import android.util.SparseArray;
import android.view.View;

import com.hj.base.activity.BaseActivity;
import com.hj.protocol.ILoadingLayout;

import java.util.ArrayList;
import java.util.List;

public abstract class RetrofitListDelegateHelper<T extends View> implements RetrofitListDelegateHelperInterface<T> {

	protected ListDelegateAdapater adapter;
	protected ItemStyleDelegateManager itemStyleDelegateManager;
	protected RetrofitIListDelegate delegate;
	/**
	 * Pages are numbered from 1.
	 */
	protected final int START_PAGE_INDEX = 1;
	protected boolean isShowNoDataView = false;
	protected int noDataFooterLayout = 0;

	protected boolean isEnablePullLoad;
	protected boolean isEnablePullRefresh;
	/**
	 * The next page that load-more will request. It starts at 1 and rises by one after each page
	 * appended through addPageNumber.
	 */
	protected int defaultPage = START_PAGE_INDEX;
	/**
	 * Maps a page number to the item count recorded when that page was added. For example, after
	 * page 1 brings 20 items the entry is 1→20 and defaultPage becomes 2.
	 */
	private SparseArray<Integer> pageArray = new SparseArray<>();
	protected T listView;
	protected BaseActivity context;
	protected RetrofitIListExtraDelegate extraDelegate;
	protected ILoadingLayout loadingLayout;


	/**
	 * Loading style sent with a refresh while the list is still empty; a non-empty list refreshes
	 * with style 0 instead.
	 */
	protected int customNodataLoadingStyle = 1;

	public RetrofitListDelegateHelper(BaseActivity activity, RetrofitIListDelegate mIListDelegate, ILoadingLayout loadingLayout) {
		itemStyleDelegateManager = new ItemStyleDelegateManager();
		this.context = activity;
		this.delegate = mIListDelegate;
		// If no delegate is passed, the activity is used when it implements RetrofitIListDelegate.
		if (this.delegate == null && (activity instanceof RetrofitIListDelegate)) {
			this.delegate = (RetrofitIListDelegate) activity;
		}

		this.loadingLayout = loadingLayout;
	}
	public RetrofitListDelegateHelper(BaseActivity activity, ILoadingLayout loadingLayout) {
		this(activity, null, loadingLayout);
	}

	public void setILoadingLayout(ILoadingLayout loadingLayout) {
		this.loadingLayout = loadingLayout;
	}

	public int getCustomNodataLoadingStyle() {
		return customNodataLoadingStyle;
	}

	/**
	 * 设置 自定义扩展的 网络加载圈 样式 默认 1
	 *
	 * @param customNodataLoadingStyle
	 */
	public void setCustomNodataLoadingStyle(int customNodataLoadingStyle) {
		this.customNodataLoadingStyle = customNodataLoadingStyle;
	}

	public T getListView() {
		return listView;
	}

	/**
	 * 设置lsitview的视图 可以实现通过不同的布局 来设置
	 * @param listView
	 */
	public void setListView(T listView) {
		Log.d("debug","test revise aar0");
		// The delegate is required because initAdapter calls its initListItemStyle.
		if (this.delegate == null) {
			throw new NullPointerException("IListDelegate = null,can not init ItemStyle,please set delegate");
		}

		this.listView = listView;
		// The adapter is built before initListView so the subclass can attach it to the view.
		initAdapter();
		initListView(listView);
	}

	/**
	 * 设置自定义的没有数据显示的 footerview
	 *
	 * @param isShow
	 * @param resId
	 */
	public void setCustomNoDataFooter(boolean isShow, int resId) {
		this.isShowNoDataView = isShow;
		this.noDataFooterLayout = resId;
	}

	protected void initAdapter() {
		// The adapter is built only once. An adapter given to setAdapter beforehand skips
		// initListItemStyle and the style check entirely.
		if (adapter == null) {
			delegate.initListItemStyle(this);
			if (itemStyleDelegateManager.getItemViewDelegateCount() == 0) {
				throw new IllegalArgumentException("you must set ItemStyle,are you invoke initListItemStyle?");
			}
			adapter = new ListDelegateAdapater(context, itemStyleDelegateManager);
		}
	}

	/**
	 * 添加不同类型的cell的代理
	 *
	 * @param dt
	 * @return
	 */
	public RetrofitListDelegateHelper addItemViewDelegate(ItemStyleDelegate dt) {
		getItemStyleDelegateManager().addDelegate(dt);
		return this;
	}

	public void addPageNumber() {
		// Records the item count after the page was appended, then moves on to the next page
		// number.
		pageArray.append(defaultPage, getDataCount());
		defaultPage++;
	}

	public void resetPageNumber() {
		pageArray.clear();
		defaultPage = START_PAGE_INDEX;
	}

	public void setData(List list) {
		// The adapter must already exist, so setListView or setAdapter has to come first; the same
		// holds for addData, getDataCount, clearData and the refresh methods.
		adapter.resetData(list);
		adapter.notifyDataSetChanged();
	}

	public void addData(List list) {
		adapter.addData(list);
		adapter.notifyDataSetChanged();
	}

	public int getDataCount() {
		return adapter.getCount();
	}

	public void setPullLoadEnable(boolean enable) {
		isEnablePullLoad = enable;
		pullLoadEnable(enable);
	}

	public void setPullRefreshEnable(boolean enable) {
		isEnablePullRefresh = enable;
		pullRefreshEnable(enable);
	}

	public void getData() {
		if (delegate == null) {
			throw new NullPointerException("Framework get data by http,but you have not setting IListDelegate" +
					"you only can use data by local");
		}
		// Clearing empties the list and turns pull-load off, and the refresh then starts again
		// from page 1.
		clearData();
		onRefresh();
	}

	public void clearData() {
		if (adapter.getData() != null) {
			// This clears the list object passed to setData, not a copy of it.
			adapter.getData().clear();
		}
		adapter.notifyDataSetChanged();
		pullLoadEnable(false);
	}

	public ListDelegateAdapater getAdapter() {
		return adapter;
	}

	/**
	 * 获取本地列表数据
	 *
	 * @return
	 */
	public List getDataSource() {
		return adapter == null ? null : adapter.getData();
	}

	/**
	 * 更新所有数据
	 **/
	public void updateAllData() {
		// Steps the page counter back by one before asking the extra delegate to reload pages. For
		// example, after pages 1 to 3 it goes from 4 to 3; the delegate gets 0, START_PAGE_INDEX
		// and the current item count.
		defaultPage -= 1;
		if (extraDelegate != null) {
			extraDelegate.updateAllData(0, START_PAGE_INDEX, adapter.getCount());
		}
	}


	/**
	 * 刷新数据
	 */
	public void refreshData() {
		onRefresh();
	}

	public void refreshData(int loadingStyle) {
		onRefresh(loadingStyle);
	}

	public void onRefresh() {
		resetPageNumber();
		// An empty list gets customNodataLoadingStyle, while a list with items refreshes with
		// style 0.
		if (adapter.getCount() == 0) {
			delegate.startRefreshRequest(customNodataLoadingStyle, START_PAGE_INDEX, null);
		} else {
			delegate.startRefreshRequest(0, START_PAGE_INDEX, null);
		}
	}

	protected void onRefresh(int loadingStyle) {
		resetPageNumber();
		delegate.startRefreshRequest(loadingStyle, START_PAGE_INDEX, null);
	}

	public void onLoadMore() {
		if (adapter.getData() != null) {
			// Sends the last loaded item so the delegate can page by it, which requires at least
			// one item to be present.
			delegate.startLoadMoreRequest(0, defaultPage, adapter.getData().get(getDataCount() - 1));
		}
	}

	public ItemStyleDelegateManager getItemStyleDelegateManager() {
		return itemStyleDelegateManager;
	}

	/**
	 * 设置自定义 adapter
	 * setListView方法 会自动创建出初始化的adapter 如果需要自定义 请重写此方法
	 * @param adapter
	 */
	public void setAdapter(ListDelegateAdapater adapter) {
		// Must be called before setListView to take effect, since initAdapter only builds an
		// adapter when none is set.
		this.adapter = adapter;
	}

	public void showNoDataFooter() {

	}

	public void removeNoDataFooter() {

	}

	public void addHeadView(View headerView) {

	}

	public void removeHeadView(View headerView) {

	}

	public void addFooterView(View footerView) {

	}

	public void removeFooterView(View footerView) {

	}

	public void setDelegate(RetrofitIListDelegate delegate) {
		this.delegate = delegate;
	}

	public void notiyDataChanged() {
		if (adapter != null) {
			adapter.notifyDataSetChanged();
		}
	}

	/**
	 * 设置是否可以上拉加载
	 *
	 * @param enable
	 */
	protected abstract void pullLoadEnable(boolean enable);

	/**
	 * Subclass hook that switches the pull-to-refresh gesture on or off.
	 */
	protected abstract void pullRefreshEnable(boolean enable);


	/**
	 * 此方法为把一个List 按照 每n个比为一组的方式 拆分
	 *
	 * @param sourceList
	 * @param groupNum   每n个比为一组
	 * @return
	 */
	public static List<List> mergeListData(List sourceList, int groupNum) {
		// Splits the list into chunks of groupNum items in order; null or empty input gives an
		// empty result. For example, 5 items with groupNum 2 give [[a,b],[c,d],[e]]. groupNum must
		// be positive, because i % 0 throws.
		List<List> list = new ArrayList<List>();
		if (sourceList != null && sourceList.size() != 0) {
			List temp = null;
			for (int i = 0; i < sourceList.size(); i++) {
				// 每n个分割一次 并且存在多于n个的时候
				if (i % groupNum == 0) {
					if (temp != null) {
						// Stores the chunk that has just filled before starting a new one.
						list.add(temp);
					}
					// 如果temp数组 长度超过了 groupNum 则前面已经循环进来了 所以此时需要新建一个temp数组
					temp = new ArrayList(groupNum);
					temp.add(sourceList.get(i));
				} else {
					temp.add(sourceList.get(i));
				}
			}
			// 跳出循环后 把最后不到n个的截取出来
			if (temp != null) {
				// Adds the last chunk, which may hold fewer than groupNum items.
				list.add(temp);
			}
		}
		return list;
	}

	public void setExtraDelegate(RetrofitIListExtraDelegate delegate) {
		this.extraDelegate = delegate;
	}

}
