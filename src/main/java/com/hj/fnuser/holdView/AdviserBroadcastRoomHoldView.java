/*
 * Draws one live-broadcast room row and opens that room when the row is tapped. initView makes
 * this object the row's click listener and tags the row with divider settings. initData saves the
 * bound model in a field before filling the title, theme, adviser avatar and name, watch count and
 * heat value. onClick later reads the broadcast id from that saved model.
 */
package com.hj.fnuser.holdView;

import android.view.View;
import android.widget.TextView;

import com.alibaba.android.arouter.launcher.ARouter;
import com.hj.base.activity.BaseActivity;
import com.hj.base.holdview.BaseHoldView;
import com.hj.fnuser.R;
import com.hj.fnuser.model.AdviserBroadcastRoomModel;
import com.hj.utils.StringUtil;
import com.hj.widget.recyclerView.ItemDecorationModel;
import com.hj.widget.view.ImageViewVLayout;

public class AdviserBroadcastRoomHoldView extends BaseHoldView<AdviserBroadcastRoomModel> implements View.OnClickListener{

    public AdviserBroadcastRoomHoldView(BaseActivity baseActivity) {
        super(baseActivity);
    }

    private TextView tv_title,tv_subTitle,tv_name,tv_comment,tv_zan;
    private ImageViewVLayout imageViewVLayout;
    /**
     * Holds the most recently bound model for onClick. It is null before the first bind or after a
     * null bind.
     */
    private AdviserBroadcastRoomModel model;
    
    @Override
    public int getLayoutRes() {
        return R.layout.adviser_item_broadcast_room;
    }

    @Override
    public void initView(View holdView, View.OnClickListener onHoldClickListener) {
        holdView.setOnClickListener(this);
        // Stores divider settings on the row under R.id.itemDecoration, using line_height as the
        // thickness and listview_dividerColor, for list decoration code to read.
        holdView.setTag(R.id.itemDecoration,new ItemDecorationModel(holdView.getResources().getDimension(R.dimen.line_height),holdView.getResources().getColor(R.color.listview_dividerColor),false));
        imageViewVLayout = holdView.findViewById(R.id.imageViewVLayout);
        tv_title = holdView.findViewById(R.id.tv_title);
        tv_subTitle = holdView.findViewById(R.id.tv_subTitle);
        tv_name = holdView.findViewById(R.id.tv_name);
        tv_comment = holdView.findViewById(R.id.tv_comment);
        tv_zan = holdView.findViewById(R.id.tv_zan);
    }

    @Override
    public void initData(AdviserBroadcastRoomModel model, int position, boolean isLast) {
        // Assigned before the null check, so binding null clears the previous model and later taps
        // do nothing.
        this.model = model;
        if(model == null){
            return;
        }
        AdviserBroadcastRoomModel.AdviserBean adviseBean = model.getAdviser();
        // When the adviser is missing, the avatar and name views are left as they were.
        if(adviseBean!= null){
            imageViewVLayout.displayImagePhoto(adviseBean.getAdviserAvatar(),true);
            // Prefixes the adviser's name with a fixed label.
            tv_name.setText("播主:"+adviseBean.getAdviserName());
        }
        tv_title.setText(model.getName());
        // A missing theme shows an empty subtitle.
        tv_subTitle.setText(model.getTheme() == null ?"":model.getTheme().getTitle());
        // Concatenating with "" turns the watch count into a string.
        tv_comment.setText(""+model.getWatchNumber());
        tv_zan.setText(model.getHeatNumber());
    }

    @Override
    public void onClick(View view) {
        // Does not navigate when no model is bound or the broadcast id is null or empty.
        if(model == null || StringUtil.isNullOrEmpty(model.getBroadcastId())){
            return;
        }
        // Opens the live room and passes the broadcast id under "key_id".
        ARouter.getInstance().build("/fnuser/activity/adviser/liveRoom")
                .withString("key_id",model.getBroadcastId())
                .navigation(baseActivity);
    }
}
