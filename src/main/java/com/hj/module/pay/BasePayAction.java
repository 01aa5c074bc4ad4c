/*
 * Starts a payment and routes the server's charge response to the matching finish step. pay (or
 * payPost) checks the network, asks the subclass for the request through getPayCall, and enqueues
 * it with MyCallBack, whose success handler calls getChargeSuccess. getChargeSuccess picks one
 * finish path from the three boolean hooks. When no hook applies, payChargeFinish either completes
 * at once or opens the Ping++ PaymentActivity with request code 2. The host activity must pass its
 * onActivityResult to this class so the Ping++ result can be shown or completed.
 */
package com.hj.module.pay;

import android.app.Activity;
import android.content.Intent;

import com.hj.base.model.BaseDataResponse;
import com.hj.lib.http.RetrofitLoadingLayoutCallBack;
import com.hj.protocol.ILoadingLayout;
import com.hj.utils.LogUtil;
import com.hj.utils.NetworkHttpUtil;
import com.hj.utils.StringUtil;
import com.hj.utils.ToastUtil;
import com.hj.widget.dialog.CustomDialog;
import com.pingplusplus.android.PaymentActivity;

import retrofit2.Call;

public abstract class BasePayAction {

    /**
     * Used as the network-check context, as the Ping++ launcher and as the dialog owner. Payment
     * results come back to this activity, not to this class.
     */
    protected Activity activity;
    protected ILoadingLayout loadingLayout;


    public abstract void startPaySuccess() ;
    public abstract void payPingCallBack(String type,String costNum) ;

    public abstract void finish() ;

    /**
     * Subclasses build the charge request here. pay enqueues the request without changing it, and
     * loadingStyle is passed to both this method and MyCallBack.
     */
    public abstract Call<BaseDataResponse<PayChargeResponse>> getPayCall(int loadingStyle,PayChannel payChannel);



    public BasePayAction(Activity activity, ILoadingLayout iLoadingLayout) {
        this.activity = activity;
        loadingLayout = iLoadingLayout;
    }

    /**
     * The three hooks are checked in getChargeSuccess in a fixed order. They all return false in
     * this class, so a subclass that overrides none of them always reaches payChargeFinish.
     */
    public boolean isPayFree() {
        return false;
    }

    public boolean isPayExperienceCouponFree(){
        return false;
    }

    public boolean isCanPayAllBeanFinish() {
        return false;
    }



    /**
     * Holds the charge string from the latest successful charge response and is overwritten on
     * each one.
     */
    public String charge = "";

    /**
     * A null or empty charge means the server wants no further payment, so the flow ends at once
     * with startPaySuccess and then finish. Otherwise the charge is passed to PaymentActivity
     * under its CHARGE extra, and request code 2 lets onActivityResult recognise the reply.
     */
    protected void payChargeFinish(PayChargeResponse payChargeResponse) {
        charge = payChargeResponse.getCharge();
        if (StringUtil.isNullOrEmpty(charge)) {
            startPaySuccess();
            finish();
        } else {//ping++支付
            Intent intent = new Intent(activity, PaymentActivity.class);
            intent.putExtra("com.pingplusplus.android.PaymentActivity.CHARGE", charge);
            activity.startActivityForResult(intent, 2);
        }
    }

    /**
     * Stays silent when the response is null or its message is blank. Otherwise the server's
     * message is shown as a short toast.
     */
    public void getPayChargeFailure(BaseDataResponse<PayChargeResponse> failureResponse){
        if (failureResponse != null && !StringUtil.isNullOrEmpty(failureResponse.getMessage())) {
            ToastUtil.showShortMsg(failureResponse.getMessage());
        }
    }

    public void payExperienceCouponFreeFinish(PayChargeResponse payChargeResponse){
        startPaySuccess();
        finish();
    }

    public void payFreeFinish(PayChargeResponse payChargeResponse) {
        startPaySuccess();
        finish();
    }

    /**
     * Reached only when isCanPayAllBeanFinish returns true. The response is not read here, so the
     * flow ends with startPaySuccess and then finish.
     */
    protected void payBeanNumFinish(PayChargeResponse payChargeResponse) {
        startPaySuccess();
        finish();
    }


    public void getPayBeanFailure(BaseDataResponse<PayChargeResponse> failureResponse){
        if (failureResponse != null && !StringUtil.isNullOrEmpty(failureResponse.getMessage())) {
            ToastUtil.showShortMsg(failureResponse.getMessage());
        }
    }



    /**
     * Acts only on request code 2 with RESULT_OK, so other request codes and non-OK results show
     * nothing. A pay_result of "success" runs payPingCallBack, startPaySuccess and finish in that
     * order and returns. A pay_result of "cancel" only changes the dialog's first line. Any other
     * value, including null, shows the failure dialog with the raw result, error and extra
     * messages.
     */
    public void onActivityResult(int requestCode, int resultCode, Intent data, String type,String costNum) {
        LogUtil.i("BasePayAction onActivityResult");
        // The handler may run after the action has lost its activity, and the dialog needs one, so
        // it returns early in that case.
        if (activity == null) {
            return;
        }
        if (requestCode == 2 && resultCode == Activity.RESULT_OK) {
            String result = data.getExtras().getString("pay_result");
            String errorMsg = data.getExtras().getString("error_msg"); // 错误信息
            String extraMsg = data.getExtras().getString("extra_msg");
            String toast_str="支付失败";//提示
            if (!StringUtil.isNullOrEmpty(result)) {
                if (result.equals("success")) {
                    // 支付成功
                    payPingCallBack(type,costNum);
                    startPaySuccess();
                    finish();
                    return;
                }else if(result.equals("cancel")){
                    toast_str="取消支付";
                }
            }
            CustomDialog.showRadioDialog(activity, "提示", toast_str+"\nresult:" + result + "\nerrorMsg:" + errorMsg + "\nextraMsg:" + extraMsg, "我知道了",null);
        }
    }

    /**
     * Makes no request when isNetworkAvailable reports no network. The true argument is passed to
     * that helper unchanged.
     */
    public void pay(int loadingStyle,PayChannel payChannel) {
        if (NetworkHttpUtil.isNetworkAvailable(activity, true)){
            Call<BaseDataResponse<PayChargeResponse>> call = getPayCall(loadingStyle,payChannel);
            call.enqueue(new MyCallBack(loadingStyle, loadingLayout));
        }
    }

    /**
     * Runs the same steps as pay: a network check, then getPayCall, then enqueue with a new
     * MyCallBack.
     */
    public void payPost(int loadingStyle,PayChannel payChannel){
        if (NetworkHttpUtil.isNetworkAvailable(activity, true)){
            Call<BaseDataResponse<PayChargeResponse>> call = getPayCall(loadingStyle,payChannel);
            call.enqueue(new MyCallBack(loadingStyle, loadingLayout));
        }
    }

    /**
     * Overrides only the success method, so the loading layout and failures are left to
     * RetrofitLoadingLayoutCallBack. Being an inner class, it reaches the enclosing action's
     * getChargeSuccess.
     */
    class MyCallBack extends RetrofitLoadingLayoutCallBack<PayChargeResponse> {

        public MyCallBack(int enumLoadingStyle, ILoadingLayout iLoadingLayout) {
            super(enumLoadingStyle, iLoadingLayout);
        }

        @Override
        public void onSuccessXrz(PayChargeResponse payChargeResponse) {
            getChargeSuccess(payChargeResponse);
        }
    }



    /**
     * The first hook that returns true wins. For example, if both isPayFree and
     * isCanPayAllBeanFinish return true, only payFreeFinish runs.
     */
    public void getChargeSuccess(PayChargeResponse payChargeResponse){
        if (isPayFree()) {
            payFreeFinish(payChargeResponse);
        }else if(isPayExperienceCouponFree()){
            payExperienceCouponFreeFinish(payChargeResponse);
        } else if (isCanPayAllBeanFinish()) {
            payBeanNumFinish(payChargeResponse);
        } else {
            payChargeFinish(payChargeResponse);
        }
    }

}
