/*
 * A timeline row for one event reminder. initData writes time and type as the title and the event
 * title as the description, adding a blue "【查看公告】" suffix when a url exists. It also resets the
 * timeline pieces: top and bottom lines shown, grey dot, divider hidden. The
 * OldVersionDiffLineDelegate callbacks then change that default: preivousItemStyleDiff hides the
 * top line and turns the dot blue, and nextItemStyleDiff shows the divider. The callbacks must run
 * after initData for each bind, or the reset would undo them.
 */
package com.hj.market.stock.holdview;

import android.view.View;
import android.widget.TextView;

import com.hj.arouter.ARouterLibUtil;
import com.hj.base.activity.BaseActivity;
import com.hj.base.holdview.BaseHoldView;
import com.hj.lib.listDelegate.extendsHelper.recycleview.RecycleDelegateAdapater;
import com.hj.market.R;
import com.hj.market.stock.model.StockDetailEventModel;
import com.hj.utils.StringUtil;
import com.hj.utils.spannable.SpannableUtil;

/**
 * 事件提醒
 */

public class StockDetailEventHoldView extends BaseHoldView<StockDetailEventModel> implements View.OnClickListener, RecycleDelegateAdapater.OldVersionDiffLineDelegate {


    private TextView tv_title;
    private TextView tv_desc;
    private String stockCode;
    private StockDetailEventModel data;
    private View frame_oval;
    private View frame_line_top;
    private View frame_line_bottom;
    private View divider;
    private String stockName;

    public StockDetailEventHoldView(BaseActivity baseActivity, String stockName) {
        super(baseActivity);
        this.stockName = stockName;
    }

    @Override
    public void preivousItemStyleDiff(int currentPos, Object currentData, Object preivousData) {
        //第一个，把投上去除
        frame_line_top.setVisibility(View.GONE);
        // The blue dot marks this row, in place of the grey one initData sets.
        frame_oval.setBackgroundResource(R.drawable.shape_oval_blue);
    }

    @Override
    public void nextItemStyleDiff(int currentPos, Object currentData, Object nextData) {
        //和下一个数据类型不一样时
        divider.setVisibility(View.VISIBLE);
    }

    @Override
    public void onClick(View v) {
        // Rows without a url ignore clicks, which matches the missing link suffix in initData.
        if (!StringUtil.isNullOrEmpty(data.getUrl())) {
            ARouterLibUtil.startWebViewActivity(baseActivity, stockName+"-事件提醒", data.getUrl(), false);
        }
    }

    @Override
    public int getLayoutRes() {
        return R.layout.stockdetail_listview_event_layout;
    }

    @Override
    public void initView(View convertView, View.OnClickListener clickListener) {
        convertView.setOnClickListener(this);
        tv_title = convertView.findViewById(R.id.tv_title);
        tv_desc = convertView.findViewById(R.id.tv_desc);
        frame_oval = convertView.findViewById(R.id.frame_oval);
        frame_line_top = convertView.findViewById(R.id.frame_line_top);
        frame_line_bottom = convertView.findViewById(R.id.frame_line_bottom);
        divider = convertView.findViewById(R.id.divider);
    }

    @Override
    public void initData(StockDetailEventModel data, int index, boolean tag) {
        this.data = data;
        tv_title.setText(data.getTime() + " " + data.getType());
        if (!StringUtil.isNullOrEmpty(data.getUrl())) {
            // Only the "【查看公告】" part gets the link colour; the click target is still the whole
            // row.
            tv_desc.setText(SpannableUtil.toSpannableSpecialString(data.getTitle() + "【查看公告】", "【查看公告】", baseActivity.getResources().getColor(R.color.app_textColor_blue_link)));
        } else {
            tv_desc.setText(data.getTitle());
        }
        // These are reset on every bind because a recycled row may still carry the changes made by
        // the diff callbacks.
        frame_line_top.setVisibility(View.VISIBLE);
        frame_line_bottom.setVisibility(View.VISIBLE);
        frame_oval.setBackgroundResource(R.drawable.shape_oval_d9d9d9);
        divider.setVisibility(View.GONE);
    }
}
