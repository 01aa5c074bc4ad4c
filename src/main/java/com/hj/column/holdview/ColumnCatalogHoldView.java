/*
 * Binds one catalogue entry of a column to a list row, showing its title, introduction, time, like
 * and read counts and a read badge. Tapping the row opens that entry's detail page. The holder
 * keeps the hosting catalogue activity, which it uses both to ask whether the column is bought and
 * to launch the detail page. It also keeps the last bound entry, so a tap always uses the entry
 * the row currently shows.
 */
package com.hj.column.holdview;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.hj.arouter.ARouterInfoUtil;
import com.hj.base.holdview.BaseHoldView;
import com.hj.column.R;
import com.hj.column.activity.ColumnCataguelogActivity;
import com.hj.column.bean.ColumnCatalogueModel;

public class ColumnCatalogHoldView extends BaseHoldView<ColumnCatalogueModel> implements View.OnClickListener {

    private ColumnCatalogueModel data;

    /**
     * Typed as the catalogue activity rather than the base class because initData calls isBuy() on
     * it.
     */
    private ColumnCataguelogActivity activity;

    private TextView tv_title;
    private TextView tv_desc;
    private TextView tv_time;
    private TextView tv_zan;
    private TextView tv_read;
    private View layout_1;
    private ImageView iv_readed;
    private boolean isPay;

    public ColumnCatalogHoldView(ColumnCataguelogActivity activity) {
        super(activity);
        this.activity = activity;
    }

    @Override
    public int getLayoutRes() {
        return R.layout.column_listview_catalogue_layout;
    }

    @Override
    public void initView(View convertView, View.OnClickListener onClickListener) {
        // The whole row is the click target, so a tap anywhere on it reaches onClick.
        convertView.setOnClickListener(this);
        tv_title = convertView.findViewById(R.id.tv_title);
        tv_desc = convertView.findViewById(R.id.tv_desc);
        layout_1 = convertView.findViewById(R.id.layout_1);
        tv_time = convertView.findViewById(R.id.tv_time);
        tv_zan = convertView.findViewById(R.id.tv_zan);
        tv_read = convertView.findViewById(R.id.tv_read);
        iv_readed = convertView.findViewById(R.id.iv_readed);
    }

    @Override
    public void initData(ColumnCatalogueModel baseResponseModel, int position, boolean isLoadingMore) {
        this.data = baseResponseModel;

        tv_title.setText(baseResponseModel.getTitle());
// 0未阅读 1已阅读
        if(baseResponseModel.getIsRead()==1&&activity.isBuy()==0){
            iv_readed.setVisibility(View.VISIBLE);
        }else{
            iv_readed.setVisibility(View.GONE);
        }
        tv_desc.setText(baseResponseModel.getIntroduction());
        tv_time.setText(baseResponseModel.getTime());
        // Counts are joined to their suffixes, so priseNum 8 and readNum 150 show as "8人点赞" and
        // "150人已读".
        tv_zan.setText(baseResponseModel.getPriseNum()+"人点赞");
        tv_read.setText(baseResponseModel.getReadNum()+"人已读");
    }

    @Override
    public void onClick(View v) {
        // Uses the entry stored by the latest initData call, so a recycled row opens the entry it
        // is showing now.
        ARouterInfoUtil.startFnInfoDetail(activity,data.getInfoId());
    }
}
