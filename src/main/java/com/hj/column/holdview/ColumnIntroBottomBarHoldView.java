/*
 * Controls the purchase bar at the bottom of a column's introduction, which holds a coupon entry,
 * a read-catalogue entry and a buy button showing the price. The whole bar is hidden once the
 * column is bought. For a paid column the buy button opens payment; otherwise it toggles a free
 * subscription through ColumnApi. A successful toggle writes isBuy back into the stored response,
 * re-evaluates the bar's visibility and asks the activity to reload with getData(2). Both buying
 * and opening the catalogue send a logged-out user to login first.
 */
package com.hj.column.holdview;

import android.view.View;
import android.widget.TextView;

import com.hj.AppFactory;
import com.hj.AppUser;
import com.hj.arouter.ARouteColumnUtil;
import com.hj.arouter.ARouteLoginUtil;
import com.hj.arouter.ARouterCouponUtil;
import com.hj.arouter.ARouterUtil;
import com.hj.base.activity.BaseActivity;
import com.hj.base.holdview.BaseHoldView;
import com.hj.column.ColumnApi;
import com.hj.column.R;
import com.hj.column.responseData.ColumnIntroduceResponse;
import com.hj.lib.http.RetrofitLoadingLayoutCallBack;
import com.hj.utils.NetworkHttpUtil;

public class ColumnIntroBottomBarHoldView extends BaseHoldView<ColumnIntroduceResponse> implements View.OnClickListener {


    private View coupon_layout;
    private View read_layout;
    private TextView btn_buy;
    /**
     * Holds the last response bound in initData. onClick, updateBuyBtn and the subscription
     * callbacks all read it, and the callbacks write isBuy into it, so initData must run before
     * any tap.
     */
    private ColumnIntroduceResponse model;

    private View frame_content;

    public ColumnIntroBottomBarHoldView(BaseActivity activity) {
        super(activity);
    }

    @Override
    public int getLayoutRes() {
        return 0;
    }


    @Override
    public void initView(View convertView, View.OnClickListener onClickListener) {
        // The root view is the bar itself, so hiding it hides every entry inside it.
        frame_content = convertView;

        coupon_layout = convertView.findViewById(R.id.coupon_layout);
        coupon_layout.setOnClickListener(this);

        read_layout = convertView.findViewById(R.id.read_layout);
        read_layout.setOnClickListener(this);

        btn_buy = convertView.findViewById(R.id.btn_buy);
        btn_buy.setOnClickListener(this);
    }

    @Override
    public void initData(ColumnIntroduceResponse baseResponseModel, int position, boolean isLoadingMore) {
        this.model = baseResponseModel;
        if(model.getIsBuy() == 1){
            frame_content.setVisibility(View.GONE);
        }else{
            frame_content.setVisibility(View.VISIBLE);
            // The price is turned into text by joining it to an empty string.
            btn_buy.setText(""+baseResponseModel.getPrice());

            btn_buy.setVisibility(model.getIsBuy() == 1? View.GONE:View.VISIBLE);
            // The read and coupon entries each appear only when their own flag is 1; any other
            // value hides them.
            read_layout.setVisibility(model.getIsRead() == 1? View.VISIBLE:View.GONE);
            coupon_layout.setVisibility(model.getIsCoupon() == 1? View.VISIBLE:View.GONE);
        }
    }

    /**
     * Checks only isBuy and toggles the whole bar; the inner entries keep whatever visibility
     * initData gave them.
     */
    public void updateBuyBtn(){
        if(model.getIsBuy() == 1){
            frame_content.setVisibility(View.GONE);
        }else{
            frame_content.setVisibility(View.VISIBLE);
        }
    }


    @Override
    public void onClick(View v) {
        if (v == coupon_layout) {
            ARouterCouponUtil.startCouponsReceviced(baseActivity,model.getColumnId(),2);
        } else if (v == btn_buy) {
            if (!AppUser.getInstance(baseActivity).isLogin) {
                ARouteLoginUtil.startLogin(baseActivity);
            } else {
                // An isPay of 1 opens the payment page. Any other value is treated as free, and
                // the tap subscribes or unsubscribes depending on the current isBuy.
                if(model.getIsPay()==1){
                    ARouterUtil.startPay(baseActivity,model.getColumnId(),2,model.getPriceType());
                }else{
                    if(model.getIsBuy() == 1){
                        unSubscribe();
                    }else{
                        subscribe();
                    }
                }
            }
        } else if (v == read_layout) {
            if (!AppUser.getInstance(baseActivity).isLogin()) {
                ARouteLoginUtil.startLogin(baseActivity);
            } else {
                // Login is checked first, so only a logged-in user reaches the catalogue for this
                // column id.
                ARouteColumnUtil.startColunmnCatalogue(baseActivity, model.getColumnId());
            }
        }
    }

    private void subscribe() {
        // With no network the method returns before it changes the label or sends a request.
        if (!NetworkHttpUtil.isNetworkAvailable( baseActivity,true)) {
            return;
        }
        // The label changes as soon as the request is sent; the model and the bar's visibility
        // change only in the success callback.
        btn_buy.setText("取消订阅");
        AppFactory.getRetrofitUtls().create(ColumnApi.class).subscribe(model.getColumnId()).enqueue(new RetrofitLoadingLayoutCallBack<String>(baseActivity, 0, baseActivity.getLoadingLayout()) {
            @Override
            public void onSuccessXrz(String response) {
                // isBuy is set to 1 first so that updateBuyBtn hides the bar.
                model.setIsBuy(1);
                updateBuyBtn();
                // Qualified with the outer class because this code runs inside the anonymous
                // callback.
                ColumnIntroBottomBarHoldView.this.baseActivity.getData(2);
            }

        });
    }

    private void unSubscribe() {
        if (!NetworkHttpUtil.isNetworkAvailable( baseActivity,true)) {
            return;
        }
        // Mirrors subscribe: the label changes right away, and the state changes only on success.
        btn_buy.setText("免费订阅");
        AppFactory.getRetrofitUtls().create(ColumnApi.class).unSubscribe(model.getColumnId()).enqueue(new RetrofitLoadingLayoutCallBack<String>(baseActivity, 0, baseActivity.getLoadingLayout()) {
            @Override
            public void onSuccessXrz(String response) {
                // Setting isBuy to 0 makes updateBuyBtn show the bar again; the activity then
                // reloads the same way as after subscribing.
                model.setIsBuy(0);
                updateBuyBtn();
                ColumnIntroBottomBarHoldView.this.baseActivity.getData(2);
            }

        });
    }
}
