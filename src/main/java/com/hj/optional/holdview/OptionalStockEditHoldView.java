/*
 * Binds one stock row in the editable list layout. initView looks up the name, code, delete and
 * top views and attaches the shared click listener to the two icons. Each initData call writes the
 * row position into both icons' tags so one listener can tell which row was tapped.
 */
package com.hj.optional.holdview;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.hj.base.activity.BaseActivity;
import com.hj.base.holdview.BaseHoldView;
import com.hj.optional.R;
import com.hj.optional.model.OptionalStockModel;

public class OptionalStockEditHoldView extends BaseHoldView<OptionalStockModel> {

    public TextView tv_name;
    public TextView tv_code;

    private ImageView img_delete;
    private ImageView img_top;

    public OptionalStockEditHoldView(BaseActivity act) {
        super(act);
    }

    @Override
    public int getLayoutRes() {
        return R.layout.optional_item_stock_edit;
    }

    @Override
    public void initView(View itemView, View.OnClickListener clickListener) {

        this.img_delete = (ImageView) itemView.findViewById(R.id.img_delete);
        this.img_top = (ImageView) itemView.findViewById(R.id.img_top);
        this.tv_name = (TextView) itemView.findViewById(R.id.tv_name);
        this.tv_code = (TextView) itemView.findViewById(R.id.tv_code);

        // Without a listener, no click handler is attached to the icons here; the views are still
        // looked up and bound.
        if(clickListener != null) {
            img_delete.setOnClickListener(clickListener);
            img_top.setOnClickListener(clickListener);
        }
    }

    @Override
    public void initData(OptionalStockModel entity, int position, boolean isItemCheckAll) {
        // A null model returns early, so the row keeps whatever it showed from its previous bind.
        if(entity == null) return;

        // The delete icon's selected state follows the select-all flag passed in, not anything in
        // the model.
        img_delete.setSelected(isItemCheckAll);

        img_delete.setTag(R.id.tag_position, position);
        img_top.setTag(R.id.tag_position, position);

        tv_name.setText(entity.getName());
        tv_code.setText(entity.getCode());
    }
}
