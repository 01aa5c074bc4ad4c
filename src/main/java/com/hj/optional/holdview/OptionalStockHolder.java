/*
 * Binds one row of the stock list (自选股列表): name, code, price and a change-rate badge whose text,
 * size and background depend on the stock's status and on the sign of its change rate. The model
 * is stored on the row view under R.id.tag_model so code that handles clicks can read it back from
 * the view. The click listener passed to initView is not attached to anything here.
 */
package com.hj.optional.holdview;

import android.view.View;
import android.widget.TextView;

import com.hj.base.activity.BaseActivity;
import com.hj.base.holdview.BaseHoldView;
import com.hj.optional.R;
import com.hj.optional.model.OptionalStockModel;
import com.hj.utils.StringUtil;

/**
 * 自选股列表
 */

public class OptionalStockHolder extends BaseHoldView<OptionalStockModel> {

    private TextView tv_name;
    private TextView tv_code;
    private TextView tv_price;
    private TextView tv_percent;

    private View view;

    public OptionalStockHolder(BaseActivity act) {
        super(act);
    }

    @Override
    public int getLayoutRes() {
        return R.layout.optional_item_stock;
    }

    @Override
    public void initView(View itemView, View.OnClickListener clickListener) {
        this.view = itemView;
        this.tv_code = itemView.findViewById(R.id.tv_code);
        this.tv_name = itemView.findViewById(R.id.tv_name);
        this.tv_price = itemView.findViewById(R.id.tv_price);
        this.tv_percent = itemView.findViewById(R.id.tv_percent);
    }

    @Override
    public void initData(final OptionalStockModel entity, int position, boolean isItemCheckAll) {

        view.setTag(R.id.tag_model, entity);

        // The name colour is set on every bind, so it does not depend on what this view showed
        // before.
        tv_name.setTextColor(tv_name.getResources().getColor(R.color.app_textColor_dark));
        tv_name.setText(entity.getName());
        tv_code.setText(entity.getCode());

        try {
            // A status name of 停牌 (trading halted) replaces the rate with that label on a grey
            // badge in the smaller font.
            if(!StringUtil.isNullOrEmpty(entity.getStatusName()) && entity.getStatusName().equals("停牌")) {
                tv_percent.setBackgroundResource(R.drawable.shape_corner_999999);
                // Unit 0 is TypedValue.COMPLEX_UNIT_PX, which matches the raw pixel value that
                // getDimensionPixelSize returns.
                tv_percent.setTextSize(0, tv_percent.getResources().getDimensionPixelSize(R.dimen.fontsize_middle_big));
                tv_percent.setText("停牌");
            } else {
                tv_percent.setTextSize(0, tv_percent.getResources().getDimensionPixelSize(R.dimen.fontsize_big));
                // The "+" prefix is added only for a positive rate. For example, 1.5 gets "+" and
                // the red badge, a negative rate gets no prefix and the green badge, and exactly 0
                // gets the grey badge.
                tv_percent.setText(((entity.getPxChangeRate() > 0) ? "+" : "")+ StringUtil.doubleTo2Count(entity.getPxChangeRate())+"%");
                if (entity.getPxChangeRate() > 0) {
                    tv_percent.setBackgroundResource(R.drawable.shape_corner_red);
                } else if (entity.getPxChangeRate() < 0) {
                    tv_percent.setBackgroundResource(R.drawable.shape_corner_green);
                } else {
                    tv_percent.setBackgroundResource(R.drawable.shape_corner_999999);
                }
            }

        } catch (Exception e) {
            // Any exception thrown while building the badge leaves a placeholder rate on a grey
            // background instead of a half-updated badge.
            tv_percent.setText("--.--%");
            tv_percent.setBackgroundResource(R.drawable.shape_corner_999999);
        }

        try {
            // The price has its own try block, so a failure here does not touch the badge, and a
            // badge failure does not block the price.
            tv_price.setText(StringUtil.doubleTo2Count(entity.getPrice()));
        } catch (Exception e) {
            tv_price.setText("--.--");
        }
    }
}
