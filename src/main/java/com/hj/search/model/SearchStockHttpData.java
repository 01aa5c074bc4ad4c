/*
 * Wraps the list of SearchStockModel entries; data stays null, not empty, until setData is called.
 */
package com.hj.search.model;

import java.util.List;

/**
 * 搜索结果 stocks 节点
 */
public class SearchStockHttpData {

    private List<SearchStockModel> data;

    public List<SearchStockModel> getData() {
        return data;
    }

    public void setData(List<SearchStockModel> data) {
        this.data = data;
    }
}
