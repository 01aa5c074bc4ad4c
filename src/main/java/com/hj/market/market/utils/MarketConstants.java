package com.hj.market.market.utils;

public interface MarketConstants {
    //0：涨幅榜 1：跌幅榜 2：振幅榜 3：换手率榜 4：5分钟快速涨幅榜 5：量比榜 6：成交额榜
    String[] MARKET_TITLE = {"涨幅榜","跌幅榜","振幅榜","换手率榜","5分钟快速涨幅榜","量比榜","成交额榜"};
    String[] MARKET_SUB_TITLE = {"涨跌幅","涨跌幅","振幅","换手率","涨速","量比","成交额"};
    //0、涨幅榜   1、跌幅榜  2、振幅榜   3、换手率榜    4、5分钟快速涨幅榜  5、量比榜  6、成交额榜
    int RISE = 0;
    int FALL = 1;
    int AMPLITUDE = 2;
    int TURNOVERRATIO = 3;
    int MIN5CHGPCT = 4;
    int VOLRATIO = 5;
    int BUSINESSBALANCE = 6;

    //热点板块切换类型
    //hy：行业概念    gn:概念   dy:地域
    String BK_HY = "HY";
    String BK_GN = "GN";
    String BK_DQ = "DY";
}
