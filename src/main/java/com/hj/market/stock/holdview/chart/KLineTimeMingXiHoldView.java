/*
 * Shows the tick-by-tick trade list of the time-sharing chart in a RecyclerView driven by
 * RetrofitRecycleViewDelegateHelper. initView builds the helper with a single item style,
 * MyHoldView, and turns off pull refresh and load more, so rows change only when initData receives
 * a JSON string. Each tick arrives as a list of strings. MyHoldView formats the tick's time, price
 * and volume and colours them against closePrice and this outer view's drawModeColor field.
 */
package com.hj.market.stock.holdview.chart;

import android.graphics.Color;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.hj.base.activity.BaseActivity;
import com.hj.base.holdview.BaseHoldView;
import com.hj.lib.listDelegate.ItemStyleDelegate;
import com.hj.lib.listDelegate.RetrofitIListDelegate;
import com.hj.lib.listDelegate.RetrofitListDelegateHelper;
import com.hj.lib.listDelegate.extendsHelper.recycleview.RetrofitRecycleViewDelegateHelper;
import com.hj.market.R;
import com.hj.market.stock.responseData.chart.KLineTickResponseData;
import com.hj.utils.DateUtil;
import com.hj.utils.NumUtil;
import com.hj.utils.StringUtil;
import com.hj.widget.view.LoadingLayout;

import java.util.List;

/**
 * 分时-明细视图HoldView
 */
public class KLineTimeMingXiHoldView extends KLineTimeBaseHoldView<String> {

    private RecyclerView recyclerView;

    private LoadingLayout loadingLayout;

    private RetrofitRecycleViewDelegateHelper helper;

    private View.OnClickListener onClickListener;

    /**
     * 0 is the light scheme and anything else is dark. Rows read this value each time they bind.
     */
    public int drawModeColor = 0;


    public KLineTimeMingXiHoldView(BaseActivity activity) {
        super(activity);
    }

    @Override
    public int getLayoutRes() {
        return R.layout.kline_time_mingxi_layout;
    }

    @Override
    public void initView(View parentView, final View.OnClickListener onClickListener) {

        this.onClickListener = onClickListener;
        loadingLayout = (LoadingLayout) findViewById(parentView, R.id.loadingLayout);
        recyclerView = (RecyclerView) findViewById(parentView, R.id.recyclerView);

        helper = new RetrofitRecycleViewDelegateHelper(activity);
        // Both request callbacks are empty, so this list never fetches data itself. It only
        // displays what initData passes in.
        helper.setDelegate(new RetrofitIListDelegate() {
            @Override
            public void startRefreshRequest(int loadingType, int pageNum, Object lastData) {

            }

            @Override
            public void startLoadMoreRequest(int loadingType, int pageNum, Object lastData) {

            }

            @Override
            public void initListItemStyle(RetrofitListDelegateHelper helper0) {
                // isForViewType always returns true, so every item is bound by a MyHoldView.
                helper0.addItemViewDelegate(new ItemStyleDelegate() {
                    @Override
                    public boolean isForViewType(Object item, int position) {
                        return true;
                    }

                    @Override
                    public BaseHoldView createListViewHoldInstance(int viewType) {
                        return new MyHoldView(activity);
                    }
                });

            }
        });
        helper.setListView(recyclerView);
        helper.setPullLoadEnable(false);
        helper.setPullRefreshEnable(false);
    }

    /**
     * Data is replaced only when the string parses to a non-empty list. A null or empty string, or
     * one that parses to no rows, keeps the rows already shown. Afterwards the loading layout is
     * hidden if any rows exist; otherwise it is given the outer click listener.
     */
    @Override
    public void initData(String responseStr, int ignorePos, boolean ignoreFlag) {

        if (!StringUtil.isNullOrEmpty(responseStr)) {
            KLineTickResponseData responseData = new KLineTickResponseData();
            responseData.parseJson(responseStr);
            if (responseData.getData() != null && !responseData.getData().isEmpty()) {
                helper.setData(responseData.getData());
            }

        }
        if (helper.getDataSource() != null && helper.getDataSource().size() > 0) {
            loadingLayout.setGone();
        } else {
            loadingLayout.addClickListener(onClickListener);
        }
    }

    /**
     * notifyDataSetChanged rebinds every row, and that is what applies the new mode, because rows
     * read drawModeColor in initData.
     */
    public void setDrawModeColor(int drawModeColor) {
        this.drawModeColor = drawModeColor;
        if (helper != null) {
            helper.getReycycleAdapter().notifyDataSetChanged();
        }
    }

    public class MyHoldView extends BaseHoldView<List<String>> {

        private TextView tv_time;

        private TextView tv_price;

        private TextView tv_number;

        private View frame_content;

        public MyHoldView(BaseActivity activity) {
            super(activity);
        }

        @Override
        public int getLayoutRes() {
            return R.layout.kline_time_mingxi_item;
        }

        @Override
        public void initView(View parentView, View.OnClickListener onClickListener) {
            // Rows get the listener passed to the outer initView, not the one handed to this
            // method.
            parentView.setOnClickListener(KLineTimeMingXiHoldView.this.onClickListener);
            tv_time = (TextView) findViewById(parentView, R.id.tv_time);
            tv_price = (TextView) findViewById(parentView, R.id.tv_price);
            tv_number = (TextView) findViewById(parentView, R.id.tv_number);
            frame_content = findViewById(parentView,R.id.frame_content);
        }

        @Override
        public void initData(List<String> data, int position, boolean ignoreFlag) {

            // A tick needs at least six entries. Shorter or null lists return early, so a recycled
            // row keeps its previous text and colours.
            if (data == null || data.size() < 6) return;

            if (drawModeColor == 0) {
                frame_content.setBackgroundColor(Color.WHITE);
                tv_time.setTextColor(tv_time.getResources().getColor(R.color.app_textColor_darkgray));
            }else {
                frame_content.setBackgroundColor(Color.BLACK);
                tv_time.setTextColor(Color.WHITE);
            }

            // Index 0 is a yyyyMMddHHmmss time, shown as HHmm.
            tv_time.setText(DateUtil.formatDateToFromatDate(data.get(0), DateUtil.yyyyMMddHHmmss, DateUtil.HHmm));
            tv_price.setText(data.get(1));
            // Dividing by "1" turns the price text into a double for the comparison. A price
            // higher than closePrice is red, an equal one dark, and a lower one green.
            double price = NumUtil.divideReDouble(data.get(1), "1");
            if (price > closePrice) {
                tv_price.setTextColor(tv_price.getResources().getColor(R.color.app_textColor_red));
            } else if (closePrice == price) {
                tv_price.setTextColor(tv_price.getResources().getColor(R.color.app_textColor_dark));
            } else {
                tv_price.setTextColor(tv_price.getResources().getColor(R.color.app_textColor_green));
            }

            // The volume at index 2 goes through changeF2Y and is rounded to a whole number. Above
            // 10000 it is shown in 万: for example, "30000" becomes 3, which passes through
            // doubleTo1Count before the suffix is added.
            String number = NumUtil.changeF2Y(data.get(2));
            number = NumUtil.roundString(number, 0);//四舍五入
            try {
                double numberValueD = Double.parseDouble(number);
                if ( numberValueD > 10000) {
                    tv_number.setText(StringUtil.doubleTo1Count(NumUtil.divide(number, "10000"))+"万");
                }else {
                    tv_number.setText(number);
                }
            } catch (Exception e)  {
                e.printStackTrace();
                tv_number.setText(number);
            }

            // The volume colour depends only on the end of index 5: a value ending in "1" is red,
            // and anything else is green.
            int numberColorRes = data.get(5).endsWith("1") ? R.color.app_textColor_red : R.color.app_textColor_green;
            tv_number.setTextColor(tv_number.getResources().getColor(numberColorRes));
        }
    }
}
