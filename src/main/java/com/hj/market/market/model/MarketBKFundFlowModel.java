package com.hj.market.market.model;

/**
 * 板块主力净流入，与板块行情同一结构
 */
public class MarketBKFundFlowModel extends MarketBKStockModel {
}
