/*
 * Keeps the stock search history in shared preferences under one key, as JSON objects joined by
 * "&", newest first. Saving reads the list, removes the entry with the same code, puts the new
 * model first, trims the list to 20 and writes it back; reading splits on "&" and parses each
 * piece.
 */
package com.hj.search.manager;

import android.content.Context;
import android.content.SharedPreferences;

import com.hj.search.model.SearchStockModel;
import com.hj.utils.ConfigManager;
import com.hj.utils.JsonUtil;
import com.hj.utils.StringUtil;

import java.util.ArrayList;
import java.util.List;

public class StockConfigManager extends ConfigManager{

	public StockConfigManager(Context context) {
		super(context);
	}
	
	//保存搜索记录
	public void saveStocksSearchHistory(SearchStockModel saveModel){
		if(saveModel==null)return;
		
		List<SearchStockModel> historys = readStocksSearchHistory();
		
		//去除已存在的搜索记录
		SearchStockModel hasCacheModel = null;
		// The loop keeps the last match, and only that one is removed; saving this way leaves at
		// most one entry per code.
		for(SearchStockModel s:historys){
			if(s.getCode().equals(saveModel.getCode())){
				hasCacheModel = s;
			}
		}
		if(hasCacheModel!=null)historys.remove(hasCacheModel);
		
		//将新的放到第一位
		historys.add(0,saveModel);
		
		//限制保存条数
		int StocksSearchHistorySize = historys.size();
		// Entries beyond the newest 20 are dropped.
		while(StocksSearchHistorySize>20){
			// E.g. 21 entries after the insert: index 20 is removed, leaving 20.
			historys.remove(--StocksSearchHistorySize);
		}
		
		StringBuffer sb = new StringBuffer();
		for(SearchStockModel s:historys){
			sb.append("&"+JsonUtil.toJson(s));
		}
		// substring(1) drops the leading "&"; the list is never empty here because saveModel was
		// just added.
		String saveStr = sb.toString().substring(1);

		StringBuffer arry = new StringBuffer();
		SharedPreferences.Editor edit = sp.edit();
		edit.putString("key_stocks_search_history", saveStr);
		// commit writes synchronously, so a read right after sees the new list.
		edit.commit();
	}
	
	//获取搜索记录
	public List<SearchStockModel> readStocksSearchHistory(){
		List<SearchStockModel> list = new ArrayList<SearchStockModel>();
		String content = getStringValue("key_stocks_search_history");
		if(StringUtil.isNullOrEmpty(content))return list;
		String[] strList = content.split("&");
		for(String str:strList){
			SearchStockModel model = JsonUtil.parseJson(str, SearchStockModel.class);
			list.add(model);
		}
		return list;
	}
	
	//清空搜索记录
	public void clearSearchHistory(){
		StringBuffer arry = new StringBuffer();
		SharedPreferences.Editor edit = sp.edit();
		// An empty string makes readStocksSearchHistory return an empty list through its
		// isNullOrEmpty check.
		edit.putString("key_stocks_search_history", "");
		edit.commit();
	}
}
