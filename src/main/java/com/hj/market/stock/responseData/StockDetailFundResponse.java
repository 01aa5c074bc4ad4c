/*
 * Pairs one fund flow data object with a list of fund tick models, exposing each through a getter
 * and setter with no copying or checks.
 */
package com.hj.market.stock.responseData;

import com.hj.market.stock.model.StockDetailFundFlowData;
import com.hj.market.stock.model.StockDetailFundTickModel;

import java.util.List;

public class StockDetailFundResponse {
    private StockDetailFundFlowData fund;
    private List<StockDetailFundTickModel> tick ;

    public StockDetailFundFlowData getFund() {
        return fund;
    }

    public void setFund(StockDetailFundFlowData fund) {
        this.fund = fund;
    }

    public List<StockDetailFundTickModel> getTick() {
        return tick;
    }

    public void setTick(List<StockDetailFundTickModel> tick) {
        this.tick = tick;
    }
}
