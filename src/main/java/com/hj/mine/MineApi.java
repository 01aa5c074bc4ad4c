/*
 * Declares the Retrofit endpoints of the user module. They cover SMS code request and login,
 * avatar upload, reading and editing the profile, and paged order and refund lists with their
 * detail lookups. Each method returns an unexecuted Call wrapping BaseDataResponse around its
 * response type, so the caller must execute or enqueue it. Paths are resolved against the Retrofit
 * base URL.
 */
package com.hj.mine;

import com.hj.base.model.BaseDataResponse;
import com.hj.mine.responseData.ImageUpLoadResponse;
import com.hj.mine.responseData.MineInfoResponseData;
import com.hj.mine.responseData.OrderDetailResponseData;
import com.hj.mine.responseData.OrderListResponseData;
import com.hj.mine.responseData.RefundListResponseData;
import com.hj.mine.responseData.UserResponseData;

import okhttp3.MultipartBody;

import retrofit2.Call;
import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.Multipart;
import retrofit2.http.POST;
import retrofit2.http.Part;
import retrofit2.http.Query;

public interface MineApi {
    @FormUrlEncoded
    @POST("user/v1/user/doLoginMobile?")  //登录
    Call<BaseDataResponse<UserResponseData>> codeLogin(@Field("phone") String phone, @Field("code") String code, @Field("type") String type, @Field("registrationId") String registrationId);

    @FormUrlEncoded
    @POST("sms/v1/send?")  //获取验证码
    Call<BaseDataResponse<UserResponseData>> getSmsCode(@Field("mobile") String mobile, @Field("type") String type);

    /**
     * Sends the avatar as one multipart part, and the caller builds that part, including its name
     * and media type.
     */
    @Multipart
    @POST("user/v1/uploadAvatar?")
        //用户头像修改
    Call<BaseDataResponse<ImageUpLoadResponse>> userUpdateImg(@Part MultipartBody.Part file);

    @FormUrlEncoded
    @POST("user/v1/user/updateDetail?")  //用户信息修改
    Call<BaseDataResponse<MineInfoResponseData>> submitPersonInfo(@Field("nickName") String nickName);

    @GET("user/v1/userInfo?")  //用户信息获取
    Call<BaseDataResponse<MineInfoResponseData>> getPersonInfo();

    /**
     * The page size is fixed at 15 in the path, and the int argument is sent as the pages query
     * parameter beside it.
     */
    @GET("order/v1/lists?limit=15")  //订单列表
    Call<BaseDataResponse<OrderListResponseData>> payOrderList(@Query("pages") int pageSize);

    @GET("order/v1/refund/lists?limit=15")  //退款订单列表
    Call<BaseDataResponse<RefundListResponseData>> payRefundList(@Query("pages") int pageSize);

    @GET("order/v1/refund/detail?")  //退款详情
    Call<BaseDataResponse<OrderDetailResponseData>> payOrderRefundDetail(@Query("orderId") String orderId);

    @GET("order/v1/detail?")//支付详情
    Call<BaseDataResponse<OrderDetailResponseData>> payOrderDetail(@Query("orderId") String orderId);

    /**
     * Posts to the same path as submitPersonInfo, but sends introduction as a URL query parameter
     * with no form body.
     */
    @POST("user/v1/user/updateDetail?")//用户简介修改
    Call<BaseDataResponse<String>> submitIntroduce(@Query("introduction") String introduction);
}
