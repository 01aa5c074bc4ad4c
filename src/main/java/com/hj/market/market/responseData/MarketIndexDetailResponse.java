/*
 * Combines a StockDetailModel with a MarketHSIndexResponseData to build list items.
 * getStockDetailIndexModel and getListData each wrap the details in a StockDetailIndexModel that
 * carries the exchange's rise, fall and flat member counts as Strings. getListData then appends a
 * chart model, and adds the exchange data and a pager model only for the three codes that
 * isMarketDetail accepts.
 */
package com.hj.market.market.responseData;

import com.hj.lib.listDelegate.RetrofitListResponseData;
import com.hj.market.stock.model.StockDetailIndexModel;
import com.hj.market.stock.model.StockDetailModel;
import com.hj.market.stock.model.StockDetailPagerModel;
import com.hj.market.stock.model.chart.StockDetailChartModel;

import java.util.ArrayList;
import java.util.List;

public class MarketIndexDetailResponse implements RetrofitListResponseData
{
    private StockDetailModel marketDetails;
    private MarketHSIndexResponseData marketExChange;


    public StockDetailModel getMarketDetails()
    {
        return marketDetails;
    }

    public void setMarketDetails(StockDetailModel marketDetails)
    {
        this.marketDetails = marketDetails;
    }

    public MarketHSIndexResponseData getMarketExChange()
    {
        return marketExChange;
    }

    public void setMarketExChange(MarketHSIndexResponseData marketExChange)
    {
        this.marketExChange = marketExChange;
    }

    /**
     * Builds an item equal to the first one getListData builds, as a fresh object on each call; it
     * throws NullPointerException if marketExChange is null.
     */
    public StockDetailIndexModel getStockDetailIndexModel()
    {
        StockDetailIndexModel model = new StockDetailIndexModel(marketDetails);
        model.setRiseMember(marketExChange.getRiseMember()+"");
        model.setFallMember(marketExChange.getFallMember()+"");
        model.setUnbiasedMember(marketExChange.getUnbiasedMember()+"");
        return model;
    }

    @Override
    public List getListData()
    {
        // marketDetails and its prod_code must be non-null, because equals is called on the code.
        boolean isMarket = isMarketDetail(marketDetails.getProd_code());
        List list = new ArrayList();
        StockDetailIndexModel model = new StockDetailIndexModel(marketDetails);
        model.setRiseMember(marketExChange.getRiseMember()+"");
        model.setFallMember(marketExChange.getFallMember()+"");
        model.setUnbiasedMember(marketExChange.getUnbiasedMember()+"");
        list.add(model);
        // For SH000001 the list is [index model, exchange data, chart, pager], four items; for any
        // code outside the three it is [index model, chart], two items.
        if (isMarket)   list.add(marketExChange);
        list.add(new StockDetailChartModel(null));
        if (isMarket) list.add(new StockDetailPagerModel(null));
        return list;
    }

    // 上证指数、深证成指、创业板指才显示市场涨跌统计
    private boolean isMarketDetail(String prod_code) {
        return (prod_code.equals("SZ399001")
                || prod_code.equals("SZ399006") || prod_code.equals("SH000001"));
    }
}
