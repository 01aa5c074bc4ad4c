/*
 * Shows a previous/next/back navigation bar under an article and passes the chosen neighbour
 * article id to the callback supplied at construction. initData sets visibility from the response:
 * the whole bar appears only for info type 2, and previous and next each appear only when their
 * neighbour id is non-empty. Back goes through the activity's onBackPressed.
 */
package com.hj.info.holdview;

import android.view.View;
import android.widget.TextView;

import com.hj.base.activity.BaseActivity;
import com.hj.base.holdview.BaseHoldView;
import com.hj.info.R;
import com.hj.info.responseData.FnInfoDetailResponseData;
import com.hj.protocol.ICallBack;
import com.hj.utils.StringUtil;

public class FnInfoDetailOperateBarHoldView extends BaseHoldView<FnInfoDetailResponseData> implements View.OnClickListener {
    /**
     * Inner frame looked up inside the inflated view; visibility is switched on this frame rather
     * than on the root.
     */
    public View contentView;
    private TextView btn_next;
    private TextView btn_previous;
    private TextView btn_back;

    private FnInfoDetailResponseData data;
    private ICallBack<String, String> callBack;

    public FnInfoDetailOperateBarHoldView(BaseActivity baseActivity, ICallBack<String, String> callBack) {
        super(baseActivity);
        this.callBack = callBack;
    }

    @Override
    public int getLayoutRes() {
        return R.layout.fninfo_detail_activity_operate_item;
    }

    @Override
    public void initView(View view, View.OnClickListener onDelayClickListener) {
        contentView = view.findViewById(R.id.frame_content_view);

        btn_next = (TextView) contentView.findViewById(R.id.btn_next);
        btn_next.setOnClickListener(this);

        btn_previous = (TextView) contentView.findViewById(R.id.btn_previous);
        btn_previous.setOnClickListener(this);

        btn_back = (TextView) contentView.findViewById(R.id.btn_back);
        btn_back.setOnClickListener(this);
    }

    @Override
    public void initData(FnInfoDetailResponseData fnInfoDetailResponseData, int position, boolean isScrolling) {
        data = fnInfoDetailResponseData;
        // A null response hides the bar and leaves data null, so later clicks are ignored.
        if (fnInfoDetailResponseData == null) {
            // 隐藏 下一篇 上一篇
            contentView.setVisibility(View.GONE);
        } else {
            btn_previous.setVisibility(StringUtil.isNullOrEmpty(fnInfoDetailResponseData.getUpInfoId()) ? View.GONE : View.VISIBLE);
            btn_next.setVisibility(StringUtil.isNullOrEmpty(fnInfoDetailResponseData.getDownInfoId()) ? View.GONE : View.VISIBLE);
            // For example, type 2 with only an up id shows the bar with previous visible and next
            // gone; any other type hides the bar whatever the ids are.
            if (fnInfoDetailResponseData.getInfoType() != 2) {
                // 隐藏
                contentView.setVisibility(View.GONE);
            } else {
                contentView.setVisibility(View.VISIBLE);
            }
        }
    }

    @Override
    public void onClick(View v) {
        if (data != null) {
            if (v == btn_next) {
                if (callBack != null) {
                    // The first callback argument is the id to open; the second is always an empty
                    // string.
                    callBack.onCall(data.getDownInfoId(), "");
                }
            } else if (v == btn_previous) {
                if (callBack != null) {
                    callBack.onCall(data.getUpInfoId(), "");
                }
            } else if (v == btn_back) {
                baseActivity.onBackPressed();
            }
        }
    }
}
