/*
 * Renders one subscription price option into a row. It takes the original and current prices in
 * cents and formats each with a currency sign and a period suffix chosen by priceType. Depending
 * on which prices are non-zero, it shows the original price, current price and savings, or only
 * the current price in red, or hides the row entirely. initView must run before updateCanvas,
 * because it binds the views that updateCanvas writes to. The activity passed in is used only by
 * payEvent, which finishes it.
 */
package com.hj.info.holdview;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.hj.info.R;
import com.hj.utils.DisplayUtil;
import com.hj.utils.StringUtil;

public class FnInfoPriceItemHoldView implements View.OnClickListener{

    private View contentView;
    private TextView tv_curPrice;
    private TextView tv_oriPrice;
    private TextView tv_sub_price;
    public View btn_check;
    private Activity context;
    private View divider_delete;
    private String resourceId;//  资源id
    private String groupId;
    /**
     * Selects the suffix: 1 is per month, 2 per quarter, 3 per year, 4 per half year and 11 no
     * suffix; any other value leaves both strings null, so updateCanvas hides the row.
     */
    private int priceType;
    public FnInfoPriceItemHoldView(Activity context,int priceType) {

        this.context = context;
        this.priceType = priceType;
    }

    public void initView(View contentView) {
        this.contentView = contentView;
        tv_curPrice = (TextView) contentView.findViewById(R.id.tv_now_price);
        tv_oriPrice = (TextView) contentView.findViewById(R.id.tv_old_price);
        tv_sub_price = (TextView) contentView.findViewById(R.id.tv_sub_price);
        divider_delete = contentView.findViewById(R.id.divider_delete);
        btn_check = contentView.findViewById(R.id.btn_check);
        // Stores priceType as the button's tag; btn_check is public, so outside code can read back
        // which option a clicked button belongs to.
        btn_check.setTag(priceType);

    }


    /**
     * Returns true when the row is shown and false after hiding it. Example with type 1, 9900 and
     * 6900: 99.0 and 69.0 are passed to doubleTo2Count and get "/月" appended, and the savings are
     * 9900 - 6900 = 3000 cents, formatted from 30.0.
     */
    public boolean updateCanvas(String groupId,int oriPirce, int curPirce,String resourceId) {
        this.resourceId = resourceId;
        this.groupId = groupId;
        String oriPriceString = null;
        String curPriceString = null;
        if (priceType == 1) {
            oriPriceString = "¥" + StringUtil.doubleTo2Count(oriPirce / 100.0) + "/月";
            curPriceString = "¥" + StringUtil.doubleTo2Count(curPirce / 100.0) + "/月";
        } else if (priceType == 2) {
            oriPriceString = "¥" + StringUtil.doubleTo2Count(oriPirce / 100.0) + "/季";
            curPriceString = "¥" + StringUtil.doubleTo2Count(curPirce / 100.0) + "/季";
        } else if (priceType == 3) {
            oriPriceString = "¥" + StringUtil.doubleTo2Count(oriPirce / 100.0) + "/年";
            curPriceString = "¥" + StringUtil.doubleTo2Count(curPirce / 100.0) + "/年";
        }else if (priceType == 4) {
            oriPriceString = "¥" + StringUtil.doubleTo2Count(oriPirce / 100.0) + "/半年";
            curPriceString = "¥" + StringUtil.doubleTo2Count(curPirce / 100.0) + "/半年";
        } else if (priceType == 11) {
            oriPriceString = "¥" + StringUtil.doubleTo2Count(oriPirce / 100.0);
            curPriceString = "¥" + StringUtil.doubleTo2Count(curPirce / 100.0);
        }

        // A zero price counts as absent, so the row is hidden only when both prices are zero or
        // priceType is unrecognised.
        if (oriPirce == 0) {
            oriPriceString = null;
        }

        if (curPirce == 0) {
            curPriceString = null;
        }

        if (oriPriceString != null || curPriceString != null) {
            // With only a current price, that price is written into the original-price view in
            // red, while the current-price view and the strike-through divider are hidden.
            if (oriPriceString == null) {
                tv_oriPrice.setTextColor(tv_oriPrice.getResources().getColor(R.color.app_textColor_red));
                tv_oriPrice.setText(curPriceString);
                tv_curPrice.setVisibility(View.GONE);
                divider_delete.setVisibility(View.GONE);
                tv_sub_price.setText("");
            } else {
                tv_oriPrice.setTextColor(tv_oriPrice.getResources().getColor(R.color.app_textColor_lightgray));
                divider_delete.setVisibility(View.VISIBLE);
                int subPiriceValue = oriPirce - curPirce;
                String subPrice = "已优惠¥" + StringUtil.doubleTo2Count(subPiriceValue / 100.0);
                tv_sub_price.setText(subPrice);
                tv_oriPrice.setText(oriPriceString);
                tv_curPrice.setText(curPriceString);
            }

            try {
                // Integer division on cents: 100000 gives 1000, which takes the 5dp margin, while
                // 99999 gives 999 and takes 26dp. The cast throws if the layout params are not
                // margin params; the catch then logs and leaves the margin unchanged.
                if ((curPirce / 100) >= 1000) {
                    ((ViewGroup.MarginLayoutParams) tv_curPrice.getLayoutParams()).leftMargin = (DisplayUtil.dip2px(tv_curPrice.getContext(), 5));
                } else {
                    ((ViewGroup.MarginLayoutParams) tv_curPrice.getLayoutParams()).leftMargin = (DisplayUtil.dip2px(tv_curPrice.getContext(), 26));
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
            return true;
        } else {
            // Hides both the check button and the whole row.
            btn_check.setVisibility(View.GONE);
            contentView.setVisibility((View.GONE));
            return false;
        }
    }

    @Override
    public void onClick(View v) {


    }

    public void payEvent(){
        context.finish();

    }


}
