package com.hj.market.stock;

import com.hj.market.stock.delegate.chart.KLineEntity;

import java.util.List;

/**
 * Computes in place, oldest bar first, what the K chart draws besides the candles: the 5/10/20
 * moving averages of close and volume, MACD(12,26,9), KDJ(9,3,3), RSI(6,12,24) and BOLL(20,2).
 * Averages and bands stay 0 until there are enough bars; RSI is 0 on the first bar and while
 * prices have not moved.
 */
public class StockChartDataHelper {

    public static void calculate(List<KLineEntity> datas) {
        if (datas == null || datas.isEmpty()) {
            return;
        }
        calculateMA(datas);
        calculateMACD(datas);
        calculateKDJ(datas);
        calculateRSI(datas);
        calculateBOLL(datas);
    }

    private static double average(List<KLineEntity> datas, int end, int n, boolean ofVolume) {
        if (end < n - 1) {
            return 0;
        }
        double sum = 0;
        for (int i = end - n + 1; i <= end; i++) {
            sum += ofVolume ? datas.get(i).volume : datas.get(i).close;
        }
        return sum / n;
    }

    private static void calculateMA(List<KLineEntity> datas) {
        for (int i = 0; i < datas.size(); i++) {
            KLineEntity point = datas.get(i);
            point.ma5Price = average(datas, i, 5, false);
            point.ma10Price = average(datas, i, 10, false);
            point.ma20Price = average(datas, i, 20, false);
            point.ma5Volume = average(datas, i, 5, true);
            point.ma10Volume = average(datas, i, 10, true);
            point.ma20Volume = average(datas, i, 20, true);
        }
    }

    /**
     * EMA12 and EMA26 start at the first close; DIF = EMA12 - EMA26, DEA = EMA9 of DIF (starting
     * at 0), MACD = 2 * (DIF - DEA).
     */
    private static void calculateMACD(List<KLineEntity> datas) {
        double ema12 = 0;
        double ema26 = 0;
        double dea = 0;
        for (int i = 0; i < datas.size(); i++) {
            KLineEntity point = datas.get(i);
            if (i == 0) {
                ema12 = point.close;
                ema26 = point.close;
            } else {
                ema12 = (2 * point.close + 11 * ema12) / 13;
                ema26 = (2 * point.close + 25 * ema26) / 27;
            }
            double dif = ema12 - ema26;
            dea = (2 * dif + 8 * dea) / 10;
            point.dif = dif;
            point.dea = dea;
            point.macd = 2 * (dif - dea);
        }
    }

    /**
     * RSV over the last 9 bars (fewer at the start; 50 when high and low are equal), K and D
     * smoothed by 3 from 50, J = 3K - 2D.
     */
    private static void calculateKDJ(List<KLineEntity> datas) {
        double k = 50;
        double d = 50;
        for (int i = 0; i < datas.size(); i++) {
            KLineEntity point = datas.get(i);
            double high = point.high;
            double low = point.low;
            for (int j = Math.max(0, i - 8); j < i; j++) {
                high = Math.max(high, datas.get(j).high);
                low = Math.min(low, datas.get(j).low);
            }
            double rsv = high == low ? 50 : (point.close - low) / (high - low) * 100;
            k = (2 * k + rsv) / 3;
            d = (2 * d + k) / 3;
            point.k = k;
            point.d = d;
            point.j = 3 * k - 2 * d;
        }
    }

    /**
     * RSI(n) = SMA(max(change, 0), n, 1) / SMA(|change|, n, 1) * 100, each SMA starting at the
     * first change.
     */
    private static void calculateRSI(List<KLineEntity> datas) {
        int[] periods = {6, 12, 24};
        double[] up = new double[3];
        double[] all = new double[3];
        for (int i = 1; i < datas.size(); i++) {
            KLineEntity point = datas.get(i);
            double change = point.close - datas.get(i - 1).close;
            double[] rsi = new double[3];
            for (int p = 0; p < 3; p++) {
                int n = periods[p];
                if (i == 1) {
                    up[p] = Math.max(change, 0);
                    all[p] = Math.abs(change);
                } else {
                    up[p] = (Math.max(change, 0) + (n - 1) * up[p]) / n;
                    all[p] = (Math.abs(change) + (n - 1) * all[p]) / n;
                }
                rsi[p] = all[p] == 0 ? 0 : up[p] / all[p] * 100;
            }
            point.rsi1 = rsi[0];
            point.rsi2 = rsi[1];
            point.rsi3 = rsi[2];
        }
    }

    /** MB = MA20 of close, UP/DN = MB +/- 2 standard deviations of those 20 closes. */
    private static void calculateBOLL(List<KLineEntity> datas) {
        for (int i = 19; i < datas.size(); i++) {
            KLineEntity point = datas.get(i);
            double mb = average(datas, i, 20, false);
            double sum = 0;
            for (int j = i - 19; j <= i; j++) {
                double diff = datas.get(j).close - mb;
                sum += diff * diff;
            }
            double md = Math.sqrt(sum / 20);
            point.mb = mb;
            point.up = mb + 2 * md;
            point.dn = mb - 2 * md;
        }
    }
}
