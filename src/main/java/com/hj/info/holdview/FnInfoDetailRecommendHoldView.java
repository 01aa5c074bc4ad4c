/*
 * Shows or hides a recommended-articles section of an article detail screen, depending on whether
 * any recommended items exist; it only controls visibility and does not fill the list.
 */
package com.hj.info.holdview;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.hj.base.activity.BaseActivity;
import com.hj.base.holdview.BaseHoldView;
import com.hj.info.R;
import com.hj.info.model.FnInfoModel;

import java.util.List;

public class FnInfoDetailRecommendHoldView extends BaseHoldView<List<FnInfoModel>> {

    private TextView     tv_1;
    private View frame_recommend;

    public FnInfoDetailRecommendHoldView(BaseActivity baseActivity) {
        super(baseActivity);
    }

    @Override
    public int getLayoutRes() {
        return R.layout.info_detail_activity_recommend_item;
    }

    /**
     * Left empty; views are bound only by the LayoutInflater overload, which must run before
     * initData.
     */
    @Override
    public void initView(View view, View.OnClickListener onDelayClickListener) {

    }

    @Override
    public View initView(LayoutInflater layoutInflater, View.OnClickListener onClick) {
        // Inflated without a parent, so the caller attaches the returned view.
        View contentView = layoutInflater.inflate(R.layout.info_detail_activity_recommend_item, null);
        ListView listView = (ListView) contentView.findViewById(R.id.lv_related_info);
        frame_recommend = contentView.findViewById(R.id.frame_recommend);
        tv_1 = (TextView) contentView.findViewById(R.id.tv_1);
        return contentView;
    }

    @Override
    public void initData(List<FnInfoModel> fnInfoModels, int i, boolean b) {
        // Null and empty lists both hide the frame; any non-empty list shows it.
        if(fnInfoModels == null || fnInfoModels.size() == 0){
            frame_recommend.setVisibility(View.GONE);
        }else{
            frame_recommend.setVisibility(View.VISIBLE);
        }
    }
}
