/*
 * Shows up to two sector cells, each with a name and its latest rise percentage, and opens the
 * sector page for the cell that is tapped. initData stores each item's code as its frame's tag,
 * and onClick reads that tag back. The link between a tap and its data therefore lives in the
 * views, not in fields.
 */
package com.hj.market.stock.holdview;

import android.view.View;
import android.widget.TextView;

import com.hj.arouter.ARouterMarketUtil;
import com.hj.base.activity.BaseActivity;
import com.hj.base.holdview.BaseHoldView;
import com.hj.market.R;
import com.hj.market.stock.model.StockDetailCapModel;
import com.hj.utils.StringUtil;

import java.util.ArrayList;

public class StockDetailCapHoldView extends BaseHoldView<ArrayList<StockDetailCapModel>> implements View.OnClickListener {

    public StockDetailCapHoldView(BaseActivity baseActivity) {
        super(baseActivity);
    }

    private View frame_cap1;
    private View frame_cap2;
    @Override
    public int getLayoutRes() {
        return R.layout.stockdetail_listview_cap_grid;
    }

    @Override
    public void initView(View convertView, View.OnClickListener clickListener) {
        // Both cells share this holder as their listener, and onClick tells them apart only by
        // their tags.
        frame_cap1 = convertView.findViewById(R.id.frame_grid1);
        frame_cap1.setOnClickListener(this);
        frame_cap2=convertView.findViewById(R.id.frame_grid2);
        frame_cap2.setOnClickListener(this);
    }



    @Override
    public void initData(ArrayList<StockDetailCapModel> data, int index, boolean tag) {
        TextView  tv_name;
        TextView    tv_precent;

        // An empty list leaves cell 1 as the previous bind left it, while the else branch below
        // hides cell 2.
        if (data.size()>=1){
            frame_cap1.setTag(data.get(0).getCode());

            tv_name = frame_cap1.findViewById(R.id.tv_name);
            tv_precent = frame_cap1.findViewById(R.id.tv_percent);

            tv_name.setText(data.get(0).getField());
            // Zero counts as a rise: 0 is coloured red, and a value such as -0.5 is coloured
            // green.
            if(data.get(0).getLatestRise()>=0){
                tv_precent.setTextColor(tv_precent.getResources().getColor(R.color.app_textColor_red));
            } else {
                tv_precent.setTextColor(tv_precent.getResources().getColor(R.color.app_textColor_green));
            }
            tv_precent.setText(StringUtil.doubleTo2Count(data.get(0).getLatestRise())+"%");
        }

        if (data.size()>=2){
            frame_cap2.setTag(data.get(1).getCode());
            // Cell 2 is made visible again because an earlier bind with only one item may have
            // hidden it.
            frame_cap2.setVisibility(View.VISIBLE);
            tv_name = frame_cap2.findViewById(R.id.tv_name);
            tv_precent = frame_cap2.findViewById(R.id.tv_percent);

            tv_name.setText(data.get(1).getField());
            if(data.get(1).getLatestRise()>=0){
                tv_precent.setTextColor(tv_precent.getResources().getColor(R.color.app_textColor_red));
            } else {
                tv_precent.setTextColor(tv_precent.getResources().getColor(R.color.app_textColor_green));
            }
            tv_precent.setText(StringUtil.doubleTo2Count(data.get(1).getLatestRise())+"%");

        }else {
            // INVISIBLE keeps cell 2's space in the layout rather than removing it the way GONE
            // would.
            frame_cap2.setVisibility(View.INVISIBLE);
        }


    }


    @Override
    public void onClick(View v) {

        // The tag is the code set in initData; for a cell that was never bound it is null, and
        // null is passed on.
        String code = (String) v.getTag();
        ARouterMarketUtil.startMarketBKInfo(baseActivity,code);

    }
}
