package com.github.zaldavex.kchartlib.chart;

import android.database.DataSetObservable;
import android.database.DataSetObserver;

import com.github.zaldavex.kchartlib.chart.impl.IAdapter;

/**
 * Adapter base: tells the registered chart when its data changes.
 */
public abstract class BaseKChartAdapter implements IAdapter {

    private final DataSetObservable mDataSetObservable = new DataSetObservable();

    @Override
    public void notifyDataSetChanged() {
        mDataSetObservable.notifyChanged();
    }

    @Override
    public void registerDataSetObserver(DataSetObserver observer) {
        mDataSetObservable.registerObserver(observer);
    }

    @Override
    public void unregisterDataSetObserver(DataSetObserver observer) {
        mDataSetObservable.unregisterObserver(observer);
    }
}
