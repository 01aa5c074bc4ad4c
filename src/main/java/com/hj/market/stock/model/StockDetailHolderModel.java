package com.hj.market.stock.model;

import java.io.Serializable;

/**
 * 个股持仓组合项，客户端未使用其内容
 */
public class StockDetailHolderModel implements Serializable {
}
