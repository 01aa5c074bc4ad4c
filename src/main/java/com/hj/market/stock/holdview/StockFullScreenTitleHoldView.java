/*
 * Binds the title bar of a full-screen stock chart: the stock name and code, the last price with
 * its change, four open/high/low/turnover cells, and left/right arrows that step through a list of
 * codes. Quotes arrive in one of two forms. A StockDetailIndexModel is kept in data so restore can
 * bring it back. A pair of K-line bars for a chosen bar is shown but not stored. setDrawModeColor
 * switches between day and night colors and must follow initView, because it writes to the bound
 * views. An arrow click asks a hosting StockDetailChartFullActivity to load the neighbouring
 * stock.
 */
package com.hj.market.stock.holdview;

import android.graphics.Color;
import android.text.SpannableStringBuilder;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.hj.base.activity.BaseActivity;
import com.hj.base.holdview.BaseHoldView;
import com.hj.market.R;
import com.hj.market.stock.activity.StockDetailChartFullActivity;
import com.hj.market.stock.delegate.chart.KLineEntity;
import com.hj.market.stock.model.StockDetailIndexModel;
import com.hj.utils.ICaiKeeUtil;
import com.hj.utils.StringUtil;
import com.hj.utils.spannable.SpannableUtil;

import java.util.ArrayList;

public class StockFullScreenTitleHoldView extends BaseHoldView<StockDetailIndexModel> implements View.OnClickListener {

    /**
     * Code passed to the constructor. Its position in stockCodes decides which arrows are enabled
     * and which neighbour a click loads. Its first two characters are dropped when shown.
     */
    private String stockCode;

    private String stockName;

    /**
     * Parallel to stockNames by index, so the name at i belongs to the code at i. A null or empty
     * list hides both arrows.
     */
    private ArrayList<String> stockCodes;

    private ArrayList<String> stockNames;


    private TextView tv_stockCode;
    private TextView tv_stockName;
    private TextView tv_price;
    private TextView tv_index;
    private TextView tv1;
    private TextView tv2;
    private TextView tv3;
    private TextView tv4;
    private View frame_content;
    private ImageView arrow_left;
    private ImageView arrow_right;

    /**
     * Last model passed to initData(StockDetailIndexModel). While it is null, restore does nothing
     * and setDrawModeColor skips the turnover cell.
     */
    private StockDetailIndexModel data;

    /**
     * 0 means day colors (white background, black text), and any other value means night colors.
     * Both initData overloads read it for the turnover cell.
     */
    private int drawModeColor;


    public StockFullScreenTitleHoldView(BaseActivity baseActivity, String stockCode, String stockName) {
        super(baseActivity);
        this.stockCode = stockCode;
        this.stockName = stockName;
    }

    @Override
    public int getLayoutRes() {
        return 0;
    }

    @Override
    public void initView(View rootView, View.OnClickListener onClickListener) {
        // With a null root every view field stays null, yet initData, setDrawModeColor and
        // initArrow all dereference them.
        if (rootView != null) {
            frame_content = rootView;

            tv_stockName = (TextView) rootView.findViewById(R.id.tv_stockName);
            tv_stockName.setText("" + stockName);

            tv_stockCode = (TextView) rootView.findViewById(R.id.tv_stockCode);
            // Shows the code without its first two characters, so an eight-character code shows as
            // its last six. The code must have at least two characters.
            tv_stockCode.setText("" + stockCode.substring(2));

            arrow_left = (ImageView) rootView.findViewById(R.id.icon_left_arrow);
            arrow_left.setOnClickListener(this);

            arrow_right = (ImageView) rootView.findViewById(R.id.icon_right_arrow);
            arrow_right.setOnClickListener(this);

            tv_price = (TextView) rootView.findViewById(R.id.tv_price);
            tv_index = (TextView) rootView.findViewById(R.id.tv_index);
            tv1 = (TextView) rootView.findViewById(R.id.tv1);
            tv2 = (TextView) rootView.findViewById(R.id.tv2);
            tv3 = (TextView) rootView.findViewById(R.id.tv3);
            tv4 = (TextView) rootView.findViewById(R.id.tv4);

            // If setStockCodes ran before binding, the arrows are set up here. If it runs
            // afterwards, setStockCodes toggles visibility itself.
            if (stockCodes == null || stockCodes.size() == 0) {
                arrow_left.setVisibility(View.GONE);
                arrow_right.setVisibility(View.GONE);
            } else {
                initArrow();
            }
        }
    }

    /**
     * Enables each arrow unless the current code sits at that end of the list. With three codes
     * and the current one at index 0, left is disabled and right is enabled. With a single code
     * both are disabled. A code missing from the list gives -1, which enables both. stockCodes
     * must not be null.
     */
    public void initArrow() {
        int currentIndex = getCurrentStockIndex(stockCode);
        if (currentIndex == 0) {
            arrow_left.setEnabled(false);
        } else {
            arrow_left.setEnabled(true);
        }

        if (currentIndex == stockCodes.size() - 1) {
            arrow_right.setEnabled(false);
        } else {
            arrow_right.setEnabled(true);
        }
    }

    @Override
    public void initData(StockDetailIndexModel data, int position, boolean isLast) {

    }

    /**
     * Shows the quote for one K-line bar, with yesKLineEntity as the bar before it. Nothing is
     * stored in data, so restore later goes back to the last model.
     */
    public void initData(KLineEntity kLineEntity, KLineEntity yesKLineEntity) {
        double lastClosePrice;
        // Without a previous bar, the bar's own open serves as the base for the change and for
        // every color.
        if (yesKLineEntity == null) {
            lastClosePrice = kLineEntity.getOpenPrice();
        } else {
            lastClosePrice = yesKLineEntity.getClosePrice();
        }
        double priceChange = kLineEntity.getClosePrice() - lastClosePrice;
        // Fractional change: a close of 10.5 against a base of 10 gives a change of 0.5 and a rate
        // of 0.05. A zero base gives Infinity or NaN in double arithmetic rather than an
        // exception.
        double priceChangeRate = (kLineEntity.getClosePrice() - lastClosePrice) / lastClosePrice;

        int textColor = ICaiKeeUtil.getTvPercentColor(priceChange);

        tv_price.setTextColor(baseActivity.getResources().getColor(textColor));
        tv_price.setText(StringUtil.doubleTo2Count(kLineEntity.getClosePrice()));

        String s = "(" + StringUtil.doubleTo2CountWithSymbol(priceChange) + "  " +
                StringUtil.doubleToPercentWithSymbol(priceChangeRate) + ")";
        tv_index.setTextColor(baseActivity.getResources().getColor(textColor));
        tv_index.setText(s);

        //init text1
        String percent = StringUtil.doubleTo2Count(kLineEntity.getOpenPrice());
        // Open, high and low are each colored by comparing them with the base price, not with
        // zero.
        int percentColor = ICaiKeeUtil.getTvPercentColor(kLineEntity.getOpenPrice(), lastClosePrice);
        SpannableStringBuilder spannableStringBuilder;
        spannableStringBuilder = SpannableUtil.toSpannableSpecialString("开  " + percent, percent, baseActivity.getResources().getColor(percentColor));
        tv1.setText(spannableStringBuilder);
        //init text2
        percentColor = ICaiKeeUtil.getTvPercentColor(kLineEntity.getHighPrice(), lastClosePrice);
        percent = StringUtil.doubleTo2Count(kLineEntity.getHighPrice());
        spannableStringBuilder = SpannableUtil.toSpannableSpecialString("高  " + percent, percent, baseActivity.getResources().getColor(percentColor));
        tv2.setText(spannableStringBuilder);
        //init text3
        percent = StringUtil.doubleTo2Count(kLineEntity.getLowPrice());
        percentColor = ICaiKeeUtil.getTvPercentColor(kLineEntity.getLowPrice(), lastClosePrice);
        spannableStringBuilder = SpannableUtil.toSpannableSpecialString("低  " + percent, percent, baseActivity.getResources().getColor(percentColor));
        tv3.setText(spannableStringBuilder);
        //init text4

        percent = StringUtil.doubleToPercent(kLineEntity.changePrecent / 100.0 / 100.0);
        // changePrecent is divided by 10000 before percent formatting, so 250 becomes 0.025.
        // Turnover has no up/down color: it is black in day mode and white otherwise.
        if (drawModeColor == 0) {
            tv4.setText(SpannableUtil.toSpannableSpecialString("换 " + percent, percent, Color.BLACK));
        } else {
            tv4.setText(SpannableUtil.toSpannableSpecialString("换 " + percent, percent, Color.WHITE));
        }

    }

    public void initData(StockDetailIndexModel model) {
        data = model;
        // Price and change share one color, chosen from the sign of px_change.
        int textColor = ICaiKeeUtil.getTvPercentColor(model.getPx_change());

        tv_price.setTextColor(baseActivity.getResources().getColor(textColor));
        tv_price.setText(StringUtil.doubleTo2Count(model.getLast_px()));

        // px_change_rate is already a percentage, so it is formatted as a plain number with a %
        // sign appended. The K-line overload instead formats a fraction.
        String s = "(" + StringUtil.doubleTo2CountWithSymbol(model.getPx_change()) + "  " +
                StringUtil.doubleTo2CountWithSymbol(model.getPx_change_rate()) + "%)";
        tv_index.setTextColor(baseActivity.getResources().getColor(textColor));
        tv_index.setText(s);

        tv_stockName.setText(model.getProd_name());

        //init text1
        String percent = StringUtil.doubleTo2Count(model.getOpen_px());
        // Here the base for coloring open, high and low is the model's previous close.
        int percentColor = ICaiKeeUtil.getTvPercentColor(model.getOpen_px(), model.getPreclose_px());
        SpannableStringBuilder spannableStringBuilder;
        spannableStringBuilder = SpannableUtil.toSpannableSpecialString("开  " + percent, percent, baseActivity.getResources().getColor(percentColor));
        tv1.setText(spannableStringBuilder);
        //init text2
        percentColor = ICaiKeeUtil.getTvPercentColor(model.getHigh_px(), model.getPreclose_px());
        percent = StringUtil.doubleTo2Count(model.getHigh_px());
        spannableStringBuilder = SpannableUtil.toSpannableSpecialString("高  " + percent, percent, baseActivity.getResources().getColor(percentColor));
        tv2.setText(spannableStringBuilder);
        //init text3
        percent = StringUtil.doubleTo2Count(model.getLow_px());
        percentColor = ICaiKeeUtil.getTvPercentColor(model.getLow_px(), model.getPreclose_px());
        spannableStringBuilder = SpannableUtil.toSpannableSpecialString("低  " + percent, percent, baseActivity.getResources().getColor(percentColor));
        tv3.setText(spannableStringBuilder);
        //init text4

        if (drawModeColor == 0) {
            // The turnover ratio is shown as the model supplies it, in black for day mode and
            // white otherwise.
            spannableStringBuilder = SpannableUtil.toSpannableSpecialString("换  " + data.getTurnover_ratio(), data.getTurnover_ratio(), Color.BLACK);
        } else {
            spannableStringBuilder = SpannableUtil.toSpannableSpecialString("换  " + data.getTurnover_ratio(), data.getTurnover_ratio(), Color.WHITE);
        }

        tv4.setText(spannableStringBuilder);
    }

    /**
     * 恢复默认文案
     */

    public void restore() {
        // Shows the stored model again after a K-line bar has replaced the title contents. Before
        // the first model arrives this does nothing.
        if (data != null) {
            initData(data);
        }
    }

    /**
     * 设置白天黑夜模式
     */

    public void setDrawModeColor(int colorTheme) {
        // Stored first so that later initData calls pick the matching turnover color.
        drawModeColor = colorTheme;
        SpannableStringBuilder builder;
        if (colorTheme == 0) {
            frame_content.setBackgroundColor(Color.WHITE);
            tv_stockName.setTextColor(Color.BLACK);
            tv_stockCode.setTextColor(Color.BLACK);
            tv1.setTextColor(baseActivity.getResources().getColor(R.color.app_textColor_darkgray_26));
            tv2.setTextColor(baseActivity.getResources().getColor(R.color.app_textColor_darkgray_26));
            tv3.setTextColor(baseActivity.getResources().getColor(R.color.app_textColor_darkgray_26));
            tv4.setTextColor(baseActivity.getResources().getColor(R.color.app_textColor_darkgray_26));
            // The turnover span was built with the previous mode's color, so it is rebuilt from
            // the stored model with the new one.
            if (data != null) {
                builder = SpannableUtil.toSpannableSpecialString("换  " + data.getTurnover_ratio(), data.getTurnover_ratio(), Color.BLACK);
                tv4.setText(builder);
            }
            arrow_left.setImageResource(R.drawable.icon_left_arrow_white);
            arrow_right.setImageResource(R.drawable.icon_right_arrow_white);
        } else {
            // Night mode uses a dark background with grey labels and code.
            frame_content.setBackgroundColor(Color.rgb(29, 33, 39));
            tv_stockName.setTextColor(Color.WHITE);
            tv_stockCode.setTextColor(baseActivity.getResources().getColor(R.color.color_919191));
            tv1.setTextColor(baseActivity.getResources().getColor(R.color.color_919191));
            tv2.setTextColor(baseActivity.getResources().getColor(R.color.color_919191));
            tv3.setTextColor(baseActivity.getResources().getColor(R.color.color_919191));
            tv4.setTextColor(baseActivity.getResources().getColor(R.color.color_919191));
            if (data != null) {
                builder = SpannableUtil.toSpannableSpecialString("换  " + data.getTurnover_ratio(), data.getTurnover_ratio(), Color.WHITE);
                tv4.setText(builder);
            }
            arrow_left.setImageResource(R.drawable.icon_left_arrow_night);
            arrow_right.setImageResource(R.drawable.icon_right_arrow_night);
        }
    }

    /**
     * 设置stockCodes
     */

    public void setStockCodes(ArrayList<String> stockCodes) {
        this.stockCodes = stockCodes;
        // Before initView the arrows are unbound, and initView applies the list later. This only
        // shows or hides the arrows and leaves their enabled state unchanged.
        if (arrow_left != null) {
            if (stockCodes == null || stockCodes.size() == 0) {
                arrow_left.setVisibility(View.GONE);
                arrow_right.setVisibility(View.GONE);
            } else {
                arrow_right.setVisibility(View.VISIBLE);
                arrow_left.setVisibility(View.VISIBLE);
            }
        }
    }

    public void setStockNames(ArrayList<String> stockNames) {
        this.stockNames = stockNames;
    }

    @Override
    public void onClick(View v) {
        // The enabled state of each arrow is what stops a click at either end of the list. The
        // neighbour's name and code come from the two lists at the same index, so stockNames must
        // be at least as long as stockCodes. The index is looked up from the constructor's
        // stockCode on every click, and this view never changes that field.
        if (v == arrow_left) {
            int currentStockIndex = getCurrentStockIndex(stockCode);
            if (currentStockIndex != -1) {
                // Only a StockDetailChartFullActivity host is asked to refreshData; with any other
                // host the click does nothing.
                if (baseActivity instanceof StockDetailChartFullActivity) {
                    ((StockDetailChartFullActivity) baseActivity).refreshData(stockNames.get(currentStockIndex - 1), stockCodes.get(currentStockIndex - 1));
                }
            }
        } else if (v == arrow_right) {
            int currentStockIndex = getCurrentStockIndex(stockCode);
            if (currentStockIndex != -1) {
                if (baseActivity instanceof StockDetailChartFullActivity) {
                    ((StockDetailChartFullActivity) baseActivity).refreshData(stockNames.get(currentStockIndex + 1), stockCodes.get(currentStockIndex + 1));
                }
            }
        }
    }

    /**
     * Linear scan that returns the first index whose code equals stockCode, or -1 if none matches
     * or the list is empty. stockCodes must not be null, and a null entry would throw on equals.
     */
    public int getCurrentStockIndex(String stockCode) {
        int index = -1;
        for (int i = 0; i < stockCodes.size(); i++) {
            String code = stockCodes.get(i);
            if (code.equals(stockCode)) {
                index = i;
                break;
            }
        }
        return index;
    }
}
