/*
 * Extends the index snapshot of MarketHSIndexResponseData with one portfolio model and one chanlun
 * model, seven ranked lists of MarketHSStockModel keyed by metric, a list of index models and a
 * list of MarketHSHotPercentModel entries. Each field is set and read directly, and no order or
 * size rule is applied here, so each getter returns a list in whatever order its setter received
 * it.
 */
package com.hj.market.market.responseData;

import com.hj.market.market.model.MarketHSChanLunModel;
import com.hj.market.market.model.MarketHSIndexModel;
import com.hj.market.market.model.MarketHSPortfolioModel;
import com.hj.market.market.model.MarketHSStockModel;
import com.hj.market.stock.model.chart.MarketHSHotPercentModel;

import java.util.List;

public class MarketHSResponseData extends MarketHSIndexResponseData
{

    /**
     * These are single objects, not lists, and each stays null until set.
     */
    private MarketHSPortfolioModel portfolio; //组合
    private MarketHSChanLunModel chanlun; //缠论

    /**
     * The two rise and fall list fields start with a capital letter, and their setters assign
     * without this., which works only because each parameter name differs in case from its field.
     */
    private List<MarketHSStockModel> PxChageRateRise; //涨幅
    private List<MarketHSStockModel> PxChageRateFall; //跌幅
    /**
     * All seven ranked lists share the element type MarketHSStockModel; the metric a list ranks by
     * is known only from the field that holds it, not from its elements.
     */
    private List<MarketHSStockModel> amplitude; //振幅
    private List<MarketHSStockModel> turnoverRatio; //换手率//周转率
    private List<MarketHSStockModel> min5Chgpct; //5分钟涨跌幅
    private List<MarketHSStockModel> volRatio; //量比
    private List<MarketHSStockModel> businessBalance; //交易额
    /**
     * The index entries use MarketHSIndexModel like the inherited SH, SZ and GEM fields, but
     * nothing links this list to those three.
     */
    private List<MarketHSIndexModel> stockIndex; //指数
    private List<MarketHSHotPercentModel> stockChart; //指数涨跌趋势


    public List<MarketHSHotPercentModel> getStockChart()
    {
        return stockChart;
    }

    public void setStockChart(List<MarketHSHotPercentModel> stockChart)
    {
        this.stockChart = stockChart;
    }

    public MarketHSPortfolioModel getPortfolio()
    {
        return portfolio;
    }

    public void setPortfolio(MarketHSPortfolioModel portfolio)
    {
        this.portfolio = portfolio;
    }

    public MarketHSChanLunModel getChanlun()
    {
        return chanlun;
    }

    public void setChanlun(MarketHSChanLunModel chanlun)
    {
        this.chanlun = chanlun;
    }

    public List<MarketHSStockModel> getPxChageRateRise()
    {
        return PxChageRateRise;
    }

    public void setPxChageRateRise(List<MarketHSStockModel> pxChageRateRise)
    {
        PxChageRateRise = pxChageRateRise;
    }

    public List<MarketHSStockModel> getPxChageRateFall()
    {
        return PxChageRateFall;
    }

    public void setPxChageRateFall(List<MarketHSStockModel> pxChageRateFall)
    {
        PxChageRateFall = pxChageRateFall;
    }

    public List<MarketHSStockModel> getAmplitude()
    {
        return amplitude;
    }

    public void setAmplitude(List<MarketHSStockModel> amplitude)
    {
        this.amplitude = amplitude;
    }

    public List<MarketHSStockModel> getTurnoverRatio()
    {
        return turnoverRatio;
    }

    public void setTurnoverRatio(List<MarketHSStockModel> turnoverRatio)
    {
        this.turnoverRatio = turnoverRatio;
    }

    public List<MarketHSStockModel> getMin5Chgpct()
    {
        return min5Chgpct;
    }

    public void setMin5Chgpct(List<MarketHSStockModel> min5Chgpct)
    {
        this.min5Chgpct = min5Chgpct;
    }

    public List<MarketHSStockModel> getVolRatio()
    {
        return volRatio;
    }

    public void setVolRatio(List<MarketHSStockModel> volRatio)
    {
        this.volRatio = volRatio;
    }

    public List<MarketHSStockModel> getBusinessBalance()
    {
        return businessBalance;
    }

    public void setBusinessBalance(List<MarketHSStockModel> businessBalance)
    {
        this.businessBalance = businessBalance;
    }

    public List<MarketHSIndexModel> getStockIndex()
    {
        return stockIndex;
    }

    public void setStockIndex(List<MarketHSIndexModel> stockIndex)
    {
        this.stockIndex = stockIndex;
    }
}
