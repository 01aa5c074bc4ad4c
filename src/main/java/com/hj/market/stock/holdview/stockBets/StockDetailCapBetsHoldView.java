/*
 * Fixes the panel to mode 0 and strips all of its dividers.
 */
package com.hj.market.stock.holdview.stockBets;

import android.app.Activity;
import android.view.View;

import com.hj.market.stock.model.StockDetailIndexModel;

public class StockDetailCapBetsHoldView extends StockDetailBetsHoldView {
    public StockDetailCapBetsHoldView(Activity activity, View root) {
        super(activity, root, 0);
    }

    @Override
    public void updateCanvas(StockDetailIndexModel indexModel) {
        // Dividers are hidden only after each refresh, so until the first updateCanvas call they
        // show as the base constructor left them, with only the last block's divider hidden.
        super.updateCanvas(indexModel);

        topPriceBetItem.hideDivider();
        topPercentageBetItem.hideDivider();
        worthBetItem.hideDivider();
        exchangeBetItem.hideDivider();
        earningBetItem.hideDivider();
        top52BetItem.hideDivider();
    }
}
