/*
 * Serializable bean for the live quote of a stock or index. Prices and changes are doubles, while
 * most size, ratio and valuation figures are strings kept as delivered, so only the double fields
 * can be used in arithmetic directly. A subclass builds from an existing instance through the
 * protected copy constructor, which copies each field in turn, so a field added here must also be
 * added there or the subclass loses it. The nested Portfolio, itself Serializable and holding
 * Serializable holder beans, lists the portfolios that hold the stock.
 */
package com.hj.market.stock.model;

import java.io.Serializable;
import java.util.List;

/**
 * 个股/指数实时行情（real、marketDetails）
 */
public class StockDetailModel implements Serializable {

    /**
     * Field names are snake case and the accessors keep them, such as getProd_code, so a rename
     * must change the field, getter, setter and copy constructor together.
     */
    private String prod_code;
    private String prod_name;
    /**
     * Raw string; the bean does not list or check its values.
     */
    private String trade_status;
    /**
     * px_change and px_change_rate are stored as set and never recomputed from last_px and
     * preclose_px, so nothing here keeps them consistent.
     */
    private double last_px;
    private double px_change;
    private double px_change_rate;
    private double preclose_px;
    private double open_px;
    /**
     * Stored as set; no check keeps low_px at or below high_px.
     */
    private double high_px;
    private double low_px;
    private double up_px;
    private double down_px;
    /**
     * From here on most figures are strings, kept as delivered with any formatting the source
     * adds; parse them before arithmetic, and expect null when unset.
     */
    private String turnover_ratio;
    private String market_value;
    private String amplitude;
    private String vol_ratio;
    private String business_amount;
    private String business_balance;
    /**
     * Nothing here checks that the in and out amounts add up to business_amount.
     */
    private String business_amount_in;
    private String business_amount_out;
    private String pe_rate;
    private String dyn_pb_rate;
    private String eps;
    /**
     * bps is the one double among these valuation figures, beside the string eps, pe_rate and
     * dyn_pb_rate, so code reading them must handle both kinds.
     */
    private double bps;
    private String entrust_rate;
    /**
     * These are strings, unlike the double high_px and low_px above, so comparing them with those
     * needs parsing.
     */
    private String w52_high_px;
    private String w52_low_px;
    private String total_shares;
    private String circulation_value;
    private String circulation_amount;
    /**
     * Both default to false when unset.
     */
    private boolean financing;
    private boolean personalOwn;
    /**
     * May be null when unset; the copy constructor shares this object rather than copying it.
     */
    private Portfolio portfolio;

    /**
     * Leaves every field at its default: null strings and portfolio, 0.0 prices, false flags.
     */
    public StockDetailModel() {
    }

    /**
     * Shallow copy field by field for subclasses such as the index quote: primitives are copied by
     * value, while strings and the portfolio are shared references. A null model throws
     * NullPointerException on the first read.
     */
    protected StockDetailModel(StockDetailModel model) {
        prod_code = model.prod_code;
        prod_name = model.prod_name;
        trade_status = model.trade_status;
        last_px = model.last_px;
        px_change = model.px_change;
        px_change_rate = model.px_change_rate;
        preclose_px = model.preclose_px;
        open_px = model.open_px;
        high_px = model.high_px;
        low_px = model.low_px;
        up_px = model.up_px;
        down_px = model.down_px;
        turnover_ratio = model.turnover_ratio;
        market_value = model.market_value;
        amplitude = model.amplitude;
        vol_ratio = model.vol_ratio;
        business_amount = model.business_amount;
        business_balance = model.business_balance;
        business_amount_in = model.business_amount_in;
        business_amount_out = model.business_amount_out;
        pe_rate = model.pe_rate;
        dyn_pb_rate = model.dyn_pb_rate;
        eps = model.eps;
        bps = model.bps;
        entrust_rate = model.entrust_rate;
        w52_high_px = model.w52_high_px;
        w52_low_px = model.w52_low_px;
        total_shares = model.total_shares;
        circulation_value = model.circulation_value;
        circulation_amount = model.circulation_amount;
        financing = model.financing;
        personalOwn = model.personalOwn;
        // Shared, not cloned, so later changes made through the portfolio's setters show in both
        // the source and the copy.
        portfolio = model.portfolio;
    }

    public String getProd_code() {
        return prod_code;
    }

    public void setProd_code(String prod_code) {
        this.prod_code = prod_code;
    }

    public String getProd_name() {
        return prod_name;
    }

    public void setProd_name(String prod_name) {
        this.prod_name = prod_name;
    }

    public String getTrade_status() {
        return trade_status;
    }

    public void setTrade_status(String trade_status) {
        this.trade_status = trade_status;
    }

    public double getLast_px() {
        return last_px;
    }

    public void setLast_px(double last_px) {
        this.last_px = last_px;
    }

    public double getPx_change() {
        return px_change;
    }

    public void setPx_change(double px_change) {
        this.px_change = px_change;
    }

    public double getPx_change_rate() {
        return px_change_rate;
    }

    public void setPx_change_rate(double px_change_rate) {
        this.px_change_rate = px_change_rate;
    }

    public double getPreclose_px() {
        return preclose_px;
    }

    public void setPreclose_px(double preclose_px) {
        this.preclose_px = preclose_px;
    }

    public double getOpen_px() {
        return open_px;
    }

    public void setOpen_px(double open_px) {
        this.open_px = open_px;
    }

    public double getHigh_px() {
        return high_px;
    }

    public void setHigh_px(double high_px) {
        this.high_px = high_px;
    }

    public double getLow_px() {
        return low_px;
    }

    public void setLow_px(double low_px) {
        this.low_px = low_px;
    }

    public double getUp_px() {
        return up_px;
    }

    public void setUp_px(double up_px) {
        this.up_px = up_px;
    }

    public double getDown_px() {
        return down_px;
    }

    public void setDown_px(double down_px) {
        this.down_px = down_px;
    }

    public String getTurnover_ratio() {
        return turnover_ratio;
    }

    public void setTurnover_ratio(String turnover_ratio) {
        this.turnover_ratio = turnover_ratio;
    }

    public String getMarket_value() {
        return market_value;
    }

    public void setMarket_value(String market_value) {
        this.market_value = market_value;
    }

    public String getAmplitude() {
        return amplitude;
    }

    public void setAmplitude(String amplitude) {
        this.amplitude = amplitude;
    }

    public String getVol_ratio() {
        return vol_ratio;
    }

    public void setVol_ratio(String vol_ratio) {
        this.vol_ratio = vol_ratio;
    }

    public String getBusiness_amount() {
        return business_amount;
    }

    public void setBusiness_amount(String business_amount) {
        this.business_amount = business_amount;
    }

    public String getBusiness_balance() {
        return business_balance;
    }

    public void setBusiness_balance(String business_balance) {
        this.business_balance = business_balance;
    }

    public String getBusiness_amount_in() {
        return business_amount_in;
    }

    public void setBusiness_amount_in(String business_amount_in) {
        this.business_amount_in = business_amount_in;
    }

    public String getBusiness_amount_out() {
        return business_amount_out;
    }

    public void setBusiness_amount_out(String business_amount_out) {
        this.business_amount_out = business_amount_out;
    }

    public String getPe_rate() {
        return pe_rate;
    }

    public void setPe_rate(String pe_rate) {
        this.pe_rate = pe_rate;
    }

    public String getDyn_pb_rate() {
        return dyn_pb_rate;
    }

    public void setDyn_pb_rate(String dyn_pb_rate) {
        this.dyn_pb_rate = dyn_pb_rate;
    }

    public String getEps() {
        return eps;
    }

    public void setEps(String eps) {
        this.eps = eps;
    }

    public double getBps() {
        return bps;
    }

    public void setBps(double bps) {
        this.bps = bps;
    }

    public String getEntrust_rate() {
        return entrust_rate;
    }

    public void setEntrust_rate(String entrust_rate) {
        this.entrust_rate = entrust_rate;
    }

    public String getW52_high_px() {
        return w52_high_px;
    }

    public void setW52_high_px(String w52_high_px) {
        this.w52_high_px = w52_high_px;
    }

    public String getW52_low_px() {
        return w52_low_px;
    }

    public void setW52_low_px(String w52_low_px) {
        this.w52_low_px = w52_low_px;
    }

    public String getTotal_shares() {
        return total_shares;
    }

    public void setTotal_shares(String total_shares) {
        this.total_shares = total_shares;
    }

    public String getCirculation_value() {
        return circulation_value;
    }

    public void setCirculation_value(String circulation_value) {
        this.circulation_value = circulation_value;
    }

    public String getCirculation_amount() {
        return circulation_amount;
    }

    public void setCirculation_amount(String circulation_amount) {
        this.circulation_amount = circulation_amount;
    }

    /**
     * Boolean getters use the is prefix, as in isFinancing and isPersonalOwn, while the other
     * accessors use get.
     */
    public boolean isFinancing() {
        return financing;
    }

    public void setFinancing(boolean financing) {
        this.financing = financing;
    }

    public boolean isPersonalOwn() {
        return personalOwn;
    }

    public void setPersonalOwn(boolean personalOwn) {
        this.personalOwn = personalOwn;
    }

    /**
     * Returns null when no portfolio was set, so callers must check before reading its total or
     * list.
     */
    public Portfolio getPortfolio() {
        return portfolio;
    }

    public void setPortfolio(Portfolio portfolio) {
        this.portfolio = portfolio;
    }

    /**
     * 持有该股的组合
     */
    public static class Portfolio implements Serializable {

        /**
         * Stored separately from lists; nothing here keeps it equal to lists.size(), so the two
         * can differ.
         */
        private int portfolioTotal;
        /**
         * Stored and returned as the same reference, and null until set.
         */
        private List<StockDetailHolderModel> lists;

        public int getPortfolioTotal() {
            return portfolioTotal;
        }

        public void setPortfolioTotal(int portfolioTotal) {
            this.portfolioTotal = portfolioTotal;
        }

        public List<StockDetailHolderModel> getLists() {
            return lists;
        }

        public void setLists(List<StockDetailHolderModel> lists) {
            this.lists = lists;
        }
    }
}
