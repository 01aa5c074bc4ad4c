/*
 * Checks the date a K chart sends when it asks for older bars, and how bar time strings parse.
 * parse builds kline text from bare time strings and runs it through ChartKlineResponseData's
 * parser. requestDate formats the date of adapter item 0 with the request pattern for a draw mode.
 * The day test loads one page, then adds an older page with addFooterData, and expects item 0 to
 * become the older page's first bar.
 */
package com.hj.market.stock.delegate.chart;

import static org.junit.Assert.assertEquals;

import com.github.zaldavex.kchartlib.chart.EntityImpl.CandleImpl;
import com.github.zaldavex.kchartlib.chart.EntityImpl.EnumDrawMode;
import com.github.zaldavex.kchartlib.chart.formatter.DateFormatter;
import com.github.zaldavex.kchartlib.utils.DateUtil;
import com.hj.market.stock.responseData.chart.ChartKlineResponseData;

import org.junit.Test;

import java.text.SimpleDateFormat;
import java.util.List;

/**
 * Loading older K data sends the oldest bar's time (adapter item 0, as StockKChartDelegate's
 * onLoadMoreBegin reads it) in the request pattern of the mode.
 */
public class KLinePagingDateTest {

    private static List<KLineEntity> parse(String... times) {
        // Builds a JSON-like array with one entry per time, each carrying the same six numbers, so
        // only the time differs between bars.
        StringBuilder kline = new StringBuilder("[");
        for (String time : times) {
            // A comma goes in only once something follows "[": parse("a", "b") gives
            // [["a",10,11,9,10.5,1000,10500],["b",10,11,9,10.5,1000,10500]].
            kline.append(kline.length() > 1 ? "," : "").append("[\"").append(time).append("\",10,11,9,10.5,1000,10500]");
        }
        ChartKlineResponseData response = new ChartKlineResponseData();
        response.setKline(kline.append(']').toString());
        return response.parserData().getDatas();
    }

    private static String requestDate(KChartAdapter adapter, EnumDrawMode mode) {
        // Reads the oldest bar from position 0; the cast assumes the adapter holds CandleImpl
        // items.
        CandleImpl oldest = (CandleImpl) adapter.getItem(0);
        // The pattern depends on both the mode and the date, so day bars and minute bars give
        // strings of different lengths.
        return DateUtil.getFormatTime(oldest.getDate(), DateFormatter.getRequestTimeFormat(mode, oldest.getDate()));
    }

    @Test
    public void dayBarsSendTheOldestDayAfterEachPage() {
        KChartAdapter adapter = new KChartAdapter();
        adapter.resetData(EnumDrawMode.dayKChart, parse("202403140000", "202403150000"));
        assertEquals("20240314", requestDate(adapter, EnumDrawMode.dayKChart));

        // The older page is added after the first one and is still expected at position 0, so the
        // adapter keeps bars oldest first.
        adapter.addFooterData(parse("202402290000", "202403010000"));
        assertEquals("20240229", requestDate(adapter, EnumDrawMode.dayKChart));
        // The adapter's own date for position 0 must agree with the request string.
        assertEquals("2024/02/29", new SimpleDateFormat("yyyy/MM/dd").format(adapter.getDate(0)));
    }

    @Test
    public void minuteBarsSendTheMinute() {
        KChartAdapter adapter = new KChartAdapter();
        adapter.resetData(EnumDrawMode.fiveMChart, parse("202403151035", "202403151040"));
        assertEquals("202403151035", requestDate(adapter, EnumDrawMode.fiveMChart));
    }

    @Test
    public void barsMatchZenPointsByTime() {
        ZenBiEntity bi = new ZenBiEntity();
        bi.setStart_time("202403151035");
        assertEquals(bi.getDateValue(), parse("202403151035").get(0).getDateValue());
        // A 12-digit time and the same time with two more digits, "00", must give the same date
        // value as the Zen point's start time.
        assertEquals(bi.getDateValue(), parse("20240315103500").get(0).getDateValue());
    }
}
