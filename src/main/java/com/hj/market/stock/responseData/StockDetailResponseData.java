/*
 * Holds one stock-detail response and flattens it into ordered section models. The response is the
 * real quote model, grp and onefundflow chart data, a tick string and a type list.
 * StockDetailChartModel receives this whole object and copies grp, onefundflow, tick and real's
 * preclose price from it.
 */
package com.hj.market.stock.responseData;

import com.hj.lib.listDelegate.RetrofitListResponseData;
import com.hj.market.stock.model.StockDetailCategroyModel;
import com.hj.market.stock.model.StockDetailHolderModel;
import com.hj.market.stock.model.StockDetailIndexModel;
import com.hj.market.stock.model.StockDetailModel;
import com.hj.market.stock.model.StockDetailPagerModel;
import com.hj.market.stock.model.chart.StockDetailChartModel;
import com.hj.market.stock.responseData.chart.KLineFundFlowResponseData;
import com.hj.market.stock.responseData.chart.KLineGrpResponseData;

import java.util.ArrayList;
import java.util.List;

public class StockDetailResponseData implements RetrofitListResponseData {
    private StockDetailModel real;
    private KLineGrpResponseData grp;
    private KLineFundFlowResponseData onefundflow;
    private String tick;
    private List<StockDetailCategroyModel> type;
    
    public StockDetailModel getReal() {
        return real;
    }

    public void setReal(StockDetailModel real) {
        this.real = real;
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

    public List<StockDetailCategroyModel> getType() {
        return type;
    }

    public void setType(List<StockDetailCategroyModel> type) {
        this.type = type;
    }

    /**
     * Builds, in order, an index model from real and a chart model. The holder list follows only
     * when real has a portfolio whose total is above 0, then comes a pager model built from this
     * object. The pager therefore sits at index 2 without holders and at index 3 with them. real
     * must be non-null, because getPortfolio() is called on it directly.
     */
    @Override
    public List getListData() {
        ArrayList list = new ArrayList();
        list.add(new StockDetailIndexModel(real));
        list.add(new StockDetailChartModel(this));
        if(real.getPortfolio()!=null){
            if(real.getPortfolio().getPortfolioTotal()>0){
                List<StockDetailHolderModel> listHolder = real.getPortfolio().getLists();
                list.add(listHolder);
            }
        }
        list.add(new StockDetailPagerModel(this));
        return list;
    }
}
