/*
 * Declares the read-only Retrofit GET calls behind the home screen: recommendations, recent
 * purchases, followed columns and premium items, viewpoint items and the launch advertisement,
 * each returning a Call of BaseDataResponse around its typed data.
 */
package com.hj;

import com.hj.base.model.BaseDataResponse;
import com.hj.info.responseData.FnInfoCourseResponseData;
import com.hj.info.responseData.FnuserDetailSpecialResponseData;
import com.hj.responseData.MainAdvertiseResponseData;
import com.hj.responseData.MainHomeRecommendResponseData;
import com.hj.responseData.RecentlyResponseData;
import com.hj.responseData.ViewPointHomeResponseData;

import retrofit2.Call;
import retrofit2.http.GET;
import retrofit2.http.Query;

/**
 * mainHomeCourse and mainHomeSpecial hit the same column endpoint, told apart only by type=2 and
 * type=1; the list calls page through pages at a fixed limit of 10.
 */
public interface MainApi {
    /**
     * @description: 获取推荐
     */

    @GET("recommend/v1/index?")
    Call<BaseDataResponse<MainHomeRecommendResponseData>> getMainHomeRecommend();

    /**
     * @description: 最近购买列表
     */
    @GET("resource/v1/user/buy/newLists?limit=10")
    Call<BaseDataResponse<RecentlyResponseData>> mainHomeRecently(@Query("resourceTypeId") int resourceTypeId, @Query("type") int type, @Query("pages") int pages);

    /**
     * @description: 我关注的专栏
     */

    @GET("column/v1/index?type=2&limit=10")
    Call<BaseDataResponse<FnInfoCourseResponseData>> mainHomeCourse(@Query("adviserId") String adviserId, @Query("pages") int pages);

    /**
     * @description: 启动图广告
     */

    @GET("recommend/v1/startPic?")
    Call<BaseDataResponse<MainAdvertiseResponseData>> getAdvertise();


    /**
     * @description: 我关注的精品
     */

    @GET("column/v1/index?type=1&limit=10")
    Call<BaseDataResponse<FnuserDetailSpecialResponseData>> mainHomeSpecial(@Query("adviserId") String adviserId, @Query("pages") int pages);


    /**
     * @description: 我关注的资讯
     */

    @GET("viewpoint/v1/index?limit=10")
    Call<BaseDataResponse<ViewPointHomeResponseData>> mainHomeInfo(@Query("pages") int pages, @Query("adviserId") String adviserId, @Query("categoryId") String categoryId);
}
