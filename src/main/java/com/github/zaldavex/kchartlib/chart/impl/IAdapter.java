/*
 * Contract for the data a chart reads: items by position, the item count, each item's date and the
 * draw mode, plus observer hooks notified when the data changes.
 */
package com.github.zaldavex.kchartlib.chart.impl;

import android.database.DataSetObserver;

import com.github.zaldavex.kchartlib.chart.EntityImpl.EnumDrawMode;

import java.util.Date;

public interface IAdapter {
    Object getItem(int position);

    int getCount();

    void notifyDataSetChanged();

    EnumDrawMode getDrawType();

    Date getDate(int position);

    void registerDataSetObserver(DataSetObserver observer);

    void unregisterDataSetObserver(DataSetObserver observer);
}
