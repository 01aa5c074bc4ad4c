package com.hj.market.market.model;

/**
 * 沪深排行中的个股，与排行榜同一结构
 */
public class MarketHSStockModel extends MarketRankModel {
}
