/*
 * Holds one block of four caption/value TextView pairs plus a divider, all found inside a frame
 * view. Subclass constructors call super and then pass their own frame to initView, whose
 * overrides set captions by mode. updateCanvas later writes values from a StockDetailIndexModel.
 */
package com.hj.market.stock.holdview.stockBets;

import android.view.View;
import android.widget.TextView;

import com.hj.market.R;
import com.hj.market.stock.model.StockDetailIndexModel;

public abstract class BaseBetItem {
    protected View rootView;
    /**
     * Set before any subclass calls initView, so the overrides there can branch on it.
     */
    protected int mode;

    protected View contentView;
    protected TextView tv1, tv2, tv3, tv4;
    protected TextView tv1_value, tv2_value, tv3_value, tv4_value;
    protected View divider;

    public BaseBetItem(View root, int mode) {
        rootView = root;
        this.mode = mode;
    }

    /**
     * Must run before show, hide or the divider methods, because they dereference the fields set
     * here.
     */
    protected void initView(View contentView) {
        this.contentView = contentView;
        tv1 = (TextView) contentView.findViewById(R.id.tv1);
        tv2 = (TextView) contentView.findViewById(R.id.tv2);
        tv3 = (TextView) contentView.findViewById(R.id.tv3);
        tv4 = (TextView) contentView.findViewById(R.id.tv4);

        tv1_value = (TextView) contentView.findViewById(R.id.tv1_value);
        tv2_value = (TextView) contentView.findViewById(R.id.tv2_value);
        tv3_value = (TextView) contentView.findViewById(R.id.tv3_value);
        tv4_value = (TextView) contentView.findViewById(R.id.tv4_value);

        divider = contentView.findViewById(R.id.divider);
    }

    public void show() {
        contentView.setVisibility(View.VISIBLE);
    }

    /**
     * GONE removes the whole block from the layout, unlike the INVISIBLE the subclasses use for
     * single cells.
     */
    public void hide() {
        contentView.setVisibility(View.GONE);
    }

    public void showDivider() {
        divider.setVisibility(View.VISIBLE);
    }

    public void hideDivider() {
        divider.setVisibility(View.GONE);
    }

    public abstract void updateCanvas(StockDetailIndexModel indexModel);
}
