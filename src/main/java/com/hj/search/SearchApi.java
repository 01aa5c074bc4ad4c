/*
 * Retrofit interface for the stock search: the GET always sends type=stocks, and it also sends the
 * keyword as q and the page number as pages.
 */
package com.hj.search;

import com.hj.base.model.BaseDataResponse;
import com.hj.search.responseData.SearchStockResponseData;

import retrofit2.Call;
import retrofit2.http.GET;
import retrofit2.http.Query;

public interface SearchApi {

  /**
   * GET 搜索股票 public/v5/search?type=stocks&q=kw
   */
  @GET("public/v5/search?type=stocks")
  Call<BaseDataResponse<SearchStockResponseData>> searchStock(@Query("q") String kw,
      @Query("pages") int pageNumber);
}
