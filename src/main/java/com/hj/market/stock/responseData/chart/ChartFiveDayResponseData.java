/*
 * Parses a JSON object holding several days of intraday rows for one stock code into a
 * StockTimeChartData, keeping only a sampled subset of the rows. Call setData and
 * setLast_preclose_px before parserData. parserData fills the chart with the sampled points, the
 * distinct day labels, the price and per-point volume ranges, and the previous close, and
 * getTimeChartData then returns that same object. parserData clears the stored string, so each
 * parse needs a fresh setData.
 */
package com.hj.market.stock.responseData.chart;

import com.hj.utils.DateUtil;
import com.hj.widget.timechart.device.view.timechart.StockTimeChartData;
import com.hj.widget.timechart.device.view.timechart.StockTimeChartDataItem;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;
import org.json.JSONTokener;

/**
 * 五日分时JSON数据类
 */
public class ChartFiveDayResponseData {

    /**
     * Rebuilt on each parserData call and returned by getTimeChartData; null until the first
     * parse.
     */
    private StockTimeChartData timeChartData;
    private String data;
    /**
     * Copied unchanged into the chart as its last price; no zero fallback is applied here.
     */
    private double last_preclose_px;

    public double getLast_preclose_px() {
        return last_preclose_px;
    }

    public void setLast_preclose_px(double last_preclose_px) {
        this.last_preclose_px = last_preclose_px;
    }

    public void setData(String data) {
        this.data = data;
    }

    public StockTimeChartData getTimeChartData() {
        return timeChartData;
    }


    /**
     * Each row is read as [time "yyyyMMddHHmm", price, average price, cumulative amount]. Every
     * setter on the result runs only after the loop, so any exception inside the try returns a
     * fresh StockTimeChartData with nothing set.
     */
    public StockTimeChartData parserData(String stockCode) {

        JSONTokener jsonTokener = new JSONTokener(data);
        try {
            timeChartData = new StockTimeChartData();
            JSONObject js = (JSONObject) jsonTokener.nextValue();
            JSONArray array = js.getJSONArray(stockCode);
            String currentDataTime = null;
            List<String> timeList = new ArrayList<String>();
            ArrayList<StockTimeChartDataItem> arrayData = new ArrayList<StockTimeChartDataItem>();
            // Range trackers start at opposite extremes so the first point sets them; with no rows
            // they stay at plus or minus Double.MAX_VALUE.
            double minAmount = Double.MAX_VALUE;
            double maxAmount = -Double.MAX_VALUE;
            double maxPrice = -Double.MAX_VALUE;
            double minPrice = Double.MAX_VALUE;
            // -1 marks that no row has been read yet, so the first sampled row keeps its
            // cumulative amount as its own volume.
            double lastTotalAmount = -1;
            // Counts the points taken in the current segment; reaching 61 ends the segment.
            int now = 0;
            for (int i = 0; i < array.length(); ) {


                StockTimeChartDataItem item = new StockTimeChartDataItem();
                JSONArray tempArray = array.getJSONArray(i);
                currentDataTime = tempArray.getString(0);
                calcTimeList(currentDataTime, timeList);
                item.setTime(currentDataTime);

                item.setPrice(tempArray.getDouble(1));
                item.setAvgPrice(tempArray.getDouble(2));

                if (lastTotalAmount == -1) {

                    lastTotalAmount = tempArray.getDouble(3);
                    item.setBusinessAmount(lastTotalAmount);
                } else {
                    double tempValue = tempArray.getDouble(3);
                    // Volume is the difference from the previous sampled row's cumulative amount,
                    // so it also covers the skipped rows. After a segment reset to 0, it equals
                    // the row's full cumulative value.
                    item.setBusinessAmount(tempValue - lastTotalAmount);
                    lastTotalAmount = tempValue;
                }

                maxAmount = Math.max(item.getBusinessAmount(), maxAmount);
                minAmount = Math.min(item.getBusinessAmount(), minAmount);
                // The price range covers the average line as well as the price.
                maxPrice = Math.max(Math.max(item.getPrice(), maxPrice), item.getAvgPrice());
                minPrice = Math.min(Math.min(item.getPrice(), minPrice), item.getAvgPrice());
                arrayData.add(item);
                // 抽样取点：通常跳4个，每段第60个点后跳3个，第61个点后重新计数并重置累计成交量
                now += 1;
                // Traced from index 0: points 1 to 60 land on indices 0, 4, ..., 236 and point 61
                // on 239. A step of 1 then starts the next segment at 240, so each segment takes
                // 61 points from 240 rows. From the fourth segment on, the list holds at least 244
                // points, so the step is 2 and the fifth segment starts at 961 instead of 960.
                if (now == 61) {
                    now = 0;
                    if (arrayData.size() >= 240) {

                        i += 2;
                        lastTotalAmount = 0;
                        continue;
                    } else {

                        i += 1;
                        lastTotalAmount = 0;
                        continue;
                    }
                } else if (now == 60) {
                    i += 3;
                    continue;
                } else {
                    i += 4;
                    continue;
                }

            }
            timeChartData.setTimeList(timeList);
            timeChartData.setLastPrice( last_preclose_px);
            timeChartData.setMaxAmount(maxAmount);
            timeChartData.setMinAmmount(minAmount);
            timeChartData.setMaxPrice(maxPrice);
            timeChartData.setMinPrice(minPrice);
            timeChartData.setLinePoint(arrayData);

        } catch (Exception e) {
        }
        data = null;
        return timeChartData;
    }

    private void calcTimeList(String currentDataTime, List<String> timeList) {

        // Rows are reduced to their month and day, and a label is added only the first time it
        // appears, so timeList holds one entry per distinct day in row order.
        String time = DateUtil.changeFormat(currentDataTime, "yyyyMMddHHmm", "MM-dd");

        if (!timeList.contains(time)) {
            timeList.add(time);
        }
    }
}
