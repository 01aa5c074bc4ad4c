package com.hj.market.stock.responseData.chart;

import org.json.JSONArray;

import java.util.ArrayList;
import java.util.List;

/**
 * 分时明细: the tick string of the quote, a JSON array of rows
 * [time yyyyMMddHHmmss, price, volume, turnover, index, direction (1 buy)], every cell as text.
 */
public class KLineTickResponseData {

    private List<List<String>> data;

    /**
     * Leaves data null when the string is not such an array.
     */
    public void parseJson(String tick) {
        try {
            JSONArray rows = new JSONArray(tick);
            List<List<String>> list = new ArrayList<>();
            for (int i = 0; i < rows.length(); i++) {
                JSONArray row = rows.getJSONArray(i);
                List<String> cells = new ArrayList<>();
                for (int j = 0; j < row.length(); j++) {
                    cells.add(row.optString(j));
                }
                list.add(cells);
            }
            data = list;
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public List<List<String>> getData() {
        return data;
    }
}
