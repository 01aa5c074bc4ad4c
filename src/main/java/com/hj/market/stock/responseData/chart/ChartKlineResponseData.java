/*
 * Turns a raw K-line JSON array string into a ChartKLineData whose entities are filled from each
 * row and then passed to StockChartDataHelper.calculate. The class also carries four entity lists
 * that are set and read only through accessors; parserData does not fill them. Call setKline
 * before parserData, which both returns the result and keeps it for getkLineData.
 */
package com.hj.market.stock.responseData.chart;

import com.hj.market.stock.StockChartDataHelper;
import com.hj.market.stock.delegate.chart.KLineEntity;
import com.hj.market.stock.delegate.chart.ZenBiEntity;
import com.hj.market.stock.delegate.chart.ZenBuySaleEntity;
import com.hj.market.stock.delegate.chart.ZenMacdEntity;
import com.hj.market.stock.delegate.chart.ZenZsEntity;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;
import org.json.JSONTokener;

/**
 * K线图 数据类
 */
public class ChartKlineResponseData {

    private ChartKLineData kLineData;
    private String kline;
    private List<ZenBiEntity> bi_data;
    private List<ZenZsEntity> bi_zs_data;
    private List<ZenMacdEntity> macdpoint;
    private List<ZenBuySaleEntity> temppoint;

    public void setKline(String kline) {
        this.kline = kline;
    }


    public ChartKLineData parserData() {

        // The array is wrapped in an object under the "kline" key so it can be read with
        // getJSONArray. This overwrites the stored string, so setKline must be called again before
        // each parse.
        kline = "{\"kline\":" + kline + "}";
        JSONTokener jsonTokener = new JSONTokener(kline);
        try {
            kLineData = new ChartKLineData();
            JSONObject js = (JSONObject) jsonTokener.nextValue();
            JSONArray array = js.getJSONArray("kline");

            ArrayList<KLineEntity> arrayData = new ArrayList<KLineEntity>();
            for (int i = 0; i < array.length(); i++) {
                KLineEntity item = new KLineEntity();

                // Columns 0 to 6 map in order to time, open, high, low, close, volume and
                // priceAmount. A row of only seven columns leaves changePrecent untouched.
                JSONArray tempArray = array.getJSONArray(i);

                String currentDataTime = tempArray.getString(0);
                item.setTimeDate(currentDataTime);
                item.open = tempArray.getDouble(1);
                item.high = tempArray.getDouble(2);
                item.low = tempArray.getDouble(3);
                item.close = tempArray.getDouble(4);
                item.volume = tempArray.getDouble(5);
                item.priceAmount = tempArray.getDouble(6);
                if (tempArray.length() > 7) {
                    item.changePrecent = tempArray.getDouble(7);
                }
                arrayData.add(item);
            }
            kLineData.setDatas(arrayData);

            // Runs once, after every row is added, on the list read back from kLineData.
            StockChartDataHelper.calculate(kLineData.getDatas());

            return kLineData;
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }

    public ChartKLineData getkLineData() {
        return kLineData;
    }

    public void setkLineData(ChartKLineData kLineData) {
        this.kLineData = kLineData;
    }

    public List<ZenBiEntity> getBi_data() {
        return bi_data;
    }

    public void setBi_data(List<ZenBiEntity> bi_data) {
        this.bi_data = bi_data;
    }

    public List<ZenZsEntity> getBi_zs_data() {
        return bi_zs_data;
    }

    public void setBi_zs_data(List<ZenZsEntity> bi_zs_data) {
        this.bi_zs_data = bi_zs_data;
    }

    public List<ZenMacdEntity> getMacdpoint() {
        return macdpoint;
    }

    public void setMacdpoint(List<ZenMacdEntity> macdpoint) {
        this.macdpoint = macdpoint;
    }

    public List<ZenBuySaleEntity> getTemppoint() {
        return temppoint;
    }

    public void setTemppoint(List<ZenBuySaleEntity> temppoint) {
        this.temppoint = temppoint;
    }
}
