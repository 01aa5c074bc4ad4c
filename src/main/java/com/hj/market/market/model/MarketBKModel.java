/*
 * Holds one group entry as a plain data bean: it inherits the per-stock fields of
 * MarketBKStockModel and adds rise, fall, flat and total member counts, a leading stock and the
 * list of member stocks, all set and read through direct accessors with no checks.
 */
package com.hj.market.market.model;

import java.util.List;

/**
 * 板块
 */
public class MarketBKModel extends MarketBKStockModel {


    /**
     * The four counts are kept as Strings, not numbers, so any sum or comparison needs parsing
     * first; a value such as "12" is returned exactly as it was set.
     */
    private String riseCount; //上涨家数
    private String fallCount;  //下跌家数
    private String memberCount;  //总成分股
    private String unbiased;  //平盘家数

    private MarketBKStockModel stockRise; //领涨股
    private List<MarketBKStockModel> codelist; //成分股


    public String getRiseCount() {
        return riseCount;
    }

    public void setRiseCount(String riseCount) {
        this.riseCount = riseCount;
    }

    public String getFallCount() {
        return fallCount;
    }

    public void setFallCount(String fallCount) {
        this.fallCount = fallCount;
    }

    public String getMemberCount() {
        return memberCount;
    }

    public void setMemberCount(String memberCount) {
        this.memberCount = memberCount;
    }

    public MarketBKStockModel getStockRise() {
        return stockRise;
    }

    public void setStockRise(MarketBKStockModel stockRise) {
        this.stockRise = stockRise;
    }

    public List<MarketBKStockModel> getCodelist() {
        return codelist;
    }

    public void setCodelist(List<MarketBKStockModel> codelist) {
        this.codelist = codelist;
    }

    public String getUnbiased() {
        return unbiased;
    }

    public void setUnbiased(String unbiased) {
        this.unbiased = unbiased;
    }
}
