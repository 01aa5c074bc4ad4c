/*
 * Holds the K-line bars and four Zen overlay lists that the chart library's base adapter and
 * IZenAdapter read for drawing. Bars live in one list: resetData replaces it, addHeaderData
 * appends to its end, addFooterData inserts at its front and changeItem swaps one entry, each then
 * calling notifyDataSetChanged. The overlay setters clear and refill their lists in place and do
 * not notify. The getters hand out those same list objects, so a reader holding one sees later
 * refills. getDrawType returns the mode last passed to setDrawType or resetData.
 */
package com.hj.market.stock.delegate.chart;

import com.github.zaldavex.kchartlib.chart.BaseKChartAdapter;
import com.github.zaldavex.kchartlib.chart.EntityImpl.EnumDrawMode;
import com.github.zaldavex.kchartlib.chart.EntityImpl.ZenBiImpl;
import com.github.zaldavex.kchartlib.chart.EntityImpl.ZenBuySaleImpl;
import com.github.zaldavex.kchartlib.chart.EntityImpl.ZenMacdImpl;
import com.github.zaldavex.kchartlib.chart.EntityImpl.ZenZsImpl;
import com.github.zaldavex.kchartlib.chart.impl.IZenAdapter;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

public class KChartAdapter extends BaseKChartAdapter implements IZenAdapter {

    private List<KLineEntity> datas = new ArrayList<>();
    private List<ZenBiImpl> biDatas = new ArrayList<>();
    private List<ZenBuySaleImpl> buySaleDatas = new ArrayList<>();
    private List<ZenMacdImpl> zenMacdDatas = new ArrayList<>();
    private List<ZenZsImpl> zsDatas = new ArrayList<>();
    private EnumDrawMode drawType;

    public void setDrawType(EnumDrawMode drawType) {
        this.drawType = drawType;
    }

    @Override
    public int getCount() {
        return datas.size();
    }

    @Override
    public Object getItem(int position) {
        if (datas == null || datas.size() == 0 || position >= datas.size() || position < 0) return null;
        return datas.get(position);
    }

    @Override
    public Date getDate(int position) {
        Date date = null;
        try {
            // Expects a date string like "2020/3/15"; year is stored minus 1900 and month
            // zero-based per java.util.Date, so that gives year 120, month 2, day 15. Time of day
            // keeps the current clock time; the day starts at 1 so no month rolls over.
            String[] split = datas.get(position).date.split("/");
            date = new Date();
            date.setDate(1);
            date.setYear(Integer.parseInt(split[0]) - 1900);
            date.setMonth(Integer.parseInt(split[1]) - 1);
            date.setDate(Integer.parseInt(split[2]));
        } catch (Exception e) {
            // A malformed string (fewer than three parts, or a non-numeric part), a null date
            // string or a position out of range all end here, so callers get null rather than an
            // exception.
            e.printStackTrace();
            date = null;
        }
        return date;
    }

    @Override
    public EnumDrawMode getDrawType() {
        return drawType;
    }

    /**
     * 增加头部数据
     */
    public void addHeaderData(List<KLineEntity> data) {
        if (data != null && !data.isEmpty()) {
            datas.addAll(data);
            notifyDataSetChanged();
        }
    }


    /**
     * Needs at least one bar; on an empty list get(-1) throws IndexOutOfBoundsException.
     */
    public Object getLastItem() {
        return datas.get(datas.size() - 1);
    }

    /**
     * 重置数据
     */
    public void resetData(EnumDrawMode type, List<KLineEntity> data) {
        // The draw mode changes even when data is null or empty; in that case the old bars stay
        // and no notify happens.
        setDrawType(type);
        if (data != null && !data.isEmpty()) {
            if (datas != null) {
                datas.clear();
            }
            datas.addAll(data);
            notifyDataSetChanged();
        }
    }

    /**
     * 增加尾部
     */
    public void addFooterData(List<KLineEntity> data) {
        if (data != null && !data.isEmpty()) {
            // Inserting at index 0 puts the new bars before the existing ones, the reverse of
            // addHeaderData, which appends after them.
            datas.addAll(0, data);
            notifyDataSetChanged();
        }
    }

    public void changeItem(int position, KLineEntity data) {
        // The position must already exist; set does not grow the list and throws for an index
        // outside 0..size-1.
        datas.set(position, data);
        notifyDataSetChanged();
    }

    public void setBiData(List<ZenBiEntity> data) {
        // Elements typed ZenBiEntity are stored as ZenBiImpl, which that class implements; data
        // must not be null, since addAll throws on null.
        biDatas.clear();
        biDatas.addAll(data);
    }

    public void setZsData(List<ZenZsEntity> data) {
        zsDatas.clear();
        zsDatas.addAll(data);
    }

    public void setBuySaleDatas(List<ZenBuySaleEntity> buySaleDatas) {
        this.buySaleDatas.clear();
        this.buySaleDatas.addAll(buySaleDatas);
    }

    public void setZenMacdDatas(List<ZenMacdEntity> zenMacdDatas) {
        this.zenMacdDatas.clear();
        this.zenMacdDatas.addAll(zenMacdDatas);
    }

    @Override
    public List<ZenBiImpl> getBiData() {
        return biDatas;
    }

    @Override
    public List<ZenZsImpl> getZsData() {
        return zsDatas;
    }


    @Override
    public List<ZenMacdImpl> getMacdData() {
        return zenMacdDatas;
    }

    @Override
    public List<ZenBuySaleImpl> getBuySaleData() {
        return buySaleDatas;
    }
}
