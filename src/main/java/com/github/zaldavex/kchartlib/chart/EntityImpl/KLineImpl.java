/*
 * Joins candle, BOLL, MACD, KDJ, RSI and volume data in one item type.
 */
package com.github.zaldavex.kchartlib.chart.EntityImpl;

public interface KLineImpl extends CandleImpl ,BOLLImpl, MACDImpl, KDJImpl, RSIImpl, DealImpl {
}
