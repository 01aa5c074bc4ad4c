/*
 * Binds one clickable text row; initView supplies the click listener and initData tags the row
 * with its group position so a click handler can read which group it belongs to.
 */
package com.hj.info.comment;

import android.view.View;
import android.widget.TextView;

import com.hj.base.activity.BaseActivity;
import com.hj.base.holdview.BaseHoldView;
import com.hj.info.R;
import com.hj.utils.StringUtil;
import com.hj.utils.spannable.SpannableUtil;

public class CommunityChildMoreHolder extends BaseHoldView<String> {

    private TextView tv_1;


    public CommunityChildMoreHolder(BaseActivity baseActivity) {
        super(baseActivity);
    }

    @Override
    public void initData(String data, int groupPosition, boolean arg2) {
        tv_1.setTag(R.id.tag_groupPosition, groupPosition);
        if (!StringUtil.isNullOrEmpty(data)) {
            String text = data + "  >";
            // Appends "  >" to data and passes 1 and text.length()-6 to the span helper;
            // 10-character data gives 13-character text and arguments 1 and 7. Null or empty data
            // leaves the previous text.
            tv_1.setText(SpannableUtil.foregroundColorSpan(text, 1, text.length() - 6, tv_1.getResources().getColor(R.color.app_textColor_red)));
        }
    }

    @Override
    public int getLayoutRes() {
        return R.layout.listview_find_detail_comment_child_more_layout;
    }

    @Override
    public void initView(View view, View.OnClickListener onClickListener) {
        tv_1 = view.findViewById(R.id.tv_1);
        tv_1.setOnClickListener(onClickListener);
    }

}
