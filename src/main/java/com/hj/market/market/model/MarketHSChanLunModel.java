package com.hj.market.market.model;

/**
 * 缠论数据，客户端未使用其内容
 */
public class MarketHSChanLunModel {
}
