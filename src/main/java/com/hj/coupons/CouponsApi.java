/*
 * Retrofit service for coupon endpoints, with every call returning a Call that wraps its payload
 * in BaseDataResponse. The two POST methods send a single form field, either uuid or couponUuid,
 * and expect a String payload back. The three list methods return CouponsListResponseData and take
 * their filters as query parameters.
 */
package com.hj.coupons;

import com.hj.base.model.BaseDataResponse;
import com.hj.coupons.responseData.CouponsListResponseData;

import retrofit2.Call;
import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.Query;

/**
 * couponReceived and couponChoose fix limit=10 in their paths, so callers only choose pages.
 * couponsMineList leaves limit to the caller, and CouponsMineFragment passes 15.
 */
public interface CouponsApi {

    /**
     * 优惠券发放接口
     */
    @FormUrlEncoded
    @POST("coupon/v1/receiveCoupon?")
    Call<BaseDataResponse<String>> getCircleCouponReceive(@Field("uuid") String uuid);
    /**
     * 优惠券列表接口--
     */
    @GET("marketing/v1/coupon/resource/lists?limit=10")
    Call<BaseDataResponse<CouponsListResponseData>> couponReceived(@Query("resourceUuid") String uuid,@Query("resourceTypeId") int resourceTypeId,@Query("pages") int pages);

    /**
     * 优惠券列表接口--领取操作
     */
    @FormUrlEncoded
    @POST("marketing/v1/user/coupon/receive?")
    Call<BaseDataResponse<String>> couponReceivedOperate(@Field("couponUuid") String uuid);

    /**
     * 我的优惠券列表
     */
    @GET("marketing/v1/user/coupon/lists?")
    Call<BaseDataResponse<CouponsListResponseData>> couponsMineList(@Query("status") int status,@Query("pages") int pages,@Query("limit") int limit);

    /**
     * 可选择的优惠券列表
     */
    @GET("marketing/v1/coupon/user/resource/lists?limit=10")
    Call<BaseDataResponse<CouponsListResponseData>> couponChoose(@Query("resourceUuid") String uuid, @Query("resourceTypeId") int resourceTypeId, @Query("priceType") int priceType, @Query("pages") int pages);
}
