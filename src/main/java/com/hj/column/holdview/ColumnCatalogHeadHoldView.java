/*
 * Fills the header of a column's catalogue with the column's title, announcement, cover picture
 * and subscriber count, and opens the column's introduction when the title is tapped. initView
 * must run before initData, because initData writes into the views that initView looks up.
 * initData must also run before any tap, because onClick reads the column id from the response
 * that initData stores.
 */
package com.hj.column.holdview;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.hj.arouter.ARouteColumnUtil;
import com.hj.base.activity.BaseActivity;
import com.hj.base.holdview.BaseHoldView;
import com.hj.column.R;
import com.hj.column.responseData.ColumnIntroduceResponse;
import com.hj.lib.img.ImageLoaderUtils;

public class ColumnCatalogHeadHoldView extends BaseHoldView<ColumnIntroduceResponse> implements View.OnClickListener {

    private TextView tv_title;
    private TextView tv_subtitle;
    private ImageView iv_bg;
    private ImageView iv_pic;
    private TextView tv_subscribe_num;

    private ColumnIntroduceResponse data;

    private View frame_sort;
    private TextView tv_sort;

    private View frame_rebuy;
    private TextView tv_rebuy;
    private View iv_close;
    private View btn_rebuy;

    private TextView tv_history;

    public ColumnCatalogHeadHoldView(BaseActivity activity) {
        super(activity);
    }

    @Override
    public int getLayoutRes() {
        // Returns 0 instead of a layout id, so every view comes from the already-built view handed
        // to initView.
        return 0;
    }

    @Override
    public void initView(View convertView, View.OnClickListener onClickListener) {
        tv_title = convertView.findViewById(R.id.tv_title);
        // Only the title is clickable, and it uses this holder as its listener; the listener
        // passed as an argument is ignored.
        tv_title.setOnClickListener(this);
        tv_subtitle = convertView.findViewById(R.id.tv_subtitle);
        tv_subscribe_num = convertView.findViewById(R.id.tv_subscribe_num);

        iv_bg = convertView.findViewById(R.id.iv_bg);
        iv_pic = convertView.findViewById(R.id.iv_pic);
     }

    @Override
    public void initData(ColumnIntroduceResponse baseResponseModel, int position, boolean isLoadingMore) {
        this.data = baseResponseModel;
        tv_title.setText(baseResponseModel.getTitle());
        tv_subtitle.setText(baseResponseModel.getAnnouncement());

        ImageLoaderUtils.getInstance().displayImage(baseResponseModel.getImage(), iv_pic);
        // One image URL feeds both views: it is shown sharp in the foreground picture and blurred
        // as the background.
        ImageLoaderUtils.getInstance().displayImageBlur(baseResponseModel.getImage(), iv_bg);


        // The count is joined to the suffix, so a buyNum of 120 shows as "120人已订阅".
        tv_subscribe_num.setText(baseResponseModel.getBuyNum()+"人已订阅");
    }

    @Override
    public void onClick(View v) {
        ARouteColumnUtil.startColunmnIntro(baseActivity,this.data.getColumnId(),true);
    }
}
