/*
 * Binds one live-broadcast card: its background, live badge, view count, popularity value,
 * broadcast name and a preview of the first message. The whole card is its own click target, and
 * the bound model is kept in a field.
 */
package com.hj.holdview;

import android.text.SpannableStringBuilder;
import android.view.View;
import android.widget.TextView;

import com.hj.R;
import com.hj.base.activity.BaseActivity;
import com.hj.base.holdview.BaseHoldView;
import com.hj.model.CircleLiveListModel;
import com.hj.model.CircleLiveMsgModel;
import com.hj.utils.NumUtils;
import com.hj.widget.htmlTextView.HtmlTextView;

public class MainHomeBroadcastHoldView extends BaseHoldView<CircleLiveListModel> implements View.OnClickListener {
    private View iv_bg, iv_living;
    private TextView tv_1, tv_2, tv_name;
    private HtmlTextView tv_content_1;
    private CircleLiveListModel model;


    public MainHomeBroadcastHoldView(BaseActivity baseActivity) {
        super(baseActivity);
    }

    @Override
    public int getLayoutRes() {
        return R.layout.main_home_listview_broadcast;
    }


    @Override
    public void initView(View convertView, View.OnClickListener onClickListener) {
        convertView.setOnClickListener(this);


        this.iv_bg = findViewById(convertView, R.id.iv_bg);
        this.tv_name = (TextView) findViewById(convertView, R.id.tv_name);
        this.tv_content_1 = (HtmlTextView) findViewById(convertView, R.id.tv_content_1);

        this.tv_1 = (TextView) findViewById(convertView, R.id.tv_1);

        this.tv_2 = (TextView) findViewById(convertView, R.id.tv_2);
        this.iv_living = findViewById(convertView, R.id.iv_living);

    }

    @Override
    public void initData(CircleLiveListModel model, int holderPosition, boolean isHolderNoData) {
        // The model is stored before the null check, so a null bind clears it but leaves the
        // previous texts in place.
        this.model = model;
        if (model == null)
            return;

        // Backgrounds cycle every three cards: positions 0 and 3 use bg_1, 1 and 4 use bg_2, and 2
        // and 5 use bg_3.
        if (holderPosition % 3 == 1) {
            iv_bg.setBackgroundResource(R.drawable.main_home_broadcase_bg_2);
        } else if (holderPosition % 3 == 2) {
            iv_bg.setBackgroundResource(R.drawable.main_home_broadcase_bg_3);
        } else {
            iv_bg.setBackgroundResource(R.drawable.main_home_broadcase_bg_1);
        }
        // The badge appears only when isCastStart equals 1; any other value hides it.
        boolean isLive = model.getIsCastStart() == 1;
        iv_living.setVisibility(isLive ? View.VISIBLE : View.GONE);

        tv_1.setText(NumUtils.processNums(model.getViewNumber()));
        // NumUtils.processNums formats both the view count and the popularity value; the
        // popularity value also gets a fixed label in front.
        tv_2.setText("人气值  "+NumUtils.processNums(model.getPoint()));
        tv_name.setText(model.getLiveName());


        if (model.getMsgList() != null && model.getMsgList().size() > 0) {
            tv_content_1.setVisibility(View.VISIBLE);
            // Only the first message in the list is shown, rendered from its HTML content into
            // styled spans.
            CircleLiveMsgModel circleLiveMsgModel = model.getMsgList().get(0);
            String content = circleLiveMsgModel.getContent();
            final SpannableStringBuilder spannableStringBuilder = tv_content_1.getHtmlSpannableStringBuilder(content);
            tv_content_1.setText(spannableStringBuilder);
        } else {
            tv_content_1.setVisibility(View.GONE);
        }
    }

    @Override
    public void onClick(View v) {
    }

}
