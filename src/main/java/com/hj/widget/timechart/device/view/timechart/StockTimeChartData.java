/*
 * Holds the point list and price and amount extremes that StockTimeChart reads. It derives the
 * relative deviation of the highest and lowest price from the last price, which centres the price
 * axis. It also builds month-day labels from a KChartData list.
 */
package com.hj.widget.timechart.device.view.timechart;

import android.util.Log;

import com.hj.widget.timechart.device.view.kchart.KChartData;
import com.hj.widget.timechart.device.view.kchart.KChartDataItem;

import java.util.ArrayList;
import java.util.List;

import org.xclcharts.chart.LnData;

public class StockTimeChartData extends LnData {

	private double lastPrice;
	private double minPrice;
	private double maxPrice;
	private double minIndex;
	private double maxIndex;
	private double minAmmount;
	private double maxAmount;
	private List<StockTimeChartDataItem> mLinePoint;
	private int crc;

	private List<String> timeList;

	public List<StockTimeChartDataItem> getLinePoint(){
		return mLinePoint;
	}
	
	public void setLinePoint(List<StockTimeChartDataItem> linePoint) {
		this.mLinePoint = linePoint;
	}


    public int getCrc() {
        return crc;
    }
    public void setCrc(int crc) {
        this.crc = crc;
    }

    public double getMinAmmount() { return minAmmount; }
    /**
     * The argument is ignored and 0 is stored, so getMinAmmount always returns 0.
     */
    public void setMinAmmount(double minAmount) {
        this.minAmmount = 0;
    }


    public double getMaxAmount() {
        return maxAmount;
    }

    public void setMaxAmount(double maxAmount) {
        this.maxAmount = maxAmount;
    }

	public double getMinPrice() {
		return minPrice;
	}

	public void setMinPrice(double minPrice) {
		this.minPrice = minPrice;
	}

	public double getMaxPrice() {
		return maxPrice;
	}

	public void setMaxPrice(double maxPrice) {
		this.maxPrice = maxPrice;
	}

    public double getLastPrice() {
        return lastPrice;
    }

    public void setLastPrice(double lastPrice) {
        // A zero is ignored and the previous value is kept; both index getters below divide by
        // lastPrice.
        if(lastPrice == 0) {
            return;
        }
        this.lastPrice = lastPrice;
    }

    /**
     * Example: maxPrice 10.5 with lastPrice 10 gives 10.5 / 10 - 1 = 0.05. The minimum index comes
     * out negative when minPrice is below lastPrice.
     */
    public double getMaxIndex(){
        return maxPrice / lastPrice - 1;
    }

    public double getMinIndex(){
        return minPrice / lastPrice - 1;
    }

    public List<String> getTimeList() {
        return timeList;
    }

    public void setTimeList(List<String> timeList) {
        this.timeList = timeList;
    }

    /**
     * Returns a new list with the local variable shadowing the field, which is left untouched. The
     * first item is skipped, so three points yield two labels, each formatted as month-day.
     */
    public List<String> genralTimeList(KChartData data){
		List<String> timeList = new ArrayList<String>();
		int i = 0;

		for (KChartDataItem t : data.getLinePoint()) {
			if (i == 0){
				++i;
				continue;
			}

			timeList.add(t.getMonth() + "-" + t.getDay());
			Log.d("debug","time = " + t.getMonth() + "-" + t.getDay());

			++i;
		}

		return timeList;
	}

}
