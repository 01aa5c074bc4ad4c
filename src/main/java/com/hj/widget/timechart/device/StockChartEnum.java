/*
 * Holds two enums: the phases of a touch action, and the buffer modes that BaseChart.render
 * switches on each time it draws.
 */
package com.hj.widget.timechart.device;

public class StockChartEnum {

    //*********************************************stock 触摸操作动作类型****************************************************
    public enum EnumActionType {
        DOWN,
        MOVE,
        UP
    }

    //*********************************************组件绘制类型 CLEAR_BUFFER:清除缓存;OVER_BUFFER:使用缓存****************************************************
    public enum EnumDrawType {
        CLEAR_BUFFER, IN_BUFFER, OVER_BUFFER
    }
}
