package com.hj.optional;

import com.hj.base.model.BaseDataResponse;
import com.hj.optional.response.OptionalStockListResponse;

import retrofit2.Call;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.Query;

/**
 * 接口地址
 */

public interface IOptionalApi {
    /****************** Optional start ******************/
    /** 自选股票列表 */
    @GET("stock/v3/userStock/list?")
    Call<BaseDataResponse<OptionalStockListResponse>> getOptionalStockList(
            @Query("orderBy") String orderBy,
            @Query("field") String field);

    /** 自选股票删除 */
    @POST("stock/v3/userStock/del?")
    Call<BaseDataResponse<String>> getOptionalStockDel(
            @Query("jsonIds") String jsonIds);

    /** 自选股票修改 */
    @POST("stock/v3/userStock/sort?")
    Call<BaseDataResponse<String>> getOptionalStockUpdate(
            @Query("jsonIds") String jsonIds);
    /****************** Optional end ******************/
}
