package com.hj.fnuser;

import com.hj.base.model.BaseDataResponse;
import com.hj.fnuser.responseData.AdviserBroadcastListResponse;
import com.hj.fnuser.responseData.AdviserDetailResponseData;
import com.hj.fnuser.responseData.FnuserCourseResponseData;
import com.hj.fnuser.responseData.FnuserInfoResponseData;
import com.hj.fnuser.responseData.FnuserRecommandResonseData;
import com.hj.fnuser.responseData.FnuserSpecialResponseData;

import retrofit2.Call;
import retrofit2.http.GET;
import retrofit2.http.Query;

/**
 * 达人
 */

public interface FnuserApi {
    /**
     * 达人直播间
     * @return
     */
    @GET("broadcast/v1/index?limit=10")
    Call<BaseDataResponse<AdviserBroadcastListResponse>> getBroadcastList(@Query("pages") int pages);

    /**
     * 达人推荐列表
     * @param pages
     * @return
     */
    @GET("adviser/v1/index?limit=10")
    Call<BaseDataResponse<FnuserRecommandResonseData>> getFnuserRecommandList(@Query("pages") int pages);

    /**
     * 收藏,取消收藏
     * @param adviserId
     * @param status
     * @return
     */
    @GET("adviser/v1/star/create?")
    Call<BaseDataResponse<String>> starAdviser(@Query("adviserId") String adviserId, @Query("status") int status);

    /**
     * 达人观点（资讯）列表
     * @param pages
     * @return
     */
    @GET("viewpoint/v1/index?limit=10")
    Call<BaseDataResponse<FnuserInfoResponseData>> getFninfoList(@Query("pages") int pages, @Query("adviserId") String adviserId);

    /**
     * 达人观点（专栏）列表
     * @param pages
     * @return
     */
    @GET("column/v1/index?type=1&")
    Call<BaseDataResponse<FnuserSpecialResponseData>> getSpecialList(@Query("adviserId") String adviserId, @Query("limit") int limit, @Query("pages") int pages);

    /**
     * 达人课程列表
     * @param pages
     * @return
     */
    @GET("column/v1/index?type=2&")
    Call<BaseDataResponse<FnuserCourseResponseData>> getCourseList(@Query("adviserId") String adviserId, @Query("limit") int limit, @Query("pages") int pages);

    /**
     * 达人详情
     * @return
     */
    @GET("adviser/v1/detail?")
    Call<BaseDataResponse<AdviserDetailResponseData>> getAdviserDetail(@Query("adviserId") String adviserId);
}
