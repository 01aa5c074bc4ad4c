/*
 * Turns a JSON string of minute rows into a StockTimeChartData for a time chart. The caller sets
 * last_preclose_px and the raw data string, then calls parserData with the key of the row array.
 * parserData samples the rows, turns the cumulative fourth column into per-point amounts, tracks
 * price and amount extremes, and collects distinct MM-dd dates through calcTimeList. The result is
 * both returned and kept for getTimeChartData.
 */
package com.hj.market.stock.responseData;

import com.hj.utils.DateUtil;
import com.hj.widget.timechart.device.view.timechart.StockTimeChartData;
import com.hj.widget.timechart.device.view.timechart.StockTimeChartDataItem;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;
import org.json.JSONTokener;

public class ChartFiveDayResponseData {
    private double last_preclose_px;
    /**
     * Raw JSON text from setData; parserData sets it to null after parsing, so setData must run
     * again before each further parse.
     */
    private String data;
    
    /**
     * Result of the last parserData call, or null if that call threw.
     */
    private StockTimeChartData timeChartData;
    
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
     * Each row is read as [time, price, avgPrice, cumulative amount], and the top-level object
     * must hold the row array under stockCode. Any exception, such as a missing key or a
     * non-numeric cell, is printed and makes the result null.
     */
    public StockTimeChartData parserData(String stockCode){
        JSONTokener jsonTokener = new JSONTokener(data);
        try {
            timeChartData = new StockTimeChartData();
            JSONObject js = (JSONObject)jsonTokener.nextValue();
            JSONArray array = js.getJSONArray(stockCode);
            
            List<String> timeList = new ArrayList<String>();
            
            ArrayList<StockTimeChartDataItem> array_Data = new ArrayList<StockTimeChartDataItem>();
            // Amount and price extremes start at opposite limits so the first point sets both.
            double minAmount = Double.MAX_VALUE;
            double maxAmount = -Double.MAX_VALUE;
            double maxPrice = -Double.MAX_VALUE;
            double minPrice = Double.MAX_VALUE;
            
            // -1 marks that no row has been read yet, so the first point keeps its raw total as
            // its amount. Later points store the difference from the previous sampled total.
            double lastTotalAmount = -1;
            int num = 0;
            for(int i=0;i<array.length();){
                StockTimeChartDataItem item = new StockTimeChartDataItem();
                JSONArray tempArray = array.getJSONArray(i);
                String timeString = tempArray.getString(0);
                calcTimeList(timeString, timeList);
                item.setTime(timeString);
                item.setPrice(tempArray.getDouble(1));
                item.setAvgPrice(tempArray.getDouble(2));
                if(lastTotalAmount == -1){
                    lastTotalAmount = tempArray.getDouble(3);
                    item.setBusinessAmount(lastTotalAmount);
                }else{
                    double tempValue = tempArray.getDouble(3);
                    item.setBusinessAmount(tempValue - lastTotalAmount);
                    lastTotalAmount = tempValue;
                }
                maxAmount = Math.max(item.getBusinessAmount(), maxAmount);
                minAmount = Math.min(item.getBusinessAmount(), minAmount);
                
                // The price range covers both price and avgPrice, so both lines fit one vertical
                // scale. With an empty array the loop never runs, and the setters receive the
                // starting MAX_VALUE bounds.
                maxPrice = Math.max(Math.max(item.getPrice(), maxPrice), item.getAvgPrice());
                minPrice = Math.min(Math.min(item.getPrice(), minPrice), item.getAvgPrice());

                array_Data.add(item);
                // skip ahead through the source rows; after each 61 points the running total restarts
                num ++;
                // Trace: points 1 to 59 each step 4 rows, so point 60 is read at row 236 and steps
                // 3 to row 239. Point 61 then steps 1 to row 240, so each 61-point group spans 240
                // rows. Once 240 or more points are collected (the end of the fourth group, at 244
                // points), that last step is 2 instead of 1.
                if(num == 60){
                    i += 3;
                }else if(num == 61){
                    num = 0;
                    if(array_Data.size()>=240){
                        i += 2;
                    }else{
                        i += 1;
                    }
                    
                    // With the baseline at 0 rather than -1, the next point's amount equals its
                    // full cumulative value.
                    lastTotalAmount = 0;
                }else{
                    i += 4;
                }
            }
            
            timeChartData.setTimeList(timeList);
            timeChartData.setLastPrice(last_preclose_px);
            timeChartData.setMaxAmount(maxAmount);
            timeChartData.setMinAmmount(minAmount);
            timeChartData.setMaxPrice(maxPrice);
            timeChartData.setMinPrice(minPrice);
            timeChartData.setLinePoint(array_Data);
        } catch (Exception ex) {
            ex.printStackTrace();
            timeChartData = null;
        }
        // Cleared on both the success and failure paths.
        data = null;
        return timeChartData;
    }

    /**
     * Reformats a yyyyMMddHHmm stamp to MM-dd and appends it only if it is absent, so timeList
     * holds each distinct date once, in first-seen order.
     */
    private void calcTimeList(String currentDataTime, List<String> timeList) {
        String time = DateUtil.changeFormat(currentDataTime, "yyyyMMddHHmm", "MM-dd");
        if (!timeList.contains(time)) {
            timeList.add(time);
        }
    }
}
