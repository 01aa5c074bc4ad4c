/*
 * Binds one article row (title, author, time, read count, avatar and content) and opens its detail
 * page on tap. The model last bound is kept in data. initData skips all view work when it is
 * handed the same instance again, and onClick reads the id from that field.
 */
package com.hj.market.stock.holdview;

import android.view.View;
import android.widget.TextView;

import com.hj.arouter.ARouterMarketUtil;
import com.hj.base.activity.BaseActivity;
import com.hj.base.holdview.BaseHoldView;
import com.hj.market.R;
import com.hj.market.stock.model.StockFninfoModel;
import com.hj.utils.spannable.SpannableUtil;
import com.hj.widget.circleImage.CircleImageView;

public class StockDetailFninfoHoldView extends BaseHoldView<StockFninfoModel> implements View.OnClickListener{

    private CircleImageView iv_userPhoto;
    private TextView tv_title, tv_content, tv_author, tv_time, tv_num;
    private View frame_content;
    private View divider;

    private StockFninfoModel data;

    public StockDetailFninfoHoldView(BaseActivity baseActivity) {
        super(baseActivity);
    }


    @Override
    public int getLayoutRes() {
        return R.layout.stockdetail_listview_fninfo_layout;
    }


    @Override
    public void initView(View itemView, View.OnClickListener onClickListener) {
        // The row handles its own clicks and ignores the listener passed in, so initData must run
        // before any tap, because onClick reads data.
        itemView.setOnClickListener(this);
        frame_content = itemView;
        iv_userPhoto = itemView.findViewById(R.id.imageViewVLayout);
        tv_title = itemView.findViewById(R.id.tv_title);
        tv_content = itemView.findViewById(R.id.tv_content);
        tv_author = itemView.findViewById(R.id.tv_name);
        tv_time = itemView.findViewById(R.id.tv_time);
        tv_num = itemView.findViewById(R.id.tv_num);
    }

    @Override
    public void initData(StockFninfoModel itemData, int position, boolean isFromRecyclerView) {
        // The check compares references: a different object rebinds, but changes made inside the
        // same instance are not shown.
        if (data != itemData) {
            data = itemData;

            // Free items show the plain title; other items go through
            // SpannableUtil.setTextViewIconPay with the title and 0.
            if (itemData.isIsFree()) {
                tv_title.setText(itemData.getTitle());
            } else {
                SpannableUtil.setTextViewIconPay(itemData.getTitle(), 0, tv_title);
            }
            tv_author.setText(itemData.getUserName());
            tv_time.setText(itemData.getTime());
            tv_num.setText(itemData.getReadNum() + "人已阅读");

            iv_userPhoto.displayImage( itemData.getUserImage());
            tv_content.setText("" + itemData.getContent());
        }
    }

    @Override
    public void onClick(View v) {
        // Passes the id of the last bound model together with -1 and false.
        ARouterMarketUtil.startFnInfoDetail(baseActivity, data.getId(), -1, false);
    }



}
