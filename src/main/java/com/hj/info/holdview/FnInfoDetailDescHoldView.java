/*
 * Shows the description text of an info detail item, passing it through the SpeechUriManager
 * obtained once in the constructor before display. A null description sets empty text instead of
 * skipping the update, so a reused view does not keep an earlier description.
 */
package com.hj.info.holdview;

import android.view.View;
import android.widget.TextView;

import com.hj.base.activity.BaseActivity;
import com.hj.base.holdview.BaseHoldView;
import com.hj.info.R;
import com.hj.module.speech.SpeechUriManager;

/**
 * 资讯详情描述 视图持有者
 */

public class FnInfoDetailDescHoldView extends BaseHoldView<String> implements View.OnClickListener{
    private TextView tv_desc;
    private SpeechUriManager uriManager;


    public FnInfoDetailDescHoldView(BaseActivity baseActivity) {
        super(baseActivity);
        // Fetched once per holder, so every bind reuses the same manager.
        uriManager=SpeechUriManager.getInstance(baseActivity);

    }

    @Override
    public int getLayoutRes() {
        return R.layout.fninfo_detail_activity_desc_item;
    }

    @Override
    public void initView(View contentView,View.OnClickListener itemClickListener) {
        tv_desc=(TextView)contentView.findViewById(R.id.tv_desc);
    }

    @Override
    public void initData(String desc, int index, boolean isTourter) {

        if (desc == null) {
            tv_desc.setText("");
        } else {
            tv_desc.setText(uriManager.genralUriString(desc));
        }
    }

    @Override
    public void onClick(View v) {

    }
}
