/*
 * Response wrapper whose results field holds a JSON string. Setting that field parses the string
 * as another SearchStockResponseData and copies its stocks, so getListData returns the parsed
 * list.
 */
package com.hj.search.responseData;

import com.hj.lib.listDelegate.RetrofitListResponseData;
import com.hj.search.model.SearchStockHttpData;
import com.hj.utils.JsonUtil;

import java.util.List;

//################### 股票 ###################
public class SearchStockResponseData implements RetrofitListResponseData{
	
	private String results;
	private SearchStockHttpData stocks;
	
	public String getResults() {
		return results;
	}
	public void setResults(String results) {
		this.results = results;
		// Only stocks is taken from the nested object; its own results field is ignored.
		SearchStockResponseData stocksData = JsonUtil.parseJson(this.results, SearchStockResponseData.class);
		this.stocks = stocksData.stocks;
	}
	public SearchStockHttpData getStocks() {
		return stocks;
	}
	public void setStocks(SearchStockHttpData stocks) {
		this.stocks = stocks;
	}
	
	@Override
	public List getListData() {
		// Returns null when neither setter has supplied stocks.
		return this.stocks == null ? null : stocks.getData();
	}
}
