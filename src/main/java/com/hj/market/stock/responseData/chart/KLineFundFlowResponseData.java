/*
 * Holds six KLineFundFlowModel values, an inflow and an outflow for each of three groups, and
 * converts any one of them into a PieData slice with tranToPieData.
 */
package com.hj.market.stock.responseData.chart;

import com.hj.market.stock.model.chart.KLineFundFlowModel;

import org.xclcharts.chart.PieData;

/**
 * K线图 数据类
 */
public class KLineFundFlowResponseData {


    private KLineFundFlowModel largeInflows;  //大单流入
    private KLineFundFlowModel largeOutflow; //大单流出

    private KLineFundFlowModel mediumInflows; //中单流入
    private KLineFundFlowModel mediumOutflow; //中单流出

    /**
     * Third inflow and outflow pair, alongside the large and medium ones.
     */
    private KLineFundFlowModel littleInflows;
    private KLineFundFlowModel littleOutflow;

    public KLineFundFlowModel getLargeInflows() {
        return largeInflows;
    }

    public void setLargeInflows(KLineFundFlowModel largeInflows) {
        this.largeInflows = largeInflows;
    }

    public KLineFundFlowModel getLargeOutflow() {
        return largeOutflow;
    }

    public void setLargeOutflow(KLineFundFlowModel largeOutflow) {
        this.largeOutflow = largeOutflow;
    }

    public KLineFundFlowModel getMediumInflows() {
        return mediumInflows;
    }

    public void setMediumInflows(KLineFundFlowModel mediumInflows) {
        this.mediumInflows = mediumInflows;
    }

    public KLineFundFlowModel getMediumOutflow() {
        return mediumOutflow;
    }

    public void setMediumOutflow(KLineFundFlowModel mediumOutflow) {
        this.mediumOutflow = mediumOutflow;
    }

    public KLineFundFlowModel getLittleInflows() {
        return littleInflows;
    }

    public void setLittleInflows(KLineFundFlowModel littleInflows) {
        this.littleInflows = littleInflows;
    }

    public KLineFundFlowModel getLittleOutflow() {
        return littleOutflow;
    }

    public void setLittleOutflow(KLineFundFlowModel littleOutflow) {
        this.littleOutflow = littleOutflow;
    }


    /**
     * Builds a slice labelled by key in the given color, with the model's flow text and percent as
     * its values. A null model still yields a slice, with an empty flow string and -1.0 as its
     * percent.
     */
    public PieData tranToPieData(String key,int color,KLineFundFlowModel model){

        if(model == null){
            PieData data = new PieData(key, "", -1.0d, color);
            return data;
        }

        PieData data = new PieData(key, model.getFlow(), model.getPercent(), color);
        return data;
    }

}
