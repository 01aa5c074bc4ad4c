/*
 * Carries two KLineGrpModel lists, bigGrp and offerGrp, that are set and read only through
 * accessors; the class does no parsing or computation of its own.
 */
package com.hj.market.stock.responseData.chart;

import com.hj.market.stock.model.chart.KLineGrpModel;

import java.util.List;

/**
 * K线图 数据类
 */
public class KLineGrpResponseData {

    private List<KLineGrpModel> bigGrp; //大空压
    private List<KLineGrpModel> offerGrp; //报价队列

    public List<KLineGrpModel> getBigGrp() {
        return bigGrp;
    }

    public void setBigGrp(List<KLineGrpModel> bigGrp) {
        this.bigGrp = bigGrp;
    }

    public List<KLineGrpModel> getOfferGrp() {
        return offerGrp;
    }

    public void setOfferGrp(List<KLineGrpModel> offerGrp) {
        this.offerGrp = offerGrp;
    }
}
