/*
 * Shows a prompt to subscribe once the user has read some of a column's articles for free, with a
 * read-count ratio and a button that leads to payment. The prompt is hidden once the column is
 * bought or when nothing has been read yet.
 */
package com.hj.column.holdview;

import android.view.View;
import android.widget.TextView;

import com.hj.arouter.ARouterUtil;
import com.hj.base.activity.BaseActivity;
import com.hj.base.holdview.BaseHoldView;
import com.hj.column.R;
import com.hj.column.responseData.ColumnIntroduceResponse;

public class ColumnCatalogSubscribeHoldView extends BaseHoldView<ColumnIntroduceResponse> implements View.OnClickListener {


    private View frame_content;
    private TextView tv_index;
    private TextView tv_desc;
    private TextView btn_subscribe;

    private ColumnIntroduceResponse data;

    public ColumnCatalogSubscribeHoldView(BaseActivity activity) {
        super(activity);
    }

    @Override
    public int getLayoutRes() {
        return 0;
    }

    @Override
    public void initView(View convertView, View.OnClickListener onClickListener) {
        // The root view passed in is itself the content block, so the visibility set in initData
        // shows or hides the whole prompt.
        frame_content = convertView;
        tv_index = convertView.findViewById(R.id.tv_readCount);
        tv_desc = convertView.findViewById(R.id.tv_read_desc);
        btn_subscribe = convertView.findViewById(R.id.btn_subscribe);
        btn_subscribe.setOnClickListener(this);
    }

    @Override
    public void initData(ColumnIntroduceResponse baseResponseModel, int position, boolean isLoadingMore) {
        this.data = baseResponseModel;

        if(baseResponseModel.getIsBuy()==1 ||baseResponseModel.getUserReadCount()==0){
            frame_content.setVisibility(View.GONE);
        }else{
            frame_content.setVisibility(View.VISIBLE);
            // The two counts are shown as a ratio: userReadCount 3 and readCount 10 display as
            // "3/10".
            tv_index.setText(baseResponseModel.getUserReadCount()+"/"+baseResponseModel.getReadCount());
            tv_desc.setText("你已经免费试读"+baseResponseModel.getUserReadCount()+"篇文章，一定很喜欢这个这个专栏吧？");
        }
    }

    @Override
    public void onClick(View v) {
        // Makes the same payment call as the renewal banner, using the column id and price type
        // from the last bound response.
        ARouterUtil.startPay(baseActivity,data.getColumnId(),2,data.getPriceType());
    }
}
