/*
 * Fills the header of a column's introduction page with the title, adviser name and avatar, cover,
 * announcement, number of published periods, subscriber count, an optional update-frequency label
 * and up to three subscriber avatars. The header only displays data and registers no click
 * listener. Every value is written in initData into views found by initView, so the two must run
 * in that order.
 */
package com.hj.column.holdview;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.hj.base.activity.BaseActivity;
import com.hj.base.holdview.BaseHoldView;
import com.hj.column.R;
import com.hj.column.responseData.ColumnIntroduceResponse;
import com.hj.lib.img.ImageLoaderUtils;
import com.hj.utils.StringUtil;
import com.hj.widget.circleImage.CircleImageView;

public class ColumnIntroHeadHoldView extends BaseHoldView<ColumnIntroduceResponse> {

    private TextView tv_title;
    private TextView tv_subtitle;
    private ImageView iv_bg;
    private CircleImageView iv_user1;
    private CircleImageView iv_user2;
    private CircleImageView iv_user3;
    private CircleImageView iv_creater;
    private TextView tv_subscribe_num;
    private TextView tv_creater;
    private TextView tv_history;
    private TextView tv_label;

    public ColumnIntroHeadHoldView(BaseActivity activity) {
        super(activity);
    }

    @Override
    public int getLayoutRes() {
        // Returns 0 instead of a layout id; every view is looked up in the view given to initView.
        return 0;
    }

    @Override
    public void initView(View convertView, View.OnClickListener onClickListener) {
        tv_title = convertView.findViewById(R.id.tv_title);
        tv_creater = convertView.findViewById(R.id.tv_creater);
        tv_history = convertView.findViewById(R.id.tv_history);
        tv_subtitle = convertView.findViewById(R.id.tv_subtitle);

        tv_subscribe_num = convertView.findViewById(R.id.tv_subscribe_num);

        iv_creater = convertView.findViewById(R.id.iv_creater);

        iv_user1 = convertView.findViewById(R.id.iv_user1);
        iv_user2 = convertView.findViewById(R.id.iv_user2);
        iv_user3 = convertView.findViewById(R.id.iv_user3);
        iv_bg = convertView.findViewById(R.id.iv_bg);
        tv_label = convertView.findViewById(R.id.tv_label);

    }

    @Override
    public void initData(ColumnIntroduceResponse baseResponseModel, int position, boolean isLoadingMore) {
        tv_title.setText(baseResponseModel.getTitle());
        // A missing adviser leaves the name empty and the avatar unloaded.
        tv_creater.setText(baseResponseModel.getAdviser() == null ? "" : baseResponseModel.getAdviser().getAdviserName());

        // Unlike the catalogue header, this header loads the cover unblurred into the background
        // view.
        ImageLoaderUtils.getInstance().displayImage(baseResponseModel.getImage(), iv_bg);

        if (baseResponseModel.getAdviser() != null)
            ImageLoaderUtils.getInstance().displayImage(baseResponseModel.getAdviser().getAdviserAvatar(), iv_creater);
        tv_subtitle.setText(baseResponseModel.getAnnouncement());

        // A periodsNum of 12 shows as "已更新12期".
        tv_history.setText("已更新" + baseResponseModel.getPeriodsNum() + "期");

        // A buyNum of 120 shows as "120人已订阅".
        tv_subscribe_num.setText(baseResponseModel.getBuyNum() + "人已订阅");

        // Null or empty text hides the label entirely rather than showing it blank.
        if(StringUtil.isNullOrEmpty(baseResponseModel.getUpdateFrequencyInfo())){
            tv_label.setVisibility(View.GONE);
        }else{
            tv_label.setVisibility(View.VISIBLE);
            tv_label.setText(baseResponseModel.getUpdateFrequencyInfo());
        }

        // A null list skips all three avatars. Otherwise each slot is filled only when the list is
        // long enough, and each element is cast to String as an image URL.
        if (baseResponseModel.getSubscribeImage() != null) {
        if (baseResponseModel.getSubscribeImage().size() > 0)
            ImageLoaderUtils.getInstance().displayImage((String) baseResponseModel.getSubscribeImage().get(0), iv_user1);
        // With two entries only iv_user1 and iv_user2 get images, and iv_user3 keeps whatever it
        // showed before; entries after the third are ignored.
        if (baseResponseModel.getSubscribeImage().size() > 1)
            ImageLoaderUtils.getInstance().displayImage((String) baseResponseModel.getSubscribeImage().get(1), iv_user2);
        if (baseResponseModel.getSubscribeImage().size() > 2)
            ImageLoaderUtils.getInstance().displayImage((String) baseResponseModel.getSubscribeImage().get(2), iv_user3);
        }
    }
}
