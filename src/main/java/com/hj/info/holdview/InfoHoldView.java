/*
 * Binds one latest-info list row. initView caches the title, adviser avatar and name, time,
 * thumbnail and comment views, and makes the whole row clickable. initData fills those views from
 * a FnInfoModel, and a tap on the row opens that item's detail page by its info id.
 */
package com.hj.info.holdview;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.hj.arouter.ARouterInfoUtil;
import com.hj.base.activity.BaseActivity;
import com.hj.base.holdview.BaseHoldView;
import com.hj.info.R;
import com.hj.info.model.FnInfoModel;
import com.hj.lib.img.ImageLoaderUtils;
import com.hj.widget.circleImage.CircleImageView;

/**
 * @Desc : lastest info item
 */
public class InfoHoldView extends BaseHoldView<FnInfoModel> implements View.OnClickListener {
    private View contentView;

    public InfoHoldView(BaseActivity baseActivity) {
        super(baseActivity);
    }

    @Override
    public void onClick(View v) {
        if (v == contentView) {
            // fnInfoListModel is set only by initData with a non-null model.
            ARouterInfoUtil.startFnInfoDetail(baseActivity, fnInfoListModel.getInfoId());
        }
    }

    @Override
    public int getLayoutRes() {
        return R.layout.info_listview_horizontal_layout;
    }

    protected CircleImageView imageViewVLayout;
    public FnInfoModel fnInfoListModel;
    protected TextView tv_title;
    protected TextView tv_time;
    protected TextView tv_name;
    protected TextView tv_comment;
    protected ImageView iv_1;


    @Override
    public void initView(View view, View.OnClickListener onItemClick) {
        this.contentView = view;
        contentView.setOnClickListener(this);

        tv_title = (TextView) findViewById(view, R.id.tv_title);
        imageViewVLayout = (CircleImageView) findViewById(view, R.id.imageViewVLayout);
        tv_name = (TextView) findViewById(view, R.id.tv_name);
        tv_time = (TextView) findViewById(view, R.id.tv_time);
        iv_1 = (ImageView) findViewById(view, R.id.iv_1);
        tv_comment = (TextView) findViewById(view, R.id.tv_comment);

    }

    @Override
    public void initData(FnInfoModel model, int position, boolean isScrolling) {
        // A null model leaves the row showing whatever it was last bound to.
        if (model == null) {
            return;
        }
        this.fnInfoListModel = model;
        tv_title.setText("" + fnInfoListModel.getTitle());
        // Only the first image is shown; the thumbnail is hidden when the list is null or empty.
        if (model.getImages() != null && model.getImages().size() > 0) {
            iv_1.setVisibility(View.VISIBLE);
            ImageLoaderUtils.getInstance().displayImage((String) model.getImages().get(0), iv_1);
        } else {
            iv_1.setVisibility(View.GONE);
        }

        // getAdviser() is dereferenced directly here and on the next line.
        imageViewVLayout.displayImage(fnInfoListModel.getAdviser().getAdviserAvatar());
        tv_name.setText(fnInfoListModel.getAdviser().getAdviserName());

        tv_time.setText(fnInfoListModel.getTime());
        // Produces text such as "评论 12".
        tv_comment.setText("评论 " + fnInfoListModel.getCommentNum());
    }
}
