/*
 * Carries two kinds of data for three categories named DY, GN and HY: rising and falling
 * MarketBKFundFlowModel lists, and one MarketBKModel list per category. getListData flattens the
 * response into four positional items for a list consumer: the response itself comes first, so the
 * fund-flow lists stay reachable through its getters, followed by the HY, GN and DY lists.
 */
package com.hj.market.market.responseData;

import com.hj.lib.listDelegate.RetrofitListResponseData;
import com.hj.market.market.model.MarketBKFundFlowModel;
import com.hj.market.market.model.MarketBKModel;

import java.util.ArrayList;
import java.util.List;

public class MarketBKResponseData implements RetrofitListResponseData {
    /**
     * The rise and fall lists come in pairs per category and are set independently; any of them
     * may be null.
     */
    private List<MarketBKFundFlowModel> riseDY;
    private List<MarketBKFundFlowModel> fallDY;
    private List<MarketBKFundFlowModel> riseGN;
    private List<MarketBKFundFlowModel> fallGN;
    private List<MarketBKFundFlowModel> riseHY;
    private List<MarketBKFundFlowModel> fallHY;

    private List<MarketBKModel> listHY ;
    private List<MarketBKModel> listGN;
    private List<MarketBKModel> listDY;


    public List<MarketBKFundFlowModel> getRiseDY() {
        return riseDY;
    }

    public void setRiseDY(List<MarketBKFundFlowModel> riseDY) {
        this.riseDY = riseDY;
    }

    public List<MarketBKFundFlowModel> getFallDY() {
        return fallDY;
    }

    public void setFallDY(List<MarketBKFundFlowModel> fallDY) {
        this.fallDY = fallDY;
    }

    public List<MarketBKFundFlowModel> getRiseGN() {
        return riseGN;
    }

    public void setRiseGN(List<MarketBKFundFlowModel> riseGN) {
        this.riseGN = riseGN;
    }

    public List<MarketBKFundFlowModel> getFallGN() {
        return fallGN;
    }

    public void setFallGN(List<MarketBKFundFlowModel> fallGN) {
        this.fallGN = fallGN;
    }

    public List<MarketBKFundFlowModel> getRiseHY() {
        return riseHY;
    }

    public void setRiseHY(List<MarketBKFundFlowModel> riseHY) {
        this.riseHY = riseHY;
    }

    public List<MarketBKFundFlowModel> getFallHY() {
        return fallHY;
    }

    public void setFallHY(List<MarketBKFundFlowModel> fallHY) {
        this.fallHY = fallHY;
    }

    public List<MarketBKModel> getListDY() {
        return listDY;
    }

    public void setListDY(List<MarketBKModel> listDY) {
        this.listDY = listDY;
    }

    public List<MarketBKModel> getListHY() {
        return listHY;
    }

    public void setListHY(List<MarketBKModel> listHY) {
        this.listHY = listHY;
    }

    public List<MarketBKModel> getListGN() {
        return listGN;
    }

    public void setListGN(List<MarketBKModel> listGN) {
        this.listGN = listGN;
    }

    @Override
    public List getListData() {
        List listData = new ArrayList();
        // Position 0 holds the whole response, not a list, so a consumer must branch on index or
        // type before casting.
        listData.add(this);
        // The category lists follow in the fixed order HY, GN, DY, which differs from the field
        // declaration order; a null list is still added, so the result always has four elements.
        listData.add(getListHY());
        listData.add(getListGN());
        listData.add(getListDY());
        return listData;
    }
}
