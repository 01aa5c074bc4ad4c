/*
 * Declares the Retrofit calls for course columns: catalog paging, item detail, column
 * introduction, and form-encoded POSTs that set update reminders and subscribe or unsubscribe.
 * Every call returns a Call wrapping BaseDataResponse, so a caller enqueues it and reads the typed
 * payload. The detail activity uses the detail and reminder calls.
 */
package com.hj.course;

import com.hj.base.model.BaseDataResponse;
import com.hj.course.response.CourseCatalogResponse;
import com.hj.course.response.CourseDetailResponse;
import com.hj.course.response.CourseIntroduceResponse;

import retrofit2.Call;
import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.Query;

public interface CourseApi {

    /**
     * 获取课程专栏目录
     * resource/v1/special/info/lists
     */

    @GET("resource/v1/special/info/lists?limit=15&")
    Call<BaseDataResponse<CourseCatalogResponse>> getCourseIntroduceLists(@Query("columnId") String columnId, @Query("specialType") int specialType, @Query("pages") int pages);


    /**
     * 获取课程信息的详情
     * resource/v1/course/info/detail
     */

    @GET("resource/v1/course/info/detail?")
    Call<BaseDataResponse<CourseDetailResponse>> getCourseInfoDetail(@Query("infoId") String infoId);



    /**
     * 获取课程介绍
     */

    @GET("resource/v1/special/detail?")
    Call<BaseDataResponse<CourseIntroduceResponse>> getCourseIntroduce(@Query("columnId") String columnId);



    /**
     * 设置课程更新提醒
     */

    @FormUrlEncoded
    @POST("resource/v1/special/setRemind?")
    Call<BaseDataResponse<String>> pushStatus(@Field("columnId") String columnId,@Field("status") int status);


    /**
     * 订阅
     */

    @FormUrlEncoded
    @POST("resource/v1/special/subscribe?")
    Call<BaseDataResponse<String>> subscribe(@Field("columnId") String columnId);


    /**
     * 取消订阅
     */

    @FormUrlEncoded
    @POST("resource/v1/special/unSubscribe?")
    Call<BaseDataResponse<String>> unSubscribe(@Field("columnId") String columnId);


}
