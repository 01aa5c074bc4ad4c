/*
 * Parses one day of intraday rows for a stock code into a StockTimeChartData. Each row becomes a
 * point with an hour-minute time, price, average price and per-point volume, and every row is
 * kept. The previous close falls back to the first point's price when it was left at zero.
 * parserData clears the stored string after use, so setData is needed before every parse.
 */
package com.hj.market.stock.responseData.chart;

import com.hj.utils.DateUtil;
import com.hj.widget.timechart.device.view.timechart.StockTimeChartData;
import com.hj.widget.timechart.device.view.timechart.StockTimeChartDataItem;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONObject;
import org.json.JSONTokener;

/**
 * 今日分时图JSON数据类
 */
public class ChartTimeResponseData {
    private StockTimeChartData timeChartData;
    private double last_preclose_px;
    private String data;


    public double getLast_preclose_px() {
        return last_preclose_px;
    }

    public void setLast_preclose_px(double last_preclose_px) {
        this.last_preclose_px = last_preclose_px;
    }

    public String getData() {
        return data;
    }

    public void setData(String data) {
        this.data = data;
    }

    public StockTimeChartData getTimeChartData() {
        return timeChartData;
    }


    /**
     * Every setter on the result runs after the loop, so any exception inside the try returns a
     * fresh StockTimeChartData with nothing set. This includes an empty row array reaching get(0).
     */
    public StockTimeChartData parserData(String stockCode) {

        JSONTokener jsonTokener = new JSONTokener(data);
        try {
            timeChartData = new StockTimeChartData();
            JSONObject js = (JSONObject) jsonTokener.nextValue();
            JSONArray array = js.getJSONArray(stockCode);
            String currentDataTime;
            ArrayList<StockTimeChartDataItem> arrayData = new ArrayList<StockTimeChartDataItem>();
            double minAmount = Double.MAX_VALUE;
            double maxAmount = -Double.MAX_VALUE;
            double maxPrice = -Double.MAX_VALUE;
            double minPrice = Double.MAX_VALUE;
            // -1 marks that no row has been read, so the first row keeps its cumulative amount as
            // its volume and each later row takes the difference. For example, cumulative 100,
            // 250, 400 gives 100, 150, 150.
            double lastTotalAmount = -1.0d;
            for (int i = 0; i < array.length(); i++) {

                StockTimeChartDataItem item = new StockTimeChartDataItem();
                JSONArray tempArray = array.getJSONArray(i);
                currentDataTime = tempArray.getString(0);
                // Only the hour and minute of the "yyyyMMddHHmm" stamp are kept.
                item.setTime(DateUtil.changeFormat(currentDataTime, "yyyyMMddHHmm","HHmm"));
                item.setPrice(tempArray.getDouble(1));
                item.setAvgPrice(tempArray.getDouble(2));

                if (lastTotalAmount == -1.0d) {

                    lastTotalAmount = tempArray.getDouble(3);
                    item.setBusinessAmount(lastTotalAmount);
                } else {
                    double tempValue = tempArray.getDouble(3);
                    item.setBusinessAmount(tempValue - lastTotalAmount);
                    lastTotalAmount = tempValue;
                }

                maxAmount = Math.max(item.getBusinessAmount(), maxAmount);
                minAmount = Math.min(item.getBusinessAmount(), minAmount);
                // The price range includes the average line as well as the price.
                maxPrice = Math.max(Math.max(item.getPrice(), maxPrice), item.getAvgPrice());
                minPrice = Math.min(Math.min(item.getPrice(), minPrice), item.getAvgPrice());
                arrayData.add(item);
            }
            // A zero previous close is replaced by the first point's price. The replacement is
            // written back to the field, so later getLast_preclose_px calls see it.
            if (last_preclose_px == 0.0d) {
                last_preclose_px=arrayData.get(0).getPrice();
            }
            timeChartData.setLastPrice(last_preclose_px);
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

}
