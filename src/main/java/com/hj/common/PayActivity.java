/*
 * Drives an order-confirmation screen for a single resource. It first loads the price options,
 * selects the first one and then loads the order details for that option. The price list, the
 * coupon row, the payment-channel choice and the submit button all share mutable state: priceType,
 * selectPosition, couponHistyUuid, couponsModel and isUserNoUseCoupon. Each tap on a price option,
 * coupon choice or coupon-chooser result changes that state and requests the order details again.
 * Submitting hands the loaded response and the current state to PayAction.
 */
package com.hj.common;

import android.content.Intent;
import android.graphics.Rect;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.hj.AppFactory;
import com.hj.LibApi;
import com.hj.arouter.ARouterCouponUtil;
import com.hj.arouter.ARouterUtil;
import com.hj.base.activity.SSOActivity;
import com.hj.base.holdview.BaseHoldView;
import com.hj.holdView.PayPriceTypeHoldView;
import com.hj.lib.http.RetrofitLoadingLayoutCallBack;
import com.hj.model.CouponsListModel;
import com.hj.model.PayPriceTypeModel;
import com.hj.module.pay.PayAction;
import com.hj.module.pay.PayChannel;
import com.hj.responseData.PayInfoResponseData;
import com.hj.responseData.PayPriceTypeResponseData;
import com.hj.utils.DisplayUtil;
import com.hj.utils.spannable.SpannableUtil;
import com.hj.widget.recyclerView.AdapterViewTypeStyleDelegate;
import com.hj.widget.recyclerView.CommonRecyclerViewAdapter;
import com.hj.widget.recyclerView.IAdapterViewTypeStyleDelegate;
import com.hj.widget.recyclerView.IViewTypeStyle;
import com.hj.widget.recyclerView.OnInitViewTypeStyle;
import com.hj.widget.themeStyleView.CommonThemeStyleView;
import com.hj.widget.view.ActionBarLayout;
import com.hj.widget.view.AppRecyclerView;

@Route(path = "/pay/activity/apy/order")
public class PayActivity extends SSOActivity implements View.OnClickListener, OnInitViewTypeStyle {
	private View bottom_layout;
	private TextView bottom_tv_1;
	private TextView bottom_tv_2;
	private TextView bottom_tv_submit;
	private TextView tv_title;
	private CommonThemeStyleView include_1;
	private CommonThemeStyleView include_2;
	private CommonThemeStyleView include_3;
	private AppRecyclerView recyclerView;

	private CommonRecyclerViewAdapter<PayPriceTypeModel> adapter;

	private View frame_pay_choose;
	private ImageView img_wechat;
	private ImageView img_alipay;
	private PayChannel payChannel;
	private String from;
	/**
	 * Last successful order-detail response; it stays null until the first detail request
	 * succeeds, and submit does nothing while it is null.
	 */
	private PayInfoResponseData response;
	private int resourceType;
	/**
	 * A value of -1 is treated as a special price option that has no coupon row and no
	 * payment-channel choice.
	 */
	private int priceType;
	private String resourceUuid;
	/**
	 * Coupon uuid sent with detail requests when the user has not picked a coupon model; each
	 * price option, and each detail response, overwrites it.
	 */
	private String couponHistyUuid;
	private CouponsListModel couponsModel;
	private PayAction payAction;
	private EditText editText;

	/**
	 * When true, detail requests are sent with the no-coupon flag 1 and the coupon row shows a
	 * grey, non-bold label.
	 */
	private boolean isUserNoUseCoupon = false;

	@Override
	public int getContentLayoutRes() {
		return R.layout.pay_order_activity;
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// PayAction receives resourceUuid, resourceType and priceType as they stand here; later
		// priceType changes reach it only through setPriceType on submit.
		payAction = new PayAction(this, getLoadingLayout(), resourceUuid, resourceType, priceType);
		getData(1);
	}

	@Override
	public void initParams() {
		resourceUuid = getIntent().getStringExtra("key_id");
		resourceType = getIntent().getIntExtra("key_type", 0);
		// When "key_type_2" is absent this defaults to -1, so initView hides the coupon row and
		// channel choice until a detail response arrives.
		priceType = getIntent().getIntExtra("key_type_2", -1);
	}

	@Override
	public void initActionBarLayout() {
		ActionBarLayout actionBarLayout = getActionBarLayout();
		actionBarLayout.getActionbar_left_img().setOnClickListener(this);
		actionBarLayout.getActionbar_left_img().setImageResource(R.drawable.icon_close_white);
		actionBarLayout.getActionbar_title().setText("确认订单");
		actionBarLayout.getActionbar_right_img().setOnClickListener(this);
		actionBarLayout.getActionbar_right_img().setImageResource(R.drawable.icon_actionbar_help);
	}

	@Override
	public void initLoadingLayout() {

	}

	@Override
	public void initView() {
		bottom_layout = (View) findViewById(R.id.bottom_layout);
		bottom_tv_1 = (TextView) findViewById(R.id.tv_1);
		bottom_tv_2 = (TextView) findViewById(R.id.tv_2);
		bottom_tv_submit = (TextView) findViewById(R.id.tv_submit);
		bottom_tv_submit.setOnClickListener(this);

		tv_title = findViewById(R.id.tv_title);
		recyclerView = findViewById(R.id.recyclerView);
		recyclerView.addItemDecoration(getItemDecoration());
		adapter = new CommonRecyclerViewAdapter<PayPriceTypeModel>(this, getInitViewTypeStyle()) {
			@Override
			public boolean getDataFlag(int position) {
				// An item is highlighted when its priceType equals the current priceType; items of
				// type -1 are compared by position instead, because several could share that type.
				// Example: types [-1, 3, 5] with priceType 3 highlight only position 1.
				PayPriceTypeModel model = getItem(position);
				if (model == null) {
					return false;
				}
				// 如果priceType为-1
				if (model.getPriceType() == -1) {
					if (position != selectPosition) {
						return false;
					}
				} else if (model.getPriceType() != priceType) {
					return false;
				}
				return true;
			}
		};
		recyclerView.setAdapter(adapter);
		include_1 = (CommonThemeStyleView) findViewById(R.id.include_1);
		include_2 = (CommonThemeStyleView) findViewById(R.id.include_2);
		include_3 = (CommonThemeStyleView) findViewById(R.id.include_3);
		include_3.setOnClickListener(this);
		include_3.setVisibility(priceType == -1 ? View.GONE : View.VISIBLE);
		frame_pay_choose = (View) findViewById(R.id.frame_pay_choose);
		frame_pay_choose.setVisibility(priceType == -1 ? View.GONE : View.VISIBLE);
		// WeChat is preselected here, so submit always has a channel even if the user never taps
		// one.
		payChannel = PayChannel.CHANNEL_WECHAT;
		img_wechat = (ImageView) findViewById(R.id.img_wechat);
		img_wechat.setSelected(true);
		img_wechat.setOnClickListener(this);
		img_alipay = (ImageView) findViewById(R.id.img_alipay);
		img_alipay.setSelected(false);
		img_alipay.setOnClickListener(this);
		editText = (EditText) findViewById(R.id.editText);
	}


	private RecyclerView.ItemDecoration getItemDecoration() {
		return new RecyclerView.ItemDecoration() {
			@Override
			public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
				super.getItemOffsets(outRect, view, parent, state);
				// The first item gets 19dp on the left, the last gets 10dp left and 19dp right,
				// and the rest get 10dp left. With a single item, position 0 equals total 0 and
				// the first branch wins, so it gets only the 19dp left inset.
				int total = state.getItemCount() - 1;
				int position = parent.getChildLayoutPosition(view);
				if (position == 0) {
					outRect.set(DisplayUtil.dip2px(PayActivity.this, 19), 0, 0, 0);
				} else if (position == total) {
					outRect.set(DisplayUtil.dip2px(PayActivity.this, 10), 0, DisplayUtil.dip2px(PayActivity.this, 19), 0);
				} else {
					outRect.set(DisplayUtil.dip2px(PayActivity.this, 10), 0, 0, 0);
				}
			}
		};
	}

	@Override
	public IAdapterViewTypeStyleDelegate getInitViewTypeStyle() {
		IAdapterViewTypeStyleDelegate mAdapterViewTypeStyleDelegate = new AdapterViewTypeStyleDelegate();
		// Only one view type is registered, and every PayPriceTypeModel item is matched to it. Its
		// views use this activity as click listener, which is why onClick checks for the model tag
		// first.
		mAdapterViewTypeStyleDelegate.addViewTypeStyle(new IViewTypeStyle() {

			@Override
			public boolean isItemViewTypeStyle(int position, Object mData) {
				if (mData instanceof PayPriceTypeModel) {
					return true;
				}
				return false;
			}

			@Override
			public int getSpanSize() {
				return 0;
			}

			@Override
			public BaseHoldView onCreateViewHolder() {
				return new PayPriceTypeHoldView(PayActivity.this);
			}

			@Override
			public View.OnClickListener getOnClickListener() {
				return PayActivity.this;
			}
		});
		return mAdapterViewTypeStyleDelegate;
	}

	/**
	 * Stays -1 until the price list loads; the price list sets it to 0 and tapping an item changes
	 * it.
	 */
	private int selectPosition = -1;

	@Override
	public void getData(int loadingStyle) {
		if (AppFactory.getAppUser(this).isLogin) {
			getPriceType(loadingStyle);
		}
	}

	/**
	 * The coupon argument is the picked coupon model's uuid if there is one, otherwise
	 * couponHistyUuid. A success refreshes every order field, and it also replaces couponHistyUuid
	 * with the coupon the server applied.
	 */
	private void getDataInfo(int loadingStyle) {
		if (AppFactory.getAppUser(this).isLogin) {
			AppFactory.getRetrofitUtls()
					.create(LibApi.class)
					.getPayInfo(resourceUuid, resourceType, priceType, isUserNoUseCoupon ? 1 : 0, couponsModel == null ? couponHistyUuid : couponsModel.getCouponUuid())
					.enqueue(new RetrofitLoadingLayoutCallBack<PayInfoResponseData>(loadingStyle, getLoadingLayout()) {

						@Override
						public void onSuccessXrz(PayInfoResponseData response) {
							PayActivity.this.response = response;

							couponHistyUuid = PayActivity.this.response.getCouponUuid();
							tv_title.setText(PayActivity.this.response.getTitle());
							include_1.getTvDesc().setText(PayActivity.this.response.getType());
							include_2.getTvDesc().setText(PayActivity.this.response.getExpireTime());
							include_3.getTvDesc().setText(isUserNoUseCoupon ? "不使用优惠券" : PayActivity.this.response.getStringCoupon());
							if (isUserNoUseCoupon) {
								include_3.getTvDesc().setTextColor(getResources().getColor(R.color.color_919191));
								include_3.getTvDesc().getPaint().setFakeBoldText(false);
							} else {
								include_3.getTvDesc().setTextColor(getResources().getColor(R.color.colorPrimary));
								include_3.getTvDesc().getPaint().setFakeBoldText(true);
							}
							include_3.setVisibility(priceType == -1 ? View.GONE : View.VISIBLE);
							// The savings and total labels are rebuilt on each response, so they
							// always match the latest coupon and price option.
							bottom_tv_1.setText("已节省 ¥ " + PayActivity.this.response.getCouponPrice());
							// The colour runs from index 3, the ¥ sign, to 5 plus the price
							// length, which is the end of the string. For example, price "9.90"
							// gives 3..9 over "合计：¥ 9.90".
							bottom_tv_2.setText(SpannableUtil.foregroundColorSpan("合计：¥ " + PayActivity.this.response.getPaymentPrice(), 3, 5 + PayActivity.this.response.getPaymentPrice().length(), getResources().getColor(R.color.app_textColor_red)));
							// The channel choice is hidden only for coupon type 2; that overrides
							// the priceType-based visibility set earlier.
							frame_pay_choose.setVisibility(PayActivity.this.response.getCouponType() != 2 ? View.VISIBLE : View.GONE);
							bottom_tv_submit.setText(payAction != null && payAction.isPayExperienceCouponFree() ? "确认使用" : "确认支付");
						}

					});
		}
	}

	private void getPriceType(int loadingStyle) {
		AppFactory.getRetrofitUtls()
				.create(LibApi.class)
				.getPayPriceType(resourceUuid, resourceType)
				.enqueue(new RetrofitLoadingLayoutCallBack<PayPriceTypeResponseData>(this, loadingStyle, getLoadingLayout()) {

					@Override
					public void onSuccessXrz(PayPriceTypeResponseData responseData) {
						// The first option becomes the selection. An empty or missing list leaves
						// priceType 0 and an empty coupon uuid, yet the details are still
						// requested.
						selectPosition = 0;

						PayPriceTypeModel model = responseData != null && responseData.getLists() != null && responseData.getLists().size() > 0 ? responseData.getLists().get(0) : null;
						priceType = model == null ? 0 : model.getPriceType();
						couponHistyUuid = model == null ? "" : model.getCouponUuid();
						getDataInfo(1);

						adapter.getList().clear();
						if (responseData != null && responseData.getLists() != null && responseData.getLists().size() > 0) {
							recyclerView.setVisibility(View.VISIBLE);
							adapter.getList().addAll(responseData.getLists());
						} else {
							recyclerView.setVisibility(View.GONE);
						}

						adapter.notifyDataSetChanged();
						// Scrolls to the first highlighted item; with the first option selected,
						// this is usually position 0.
						for (int i = 0; i < adapter.getItemCount(); i++) {
							if (adapter.getDataFlag(i)) {
								recyclerView.scrollToTop(i);
								break;
							}
						}
					}

				});
	}

	@Override
	public void onClick(View v) {
		// Price-option views carry their model and position as tags; those taps are handled here
		// and return early, before the id checks.
		if (v.getTag(R.id.tag_model) instanceof PayPriceTypeModel && v.getTag(R.id.tag_position) != null) {
			selectPosition = (int) v.getTag(R.id.tag_position);
			PayPriceTypeModel model = (PayPriceTypeModel) v.getTag(R.id.tag_model);
			priceType = model.getPriceType();
			recyclerView.scrollToTop(selectPosition);
			couponHistyUuid = model.getCouponUuid();
			// Clearing the picked coupon makes the next request use the option's own coupon uuid.
			couponsModel = null;//初始化
			frame_pay_choose.setVisibility(priceType == -1 ? View.GONE : View.VISIBLE);
			adapter.notifyDataSetChanged();
			getDataInfo(2);
			return;
		}
		int id = v.getId();
		if (id == R.id.actionbar_right_img) {
			ARouterUtil.startHelp(this);
		} else if (id == R.id.actionbar_left_img) {
			finish();
		} else if (id == R.id.tv_submit) {
			if (response == null) {
				return;
			}
			payAction.initParams(response.getPrice() + "", couponsModel, couponHistyUuid, editText.getText().toString());
			// PayAction was built with the initial priceType, so the current one must be pushed
			// before each payment.
			payAction.setPriceType(priceType);
			payAction.payPost(2, payChannel);
		} else if (id == R.id.img_wechat) {
			img_wechat.setSelected(true);
			img_alipay.setSelected(false);
			payChannel = PayChannel.CHANNEL_WECHAT;
		} else if (id == R.id.img_alipay) {
			img_wechat.setSelected(false);
			img_alipay.setSelected(true);
			payChannel = PayChannel.CHANNEL_ALIPAY;
		} else if (id == R.id.include_3) {
			ARouterCouponUtil.startCouponsChoose(this, resourceUuid, resourceType, priceType);
		}
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// For request 1, a result flagged "yes" means no coupon. Otherwise the returned model
		// becomes the coupon, and a null model also counts as no coupon. A null intent changes
		// nothing.
		if (requestCode == 1) {
			if (data != null) {
				if (data.getBooleanExtra("yes", false)) {
					isUserNoUseCoupon = true;
					couponsModel = null;//初始化
					getDataInfo(2);
				} else {
					couponsModel = (CouponsListModel) data.getSerializableExtra("key_model");
					isUserNoUseCoupon = couponsModel == null;
					getDataInfo(2);
				}
			}
		} else if (requestCode == 2 && payAction != null) {
			payAction.onActivityResult(requestCode, resultCode, data, "", "");
		}
	}
}
