/*
 * Copies four chart values out of a StockDetailResponseData when it is built: the grp object, the
 * real quote's preclose_px as closePrice, the onefundflow object and the tick string. A view can
 * then keep these without holding the whole response, and each field still has a plain getter and
 * setter.
 */
package com.hj.market.stock.model.chart;

import com.hj.market.stock.responseData.StockDetailResponseData;
import com.hj.market.stock.responseData.chart.KLineFundFlowResponseData;
import com.hj.market.stock.responseData.chart.KLineGrpResponseData;

public class StockDetailChartModel {
    private KLineGrpResponseData grp;//日k
    private double closePrice;//昨收
    private KLineFundFlowResponseData onefundflow;
    private String tick;

    public StockDetailChartModel(StockDetailResponseData responseData) {
        // A null response leaves grp, onefundflow and tick null and closePrice at 0.0. A non-null
        // response must carry a non-null real, because getReal() is dereferenced without a check.
        if(responseData!=null){
            grp = responseData.getGrp();
            closePrice = responseData.getReal().getPreclose_px();
            onefundflow = responseData.getOnefundflow();
            tick = responseData.getTick();
        }
    }

    public double getClosePrice() {
        return closePrice;
    }

    public void setClosePrice(double closePrice) {
        this.closePrice = closePrice;
    }

    public KLineGrpResponseData getGrp() {
        return grp;
    }

    public void setGrp(KLineGrpResponseData grp) {
        this.grp = grp;
    }

    public KLineFundFlowResponseData getOnefundflow() {
        return onefundflow;
    }

    public void setOnefundflow(KLineFundFlowResponseData onefundflow) {
        this.onefundflow = onefundflow;
    }

    public String getTick() {
        return tick;
    }

    public void setTick(String tick) {
        this.tick = tick;
    }
}
