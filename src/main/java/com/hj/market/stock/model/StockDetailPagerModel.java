/*
 * Wraps a single StockDetailResponseData for the news pager at the bottom of a stock's detail
 * view. The constructor sets it, and the setter can replace it later.
 */
package com.hj.market.stock.model;

import com.hj.market.stock.responseData.StockDetailResponseData;

/**
 * 个股详情底部资讯页
 */
public class StockDetailPagerModel {

    /**
     * Stored as given, so a null passed to the constructor is kept and returned as is.
     */
    private StockDetailResponseData responseData;

    public StockDetailPagerModel(StockDetailResponseData responseData) {
        this.responseData = responseData;
    }

    public StockDetailResponseData getResponseData() {
        return responseData;
    }

    public void setResponseData(StockDetailResponseData responseData) {
        this.responseData = responseData;
    }
}
