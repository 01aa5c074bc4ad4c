/*
 * Groups three lists for a finance view: mainTarget reuses the company introduction model, service
 * nests lists of business models, and profit holds year report models. Getters and setters store
 * and return each list as given.
 */
package com.hj.market.stock.responseData;

import com.hj.market.stock.model.StockDetailFinanceBusinessModel;
import com.hj.market.stock.model.StockDetailFinanceYearReportModel;
import com.hj.market.stock.model.StockDetailIntroductionCompanyModel;

import java.util.List;

public class StockDetailFinanceResponseData {

    private List<StockDetailIntroductionCompanyModel> mainTarget;

    /**
     * A list of lists, so callers index both levels to reach a single business model.
     */
    private List<List<StockDetailFinanceBusinessModel>> service;

    private List<StockDetailFinanceYearReportModel> profit;

    public List<StockDetailIntroductionCompanyModel> getMainTarget() {
        return mainTarget;
    }

    public void setMainTarget(List<StockDetailIntroductionCompanyModel> mainTarget) {
        this.mainTarget = mainTarget;
    }

    public List<List<StockDetailFinanceBusinessModel>> getService() {
        return service;
    }

    public void setService(List<List<StockDetailFinanceBusinessModel>> service) {
        this.service = service;
    }

    public List<StockDetailFinanceYearReportModel> getProfit() {
        return profit;
    }

    public void setProfit(List<StockDetailFinanceYearReportModel> profit) {
        this.profit = profit;
    }
}
