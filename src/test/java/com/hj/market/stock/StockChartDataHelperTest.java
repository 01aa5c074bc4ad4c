/*
 * Builds a 26-bar kline string, parses it with ChartKlineResponseData.parserData, and checks
 * moving averages, MACD, KDJ, RSI and Bollinger values on chosen bars against numbers worked by
 * hand. The @Before method refills the shared bars list before every test, so no test sees
 * another's state.
 */
package com.hj.market.stock;

import static org.junit.Assert.assertEquals;

import com.hj.market.stock.delegate.chart.KLineEntity;
import com.hj.market.stock.responseData.chart.ChartKlineResponseData;

import org.junit.Before;
import org.junit.Test;

import java.util.List;

/** The indicators the K chart draws, computed while a kline response is parsed. */
public class StockChartDataHelperTest {

    private List<KLineEntity> bars;

    /** 25 days rising by 1 (close 1..25, high/low ±0.5, volume 100 per close unit), then 24.5. */
    @Before
    public void parseSeries() {
        StringBuilder kline = new StringBuilder("[");
        for (int i = 0; i < 26; i++) {
            // Bars 0 to 24 close at 1 to 25, and bar 25 closes at 24.5, which gives the RSI test
            // its one fall.
            double close = i < 25 ? i + 1 : 24.5;
            // Each row is a zero-padded day string, then close, close+0.5, close-0.5, close,
            // close*100 and 0; only the first row has no leading comma.
            kline.append(i == 0 ? "" : ",").append("[\"202401").append(String.format("%02d", i + 1)).append("\",")
                    .append(close).append(',').append(close + 0.5).append(',').append(close - 0.5).append(',')
                    .append(close).append(',').append(close * 100).append(",0]");
        }
        ChartKlineResponseData response = new ChartKlineResponseData();
        response.setKline(kline.append(']').toString());
        bars = response.parserData().getDatas();
    }

    @Test
    public void movingAveragesOfCloseAndVolume() {
        // Bar 3 has only four closes, fewer than the five-bar window, so MA5 stays at 0.
        assertEquals(0, bars.get(3).getMA5Price(), 0);
        // Closes 1 to 5 sum to 15, and 15 / 5 = 3.
        assertEquals(3, bars.get(4).getMA5Price(), 1e-9);
        assertEquals(5.5, bars.get(9).getMA10Price(), 1e-9);
        assertEquals(10.5, bars.get(19).getMA20Price(), 1e-9);
        // Volumes 100 to 500 average to 300.
        assertEquals(300, bars.get(4).getMA5Amount(), 1e-9);
    }

    @Test
    public void macd12_26_9() {
        assertEquals(0, bars.get(0).getDif(), 0);
        // EMA12 = 15/13, EMA26 = 29/27 after close 1 then 2
        assertEquals(28.0 / 351, bars.get(1).getDif(), 1e-12);
        // DEA starts at 0 and moves 2/10 of the way toward DIF.
        assertEquals(0.2 * 28 / 351, bars.get(1).getDea(), 1e-12);
        // The MACD bar is 2 × (DIF − DEA) = 2 × 0.8 × DIF.
        assertEquals(2 * 0.8 * 28 / 351, bars.get(1).getMacd(), 1e-12);
    }

    @Test
    public void kdj9_3_3() {
        // K starts at 50 on the first bar.
        assertEquals(50, bars.get(0).getK(), 1e-9);
        // RSV = (2 - 0.5) / (2.5 - 0.5) = 75
        assertEquals(175.0 / 3, bars.get(1).getK(), 1e-9);
        // K = 2/3·50 + 1/3·75 = 175/3, D = 2/3·50 + 1/3·K = 475/9, and J = 3K − 2D = 625/9.
        assertEquals(475.0 / 9, bars.get(1).getD(), 1e-9);
        assertEquals(625.0 / 9, bars.get(1).getJ(), 1e-9);
    }

    @Test
    public void rsi6_12_24() {
        assertEquals(0, bars.get(0).getRsi1(), 0);
        // Every change up to bar 24 is a rise, so there are no losses and RSI is 100.
        assertEquals(100, bars.get(24).getRsi1(), 1e-9);
        // after 24 rises of 1, a fall of 0.5
        assertEquals(5.0 / 5.5 * 100, bars.get(25).getRsi1(), 1e-9);
        // Over the last 12 changes there are 11 rises of 1 and one fall of 0.5, so gains / all
        // moves = 11 / 11.5.
        assertEquals(11.0 / 11.5 * 100, bars.get(25).getRsi2(), 1e-9);
        assertEquals(23.0 / 23.5 * 100, bars.get(25).getRsi3(), 1e-9);
    }

    @Test
    public void boll20_2() {
        // Bar 18 has 19 closes, one short of the 20-bar window, so the middle band is 0.
        assertEquals(0, bars.get(18).getMb(), 0);
        // closes 1..20: mean 10.5, variance (20² - 1) / 12
        double sd = Math.sqrt(399.0 / 12);
        assertEquals(10.5, bars.get(19).getMb(), 1e-9);
        assertEquals(10.5 + 2 * sd, bars.get(19).getUp(), 1e-9);
        assertEquals(10.5 - 2 * sd, bars.get(19).getDn(), 1e-9);
    }
}
