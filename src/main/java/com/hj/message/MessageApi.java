/*
 * Declares the Retrofit endpoints for the message module: one query for unread counts, one call
 * that clears them, and five list queries that differ only in the fixed type value in their URL.
 * Each list query asks for 10 items and takes the id of the last item already held as lastId, so
 * callers page by cursor and not by page number.
 */
package com.hj.message;

import com.hj.base.model.BaseDataResponse;
import com.hj.message.reaponseData.MessageCountResponseData;
import com.hj.message.reaponseData.MessageCouponResponseData;
import com.hj.message.reaponseData.MessageReplyResponseData;
import com.hj.message.reaponseData.MessageServiceResponseData;
import com.hj.message.reaponseData.MessageSubscribeResponseData;
import com.hj.message.reaponseData.MessageSystemResponseData;

import retrofit2.Call;
import retrofit2.http.GET;
import retrofit2.http.Query;

public interface MessageApi {

    //消息总数
    @GET("notices/v1/unReadCount?")
    Call<BaseDataResponse<MessageCountResponseData>> getMessageCount();

    //清空消息总数
    @GET("notices/v1/clearCount?")
    Call<BaseDataResponse<String>> clearMessageCount();

    //消息列表 type   0 系统  2 订阅 3 回复 4 服务 5 礼券
    @GET("notices/v1/messages?limit=10&type=0")
    Call<BaseDataResponse<MessageSystemResponseData>> getSystemMessageList(@Query("lastId") String lastId);

    /**
     * Type 2 is the subscribe list; MessageSubscribeFragment reaches it through screen index 1, so
     * the server type and the screen index are different scales.
     */
    @GET("notices/v1/messages?limit=10&type=2")
    Call<BaseDataResponse<MessageSubscribeResponseData>> getSubscribeMessageList(@Query("lastId") String lastId);

    @GET("notices/v1/messages?limit=10&type=3")
    Call<BaseDataResponse<MessageReplyResponseData>> getReplyMessageList(@Query("lastId") String lastId);

    @GET("notices/v1/messages?limit=10&type=4")
    Call<BaseDataResponse<MessageServiceResponseData>> getServiceMessageList(@Query("lastId") String lastId);

    @GET("notices/v1/messages?limit=10&type=5")
    Call<BaseDataResponse<MessageCouponResponseData>> getCouponMessageList(@Query("lastId") String lastId);
}
