package com.hj.market.stock.model.chart;

/**
 * One bucket of the A-share rise/fall distribution: its label, how many stocks, and whether it
 * counts as rise (1), flat (0) or fall (-1).
 */
public class MarketHSHotPercentModel {

    private String name;
    private double number;
    private int type;

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public double getNumber() {
        return number;
    }

    public void setNumber(double number) {
        this.number = number;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }
}
