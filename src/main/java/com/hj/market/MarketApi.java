/*
 * Declares the Retrofit endpoints for market quotes, charts and per-stock detail data. Each method
 * only builds a Call<BaseDataResponse<T>>; nothing is sent until a caller enqueues or executes it,
 * and T is the type the response body is read into. Relative paths resolve against the base URL of
 * the Retrofit instance that creates this interface. Each @Query argument is appended as a
 * name=value pair after any query text fixed in the path. Only zenBuyFree uses POST; every other
 * method is a GET.
 */
package com.hj.market;

import com.hj.base.model.BaseDataResponse;
import com.hj.market.market.responseData.MarketBKListResponseData;
import com.hj.market.market.responseData.MarketBKResponseData;
import com.hj.market.market.responseData.MarketHSResponseData;
import com.hj.market.market.responseData.MarketIndexDetailResponse;
import com.hj.market.market.responseData.MarketRankResponseData;
import com.hj.market.market.responseData.MarketStockRankingListResponseData;
import com.hj.market.stock.responseData.ChartFiveDayResponseData;
import com.hj.market.stock.responseData.StockDetailAnnounceResponseData;
import com.hj.market.stock.responseData.StockDetailCapResponseData;
import com.hj.market.stock.responseData.StockDetailFinanceResponseData;
import com.hj.market.stock.responseData.StockDetailFninfoResponseData;
import com.hj.market.stock.responseData.StockDetailFundResponse;
import com.hj.market.stock.responseData.StockDetailIntroductionResponseData;
import com.hj.market.stock.responseData.StockDetailNewsResponseData;
import com.hj.market.stock.responseData.StockDetailNoticeResponseData;
import com.hj.market.stock.responseData.StockDetailReportResponseData;
import com.hj.market.stock.responseData.StockDetailResponseData;
import com.hj.market.stock.responseData.StockDetailZenQueryResponseData;
import com.hj.market.stock.responseData.chart.ChartKlineResponseData;
import com.hj.market.stock.responseData.chart.ChartTimeResponseData;

import retrofit2.Call;
import retrofit2.http.GET;
import retrofit2.http.Headers;
import retrofit2.http.POST;
import retrofit2.http.Query;

/**
 * Paged methods take a pages index, and paths that fix limit=15 ask for fifteen rows per page.
 * getStockIndexRank hits the same ranking path with no fixed limit. The two
 * getMarketStockRankingList overloads differ only by typeCode. stock/v5/news/list backs three
 * methods that differ only in response type, so the type argument must match the class the caller
 * expects. getChartKlineMoreData is getChartKlineData plus a date parameter. getMarketHS and
 * getMarketBK send the header head_xrz_cache_controll with value cache.
 */
public interface MarketApi {

    //行情数据（五档行情）
    @GET("stock/v3/real?")
    public Call<BaseDataResponse<StockDetailResponseData>> getStockDetailData(@Query("stock") String stocks);

    //简况(沪深行情)
    @Headers("head_xrz_cache_controll:cache")
    @GET("stock/v3/ShSzExchange?")
    public Call<BaseDataResponse<MarketHSResponseData>> getMarketHS();

    //简况(板块行情)
    @Headers("head_xrz_cache_controll:cache")
    @GET("stock/v3/block/index?")
    public Call<BaseDataResponse<MarketBKResponseData>> getMarketBK();

    //简况(指数行情)
    @GET("stock/v3/marketPrices?")
    public Call<BaseDataResponse<MarketIndexDetailResponse>> getMarketIndexDetail(@Query("code") String stockCode);

    //行情排行
    @GET("stock/v3/ranking/list?limit=15")
    public Call<BaseDataResponse<MarketStockRankingListResponseData>> getMarketStockRankingList(@Query("pages") int pages, @Query("orderBy") String orderBy, @Query("field") String field);

    //行情排行（按类型）
    @GET("stock/v3/ranking/list?limit=15")
    public Call<BaseDataResponse<MarketStockRankingListResponseData>> getMarketStockRankingList(@Query("typeCode") String typeCode, @Query("pages") int pages, @Query("orderBy") String orderBy, @Query("field") String field);

    //分时数据
    @GET("stock/v3/trend?")
    public Call<BaseDataResponse<ChartTimeResponseData>> getChartTimeData(@Query("stock") String stock);

    //分时5日数据
    @GET("stock/v3/trendfiveday?")
    public Call<BaseDataResponse<ChartFiveDayResponseData>> getChartFiveDayData(@Query("stock") String stock);

    //k线数据
    @GET("stock/v3/kline?")
    public Call<BaseDataResponse<ChartKlineResponseData>> getChartKlineData(@Query("code") String stock, @Query("klineType") int klineType, @Query("candleMode") int candleMode, @Query("limit") int limit);

    //k线更多分钟数据
    @GET("stock/v3/kline?")
    public Call<BaseDataResponse<ChartKlineResponseData>> getChartKlineMoreData(@Query("code") String stock, @Query("klineType") int klineType, @Query("date") String date, @Query("candleMode") int candleMode, @Query("limit") int limit);

    //个股详情
    @GET("stock/v3/intro?")
    public Call<BaseDataResponse<StockDetailIntroductionResponseData>> getStockDetailIntroduction(@Query("code") String stockCode);

    // 指数（板块）行情排行
    @GET("stock/v3/ranking/list?")
    public Call<BaseDataResponse<MarketRankResponseData>> getStockIndexRank(@Query("field") String field, @Query("orderBy") String orderBy, @Query("pages") int pages);

    // 沪深，香港等板块行情鼎盛列表
    @GET("stock/v3/block/sort?limit=0&")
    public Call<BaseDataResponse<MarketBKListResponseData>> getMarketBKList(@Query("typeBlock") String typeBlock, @Query("orderBy") String orderBy, @Query("field") String field);

    //个股详情--年报
    @GET("stock/v3/finance?")
    public Call<BaseDataResponse<StockDetailFinanceResponseData>> getStockDetailFinance(@Query("code") String stockCode);

    //个股详情--深度--盘口
    @GET("stock/v3/pankou?")
    public Call<BaseDataResponse<StockDetailCapResponseData>> getStockDetailCap(@Query("code") String stockCode);

    //市场观点
    @GET("stock/v3/marketOpinion?limit=15")
    public Call<BaseDataResponse<StockDetailFninfoResponseData>> marketIndexDetailOptionFninfoList(@Query("typeCode") String typeCode, @Query("pages") int pages);

    //个股公告
    @GET("stock/v5/announcement/list?")
    public Call<BaseDataResponse<StockDetailAnnounceResponseData>> getStockDetailAnnounce(@Query("code") String code, @Query("pages") int pages);

    //个股理财资金
    @GET("stock/v5/fund/detail?")
    public Call<BaseDataResponse<StockDetailFundResponse>> getStockDetailFund(@Query("code") String code);

    //zen
    @GET("weistock/v1/product/newDetail?productId=1")
    public Call<BaseDataResponse<StockDetailZenQueryResponseData>> zenQuery();

    //个股财经
    @GET("stock/v5/news/list?")
    public Call<BaseDataResponse<StockDetailNewsResponseData>> stockDetailNewsList(@Query("code") String code, @Query("type") String type, @Query("pages") int pages);

    //个股财经2
    @GET("stock/v3/search/opinion?")
    public Call<BaseDataResponse<StockDetailFninfoResponseData>> stockDetailNewsFninfoList(@Query("q") String q, @Query("pages") int pages);

    //个股--报告
    @GET("stock/v5/news/list?")
    public Call<BaseDataResponse<StockDetailReportResponseData>> stockDetailReportList(@Query("code") String code, @Query("type") String type, @Query("pages") int pages);

    //个股--公告
    @GET("stock/v5/news/list?")
    public Call<BaseDataResponse<StockDetailNoticeResponseData>> stockDetailNoticeList(@Query("code") String code, @Query("type") String type, @Query("pages") int pages);

    //zen
    @POST("order/v2/productFree?")
    public Call<BaseDataResponse<String>> zenBuyFree(@Query("productId") int productId);
}
