/*
 * Shows a payment-success screen whose confirm button stays disabled through a once-per-second
 * countdown. onResume starts the ticking and onDestroy clears pending ticks. Leaving through back
 * or the button posts a PaySuccessEvent, but only once the count has reached 0.
 */
package com.hj.common;

import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.TextView;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.hj.base.activity.BaseActivity;
import com.hj.eventbus.PaySuccessEvent;
import com.hj.utils.EventBusUtils;
import com.hj.utils.LogUtil;
import com.hj.widget.view.ActionBarLayout;

@Route(path = "/pay/activity/apy/success")
public class PaySuccessActivity extends BaseActivity implements View.OnClickListener {
	/**
	 * Starting from 3, the ticks show 2, 1, 0 and then -1. At -1 the button is enabled, so it
	 * unlocks about four seconds after onResume.
	 */
	private int count = 3;
	private TextView tv_1;
	private TextView tv_submit;
	private Handler mHandler = new Handler() {
		@Override
		public void handleMessage(Message msg) {
			super.handleMessage(msg);
			if (msg.what == 1) {
				count--;
				tv_1.setText("等待..." + count + "s");
				// Below zero the loop stops rescheduling itself; otherwise any pending tick is
				// removed before the next is queued, so only one tick is pending.
				if (count < 0) {
					tv_submit.setClickable(true);
					tv_submit.setBackgroundResource(R.drawable.btn_blue_btn);
					mHandler.removeMessages(1);
					tv_1.setText("支付成功");
				} else {
					mHandler.removeMessages(1);
					mHandler.sendEmptyMessageDelayed(1, 1000);
				}
			}
		}
	};


	@Override
	public int getContentLayoutRes() {
		return R.layout.pay_activity_success;
	}

	@Override
	public void initView() {
		tv_1 = (TextView) findViewById(R.id.tv_1);
		tv_1.setText("等待..." + count + "s");
		tv_submit = (TextView) findViewById(R.id.tv_submit);
		tv_submit.setOnClickListener(this);
		tv_submit.setClickable(false);
		tv_submit.setBackgroundResource(R.drawable.shape_corner_13_e8e8e8);
	}

	@Override
	public void initParams() {
	}

	@Override
	public void initActionBarLayout() {
		ActionBarLayout actionBarLayout = getActionBarLayout();
		if (actionBarLayout != null) {
			actionBarLayout.getActionbar_back_layout();
			actionBarLayout.getActionbar_title().setText("支付成功");
		}
	}

	@Override
	public void initLoadingLayout() {

	}

	@Override
	public void getData(int loadingStyle) {

	}

	@Override
	protected void onResume() {
		super.onResume();
		mHandler.sendEmptyMessageDelayed(1, 1000);
	}

	@Override
	protected void onDestroy() {
		// Drops every pending tick so the handler does not touch views after the activity is gone.
		mHandler.removeCallbacksAndMessages(null);
		super.onDestroy();
	}

	@Override
	public void onBackPressed() {
		// While the count is above 0, back only queues another tick instead of leaving; at 0 or
		// below it posts the event and closes.
		if (count > 0) {
			mHandler.sendEmptyMessageDelayed(1, 1000);
		} else {
			LogUtil.i("PaySuccessActivity onBackPressed");
			EventBusUtils.post(new PaySuccessEvent());
			super.onBackPressed();
		}
	}

	@Override
	public void onClick(View v) {
		onBackPressed();
	}
}
