/*
 * Shows the message center as five rows, one per category, each with a title, a subtitle, an icon
 * and an unread count. initView builds a MessageCenterHoldView per row and wires its click to open
 * MessageChildActivity with that row's index, 0 to 4. Every onResume fetches the unread counts,
 * posts a MessageCountEvent and writes the counts into the five rows. Tapping the action bar title
 * clears the counts on the server and then fetches them again through the same getData path.
 */
package com.hj.message.activity;

import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.view.View;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.hj.AppFactory;
import com.hj.arouter.ARouterMessageUtil;
import com.hj.base.activity.BaseActivity;
import com.hj.eventbus.MessageCountEvent;
import com.hj.lib.http.RetrofitLoadingLayoutCallBack;
import com.hj.message.MessageApi;
import com.hj.message.R;
import com.hj.message.holdview.MessageCenterHoldView;
import com.hj.message.model.MessageCenterModel;
import com.hj.message.reaponseData.MessageCountResponseData;
import com.hj.utils.DisplayUtil;
import com.hj.utils.EventBusUtils;

@Route(path = "/message/activity/message/center")
public class MessageCenterActivity extends BaseActivity {

    //系统通知
    private MessageCenterHoldView systemHoldView;
    //订阅提醒
    private MessageCenterHoldView subscribeHoldView;
    //服务提醒
    private MessageCenterHoldView serviceHoldView;
    //回复我的
    private MessageCenterHoldView replyHoldView;
    //优惠券
    private MessageCenterHoldView couponHoldView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Fetching here rather than in onCreate reloads the counts each time the screen comes back
        // to the foreground, for example after returning from a child list.
        getData(0);
    }

    @Override
    public int getContentLayoutRes() {
        return R.layout.message_actvity_center_layout;
    }

    @Override
    public void initParams() {

    }

    @Override
    public void initActionBarLayout() {
        getActionBarLayout().getActionbar_back_layout();

        getActionBarLayout().setBgBackgroundResource(R.color.white_guide_bg,R.color.white_guide_bg);

        getActionBarLayout().iv_back.setImageResource(R.drawable.actionbar_icon_back_grey);

        getActionBarLayout().getActionbar_title().setTextColor(getResources().getColor(R.color.app_textColor_darkgray_26));
        getActionBarLayout().getActionbar_title().setText("消息中心");

        Drawable drawable = getResources().getDrawable(R.drawable.message_icon_clear);
        // Bounds must be set by hand because setCompoundDrawables, unlike
        // setCompoundDrawablesWithIntrinsicBounds, does not size the drawable, and a drawable with
        // empty bounds would not be drawn.
        drawable.setBounds(0,
                0,
                drawable.getIntrinsicWidth(),
                drawable.getIntrinsicHeight());

        // Puts a 3dp gap, converted to pixels by DisplayUtil, between the title text and the clear
        // icon on its right.
        getActionBarLayout().getActionbar_title().setCompoundDrawablePadding(DisplayUtil.dip2px(this,3.0F));
        getActionBarLayout().getActionbar_title().setCompoundDrawables(null,null,drawable,null);

        // 点击标题清空未读数
        getActionBarLayout().getActionbar_title().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                clearMessageCount();
            }
        });
    }

    @Override
    public void initLoadingLayout() {
    }

    @Override
    public void initView() {

        // Each row follows the same steps: bind to its frame in the layout, attach a click that
        // opens MessageChildActivity with an index, then show fixed texts with a count of 0 until
        // getData returns.
        systemHoldView = new MessageCenterHoldView(this);
        systemHoldView.initView(findViewById(R.id.frame_system), new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The index passed here must match the case order in MessageChildActivity, where 0
                // selects the system list; it is not the server type value used in MessageApi.
                ARouterMessageUtil.startMessageChild(MessageCenterActivity.this,0);
            }
        });
        systemHoldView.initData(new MessageCenterModel("系统通知","重要消息提醒",R.drawable.message_icon_system,0));

        subscribeHoldView = new MessageCenterHoldView(this);
        subscribeHoldView.initView(findViewById(R.id.frame_subscribe), new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ARouterMessageUtil.startMessageChild(MessageCenterActivity.this,1);
            }
        });
        subscribeHoldView.initData(new MessageCenterModel("订阅更新提醒","订阅专栏+课程的更新提醒",R.drawable.message_icon_subscribe,0));

        serviceHoldView = new MessageCenterHoldView(this);
        serviceHoldView.initView(findViewById(R.id.frame_service), new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Index 2 opens the service list even though this row is set up before the reply
                // row (index 3); the index, not the order of setup, decides which screen opens.
                ARouterMessageUtil.startMessageChild(MessageCenterActivity.this,2);
            }
        });
        serviceHoldView.initData(new MessageCenterModel("服务提醒","VIP服务+订阅内容服务提醒",R.drawable.message_icon_service,0));

        replyHoldView = new MessageCenterHoldView(this);
        replyHoldView.initView(findViewById(R.id.frame_reply), new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ARouterMessageUtil.startMessageChild(MessageCenterActivity.this,3);
            }
        });
        replyHoldView.initData(new MessageCenterModel("回复我的","收到评论或回复提醒",R.drawable.message_icon_reply,0));

        couponHoldView = new MessageCenterHoldView(this);
        couponHoldView.initView(findViewById(R.id.frame_coupon), new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ARouterMessageUtil.startMessageChild(MessageCenterActivity.this,4);
            }
        });
        couponHoldView.initData(new MessageCenterModel("礼券提醒","优惠券+体验券提醒",R.drawable.message_icon_coupon,0));
    }

    @Override
    public void getData(int loadingStyle) {
        // A fresh MessageApi proxy is created from the shared Retrofit helper on each call; the
        // callback is given the loading layout and loadingStyle for its loading display.
        AppFactory.getRetrofitUtls()
                .create(MessageApi.class)
                .getMessageCount()
                .enqueue(new RetrofitLoadingLayoutCallBack<MessageCountResponseData>(this,loadingStyle,getLoadingLayout()) {
                    @Override
                    public void onSuccessXrz(MessageCountResponseData messageCountResponseData) {

                        // The event is built with no arguments, so it carries no counts and only
                        // signals that a fetch succeeded.
                        EventBusUtils.post(new MessageCountEvent());

                        // Server field names differ from row names: commentTotal feeds the reply
                        // row and ticketTotal feeds the coupon row.
                        systemHoldView.setNum(messageCountResponseData.getSysTotal());
                        subscribeHoldView.setNum(messageCountResponseData.getSubscribeTotal());
                        serviceHoldView.setNum(messageCountResponseData.getServiceTotal());
                        replyHoldView.setNum(messageCountResponseData.getCommentTotal());
                        couponHoldView.setNum(messageCountResponseData.getTicketTotal());
                    }
                });
    }

    /**
     * getData is called only from the success callback, so the rows are refetched once the server
     * has accepted the clear.
     */
    public void clearMessageCount() {
        AppFactory.getRetrofitUtls()
                .create(MessageApi.class)
                .clearMessageCount()
                .enqueue(new RetrofitLoadingLayoutCallBack<String>(this,0,getLoadingLayout()) {
                    @Override
                    public void onSuccessXrz(String s) {
                        getData(0);
                    }
                });
    }
}
