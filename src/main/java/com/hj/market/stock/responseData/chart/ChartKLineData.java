package com.hj.market.stock.responseData.chart;

import com.hj.market.stock.delegate.chart.KLineEntity;

import java.util.List;

/**
 * The bars of one K-line response, oldest first.
 */
public class ChartKLineData {

    private List<KLineEntity> datas;

    public List<KLineEntity> getDatas() {
        return datas;
    }

    public void setDatas(List<KLineEntity> datas) {
        this.datas = datas;
    }
}
