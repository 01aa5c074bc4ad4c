/*
 * Binds one row of a two-column finance indicator list. Each row shows the field/value pair at
 * position and, when a next entry exists, the pair at position + 1 in a second column. initView
 * looks up the text views and the second-column container and attaches a divider model to the row.
 * initData fills the texts, then colors the value of the per-share net cash flow entry by its
 * sign.
 */
package com.hj.market.stock.holdview;

import android.view.View;
import android.widget.TextView;

import com.hj.base.activity.BaseActivity;
import com.hj.base.holdview.BaseHoldView;
import com.hj.market.R;
import com.hj.market.stock.model.StockDetailIntroductionCompanyModel;
import com.hj.utils.DisplayUtil;
import com.hj.widget.recyclerView.ItemDecorationModel;

import java.util.List;

/**
 * 财务指标
 */

public class StockDetailFinanceIndexHoldView extends BaseHoldView<List<StockDetailIntroductionCompanyModel>> {

    private TextView tv_1;
    private TextView tv_2;
    private TextView tv_3;
    private TextView tv_4;
    private View layout_2;

    public StockDetailFinanceIndexHoldView(BaseActivity baseActivity) {
        super(baseActivity);
    }

    @Override
    public int getLayoutRes() {
        return R.layout.stockdetail_item_finance_index;
    }

    @Override
    public void initView(View parentView, View.OnClickListener onClickListener) {
        tv_1 = (TextView) findViewById(parentView, R.id.tv_1);
        tv_2 = (TextView) findViewById(parentView, R.id.tv_2);
        tv_3 = (TextView) findViewById(parentView, R.id.tv_3);
        tv_4 = (TextView) findViewById(parentView, R.id.tv_4);

        layout_2 = findViewById(parentView, R.id.layout_2);

        // Tags the row with an ItemDecorationModel: line_height thickness, the list divider color,
        // and 24dp insets on both sides.
        parentView.setTag(R.id.itemDecoration, new ItemDecorationModel(parentView.getResources().getDimensionPixelOffset(R.dimen.line_height), parentView.getResources().getColor(R.color.listview_dividerColor), DisplayUtil.dpToPx(parentView.getContext(), 24), DisplayUtil.dpToPx(parentView.getContext(), 24)));//自定义分割线
    }

    @Override
    public void initData(List<StockDetailIntroductionCompanyModel> models, int position, boolean isAdd) {
        // When this guard returns, the views keep whatever a previous bind left in them.
        if (models == null || models.size() <= 0 || models.size() < position) {
            return;
        }

        // Both columns are filled only when an entry exists after position. For example, with size
        // 5, position 3 shows entries 3 and 4, while position 4 falls to the else branch.
        if (models.size() > position + 1) {
            layout_2.setVisibility(View.VISIBLE);
            tv_1.setText(models.get(position).getField());
            tv_2.setText(models.get(position).getValue());
            tv_3.setText(models.get(position+1).getField());
            tv_4.setText(models.get(position+1).getValue());
        } else {
            // INVISIBLE rather than GONE keeps the second column's space in the layout.
            layout_2.setVisibility(View.INVISIBLE);
            tv_1.setText(models.get(position).getField());
            tv_2.setText(models.get(position).getValue());
            tv_3.setText("");
            tv_4.setText("");
        }


        // Every branch sets a color explicitly, so a red or green value from an earlier bind of a
        // reused view does not stay on a plain value.
        if ("每股现金流净额（元）".equals(tv_1.getText())) {
            double number = 0;
            try {
                // Unparsable text leaves number at 0, which keeps the value black.
                number = Double.parseDouble(tv_2.getText().toString());
            } catch (NumberFormatException e) {
                e.printStackTrace();
            }

            int textColorId = R.color.black;
            if(number>0){
                textColorId = R.color.app_textColor_red;
            }else if(number < 0){
                textColorId = R.color.app_textColor_green;
            }
            tv_2.setTextColor(tv_2.getResources().getColor(textColorId));
        } else {
            tv_2.setTextColor(tv_2.getResources().getColor(R.color.black));
        }

        // The second column is checked only while it is visible, because in the single-entry case
        // its texts were just cleared.
        if (layout_2.getVisibility() == View.VISIBLE && "每股现金流净额（元）".equals(tv_3.getText())) {
            double number = 0;
            try {
                number = Double.parseDouble(tv_4.getText().toString());
            } catch (NumberFormatException e) {
                e.printStackTrace();
            }

            int textColorId = R.color.black;
            if(number>0){
                textColorId = R.color.app_textColor_red;
            }else if(number < 0){
                textColorId = R.color.app_textColor_green;
            }
            tv_4.setTextColor(tv_4.getResources().getColor(textColorId));
        } else {
            tv_4.setTextColor(tv_4.getResources().getColor(R.color.black));
        }
    }
}
