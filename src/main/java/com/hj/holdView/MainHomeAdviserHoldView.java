/*
 * Binds one adviser card in the home adviser row and handles its taps. The model is stored as a
 * tag on the avatar and on the "more" label. These are the only views wired to onClick, so the
 * click handler reads the card's model back from the tapped view. A card with no adviser ID, or
 * one bound with isHolderNoData, is drawn as the "more" card. Otherwise the card shows an avatar,
 * a name, comma-joined tags and one of five backgrounds chosen by position. A tap opens the
 * adviser's detail when an ID exists, and the recommendation list otherwise.
 */
package com.hj.holdview;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.hj.R;
import com.hj.arouter.ARouterFnuserUtil;
import com.hj.base.activity.BaseActivity;
import com.hj.base.holdview.BaseHoldView;
import com.hj.model.MainHomeAdviserModel;
import com.hj.utils.StringUtil;
import com.hj.widget.circleImage.CircleImageView;

public class MainHomeAdviserHoldView extends BaseHoldView<MainHomeAdviserModel> implements View.OnClickListener {

    private TextView tv_name, tv_des, tv_more;
    private CircleImageView circleImageView;
    private View layout_1;
    private ImageView img_more;

    public MainHomeAdviserHoldView(BaseActivity baseActivity) {
        super(baseActivity);
    }

    @Override
    public int getLayoutRes() {
        return R.layout.main_home_item_adviser;
    }

    @Override
    public void initView(View convertView, View.OnClickListener onClickListener) {

        circleImageView = (CircleImageView) convertView.findViewById(R.id.circleImageView);
        circleImageView.setOnClickListener(this);

        layout_1 = convertView.findViewById(R.id.layout_1);
        img_more = (ImageView) convertView.findViewById(R.id.img_more);


        this.tv_name = (TextView) convertView.findViewById(R.id.tv_name);
        this.tv_des = (TextView) convertView.findViewById(R.id.tv_des);

        this.tv_more = (TextView) convertView.findViewById(R.id.tv_more);
        tv_more.setOnClickListener(this);

    }

    @Override
    public void initData(MainHomeAdviserModel model, int holderPosition, boolean isHolderNoData) {
        // Tags are set before the null check, so a null model is stored too, and a tap then falls
        // through to the recommendation list.
        this.circleImageView.setTag(R.id.tag_model, model);
        tv_more.setTag(R.id.tag_model, model);


        if (model == null)
            return;

        // The empty model appended by the head holder has no ID, so it lands here and is drawn as
        // the "more" card.
        if (isHolderNoData || StringUtil.isNullOrEmpty(model.getAdviserId())) {
            layout_1.setBackgroundResource(R.drawable.main_home_bg_adviser_more);
            img_more.setBackgroundResource( R.drawable.main_home_bg_adviser_head);
            img_more.setImageResource(R.drawable.main_home_icon_adviser_more);

            tv_name.setVisibility(View.INVISIBLE);
            tv_des.setVisibility(View.INVISIBLE);
            circleImageView.setVisibility(View.INVISIBLE);
            tv_more.setVisibility(View.VISIBLE);
            img_more.setVisibility(View.VISIBLE);
            return;
        }
        // Visibilities are reset on every bind because a recycled card may have been the "more"
        // card before.
        tv_name.setVisibility(View.VISIBLE);
        tv_des.setVisibility(View.VISIBLE);
        circleImageView.setVisibility(View.VISIBLE);
        tv_more.setVisibility(View.GONE);
        img_more.setVisibility(View.GONE);


        circleImageView.displayImage(model.getAdviserAvatar());

        tv_name.setText(model.getAdviserName());

        StringBuffer stringBuffer = new StringBuffer();
        // Builds "a,b" from tags [a, b]: each tag is appended with a trailing comma, then the last
        // comma is deleted; with no tags the description is empty.
        if (model.getTags() != null && model.getTags().size() > 0) {
            for (String tag : model.getTags()) {
                stringBuffer.append( tag+",");
            }
            stringBuffer.deleteCharAt(stringBuffer.length()-1);

        }

        tv_des.setText(stringBuffer);


        // Maps the position to 1..5 so backgrounds repeat every five cards; e.g. holderPosition 7
        // gives 7 % 5 + 1 = 3 and background 3.
        int position = holderPosition%5+1;
        if( position == 1){
            layout_1.setBackgroundResource(R.drawable.main_home_bg_adviser_1);
        }else if( position == 2){
            layout_1.setBackgroundResource(R.drawable.main_home_bg_adviser_2);

        }else if( position == 3){
            layout_1.setBackgroundResource(R.drawable.main_home_bg_adviser_3);

        }else if( position == 4){
            layout_1.setBackgroundResource(R.drawable.main_home_bg_adviser_4);
        }else {
            layout_1.setBackgroundResource(R.drawable.main_home_bg_adviser_5);
        }

    }


    /**
     * 添加点监听
     */
    @Override
    public void onClick(View v) {
        MainHomeAdviserModel model = (MainHomeAdviserModel) v.getTag(R.id.tag_model);
        // Only a non-empty adviser ID opens the detail screen; a null model or an empty ID opens
        // the recommendation list.
        if(model!=null && !StringUtil.isNullOrEmpty(model.getAdviserId())){
            ARouterFnuserUtil.startFnuserDetail(baseActivity,model.getAdviserId());
        }else {
            ARouterFnuserUtil.startFnuserRecommand(baseActivity);
        }
    }

}
