/*
 * Binds one field–value row of a company profile list. initView finds the title and content
 * TextViews and tags the row with divider settings, and initData copies the model's field and
 * value into those views.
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

public class StockDetailIntroductionCompanyHoldView extends BaseHoldView<StockDetailIntroductionCompanyModel> {

    private TextView tv_title;
    private TextView tv_content;

    public StockDetailIntroductionCompanyHoldView(BaseActivity baseActivity) {
        super(baseActivity);
    }

    @Override
    public int getLayoutRes() {
        return R.layout.stockdetail_themestyle_introduction_company;
    }

    @Override
    public void initView(View convertView, View.OnClickListener onClickListener) {
        tv_title = findViewById(convertView, R.id.tv_title);
        tv_content = findViewById(convertView, R.id.tv_content);

        // Stores an ItemDecorationModel under the itemDecoration tag, so the list decoration
        // reading that tag can draw this row's divider. The model is built from the line_height
        // dimension, the list divider color, 24dp converted to pixels, and 0.
        convertView.setTag(R.id.itemDecoration, new ItemDecorationModel(convertView.getResources().getDimensionPixelOffset(R.dimen.line_height), convertView.getResources().getColor(R.color.listview_dividerColor), DisplayUtil.dpToPx(convertView.getContext(), 24), 0.0f));
    }

    @Override
    public void initData(StockDetailIntroductionCompanyModel data, int position, boolean itemState) {
        // A null model returns early, so the recycled row keeps whatever text it showed before.
        if (data == null)
            return;
        tv_title.setText(data.getField());
        tv_content.setText(data.getValue());
    }
}
