/*
 * Declares the Retrofit calls for resource comments, likes, following, order payment and stock
 * watchlist edits. Callers get an implementation through AppFactory.getRetrofitUtls().create, as
 * MainActivity does for another API, and each method returns a Call whose body is a
 * BaseDataResponse around the typed data. GET methods and some POSTs send their arguments as query
 * parameters, while the @FormUrlEncoded POSTs send them as form fields in the body. Fixed query
 * parts such as limit=5 or source=mobile sit in the path, and Retrofit appends the @Query values
 * after them.
 */
package com.hj;

import com.hj.base.model.BaseDataResponse;
import com.hj.module.pay.PayChargeResponse;
import com.hj.responseData.FninfoCommentResponseData;
import com.hj.responseData.PayInfoResponseData;
import com.hj.responseData.PayPriceTypeResponseData;

import retrofit2.Call;
import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.Query;

public interface LibApi {
    /**
     * @description: 获取资源评论列表
     */
    @GET("resource/v1/comment/lists?limit=5&")
    Call<BaseDataResponse<FninfoCommentResponseData>> getCommentList(@Query("resourceUuid") String resourceUuid, @Query("resourceTypeId") int resourceTypeId, @Query("pages") int pages);


    /**
     * @description: 资讯点赞
     */
    @POST("resource/v1/prise?")
    @FormUrlEncoded
    Call<BaseDataResponse<String>> fnInfoPaise(@Field("resourceUuid") String resourceUuid, @Field("resourceTypeId") int resourceTypeId);


    /**
     * @description: 关注明星分析师
     */
    @POST("v5/star?")
    Call<BaseDataResponse<String>> followFnuser(@Query("starUserId") String starUserId, @Query("status") int status);

    /**
     * @description: 创建付费信息
     */
    @POST("order/v1/create?source=mobile")
    @FormUrlEncoded
    Call<BaseDataResponse<PayChargeResponse>> getPayCharge(@Field("resourceUuid") String resourceUuid, @Field("resourceTypeId") int resourceTypeId, @Field("priceType") int priceType, @Field("channel") String channel, @Field("couponUuid") String couponUuid);

    /**
     * @description: 创建付费信息
     */
    @POST("order/v1/create?source=mobile")
    @FormUrlEncoded
    Call<BaseDataResponse<PayChargeResponse>> getPayCharge(@Field("resourceUuid") String resourceUuid, @Field("resourceTypeId") int resourceTypeId, @Field("priceType") int priceType, @Field("channel") String channel, @Field("promoter") String promoter, @Field("couponUuid") String couponUuid);


    /**
     * @description: 免费支付
     */
    @POST("order/v1/freePayment?")
    @FormUrlEncoded
    Call<BaseDataResponse<PayChargeResponse>> getPayFreePayMent(@Field("priceType") int priceType, @Field("channel") String channel, @Field("resourceId") String resourceId, @Field("couponUuid") String couponUuid);

    /**
     * @description: 获取支付价格类型信息
     */

    @GET("order/v1/payPriceType?")
    Call<BaseDataResponse<PayPriceTypeResponseData>> getPayPriceType(@Query("resourceUuid") String resourceUuid, @Query("resourceTypeId") int resourceTypeId);


    /**
     * @description: 获取付费信息
     */
    @GET("order/v1/payInfo?")
    Call<BaseDataResponse<PayInfoResponseData>> getPayInfo(@Query("resourceUuid") String resourceUuid, @Query("resourceTypeId") int resourceTypeId, @Query("priceType") int priceType, @Query("noCoupon") int noCoupon, @Query("couponUuid") String couponUuid);

    /**
     * @description: 优惠券免费支付
     */
    @POST("order/v1/CouponFreePayment")
    @FormUrlEncoded
    Call<BaseDataResponse<PayChargeResponse>> getCouponFree(@Field("priceType") int priceType, @Field("channel") String channel, @Field("resourceId") String resourceId, @Field("couponUuid") String couponUuid);

    /**
     * @description: 股票加自选
     */
    @POST("stock/v3/userStock/create?")
    Call<BaseDataResponse<String>> requestOptionalStockAdd(@Query("stockCode") String stockCode);


    /**
     * @description: 股票删自选
     */
    @POST("stock/v3/userStock/del?")
    Call<BaseDataResponse<String>> requestOptionalStockDel(@Query("jsonIds") String jsonIds);
}
