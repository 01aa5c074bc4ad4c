/*
 * Contract for a source of four overlay data sets, returned as lists of ZenBiImpl, ZenZsImpl,
 * ZenMacdImpl and ZenBuySaleImpl entities.
 */
package com.github.zaldavex.kchartlib.chart.impl;

import com.github.zaldavex.kchartlib.chart.EntityImpl.ZenBiImpl;
import com.github.zaldavex.kchartlib.chart.EntityImpl.ZenBuySaleImpl;
import com.github.zaldavex.kchartlib.chart.EntityImpl.ZenMacdImpl;
import com.github.zaldavex.kchartlib.chart.EntityImpl.ZenZsImpl;

import java.util.List;

public interface IZenAdapter {


    List<ZenBiImpl> getBiData();
    List<ZenZsImpl> getZsData();
    List<ZenMacdImpl> getMacdData();
    List<ZenBuySaleImpl> getBuySaleData();
}
