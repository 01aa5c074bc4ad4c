/*
 * One price option in a payment chooser: a type name above a price, styled as selected or not by
 * the boolean passed to initData. The row uses the adapter's click listener and carries its model
 * and position as view tags for that listener to read.
 */
package com.hj.holdView;

import android.view.View;
import android.widget.TextView;

import com.hj.base.activity.BaseActivity;
import com.hj.base.holdview.BaseHoldView;
import com.hj.common.R;
import com.hj.model.PayPriceTypeModel;

public class PayPriceTypeHoldView extends BaseHoldView<PayPriceTypeModel> {
	private TextView tv_1;
	private TextView tv_2;
	private View view;
	public PayPriceTypeHoldView(BaseActivity baseActivity) {
		super(baseActivity);
	}

	@Override
	public int getLayoutRes() {
		return R.layout.pay_item_price_type;
	}

	@Override
	public void initView(View view, View.OnClickListener onClickListener) {
		this.view = view;
		view.setOnClickListener(onClickListener);
		tv_1 = (TextView) view.findViewById(R.id.tv_1);
		tv_2 = (TextView) view.findViewById(R.id.tv_2);
	}

	@Override
	public void initData(PayPriceTypeModel payPriceTypeModel, int selectPosition, boolean lastPosition) {
		// Tags are set even for a null model, so a click always finds the position from this bind.
		view.setTag(R.id.tag_model,payPriceTypeModel);
		view.setTag(R.id.tag_position,selectPosition);
		if(payPriceTypeModel!=null){
			tv_1.setText(payPriceTypeModel.getTypeName());
			tv_2.setText(payPriceTypeModel.getPrice());
			// When the boolean is true the row gets the selected drawables and white and gold
			// text; otherwise the unselected drawables and default colors.
			tv_1.setBackgroundResource(lastPosition?R.drawable.pay_shape_top_select:R.drawable.pay_shape_top_unselect);
			tv_2.setBackgroundResource(lastPosition?R.drawable.pay_shape_bottom_select:R.drawable.pay_shape_bottom_unselect);
			tv_1.setTextColor(baseActivity.getResources().getColor(lastPosition? R.color.white: R.color.app_textColor_darkgray));
			tv_2.setTextColor(baseActivity.getResources().getColor(lastPosition? R.color.label_gold: R.color.colorPrimary));
		}
	}

}
