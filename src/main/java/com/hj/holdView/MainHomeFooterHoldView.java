/*
 * Shows a fixed help line at the bottom of the home list; tapping it opens the help screen through
 * ARouterUtil.startHelp, and initData ignores its data.
 */
package com.hj.holdview;

import android.text.SpannableStringBuilder;
import android.view.View;
import android.widget.TextView;

import com.hj.R;
import com.hj.arouter.ARouterUtil;
import com.hj.base.activity.BaseActivity;
import com.hj.base.holdview.BaseHoldView;
import com.hj.utils.spannable.SpannableUtil;

public class MainHomeFooterHoldView extends BaseHoldView implements  View.OnClickListener {
    private TextView tv_des;

    public MainHomeFooterHoldView(BaseActivity baseActivity) {
        super(baseActivity);
    }

    @Override
    public int getLayoutRes() {
        return R.layout.main_home_item_footer;
    }

    @Override
    public void initView(View convertView, View.OnClickListener onClickListener) {
        tv_des = (TextView) convertView.findViewById(R.id.tv_des);
        tv_des.setOnClickListener(this);
        String strNum = "如需帮助，请点此「联系客服」";
        // Colours the text from index 8 to the end, which is the bracketed part, with the primary
        // colour; if the text is edited, that range must stay within its length.
        CharSequence styledText = SpannableUtil.foregroundColorSpan(strNum,8,strNum.length(),baseActivity.getResources().getColor(R.color.colorPrimary));
        tv_des.setText(styledText);
    }

    @Override
    public void initData(Object o, int holderPosition, boolean isHolderNoData) {

    }

    /**
     * 添加点监听
     */
    @Override
    public void onClick(View v) {
        ARouterUtil.startHelp(baseActivity);
    }
}
