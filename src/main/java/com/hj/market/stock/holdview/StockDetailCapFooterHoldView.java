/*
 * The "盘口" section row of the stock detail list. initView puts a blue line drawable beside the
 * title, hides frame_extra, and creates a StockDetailCapBetsHoldView over the same row view.
 * initData passes each StockDetailIndexModel to that holder to draw.
 */
package com.hj.market.stock.holdview;

import android.graphics.drawable.Drawable;
import android.view.View;
import android.widget.TextView;

import com.hj.base.activity.BaseActivity;
import com.hj.base.holdview.BaseHoldView;
import com.hj.market.R;
import com.hj.market.stock.holdview.stockBets.StockDetailCapBetsHoldView;
import com.hj.market.stock.model.StockDetailIndexModel;
import com.hj.utils.DisplayUtil;
import com.hj.utils.spannable.SpannableUtil;

public class StockDetailCapFooterHoldView extends BaseHoldView<StockDetailIndexModel> implements View.OnClickListener {
    private TextView tv_title;
    public View frame_extra;
    private StockDetailCapBetsHoldView betsHoldView;

    public StockDetailCapFooterHoldView(BaseActivity baseActivity) {
        super(baseActivity);
    }

    @Override
    public void onClick(View v) {
    }

    @Override
    public int getLayoutRes() {
        return R.layout.stockdetail_item_cap_footer_layout;
    }

    @Override
    public void initView(View convertView, View.OnClickListener clickListener) {
        tv_title = (TextView) findViewById(convertView, R.id.tv_title);
        Drawable drawableLeft = SpannableUtil.getBlueLineDrawable(tv_title.getContext());
        // The 8dp gap between the drawable and the title text is converted to pixels for the
        // current screen density.
        tv_title.setCompoundDrawablePadding(DisplayUtil.dip2px(tv_title.getContext(), 8));
        tv_title.setCompoundDrawables(drawableLeft, null, null, null);
        tv_title.setText("盘口");
        frame_extra = convertView.findViewById(R.id.frame_extra);
        // frame_extra starts hidden; because the field is public, other code can show it.
        frame_extra.setVisibility(View.GONE);
        // The bets holder is created once per row view and reused on every initData call.
        betsHoldView = new StockDetailCapBetsHoldView(baseActivity, convertView);
        convertView.setOnClickListener(this);
    }

    @Override
    public void initData(StockDetailIndexModel data, int index, boolean isPortrait) {
        betsHoldView.updateCanvas(data);
    }
}
