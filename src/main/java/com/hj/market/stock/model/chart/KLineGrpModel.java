/*
 * Holds a string number and a double last_px, each read and written through a plain getter and
 * setter pair with no checks.
 */
package com.hj.market.stock.model.chart;

public class KLineGrpModel {

    private String number;
    private double last_px;

    public double getLast_px() {
        return last_px;
    }

    public void setLast_px(double last_px) {
        this.last_px = last_px;
    }

    public String getNumber() {
        return number;
    }

    public void setNumber(String number) {
        this.number = number;
    }
}
