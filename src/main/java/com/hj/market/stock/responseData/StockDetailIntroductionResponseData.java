/*
 * Carries five lists for a company introduction view: company, allotment, holder, tenHolder and
 * tenFlowHolder. Each is a field with a plain getter and setter that stores and returns the list
 * as given.
 */
package com.hj.market.stock.responseData;

import com.hj.market.stock.model.StockDetailIntroductionCompanyModel;
import com.hj.market.stock.model.StockDetailIntroductionShareHolderNumberModel;
import com.hj.market.stock.model.StockDetailIntroductionShareHolderTopModel;
import com.hj.market.stock.model.StockDetailIntroductionShareProfitModel;

import java.util.List;

public class StockDetailIntroductionResponseData {

    /**
     * Uses the same model type that StockDetailFinanceResponseData uses for mainTarget.
     */
    private List<StockDetailIntroductionCompanyModel> company;

    private List<StockDetailIntroductionShareProfitModel> allotment;

    private List<StockDetailIntroductionShareHolderNumberModel> holder;

    /**
     * tenHolder and tenFlowHolder share one element type,
     * StockDetailIntroductionShareHolderTopModel, so code that reads one list can read the other
     * through the same getters.
     */
    private List<StockDetailIntroductionShareHolderTopModel> tenHolder;

    private List<StockDetailIntroductionShareHolderTopModel> tenFlowHolder;

    public List<StockDetailIntroductionCompanyModel> getCompany() {
        return company;
    }

    public void setCompany(List<StockDetailIntroductionCompanyModel> company) {
        this.company = company;
    }

    public List<StockDetailIntroductionShareProfitModel> getAllotment() {
        return allotment;
    }

    public void setAllotment(List<StockDetailIntroductionShareProfitModel> allotment) {
        this.allotment = allotment;
    }

    public List<StockDetailIntroductionShareHolderNumberModel> getHolder() {
        return holder;
    }

    public void setHolder(List<StockDetailIntroductionShareHolderNumberModel> holder) {
        this.holder = holder;
    }

    public List<StockDetailIntroductionShareHolderTopModel> getTenHolder() {
        return tenHolder;
    }

    public void setTenHolder(List<StockDetailIntroductionShareHolderTopModel> tenHolder) {
        this.tenHolder = tenHolder;
    }

    public List<StockDetailIntroductionShareHolderTopModel> getTenFlowHolder() {
        return tenFlowHolder;
    }

    public void setTenFlowHolder(List<StockDetailIntroductionShareHolderTopModel> tenFlowHolder) {
        this.tenFlowHolder = tenFlowHolder;
    }
}
