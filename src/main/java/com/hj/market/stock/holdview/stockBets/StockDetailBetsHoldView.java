/*
 * Builds the six value blocks of a stock detail panel from one root view and refreshes them
 * together. Each block finds its own frame inside root in its constructor, so root must already
 * contain all six frames. Mode 1 hides two blocks, but updateCanvas still writes into them.
 */
package com.hj.market.stock.holdview.stockBets;

import android.app.Activity;
import android.view.View;

import com.hj.market.stock.model.StockDetailIndexModel;

public class StockDetailBetsHoldView {


    protected Activity activity;

    protected int mode;
    //最高最低
    protected BaseBetItem topPriceBetItem;
    //涨跌停
    protected BaseBetItem topPercentageBetItem;
    //总市值
    protected BaseBetItem worthBetItem;
    //换手
    protected BaseBetItem exchangeBetItem;
    //市盈
    protected BaseBetItem earningBetItem;
    //52周
    protected BaseBetItem top52BetItem;

    public StockDetailBetsHoldView(Activity activity, View root, int mode) {
        this.activity = activity;
        this.mode = mode;

        topPriceBetItem = new TopPriceBetItem(root, mode);
        topPercentageBetItem = new TopPercentageBetItem(root, mode);

        worthBetItem = new WorthBetItem(root, mode);
        exchangeBetItem = new ExchangeBetItem(root, mode);
        earningBetItem = new EarningBetItem(root, mode);
        top52BetItem = new Top52BetItem(root, mode);

        // The last block gets no divider in either mode.
        top52BetItem.hideDivider();

        if (mode == 1) {
            topPercentageBetItem.hide();
            worthBetItem.hide();
        }
    }

    /**
     * Every block is refreshed whether it is visible or not, so the model must supply the getters
     * of the hidden blocks too.
     */
    public void updateCanvas(StockDetailIndexModel indexModel) {
        topPriceBetItem.updateCanvas(indexModel);
        topPercentageBetItem.updateCanvas(indexModel);
        worthBetItem.updateCanvas(indexModel);

        exchangeBetItem.updateCanvas(indexModel);
        earningBetItem.updateCanvas(indexModel);
        top52BetItem.updateCanvas(indexModel);

    }
}
