/*
 * Binds the editable stock list for the sort-edit base class. A row's selection key is its stock
 * code and its sort key is its id, each falling back to an empty string, and rows are drawn by
 * OptionalStockEditHoldView.
 */
package com.hj.optional.adapter;

import android.view.View;

import com.hj.base.activity.BaseActivity;
import com.hj.optional.holdview.OptionalStockEditHoldView;
import com.hj.optional.model.OptionalStockModel;
import com.hj.utils.StringUtil;

public class OptionalStockEditAdapter extends  BaseSortEditAdapter<OptionalStockModel,OptionalStockEditHoldView>  {

	public OptionalStockEditAdapter(BaseActivity activity, View.OnClickListener l) {
		super(activity, l);
	}

	/**
	 * 获取选择的编号
	 */
	public String getSelecteId(int position){
        OptionalStockModel optionalStockModel=this.getItem(position);
        // An empty key keeps the row out of the base class's selection buffer.
        return optionalStockModel!=null && optionalStockModel.getCode()!=null ? optionalStockModel.getCode():"";
	}


	public String getSortId(int position){
		OptionalStockModel optionalStockModel=this.getItem(position);
        return optionalStockModel!=null && !StringUtil.isNullOrEmpty(optionalStockModel.getId())?optionalStockModel.getId() : "";
	}


	@Override
	public OptionalStockEditHoldView getHoldView() {
		return new OptionalStockEditHoldView(activity);
	}

    
    
}
