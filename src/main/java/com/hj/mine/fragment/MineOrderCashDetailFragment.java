/*
 * Shows the detail of one paid order, or of its refund, depending on a flag passed in the fragment
 * arguments. The factory stores the order id and the flag in a Bundle, and onCreate reads them
 * back through initParams. onCreateAppView inflates the layout and binds the rows and labels.
 * onActivityCreated then starts one request, and its callback writes the response into those bound
 * views. The views must therefore exist before a response is delivered. The refresh indicator is
 * stopped when the request finishes, whether it succeeded or failed.
 */
package com.hj.mine.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.hj.AppFactory;
import com.hj.base.fragment.BaseFragment;
import com.hj.lib.http.RetrofitLoadingLayoutCallBack;
import com.hj.mine.MineApi;
import com.hj.mine.R;
import com.hj.mine.responseData.OrderDetailResponseData;
import com.hj.widget.themeStyleView.CommonThemeStyleView;

public class MineOrderCashDetailFragment extends BaseFragment {


    private boolean isRefund;
    private String orderId;
    private CommonThemeStyleView include_1;
    private CommonThemeStyleView include_2;
    private CommonThemeStyleView include_3;
    private CommonThemeStyleView include_4;
    private CommonThemeStyleView include_5;
    private CommonThemeStyleView include_6;
    private CommonThemeStyleView include_7;
    private CommonThemeStyleView include_8;
    private CommonThemeStyleView include_9;
    private CommonThemeStyleView include_10;
    private TextView tv_total;
    private TextView tv_title;

    /**
     * Keys "key_id" and "key_type" must match the ones read in initParams. Putting the values in
     * arguments lets them be read again when the system recreates the fragment.
     */
    public static MineOrderCashDetailFragment getIntance(String orderId, boolean isRefund) {
        MineOrderCashDetailFragment fragment = new MineOrderCashDetailFragment();
        Bundle bundle = new Bundle();
        bundle.putString("key_id", orderId);
        bundle.putBoolean("key_type", isRefund);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Reads the arguments here so that orderId and isRefund are set before getData runs from
        // onActivityCreated.
        initParams();
    }


    @Override
    public int getContentLayoutRes() {
        return 0;
    }

    @Override
    public void initParams() {
        Bundle arguments = getArguments();
        // Expects the fragment to be built through getIntance, because without arguments
        // getArguments() returns null.
        isRefund = arguments.getBoolean("key_type");
        orderId = arguments.getString("key_id");
    }

    @Override
    public void initActionBarLayout() {
        super.initActionBarLayout();
        // The screen supplies its own title label (tv_title), so the shared action bar layout is
        // hidden.
        getActionBarLayout().setVisibility(View.GONE);
    }

    @Override
    public void initLoadingLayout() {

    }

    @Override
    public void getData(int loadingStyle) {


        // One callback serves both endpoints, since each returns OrderDetailResponseData.
        RetrofitLoadingLayoutCallBack<OrderDetailResponseData> callBack = new RetrofitLoadingLayoutCallBack<OrderDetailResponseData>(getActivity(), loadingStyle, getLoadingLayout()) {
            @Override
            public void onSuccessXrz(OrderDetailResponseData data) {
                include_1.getTvDesc().setText(data.getChannel());
                include_2.getTvDesc().setText(data.getType());
                include_3.getTvDesc().setText(data.getTitle());
                include_4.getTvDesc().setText(data.getOrderEndTime());
                // Only the coupon price gets the yuan sign, so a couponPrice of "5" shows "¥5".
                // tv_total below shows the payment price with no sign.
                include_5.getTvDesc().setText("¥" + data.getCouponPrice());
                include_6.getTvDesc().setText(data.getCreateTime());
                include_7.getTvDesc().setText(data.getOrderId());
                tv_total.setText(data.getPaymentPrice());
                // The header repeats the order type that is also shown in the second row.
                tv_title.setText(data.getType());
            }

            @Override
            public void onFinish() {
                super.onFinish();
                // Runs after success or failure, so the pull-to-refresh spinner never stays open.
                getRefreshLayout().finishRefresh();
            }
        };
        // When isRefund is false the request goes to payOrderDetail, and when it is true it goes
        // to payRefundDetail. Both use the same orderId.
        if (!isRefund)
            AppFactory.getRetrofitUtls().create(MineApi.class).payOrderDetail(orderId).enqueue(callBack);
        else
            AppFactory.getRetrofitUtls().create(MineApi.class).payOrderRefundDetail(orderId).enqueue(callBack);

    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // Issues the single detail request once the activity exists. The value 1 is passed on to
        // the callback as its loading style.
        getData(1);


    }

    @Override
    public View onCreateAppView(LayoutInflater inflater, ViewGroup rootView) {
        // The layout is inflated without a parent, and the returned view is handed to the base
        // class as the content.
        View view = inflater.inflate(R.layout.mine_order_cash_detail_fragment, null);

        tv_total = view.findViewById(R.id.tv_total);
        tv_title = view.findViewById(R.id.tv_title);
        include_1 = view.findViewById(R.id.include_1);
        include_2 = view.findViewById(R.id.include_2);
        include_3 = view.findViewById(R.id.include_3);
        include_4 = view.findViewById(R.id.include_4);
        include_5 = view.findViewById(R.id.include_5);
        include_6 = view.findViewById(R.id.include_6);
        include_7 = view.findViewById(R.id.include_7);

        return view;
    }
}
