/*
 * Draws a broadcast message row. initView binds the views and sizes the image once from the screen
 * width, so the size is fixed when the view is created, not per item. initData is empty, so no
 * model data reaches the time, HTML text or image views.
 */
package com.hj.fnuser.holdView;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.hj.base.activity.BaseActivity;
import com.hj.base.holdview.BaseHoldView;
import com.hj.fnuser.R;
import com.hj.fnuser.model.AdviserBroadcastMsgModel;
import com.hj.utils.DisplayUtil;
import com.hj.widget.htmlTextView.HtmlTextView;

public class AdviserBroadcastMsgHoldView extends BaseHoldView<AdviserBroadcastMsgModel>{

    public AdviserBroadcastMsgHoldView(BaseActivity baseActivity) {
        super(baseActivity);
    }

    private TextView tv_time;
    private HtmlTextView htmlTextView;
    private ImageView img;

    @Override
    public int getLayoutRes() {
        return R.layout.adviser_item_broadcast_msg;
    }
    @Override
    public void initView(View holdView, View.OnClickListener onHoldClickListener) {
        tv_time = holdView.findViewById(R.id.tv_time);
        htmlTextView = holdView.findViewById(R.id.htmlTextView);
        img = holdView.findViewById(R.id.img);
        // image keeps a 270:120 aspect ratio
        int w = DisplayUtil.getScrentWidth(baseActivity) - DisplayUtil.dip2px(baseActivity,90);
        int h = w*120/270;
        // The cast assumes the image's parent is a LinearLayout.
        LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) img.getLayoutParams();
        // Without existing params, it builds new ones of w by h with a 7 dp top margin. Otherwise
        // it changes only the height and keeps the width and margins from the layout.
        if(params == null){
            params = new LinearLayout.LayoutParams(w,h);
            params.setMargins(0,DisplayUtil.dip2px(baseActivity,7),0,0);
        }else{
            params.height = h;
        }
        img.setLayoutParams(params);
    }

    @Override
    public void initData(AdviserBroadcastMsgModel model, int position, boolean isLast) {

    }


}
