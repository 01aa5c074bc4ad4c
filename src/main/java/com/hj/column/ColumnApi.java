/*
 * Retrofit endpoint declarations for a column: its introduction, catalogue pages, recommended
 * authors, and the subscribe, reminder-toggle and unsubscribe actions. Each method returns a Call
 * of BaseDataResponse whose relative path resolves against the Retrofit instance's base URL.
 */
package com.hj.column;

import com.hj.base.model.BaseDataResponse;
import com.hj.column.responseData.ColumnCatalogueResponse;
import com.hj.column.responseData.ColumnIntroduceResponse;
import com.hj.column.responseData.FnuserRecommandResonseData;

import retrofit2.Call;
import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.Query;

public interface ColumnApi {

    //专栏介绍
    @GET("resource/v1/special/detail?")
    Call<BaseDataResponse<ColumnIntroduceResponse>> getColumnIntroduce(
            @Query("columnId") String columnId
    );

    //专栏目录
    @GET("resource/v1/special/info/lists?limit=10&")
    Call<BaseDataResponse<ColumnCatalogueResponse>> getColumnCatalogue(
            @Query("columnId") String columnId,
            @Query("specialType") int specialType,
            @Query("sortType") int sortType,
            @Query("pages") int pages
           );
    //专栏推荐作者
    @GET("adviser/v1/index?limit=10")
    Call<BaseDataResponse<FnuserRecommandResonseData>> getFnuserRecommandList(
            @Query("pages") int page
    );
    //订阅
    @FormUrlEncoded
    @POST("resource/v1/special/subscribe?")
    Call<BaseDataResponse<String>> subscribe(
            @Field("columnId") String columnId
    );
    //更换推送状态
    @FormUrlEncoded
    @POST("resource/v1/special/setRemind?")
    Call<BaseDataResponse<String>> pushStatus(
            @Field("columnId") String columnId,
            @Field("status") int status
    );
    //取消订阅
    @FormUrlEncoded
    @POST("resource/v1/special/unSubscribe?")
    Call<BaseDataResponse<String>> unSubscribe(
            @Field("columnId") String columnId
    );
}
