/*
 * Feeds a list of OptionalStockModel rows to a ListView, binding each row through an
 * OptionalStockHolder that is created once per recycled view and kept in its tag. The adapter
 * passes itself to each holder as click listener. It exposes its list for the owner to fill and
 * reorder, and getListIds reports the row ids in display order.
 */
package com.hj.optional.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import com.hj.base.activity.BaseActivity;
import com.hj.optional.R;
import com.hj.optional.holdview.OptionalStockHolder;
import com.hj.optional.model.OptionalStockModel;
import com.hj.utils.LogUtil;
import com.hj.utils.StringUtil;

import java.util.ArrayList;
import java.util.List;

public class OptionalStockAdapter extends BaseAdapter implements View.OnClickListener{

    /**
     * Filled and reordered by the owner through getStockList.
     */
    private List<OptionalStockModel> stockList = new ArrayList<OptionalStockModel>();

    private LayoutInflater layoutInflater;
    private BaseActivity activity;

    public OptionalStockAdapter(BaseActivity activity) {
        super();
        this.activity = activity;
        layoutInflater = LayoutInflater.from(activity);
    }

    public List<OptionalStockModel> getStockList() {
        return stockList;
    }

    @Override
    public int getCount() {
        return stockList.size();
    }

    @Override
    public OptionalStockModel getItem(int arg0) {
        // Returns null outside 0..count-1 instead of throwing.
        return arg0>=0 && arg0<=getCount()-1 ? stockList.get(arg0):null;
    }

    /**
     * 列表编号
     * @return
     */
    public String[] getListIds(){
        // Null when the list is empty. Rows whose model or id is null or empty give an empty
        // string, so the array stays aligned with the rows: ids 7, none, 9 give ["7","","9"].
        String[] buf=null;
        if(stockList!=null && stockList.size()>0){
        	buf=new String[stockList.size()];
            int count=this.getCount();
            for (int i = 0; i < count; i++) {
            	OptionalStockModel optionalStockModel=getItem(i);
                if(optionalStockModel!=null && !StringUtil.isNullOrEmpty(optionalStockModel.getId())){
                	buf[i]=optionalStockModel.getId();
                }else{
                	buf[i]="";
                }

            }
        }
        return buf;
    }

    
    @Override
    public long getItemId(int arg0) {
        return arg0;
    }

	@Override
    public View getView(int arg0, View arg1, ViewGroup arg2) {
        LogUtil.i("Tabbar1Fragment OptionalEditAdpter createView arg0:" + arg0);
        OptionalStockHolder holdView=null;
        if (arg1 == null) {  
        	holdView=new OptionalStockHolder(activity);
        	arg1 = holdView.initView(layoutInflater,this);// 根据布局文件实例化view  
        	arg1.setTag(holdView);
        } else {  
        	holdView = (OptionalStockHolder) arg1.getTag();
        } 

        // Every row is bound with the selected flag off, since this list keeps no selection.
        holdView.initData(stockList.get(arg0), arg0, false);
        return arg1;
    }

	@Override
	public void onClick(View v) {
		// Reads the row model from the clicked view's tag_model tag; views without one, or with an
		// empty code, are ignored.
		OptionalStockModel model=(OptionalStockModel) v.getTag(R.id.tag_model);
		if(model!=null && !StringUtil.isNullOrEmpty(model.getCode())){

			if(!model.getCode().equals("SH000001") && !model.getCode().equals("SZ399001") && model.getCode().equals("SZ399006")){

			}
		}

	}

}
