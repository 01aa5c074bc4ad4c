/*
 * Drives the tab row above a column's catalogue: it shows how many periods have been published,
 * cycles a sort control through three states, and tells the catalogue fragment to reorder. It also
 * owns a renewal-banner holder and a subscribe-prompt holder, binds each one to a child frame of
 * the same view, and forwards every response to both. A single initView/initData pair on this
 * holder therefore sets up all three parts. The current sort state lives only in the sort view's
 * tag, which updateSortView and onClick share.
 */
package com.hj.column.holdview;

import android.graphics.drawable.Drawable;
import android.view.View;
import android.widget.TextView;

import com.hj.base.activity.BaseActivity;
import com.hj.base.holdview.BaseHoldView;
import com.hj.column.R;
import com.hj.column.fragment.ColumnCatalogueFragment;
import com.hj.column.responseData.ColumnIntroduceResponse;

public class ColumnCatalogTabHoldView extends BaseHoldView<ColumnIntroduceResponse> implements View.OnClickListener {


    private TextView tv_sort;
    private TextView tv_history;

    private ColumnCatalogRebuyHoldView rebuyHoldView;
    private ColumnCatalogSubscribeHoldView subscribeHoldView;

    private ColumnCatalogueFragment fragment;

    public ColumnCatalogTabHoldView(BaseActivity activity,ColumnCatalogueFragment fragment) {
        super(activity);
        // The sub-holders are created here but get their views only in initView, so initData must
        // not run before initView.
        rebuyHoldView = new ColumnCatalogRebuyHoldView(activity);
        subscribeHoldView = new ColumnCatalogSubscribeHoldView(activity);
        this.fragment = fragment;
    }

    @Override
    public int getLayoutRes() {
        return 0;
    }

    @Override
    public void initView(View convertView, View.OnClickListener onClickListener) {

        tv_sort = convertView.findViewById(R.id.tv_sort);
        // initView resets the tag to 1, so every fresh bind starts in the default order.
        tv_sort.setTag(1); //1默认 2正序 3倒序
        tv_sort.setOnClickListener(this);

        tv_history = convertView.findViewById(R.id.tv_history);

        // Both sub-holders register their own click listeners and ignore the second argument, so
        // passing null leaves their buttons working.
        rebuyHoldView.initView(convertView.findViewById(R.id.frame_rebuy),null);
        subscribeHoldView.initView(convertView.findViewById(R.id.frame_subscribe),null);
    }

    @Override
    public void initData(ColumnIntroduceResponse baseResponseModel, int position, boolean isLoadingMore) {
        rebuyHoldView.initData(baseResponseModel,position,isLoadingMore);
        subscribeHoldView.initData(baseResponseModel,position,isLoadingMore);
        tv_history.setText("已更新" + baseResponseModel.getPeriodsNum() + "期");
        // Redraws the icon and label from the tag; initData never changes the tag itself.
        updateSortView();
    }

    public void updateSortView(){
        // The tag holds an Integer, so the cast unboxes it; any value other than 2 or 3 falls to
        // the default branch.
        int i = (int)tv_sort.getTag();

        Drawable drawable;
        switch (i){
            case 2:
                drawable = baseActivity.getResources().getDrawable(R.drawable.column_icon_sort_postive);
                tv_sort.setText("正序");
                break;
            case 3:
                drawable = baseActivity.getResources().getDrawable(R.drawable.column_icon_sort_inverse);
                tv_sort.setText("倒序");
                break;
                default:
                    drawable = baseActivity.getResources().getDrawable(R.drawable.column_icon_sort_def);
                    tv_sort.setText("默认");
                    break;
        }
        // setCompoundDrawables draws nothing without bounds, so the drawable is first sized to its
        // intrinsic width and height.
        drawable.setBounds(0, 0, drawable.getIntrinsicWidth(), drawable.getIntrinsicHeight());
        tv_sort.setCompoundDrawables(drawable, null, null, null);
    }

    //1默认 2正序 3倒序，循环切换
    @Override
    public void onClick(View v) {

        // Only tv_sort has this listener, so the view argument is not checked.
        int i = (int)tv_sort.getTag();

          i++;

        // Wraps around: 3 steps to 4 and resets to 1, so taps go 1, 2, 3, 1.
        if(i>3){
            i=1;
        }

        // The new state is stored before updateSortView runs, because that method reads it back
        // from the tag.
        tv_sort.setTag(i);
        updateSortView();

        if(i == 1){
            fragment.sortDef();
        }else if(i == 2){
            fragment.sortPostive();
        }else if(i == 3){
            fragment.sortRevese();
        }
    }
}
