/*
 * Shows fund flow by order size as a pie chart plus six legend rows: large, medium and small
 * inflows in red shades, then the same three outflows in green shades. initView binds the pie and
 * wraps each included row layout in a KLineTimeChengJiaoDetailHoldView. initData then fills the
 * rows and the chart together from one model. With no model it shows placeholder rows with dashes
 * and a single grey slice.
 */
package com.hj.market.stock.holdview.chart;

import android.graphics.Color;
import android.view.View;

import com.hj.base.activity.BaseActivity;
import com.hj.market.R;
import com.hj.market.market.chart.PieChart01View;
import com.hj.market.stock.responseData.chart.KLineFundFlowResponseData;
import com.hj.widget.view.LoadingLayout;

import java.util.ArrayList;
import java.util.List;

import org.xclcharts.chart.PieData;

public class KLineTimeChengJiaoHoldView extends KLineTimeBaseHoldView<KLineFundFlowResponseData> {

    private PieChart01View pieChart01View;

    private LoadingLayout loadingLayout;

    /**
     * Rows 1 to 3 show inflows from large to small and rows 4 to 6 show outflows from large to
     * small, matching include_1 to include_6.
     */
    private KLineTimeChengJiaoDetailHoldView detailHoldView1;
    private KLineTimeChengJiaoDetailHoldView detailHoldView2;
    private KLineTimeChengJiaoDetailHoldView detailHoldView3;
    private KLineTimeChengJiaoDetailHoldView detailHoldView4;
    private KLineTimeChengJiaoDetailHoldView detailHoldView5;
    private KLineTimeChengJiaoDetailHoldView detailHoldView6;

    public KLineTimeChengJiaoHoldView(BaseActivity baseActivity) {
        super(baseActivity);
    }

    @Override
    public int getLayoutRes() {
        return R.layout.kline_time_chengjiao_layout;
    }

    @Override
    public void initView(View rootView, View.OnClickListener onClickListener) {
        // The whole block forwards clicks to the listener supplied by the caller.
        rootView.setOnClickListener(onClickListener);
        loadingLayout = findViewById(rootView, R.id.loadingLayout);
        loadingLayout.setBackgroundResource(R.color.white);
        pieChart01View = findViewById(rootView, R.id.pieChart01View);

        // Each row reuses the detail hold view on a layout that is already included, so only its
        // initView is called, and with no click listener.
        detailHoldView1 = new KLineTimeChengJiaoDetailHoldView(activity);
        detailHoldView1.initView(rootView.findViewById(R.id.include_1), null);

        detailHoldView2 = new KLineTimeChengJiaoDetailHoldView(activity);
        detailHoldView2.initView(rootView.findViewById(R.id.include_2), null);

        detailHoldView3 = new KLineTimeChengJiaoDetailHoldView(activity);
        detailHoldView3.initView(rootView.findViewById(R.id.include_3), null);

        detailHoldView4 = new KLineTimeChengJiaoDetailHoldView(activity);
        detailHoldView4.initView(rootView.findViewById(R.id.include_4), null);

        detailHoldView5 = new KLineTimeChengJiaoDetailHoldView(activity);
        detailHoldView5.initView(rootView.findViewById(R.id.include_5), null);

        detailHoldView6 = new KLineTimeChengJiaoDetailHoldView(activity);
        detailHoldView6.initView(rootView.findViewById(R.id.include_6), null);
    }

    @Override
    public void initData(KLineFundFlowResponseData model, int position, boolean isLast) {
        if (model == null) {
            // A percentage of -1 and an empty label make each row show dashes. The colors equal
            // the red and green shades used for live data, so placeholder rows keep their legend
            // colors.
            detailHoldView1.initData(new PieData("大单", "", -1, 0xFFFB4747), -1, false);
            detailHoldView2.initData(new PieData("中单", "", -1, 0xFFDA0000), -1, false);
            detailHoldView3.initData(new PieData("小单", "", -1, 0xFF9F0000), -1, false);
            detailHoldView4.initData(new PieData("大单", "", -1, 0xFF6AC860), -1, false);
            detailHoldView5.initData(new PieData("中单", "", -1, 0xFF2CA821), -1, false);
            detailHoldView6.initData(new PieData("小单", "", -1, 0xFF0B8300), -1, false);

            List<PieData> data = new ArrayList<>();
            // A single grey slice of value 100 fills the whole pie while there is nothing to
            // split.
            data.add(new PieData("大单", "100", 100, 0xFFE8E8E8));
            pieChart01View.chartDataSet(data);
        } else {
            //流入模型
            PieData inData1 = model.tranToPieData("大单", Color.rgb(0xFB, 0x47, 0x47), model.getLargeInflows());
            PieData inData2 = model.tranToPieData("中单", Color.rgb(0xDA, 0x00, 0x00), model.getMediumInflows());
            PieData inData3 = model.tranToPieData("小单", Color.rgb(0x9F, 0x00, 0x00), model.getLittleInflows());

            //流出模型
            PieData outData1 = model.tranToPieData("大单", Color.rgb(0x6A, 0xC8, 0x60), model.getLargeOutflow());
            PieData outData2 = model.tranToPieData("中单", Color.rgb(0x2C, 0xA8, 0x21), model.getMediumOutflow());
            PieData outData3 = model.tranToPieData("小单", Color.rgb(0x0B, 0x83, 0x00), model.getLittleOutflow());

            detailHoldView1.initData(inData1, -1, false);
            detailHoldView2.initData(inData2, -1, false);
            detailHoldView3.initData(inData3, -1, false);
            detailHoldView4.initData(outData1, -1, false);
            detailHoldView5.initData(outData2, -1, false);
            detailHoldView6.initData(outData3, -1, false);

            List<PieData> data = new ArrayList<>();
            data.add(inData1);
            data.add(inData2);
            data.add(inData3);

            // Outflows are added in reverse, so the slices run large, medium and small inflow,
            // then small, medium and large outflow. The two small-order slices sit next to each
            // other and the large ones sit at the ends of the list.
            data.add(outData3);
            data.add(outData2);
            data.add(outData1);
            pieChart01View.chartDataSet(data);
        }
    }
}
