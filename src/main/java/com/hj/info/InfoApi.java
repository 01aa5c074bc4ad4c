package com.hj.info;

import com.hj.base.model.BaseDataResponse;
import com.hj.info.responseData.FnInfoDetailResponseData;
import com.hj.info.responseData.FnInfoListResponseData;
import com.hj.info.responseData.FninfoCategroyResponseData;
import com.hj.info.responseData.FninfoReplyResponseData;
import com.hj.info.responseData.FnuserDetailSpecialResponseData;
import com.hj.responseData.FninfoCommentResponseData;

import retrofit2.Call;
import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.Query;

/**资讯的api
 */
public interface InfoApi {
    ///////////read
    /**
     * 获取专栏内容列表
     *
     * @param masterId *
     * @param limit    每页数量
     * @param page     页码
     * @param type     获取类型
     * @return Z
     */
    @GET("column/v1/index?")
    Call<BaseDataResponse<FnuserDetailSpecialResponseData>> getSpecialList(@Query("masterId") String masterId,
                                                                           @Query("limit") int limit,
                                                                           @Query("pages") int page,
                                                                           @Query("type") int type);

    /**获取分类
     */
    @GET("resource/v1/subType/lists?resourceTypeId=1")
    Call<BaseDataResponse<FninfoCategroyResponseData>> getFninfoCategroy();
    /**
     * 观点列表，文章列表
     *
     * @param page   页码
     * @param typeId 分类id
     * @return Z
     */
    @GET("viewpoint/v1/index?limit=10")
    Call<BaseDataResponse<FnInfoListResponseData>> getFninfoList(@Query("pages") int page,
                                                                 @Query("typeId") int typeId);
    /**
     * 资讯的详情
     *
     * @param infoId 资讯id
     * @return Z
     */
    @GET("resource/v1/info/detail?")
    Call<BaseDataResponse<FnInfoDetailResponseData>> getInfoDetail(@Query("infoId") String infoId);

    ///////////comment

    /**
     * 拉取热点评论
     * <p>
     * 1、地址： resource/v1/comment/lists?resourceUuid=${uuid}&resourceTypeId=${typeId}&limit=5&pages=1
     * <p>
     * 2、调用方式：GET
     * <p>
     * 3、参数：${uuid} 资源id
     * ${typeId} 资源类型
     *
     * @param linkedid     资源id
     * @param referencType 资源类型
     * @return Z
     */
    @GET("resource/v1/comment/lists?limit=5&pages=1&")
    Call<BaseDataResponse<FninfoCommentResponseData>> getHotComment(@Query("resourceUuid") String linkedid,
                                                                    @Query("resourceTypeId") int referencType);

    /**
     * 拉取评论列表
     * <p>
     * 1、地址： resource/v1/comment/lists?resourceUuid=${uuid}&resourceTypeId=${typeId}&limit=15&pages=${pages}
     * <p>
     * 2、调用方式：GET
     * <p>
     * 3、参数：${uuid} 资源id
     * ${typeId} 资源类型
     * ${pages} 页码
     *
     * @param linkedid     资源id
     * @param referencType 资源类型
     * @param pages        页码
     * @return Z
     */
    @GET("resource/v1/comment/lists?limit=15")
    Call<BaseDataResponse<FninfoCommentResponseData>> getListComment(@Query("resourceUuid") String linkedid,
                                                                     @Query("resourceTypeId") int referencType,
                                                                     @Query("pages") int pages);

    /**
     * 评论的回复
     * <p>
     * 1、地址：resource/v1/comment/create?
     * <p>
     * 2、调用方式：POST
     * <p>
     * 3、参数：resourceUuid=${resourceUuid}&resourceTypeId=${resourceTypeId}&parentId=${parentId}&backUser=${backUserId}&content=${回复内容}
     * ${resourceUuid} 资源id
     * ${resourceTypeId} 资源类型
     * ${parentId} 父id
     * ${backUserId} 回复人id
     * ${回复内容} 回复内容
     *
     * @param resourceUuid       资源id
     * @param resourceTypeId     资源类型
     * @param parentId           回复父id
     * @param backUser           被回复人id
     * @param replyCommentContent 回复内容
     * @return Z
     */
    @FormUrlEncoded
    @POST("resource/v1/comment/create?")
    Call<BaseDataResponse<FninfoReplyResponseData>> commentCreate(@Field("resourceUuid") String resourceUuid,
                                                                  @Field("resourceTypeId") int resourceTypeId,
                                                                  @Field("parentId") String parentId,
                                                                  @Field("backUser") String backUser,
                                                                  @Field("content") String replyCommentContent);

    /**
     * Unlike commentCreate, this sends its values as query parameters rather than form fields, so
     * content is URL-encoded into the request line.
     */
    @POST("msg/v2/sysMsgComment?")
    Call<BaseDataResponse<FninfoReplyResponseData>> commentCreateMessageSystem(
            @Query("resourceId") String linkedid,
            @Query("content") String replyCommentContent);

    /**
     * 分享到聊天室(入圈)
     * 1、地址：v2/opinion/share?
     * 2、调用方式：POST
     * 3、参数：infoId=${infoId} 信息id
     */
    @POST("v2/opinion/share?")
    Call<BaseDataResponse<String>> fnInfoShare(@Query("infoId") String linkedid);


    /*
    * 收藏接口
     */
    @POST("v1/opinion/collectCreate?")
    Call<BaseDataResponse<String>> fnInfoFavour(@Query("infoId") String linkedid);

    //取消收藏
    @POST("v1/opinion/collectUpdate?")
    Call<BaseDataResponse<String>> fnInfoCancleFavour(@Query("infoId") String linkedid);

}
