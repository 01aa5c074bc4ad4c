/*
 * Buys one resource, identified by id, resource type and price type, through the charge flow of
 * BasePayAction. The coupon and promoter given to initParams are sent with the request when it is
 * built. None of the free or bean hooks return true, so every charge response goes through
 * payChargeFinish. On success it opens the pay-success screen and closes the host activity.
 */
package com.hj.module.pay;

import android.app.Activity;

import com.hj.AppFactory;
import com.hj.LibApi;
import com.hj.arouter.ARouterUtil;
import com.hj.base.model.BaseDataResponse;
import com.hj.model.CouponsListModel;
import com.hj.protocol.ILoadingLayout;
import com.hj.utils.LogUtil;
import com.hj.utils.StringUtil;

import retrofit2.Call;

public class PayAction extends BasePayAction {

    private String resourceId;

    /**
     * 资源类型ResourceType
     */
    private int resourceType;
    private String couponHistyUuid;
    private CouponsListModel couponsModel;

    /**
     * 价格类型
     */
    private int priceType;
    private String promoter;



    /**
     * Coupon and promoter start null and are set only by initParams.
     */
    public PayAction(Activity activity, ILoadingLayout iLoadingLayout, String resourceId,int resourceType, int priceType) {
        super(activity, iLoadingLayout);
        this.resourceId = resourceId;
        this.priceType = priceType;
        this.resourceType = resourceType;
    }


    /**
     * The price option the user picked on the order screen.
     */
    public void setPriceType(int priceType) {
        // Takes effect only for requests built after this call, because getPayCall reads the field
        // each time.
        this.priceType = priceType;
    }

    /**
     * Must be called before pay for the coupon uuid and promoter to reach getPayCall. The coupon
     * model is stored, and couponAmount is taken as a parameter.
     */
    public void initParams(String couponAmount,CouponsListModel couponsModel,String couponUuid,String promoter){
        this.couponsModel = couponsModel;
        this.couponHistyUuid = couponUuid;
        this.promoter = promoter;
    }

    @Override
    public boolean isPayExperienceCouponFree() {
        return false;
    }


    @Override
    public void payPingCallBack(String type,String costNum) {

    }

    @Override
    public boolean isCanPayAllBeanFinish() {
        return false;
    }

    @Override
    public Call<BaseDataResponse<PayChargeResponse>> getPayCall(int loadingStyle, PayChannel payChannel) {
        // couponHistyUuid 优惠券uuid
        if(!StringUtil.isNullOrEmpty(promoter)){
            // A non-empty promoter selects the overload that sends it. Otherwise the five-argument
            // overload is used. In both cases couponHistyUuid may be null when initParams was
            // never called.
            return AppFactory.getRetrofitUtls().create(LibApi.class).getPayCharge(resourceId, resourceType, priceType, payChannel.getValue(), promoter, couponHistyUuid);
        }
        return AppFactory.getRetrofitUtls().create(LibApi.class).getPayCharge(resourceId, resourceType, priceType, payChannel.getValue(), couponHistyUuid);
    }

    @Override
    public void startPaySuccess() {
        LogUtil.i("PayAction startPaySuccess");
        if(isPayFree()){
        }
        // Routes to the pay-success screen using the host activity. The base class then calls
        // finish, which closes the host activity.
        ARouterUtil.startPaySuccess(activity);
    }

    @Override
    public void finish() {
        activity.finish();
    }

}
