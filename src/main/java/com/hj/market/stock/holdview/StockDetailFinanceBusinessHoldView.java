/*
 * One row of the main business composition: a name with a coloured square, the income, the
 * proportion and the gross profit. initView stores an ItemDecorationModel in the row's tag for the
 * bottom divider, using the line height, the divider colour and 15dp insets. initData adjusts that
 * model's margin by orientation and picks the square's colour from a ten-entry palette by row
 * index. The decoration settings travel with the view through its tag, not through a field.
 */
package com.hj.market.stock.holdview;

import android.graphics.drawable.Drawable;
import android.view.View;
import android.widget.TextView;

import com.hj.base.activity.BaseActivity;
import com.hj.base.holdview.BaseHoldView;
import com.hj.market.R;
import com.hj.market.stock.model.StockDetailFinanceBusinessModel;
import com.hj.utils.DisplayUtil;
import com.hj.utils.StringUtil;
import com.hj.utils.spannable.SpannableUtil;
import com.hj.widget.recyclerView.ItemDecorationModel;

/**
 * desc    : 主营构成Holdview
 */
public class StockDetailFinanceBusinessHoldView extends BaseHoldView<StockDetailFinanceBusinessModel> {
    private TextView tv_1;
    private TextView tv_2;
    private TextView tv_3;
    private TextView tv_4;
    private View view;
    /**
     * Ten colours indexed by the row position in initData; positions past the end reuse the last
     * colour.
     */
    private int[] colors = {R.color.chart_color_business_1, R.color.chart_color_business_2,
            R.color.chart_color_business_3, R.color.chart_color_business_4, R.color.chart_color_business_5,
            R.color.chart_color_business_6, R.color.chart_color_business_7, R.color.chart_color_business_8,
            R.color.chart_color_business_9, R.color.chart_color_business_10
    };

    public StockDetailFinanceBusinessHoldView(BaseActivity baseActivity) {
        super(baseActivity);
    }

    @Override
    public int getLayoutRes() {
        return R.layout.stockdetail_item_finance_business;
    }

    @Override
    public void initView(View convertView, View.OnClickListener clickListener) {
        // The row view is kept so initData can read the decoration model back from its tag.
        view=convertView;
        //底部的分割线
        ItemDecorationModel model = new ItemDecorationModel(convertView.getResources().getDimensionPixelOffset(R.dimen.line_height), convertView.getResources().getColor(R.color.listview_dividerColor), DisplayUtil.dpToPx(convertView.getContext(),15), DisplayUtil.dpToPx(convertView.getContext(),15));
        // The model is stored under the R.id.itemDecoration key, and initData reads it back with
        // the same key.
        convertView.setTag(R.id.itemDecoration, model);
        tv_1 = (TextView) findViewById(convertView, R.id.tv_1);
        tv_2 = (TextView) findViewById(convertView, R.id.tv_2);
        tv_3 = (TextView) findViewById(convertView, R.id.tv_3);
        tv_4 = (TextView) findViewById(convertView, R.id.tv_4);
    }

    @Override
    public void initData(StockDetailFinanceBusinessModel model, int index, boolean isPortrait) {
        if(model!=null) {
            // If the tag was never set, this is null and the margin step is skipped.
            ItemDecorationModel itemDecorationModel = (ItemDecorationModel) view.getTag(R.id.itemDecoration);
            if(itemDecorationModel!=null){
                // The margin is 19dp in portrait and 0 otherwise.
                itemDecorationModel.setMarginHeight(isPortrait ? DisplayUtil.dip2px(view.getContext(),19) : 0);
            }
            // The index is clamped into the palette range: 12 becomes 9 (the last colour), -1
            // becomes 0, and 0 to 9 are used as they are.
            if (index > colors.length - 1) {
                index = colors.length - 1;
            } else if (index < 0) {
                index = 0;
            }
            // The square is 10dp by 10dp and sits 9dp from the name text.
            Drawable drawableLeft = SpannableUtil.getColorDrawable(tv_1.getContext().getResources().getColor( colors[index]), DisplayUtil.dip2px(tv_1.getContext(), 10), DisplayUtil.dip2px(tv_1.getContext(), 10));
            tv_1.setCompoundDrawablePadding(DisplayUtil.dip2px(tv_1.getContext(), 9));
            tv_1.setCompoundDrawables(drawableLeft, null, null, null);
            tv_1.setText(model.getName());
            tv_2.setText(StringUtil.priceToChinaText(model.getMainOperIncome()));
            tv_3.setText(StringUtil.doubleToPercentWithNoSymbol(Double.valueOf(model.getProportion())));
            // Gross profit is shown exactly as the model gives it, with no formatting.
            tv_4.setText(model.getGrossProfit());
        }
    }
}
