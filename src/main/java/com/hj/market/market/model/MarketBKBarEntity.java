/*
 * Plain holder for one titled page of sector fund-flow rows: a caller sets name, code and list,
 * and the getters hand each back unchanged.
 */
package com.hj.market.market.model;

import java.util.List;

/**
 * 板块资金流向柱状图的一页（本地组装）；code 为 HY/GN/DY
 */
public class MarketBKBarEntity {

    private String name;
    private String code;
    /**
     * The same list object is stored and returned, so edits made through either side show in both.
     */
    private List<MarketBKFundFlowModel> list;

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getCode() {
        return code;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public List<MarketBKFundFlowModel> getList() {
        return list;
    }

    public void setList(List<MarketBKFundFlowModel> list) {
        this.list = list;
    }
}
