/*
 * Phone-number login, or phone binding when the "type" extra is TYPE_BIND, using an SMS code.
 * Tapping the code field's side text requests a code with purpose "quick"; on success a Handler
 * counts down 60 seconds, one message per second, and disables that text meanwhile. Confirm checks
 * the phone and a code of at least 6 chars, then calls codeLogin with the push registration id. On
 * success it hands the response to LoginManager, sets result 20000 and finishes. An optional SMS
 * receiver copies a code from a matching incoming message into the code field, and onDestroy
 * clears the pending countdown messages.
 */
package com.hj.mine.activity;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Handler;
import android.os.Message;
import android.telephony.SmsMessage;
import android.text.Editable;
import android.text.InputFilter;
import android.text.InputType;
import android.text.TextWatcher;
import android.util.Log;
import android.view.View;
import android.widget.TextView;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.hj.AppFactory;
import com.hj.base.activity.BaseActivity;
import com.hj.lib.http.RetrofitLoadingLayoutCallBack;
import com.hj.mine.MineApi;
import com.hj.mine.R;
import com.hj.mine.manager.LoginManager;
import com.hj.mine.responseData.UserResponseData;
import com.hj.utils.DisplayUtil;
import com.hj.utils.LogUtil;
import com.hj.utils.StringUtil;
import com.hj.utils.ToastUtil;
import com.hj.widget.themeStyleView.EditTextThemeStyleView;

/**
 * 登录
 */
@Route(path = "/mine/activity/mine/login")
public class UserLoginActivity extends BaseActivity  implements View.OnClickListener {

	/**
	 * System broadcast action sent when an SMS arrives.
	 */
	public static final String SMS_RECEIVED_ACTION = "android.provider.Telephony.SMS_RECEIVED";

	public static final int TYPE_LOGIN = 0 ; // 登录
	public static final int TYPE_BIND = 1 ; // 绑定手机

	/**
	 * Read from the "type" extra, defaulting to TYPE_LOGIN; it picks the button label and the
	 * success toast.
	 */
	private int type ;
	private TextView btn_confirm;
	private View btn_test;
	private EditTextThemeStyleView frame_loginPhone;
	private EditTextThemeStyleView frame_loginCode;
	private TextView tv_agreement;
	private SMSReceiver myReceiver;
	/**
	 * Seconds left in the resend countdown, reset to 60 on each successful send and at the end.
	 */
	private int currentTime = 60 ;
	/**
	 * Countdown loop: each what==1 message decrements and reschedules itself 1000 ms later, e.g.
	 * 60 → shows "59s", until it reaches 0.
	 */
	private Handler handler = new Handler( new Handler.Callback(){

		@Override
		public boolean handleMessage(Message msg) {
			if( msg.what == 1 ) {
				currentTime -- ;
				// At 0 the resend text is re-enabled and the counter reset, so the next send
				// starts again from 60.
				if (currentTime <= 0) {
					frame_loginCode.tv_desc.setClickable(true) ;
					frame_loginCode.tv_desc.setEnabled(true);
					frame_loginCode.tv_desc.setText("重发验证码");
					currentTime = 60 ;
				} else {
					frame_loginCode.tv_desc.setText( String.valueOf(currentTime) +"s");
					frame_loginCode.tv_desc.setClickable(false) ;
					frame_loginCode.tv_desc.setEnabled(false);
					handler.sendEmptyMessageDelayed( 1 , 1000 );
				}
			}
			// Returning false lets Handler's own handleMessage run after this callback.
			return false;
		}
	} );

	@Override
	public int getContentLayoutRes() {
		return R.layout.login_fragment_phone_layout;
	}

	@Override
	public void initView() {
		LogUtil.d("debug", "jpushId = " + DisplayUtil.getRegistrationId());

		frame_loginCode = (EditTextThemeStyleView) findViewById(R.id.frame_loginCode);
		frame_loginCode.editText.setInputType(InputType.TYPE_CLASS_NUMBER);
		frame_loginCode.tv_desc.setOnClickListener(this);

		frame_loginPhone = (EditTextThemeStyleView) findViewById(R.id.frame_loginPhone);
		frame_loginPhone.editText.setInputType(InputType.TYPE_CLASS_NUMBER);
		// Caps the phone at 11 chars, matching the minimum length sendSms requires.
		frame_loginPhone.editText.setFilters(new InputFilter[]{new InputFilter.LengthFilter(11)});
		btn_confirm = (TextView) findViewById(R.id.btn_confirm);
		btn_confirm.setOnClickListener(this);
		// Stays disabled until the phone field has at least one char; the watcher below toggles
		// it.
		btn_confirm.setEnabled(false);

		if( type == TYPE_BIND ) {
			btn_confirm.setText("绑 定");
		}else {
			btn_confirm.setText("登 录");
		}
		frame_loginPhone.editText.addTextChangedListener(new TextWatcher() {
			public void beforeTextChanged(CharSequence s, int start, int count, int after) {

			}

			public void onTextChanged(CharSequence s, int start, int before, int count) {

			}

			public void afterTextChanged(Editable s) {
				if( s.length() > 0 ) {
					btn_confirm.setEnabled(true);
				}else {
					btn_confirm.setEnabled(false);
				}
			}
		});
	}

	@Override
	public void initParams() {
		type = getIntent().getIntExtra( "type" , TYPE_LOGIN ) ;
	}

	@Override
	public void initActionBarLayout() {
		getActionBarLayout().getActionbar_title().setText("快速登录");
		getActionBarLayout().getActionbar_back_layout();
		getActionBarLayout().getActionbar_title().setTextColor(getResources().getColor(R.color.app_textColor_dark));
		getActionBarLayout().iv_back.setImageResource(R.drawable.icon_close);
		getActionBarLayout().setBgBackgroundResource( R.color.white, R.color.white);
	}

	@Override
	public void initLoadingLayout() {

	}

	@Override
	public void getData(int requestType) {

	}

	/**
	 * Registers at the highest priority for the SMS broadcast and keeps the receiver in
	 * myReceiver.
	 */
	private void registerSMSReceiver(){
		myReceiver = new SMSReceiver();
		IntentFilter intentFilter = new IntentFilter();
		intentFilter.addAction(SMS_RECEIVED_ACTION);
		intentFilter.setPriority(Integer.MAX_VALUE);
		registerReceiver(myReceiver, intentFilter);
	}

	public class SMSReceiver extends BroadcastReceiver {
		public static final String TAG = "ImiChatSMSReceiver" ;

		@Override
		public void onReceive(Context context, Intent intent) {
			if (intent.getAction().equals(SMS_RECEIVED_ACTION)) {
				Log.i(TAG,"get sms") ;
				SmsMessage[] messages = getMessagesFromIntent(intent);
				if( messages != null ){
					for (SmsMessage message : messages) {
						Log.i(TAG,message.getOriginatingAddress() + " : " +message.getDisplayOriginatingAddress() + " : " + message.getTimestampMillis());
						String messageString = message.getDisplayMessageBody() ;
						// indexOf > 0 means the keyword must appear but not at the very start.
						// Everything after the first full-width colon fills the code field, and
						// the first match ends the scan.
						if( messageString.indexOf("仙人掌") > 0 ) {
							int indexOf = messageString.indexOf("：");
							if( indexOf > 0 ) {
								messageString = messageString.substring(indexOf + 1);
								frame_loginCode.editText.setText(messageString);
								return;
							}

						}
					}
				}
			}
		}

		//通过Intent获取短信内容
		public final SmsMessage[] getMessagesFromIntent(Intent intent) {
			// The "pdus" extra holds the raw PDU byte arrays; with none, null is returned and
			// onReceive skips the message.
			Object[] messages = (Object[]) intent.getSerializableExtra("pdus");
			SmsMessage retMsgs[] = null;
			if( messages == null){
				return null ;
			}
			byte[][] pduObjs = new byte[messages.length][];

			for (int i = 0; i < messages.length; i++) {
				pduObjs[i] = (byte[]) messages[i];
			}
			byte[][] pdus = new byte[pduObjs.length][];
			int pduCount = pdus.length;
			retMsgs = new SmsMessage[pduCount];
			// Each PDU becomes one SmsMessage, in the same order as the extra.
			for (int i = 0; i < pduCount; i++) {
				pdus[i] = pduObjs[i];
				retMsgs[i] = SmsMessage.createFromPdu(pdus[i]);
			}
			return retMsgs;
		}
	}

	public boolean sendSms(){
		String phone = frame_loginPhone.editText.getText().toString() ;
		// 判断手机号为空或不足11位
		if( phone==null || phone.trim().length() < 11) {
			ToastUtil.showShortMsg("您输入的手机号不符合规范");
			return false ;
		}

		// The countdown starts only after the server succeeds. removeMessages(1) stops a second
		// countdown chain from running alongside an earlier one.
		AppFactory.getRetrofitUtls().create( MineApi.class ).getSmsCode( phone.trim() , "quick").enqueue( new RetrofitLoadingLayoutCallBack<UserResponseData>(this,2,getLoadingLayout()) {
			@Override
			public void onSuccessXrz(UserResponseData xrzResponseData) {
				ToastUtil.showShortMsg("已发送");
				handler.removeMessages(1);
				currentTime = 60 ;
				handler.sendEmptyMessage(1);
			}
		});

		return true ;
	}

	public boolean codeLogin(){
		String phone = frame_loginPhone.editText.getText().toString() ;
		// Unlike sendSms, this uses the full mobile-number check.
		if( !StringUtil.isMobilePhone( phone )) {
			ToastUtil.showShortMsg("您输入的手机号不符合规范");
			return false ;
		}

		String code = frame_loginCode.editText.getText().toString() ;
		// 判断验证码为空或不足6位
		if( code==null || code.trim().length() < 6) {
			ToastUtil.showShortMsg("您输入的验证码不符合规范");
			return false ;
		}

		AppFactory.getRetrofitUtls().create( MineApi.class ).codeLogin( phone.trim(), code, "quick", DisplayUtil.getRegistrationId() ).enqueue( new RetrofitLoadingLayoutCallBack<UserResponseData>(this,2,getLoadingLayout()) {
			@Override
			public void onSuccessXrz(UserResponseData xrzResponseData) {
				// A type other than the two constants gets no toast but still completes the login.
				if( type ==  TYPE_LOGIN ) {
					ToastUtil.showShortMsg("登录成功");
				}else if( type == TYPE_BIND ) {
					ToastUtil.showShortMsg("绑定成功");
				}
				loginSuccess( xrzResponseData );
			}
		});

		return true ;
	}

	public void loginSuccess( UserResponseData xrzResponseData ) {
		LoginManager.xrzLoginSuccess( this, xrzResponseData, 0, "", "", "RegisterLogin" );
		// Result code 20000 tells the caller login or binding succeeded.
		setResult( 20000 ) ;
		finish();
	}

	@Override
	protected void onDestroy() {
		// Drops pending countdown messages so the handler does not touch views after the activity
		// is destroyed.
		handler.removeCallbacksAndMessages(null);
		super.onDestroy();
	}

	@Override
	public void onClick(View v) {
		// The code field's side text doubles as the send-code button.
		if( v == frame_loginCode.tv_desc ) {
			sendSms();
		}else if( v == btn_confirm ) {
			codeLogin();
		}else if( v == tv_agreement ) {
		}
	}

}
