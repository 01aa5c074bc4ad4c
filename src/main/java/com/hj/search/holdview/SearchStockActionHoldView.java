/*
 * Binds one stock search result row: it highlights the search key in the name and code, shows a
 * market label, and toggles between an add icon and an added text for the user's watchlist. Row
 * clicks go to a supplied delegate if there is one; otherwise they save the stock to search
 * history and open its detail page. Adding needs a login and changes the model and the controls
 * only after the server reports success, while removing first asks for confirmation. initView must
 * run before initData, which writes to the views it finds, and onClick uses the model that
 * initData stores.
 */
package com.hj.search.holdview;

import android.view.View;
import android.view.View.OnClickListener;
import android.widget.TextView;

import com.hj.AppFactory;
import com.hj.AppUser;
import com.hj.LibApi;
import com.hj.arouter.ARouterLibUtil;
import com.hj.arouter.ARouterMarketUtil;
import com.hj.base.holdview.BaseHoldView;
import com.hj.lib.http.RetrofitLoadingLayoutCallBack;
import com.hj.lib.http.RetrofitUtils;
import com.hj.search.R;
import com.hj.search.activity.SearchAllActivity;
import com.hj.search.manager.StockConfigManager;
import com.hj.search.model.SearchStockModel;
import com.hj.utils.ToastUtil;
import com.hj.utils.spannable.SpannableUtil;
import com.hj.widget.dialog.CustomDialog;

public class SearchStockActionHoldView extends BaseHoldView<SearchStockModel> implements OnClickListener {
	
	private View frame_content;
	private TextView tv_stockName;
	private TextView tv_stockCode;
	private TextView tv_signal;
	
	private View img_add;
	private TextView tv_add;
	private SearchStockModel data;
	private SearchAllActivity activity;
	private StockConfigManager configManager;
	/**
	 * When non-null, this takes row clicks instead of this holder; img_add is then hidden and
	 * initData skips updateFrameAdd.
	 */
	private OnClickListener delegate;

	public SearchStockActionHoldView(SearchAllActivity activity, OnClickListener delegate) {
		super(activity);
		this.activity = activity;
		configManager = new StockConfigManager(activity);
		this.delegate = delegate;
	}

	@Override
	public void onClick(View view) {
		// Views are compared by identity with those found in initView; frame_content only reaches
		// here when delegate is null.
		if (view == frame_content) {
			configManager.saveStocksSearchHistory(data);
			ARouterMarketUtil.startStockDetail(activity, data.getCode(), data.getName());
		} else if (view == img_add) {
			//自选
			if (!data.isPersonalOwn()) {
				// A stock already in the watchlist does nothing here; removal goes through tv_add
				// instead.
				addStockOptional();
			}
		} else if (view == tv_add) {
			delStockOptional();
		}
	}

	private void addStockOptional() {
		if (!AppUser.getInstance(activity).isLogin()) {
			// The add is not retried after login; the user has to tap again.
			ARouterLibUtil.startLogin(activity);
		} else {
			AppFactory.getRetrofitUtls();
			RetrofitUtils.getInstance().create(LibApi.class)
			.requestOptionalStockAdd(data.getCode())
			.enqueue(new RetrofitLoadingLayoutCallBack<String>(0, activity.getLoadingLayout()) {
				@Override
				public void onSuccessXrz(String s) {
					ToastUtil.showShortMsg("已加入自选");
					// The model is updated only on success, so binding the same model again shows
					// the new state.
					data.setPersonalOwn(true);
					updateFrameAdd(true);
				}
			});
		}
	}
	
	private void delStockOptional() {
		CustomDialog.showSelectDialog(activity, "", "该股票将从自选股票中删除，确认取消自选吗？", "确认", "取消", new CustomDialog.DialogClickListener() {
			@Override
			public void confirm() {
				AppFactory.getRetrofitUtls();
				// The request body is the code wrapped as a one-element JSON array string, e.g.
				// SZ000001 becomes ["SZ000001"].
				RetrofitUtils.getInstance()
				.create(LibApi.class)
				.requestOptionalStockDel("[\"" + data.getCode() + "\"]")
				.enqueue(new RetrofitLoadingLayoutCallBack<String>(0, activity.getLoadingLayout()) {
					@Override
					public void onSuccessXrz(String s) {
						ToastUtil.showShortMsg("已取消自选");
						data.setPersonalOwn(false);
						updateFrameAdd(false);
					}
				});
			}

			@Override
			public void cancel() {
			}
		});
	}
	
	/**
	 * Exactly one control is visible: true shows tv_add, which removes the stock, and false shows
	 * img_add, which adds it.
	 */
	public void updateFrameAdd(boolean isAdd) {
		if (isAdd) {
			tv_add.setVisibility(View.VISIBLE);
			img_add.setVisibility(View.GONE);
		} else {
			tv_add.setVisibility(View.GONE);
			img_add.setVisibility(View.VISIBLE);
		}
	}

	@Override
	public int getLayoutRes() {
		return R.layout.search_listview_stock_action_layout;
	}

	@Override
	public void initView(View view, OnClickListener l) {
		frame_content = view.findViewById(R.id.frame_content);
		frame_content.setOnClickListener(delegate == null ? this : delegate);
		
		img_add = view.findViewById(R.id.img_add);
		tv_add = (TextView) view.findViewById(R.id.tv_add);
		tv_add.setOnClickListener(this);
		
		tv_signal = (TextView) view.findViewById(R.id.tv_signal);
		tv_stockName = (TextView) view.findViewById(R.id.tv_stockName);
		tv_stockCode = (TextView) view.findViewById(R.id.tv_stockCode);
		
		if (delegate == null) {
			img_add.setVisibility(View.VISIBLE);
			img_add.setOnClickListener(this);
		} else {
			img_add.setVisibility(View.GONE);
		}
	}

	@Override
	public void initData(SearchStockModel model, int position, boolean flag) {
		this.data = model;
		String searckKey = activity.searchKey;
		
		// The tag lets a delegate read the bound model from the clicked view.
		frame_content.setTag(R.id.tag_id, data);
		tv_stockName.setText(SpannableUtil.toSpannableSpecialString(data.getName(), searckKey));
		// substring(2) drops the two-character market prefix, e.g. "SH600000" becomes "(600000)";
		// a code shorter than two characters throws.
		tv_stockCode.setText(SpannableUtil.toSpannableSpecialString("("+data.getCode().substring(2)+")", searckKey));
		
		if (delegate == null) {
			updateFrameAdd(data.isPersonalOwn());
		}

		// Only an SH prefix, in any case, gets 沪A; every other code gets 深A.
		if(data.getCode().toUpperCase().startsWith("SH")){
			tv_signal.setText("沪A");
		}else{
			tv_signal.setText("深A");
		}
	}

}
