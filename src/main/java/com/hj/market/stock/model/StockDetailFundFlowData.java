package com.hj.market.stock.model;

/**
 * Today's fund flow of a stock: net inflow (yuan) and the inflow and outflow split into main and
 * retail money.
 */
public class StockDetailFundFlowData {

    private double netPrice;
    private StockDetailFundFlowModel inflow;
    private StockDetailFundFlowModel outflow;

    public double getNetPrice() {
        return netPrice;
    }

    public void setNetPrice(double netPrice) {
        this.netPrice = netPrice;
    }

    public StockDetailFundFlowModel getInflow() {
        return inflow;
    }

    public void setInflow(StockDetailFundFlowModel inflow) {
        this.inflow = inflow;
    }

    public StockDetailFundFlowModel getOutflow() {
        return outflow;
    }

    public void setOutflow(StockDetailFundFlowModel outflow) {
        this.outflow = outflow;
    }
}
