package com.hj.market.stock.model.chart;

/**
 * One order-size fund flow: the amount as text and its share in percent.
 */
public class KLineFundFlowModel {

    private String flow;
    private double percent;

    public String getFlow() {
        return flow;
    }

    public void setFlow(String flow) {
        this.flow = flow;
    }

    public double getPercent() {
        return percent;
    }

    public void setPercent(double percent) {
        this.percent = percent;
    }
}
