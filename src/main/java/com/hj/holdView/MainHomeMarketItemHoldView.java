/*
 * Renders one market index cell: its name, the change, the change rate and the price. The text
 * colour, arrow icon and background are picked by the sign of the change. initData stores the
 * bound model in the root view's tag. onClick reads that tag back to open the index detail screen.
 * If no model is stored, onClick falls back to a position tag that selects one of three fixed code
 * and title pairs.
 */
package com.hj.holdview;

import android.view.View;
import android.widget.TextView;

import com.hj.R;
import com.hj.arouter.ARouterMarketUtil;
import com.hj.base.activity.BaseActivity;
import com.hj.base.holdview.BaseHoldView;
import com.hj.market.market.model.MarketHSIndexModel;
import com.hj.utils.StringUtil;

public class MainHomeMarketItemHoldView extends BaseHoldView<MarketHSIndexModel>implements View.OnClickListener{
    private TextView tv_title;
    private TextView tv_percente_num;
    private TextView tv_percente;
    private TextView tv_num;
    /**
     * Root view of the cell. It is kept so that initData can write the model into its tag, which
     * onClick reads later.
     */
    private View view ;

    public MainHomeMarketItemHoldView(BaseActivity baseActivity) {
        super(baseActivity);
    }
    
    public int getLayoutRes(){return R.layout.main_home_market_item;}

    @Override
    public void initView(View view, View.OnClickListener l) {
        this.view = view;
        // The cell handles its own clicks; the listener argument is ignored.
        view.setOnClickListener(this);
        tv_title = findViewById(view,R.id.tv_title);
        tv_percente_num = findViewById(view,R.id.tv_percente_num);
        tv_percente = findViewById(view,R.id.tv_percente);
        tv_num = findViewById(view,R.id.tv_num);
    }


    @Override
    public void initData(MarketHSIndexModel model, int position, boolean isMoreItem) {
        // A later initData call replaces this tag, so a click always acts on the most recently
        // bound model.
        view.setTag(R.id.tag_model,model);
        tv_percente_num.setTextColor(tv_percente_num.getResources().getColor(R.color.app_textColor_darkgray));
        tv_percente.setTextColor(tv_percente.getResources().getColor(R.color.app_textColor_darkgray));

        tv_title.setText(model.getName());

        // There are three cases by the sign of the change. Zero gives dark gray text, no arrow and
        // a light gray background. Positive gives red text, a "+" before the change and the rate,
        // a red up arrow and a light red background. Negative, for example -3.2, gives green text,
        // no added sign, a green down arrow and a light green background.
        int color;
        double px_change = model.getPxChange();
        // Only an exact 0.0 takes this branch. NaN fails both this test and the test below, so it
        // ends up in the green branch.
        if(px_change==0){
            color = tv_percente_num.getResources().getColor(R.color.app_textColor_darkgray);
            tv_percente_num.setText(StringUtil.doubleTo2Count(px_change));
            tv_percente_num.setTextColor(color);

            tv_num.setText(StringUtil.doubleTo2Count(model.getPrice()));
            tv_num.setTextColor(color);
            // Clears any arrow that a previous initData call left on this view.
            tv_num.setCompoundDrawablesWithIntrinsicBounds(null,null,null,null);

            tv_percente.setText(StringUtil.doubleTo2Count(model.getPxChangeRate())+"%");
            tv_percente.setTextColor(color);

            view.setBackgroundResource(R.color.app_light_gray);
        }else if(px_change>0){
            color = tv_percente_num.getResources().getColor(R.color.app_textColor_red);
            tv_percente_num.setText("+"+StringUtil.doubleTo2Count(px_change));
            tv_percente_num.setTextColor(color);

            tv_percente.setText("+"+StringUtil.doubleTo2Count(model.getPxChangeRate())+"%");
            tv_percente.setTextColor(color);

            tv_num.setTextColor(color);
            tv_num.setText(StringUtil.doubleTo2Count(model.getPrice()));
            // The drawable goes in the first slot, so the arrow appears to the left of the price
            // text.
            tv_num.setCompoundDrawablesWithIntrinsicBounds(
                    tv_num.getResources().getDrawable(R.drawable.main_home_market_arrow_red_up),
                    null,null,null);
            view.setBackgroundResource(R.color.app_light_red);
        }else{
            color = tv_percente_num.getResources().getColor(R.color.app_textColor_green);
            tv_percente_num.setText(StringUtil.doubleTo2Count(px_change));
            tv_percente_num.setTextColor(color);

            tv_percente.setText(StringUtil.doubleTo2Count(model.getPxChangeRate())+"%");
            tv_percente.setTextColor(color);

            tv_num.setText(StringUtil.doubleTo2Count(model.getPrice()));
            tv_num.setTextColor(color);
            tv_num.setCompoundDrawablesWithIntrinsicBounds(
                    tv_num.getResources().getDrawable(R.drawable.main_home_market_arrow_green_down),
                    null,null,null);
            view.setBackgroundResource(R.color.app_light_green);
        }
    }

    @Override
    public void onClick(View view) {
        // The model tag is used when present. Otherwise the position tag must hold an Integer,
        // because the cast unboxes it. Positions 0, 1 and 2 each map to a fixed code and title
        // pair.
        String stockCode="",title="";
        if(view.getTag(R.id.tag_model)==null){
            int position = (int) view.getTag(R.id.tag_position);
            if(position==0){
                stockCode = "1A0001.SS";
                title = "上证指数";
            }else if(position==1){
                stockCode = "2A01.SZ";
                title = "深证指数";
            }else if(position==2){
                stockCode = "399006.SZ";
                title = "创业板指";
            }
        }else{
            MarketHSIndexModel vo = (MarketHSIndexModel) view.getTag(R.id.tag_model);
            stockCode = vo.getCode();
            title = vo.getName();
        }
        // Navigation is skipped when StringUtil.isNullOrEmpty holds for the code. The code keeps
        // its initial value when the position is outside 0 to 2.
        if(!StringUtil.isNullOrEmpty(stockCode)){
            ARouterMarketUtil.startMarketIndexDetail(baseActivity,stockCode,title);
        }
    }
}
