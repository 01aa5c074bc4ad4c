/*
 * Presents a share sheet that sends a link (title, description, URL, thumbnail) to a social
 * platform through the share SDK, or copies the URL to the clipboard. initParams reads all share
 * fields from the launching intent's extras, and initView wires the buttons and backdrop to
 * onClick. onClick picks a share type, share checks the fields and sets mPlatform, and
 * setShareContent builds a web media object and starts the share for that platform. The shared
 * umShareListener receives the outcome, and onActivityResult passes activity results on to the
 * SDK.
 */
package com.hj.common;

import android.content.Intent;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.hj.base.activity.BaseActivity;
import com.hj.utils.InputMethodUtil;
import com.hj.utils.LogUtil;
import com.hj.utils.StringUtil;
import com.hj.utils.ToastUtil;
import com.umeng.socialize.ShareAction;
import com.umeng.socialize.UMShareAPI;
import com.umeng.socialize.UMShareListener;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.media.UMImage;
import com.umeng.socialize.media.UMWeb;

/**
 * The router path lets other modules open this screen by path instead of by class.
 */
@Route(path = "/share/activity/share")
public class ShareActivity extends BaseActivity implements View.OnClickListener{
	
	/**
	 * Backdrop behind the buttons; tapping it closes the sheet.
	 */
	protected View frame_father;
	protected TextView btn_share_wx,btn_share_wx_friends;
	private TextView btn_share_links;
	
	/**
	 * The extra_* values are filled from the intent along with the share fields; the protected
	 * ones are visible to subclasses.
	 */
	protected int extra_type;
	protected String extra_id;
	private String extra_title;
	private String extra_page;
	private String extra_name;

	public static final String DESCRIPTOR = "com.umeng.share";
	private final static int SHARE_TYPE_WX = 0;
	private final static int SHARE = 4;
	private final static int SHARE_TYPE_FRIENDS = 1;
	private final static int SHARE_TYPE_QRCODE = 3;
	private final static int SHARE_TYPE_QZONE = 5;
	private final static int SHARE_TYPE_QQ = 6;
	private final static int SHARE_TYPE_SINA = 7;
	/**
	 * share writes this field before setShareContent reads it, so it always names the platform of
	 * the share in progress.
	 */
	private SHARE_MEDIA mPlatform = SHARE_MEDIA.QZONE;
	private boolean isQrMode;
	private int clickMode;
	private String shareContent;
	private String shareTitle;
	private String shareImage;
	private String shareUrl;
	private String taskName;
	
	/**
	 * Only a successful result closes the screen. Errors and cancels are only logged, and the
	 * sheet stays open so the user can try again.
	 */
	private UMShareListener umShareListener = new UMShareListener() {
		@Override
		public void onStart(SHARE_MEDIA platform) {/*分享开始的回调*/}
		@Override
		public void onResult(SHARE_MEDIA platform) {
			// The subclass hook runs before the toast and finish, while the activity is still
			// alive.
			onShareResult(platform);/*分享成功的回调*/
			String showText = "分享成功";
			Toast.makeText(ShareActivity.this, showText, Toast.LENGTH_SHORT).show();
			finish();
		}
		@Override
		public void onError(SHARE_MEDIA platform, Throwable t) {LogUtil.d("debug","share error = "+t.getMessage()+"  casuse = "+t.getCause());}
		@Override
		public void onCancel(SHARE_MEDIA platform) {LogUtil.d("debug","share cancel");}
	};
	
	@Override
	public int startEnterAnim() {
		return R.anim.window_scale_in_bottom;
	}

	@Override
	public int startExitAnim() {
		return R.anim.no_alpha;
	}

	@Override
	public int backEnterAnim() {
		return R.anim.no_alpha;
	}

	@Override
	public int backExitAnim() {
		return R.anim.window_scale_out_bottom;
	}

	@Override
	public int getAppRootLayoutRes() {
		return -1;
	}

	@Override
	public int getContentLayoutRes() {
		return R.layout.share_activity_layout;
	}
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
	}
	
	@Override
	public void initView() {
		frame_father = findViewById(R.id.frame_father);
		btn_share_wx = (TextView)findViewById(R.id.frame_share_wx);
		btn_share_wx_friends = (TextView)findViewById(R.id.frame_share_friends);
		btn_share_links = (TextView) findViewById(R.id.frame_share_links);
		btn_share_wx.setOnClickListener(this);
		btn_share_wx_friends.setOnClickListener(this);
		btn_share_links.setOnClickListener(this);
		frame_father.setOnClickListener(this);
	}

	@Override
	public void initParams() {
		// A missing string key yields null, which share treats the same as an empty string. A
		// missing extra_type yields 0.
		shareUrl = getIntent().getExtras().getString("shareUrl");
		shareContent = getIntent().getExtras().getString("shareContent");
		shareTitle = getIntent().getExtras().getString("shareTitle");
		shareImage = getIntent().getExtras().getString("shareImage");
		extra_id = getIntent().getExtras().getString("extra_id");
		extra_title = getIntent().getExtras().getString("extra_title");
		extra_page = getIntent().getExtras().getString("extra_page");
		extra_type = getIntent().getExtras().getInt("extra_type");
		extra_name = getIntent().getExtras().getString("extra_name");
	}
	
	@Override
	public void initActionBarLayout() {
		// 设置状态栏为透明
		getSystemBarTintManager().setStatusBarTintResource(R.color.transparent);
	}

	@Override
	public void initLoadingLayout() {}

	@Override
	public void getData(int loadingStyle) {}
	
	@Override
	public void onClick(View v) {
		// The two buttons map to type 0 or 1, and share turns these into the WEIXIN or
		// WEIXIN_CIRCLE platforms.
		if(v == btn_share_wx || v == btn_share_wx_friends){
			if (v == btn_share_wx) {// 分享给微信好友
				clickMode = SHARE_TYPE_WX;
			}else{
				clickMode = SHARE_TYPE_FRIENDS;
			}
			share(clickMode);
		}else if(v == frame_father){
			onBackPressed();
		}else if(v==btn_share_links){
			// With an empty or null URL the tap does nothing; otherwise the URL is copied and the
			// given message is shown.
			if(!StringUtil.isNullOrEmpty(shareUrl)){
				InputMethodUtil.cope(ShareActivity.this, shareUrl, "分享链接已复制到剪切板");
			}
		}
	}
	
	// 按分享类型选择平台并分享当前内容
	private void share(int shareType) {
		// Title, content and URL must all be non-empty. For example, a title and URL with null
		// content falls to the "not supported" toast, and nothing is sent.
		if (!StringUtil.isNullOrEmpty(shareTitle)&&!StringUtil.isNullOrEmpty(shareContent)&&!StringUtil.isNullOrEmpty(shareUrl)) {
			final int WX_UNINSTALL = 1//微信客户端未安装
			, FAILED_SHARE = 2;
			int status = -1;
			if (shareType == SHARE_TYPE_WX) {
				mPlatform = SHARE_MEDIA.WEIXIN;
				LogUtil.d("debug", "share wx");
				directShare(shareTitle, shareContent, shareUrl);
			} else if (shareType == SHARE_TYPE_FRIENDS) {
				mPlatform = SHARE_MEDIA.WEIXIN_CIRCLE;
				LogUtil.d("debug", "share circle");
				directShare(shareTitle, shareContent,shareUrl);
			} else if (shareType == SHARE_TYPE_QZONE) {
				// The QZONE and QQ branches check that the client is installed before sharing and
				// return early with a toast if it is not.
				if(!UMShareAPI.get(getApplicationContext()).isInstall(ShareActivity.this, SHARE_MEDIA.QZONE)){
					ToastUtil.showShortMsg("抱歉，您未安装QQ，无法进行分享");
					return;
				}
				mPlatform = SHARE_MEDIA.QZONE;
				directShare(shareTitle, shareContent,shareUrl);
			}else if (shareType == SHARE_TYPE_QQ) {
				if(!UMShareAPI.get(getApplicationContext()).isInstall(ShareActivity.this, SHARE_MEDIA.QQ)){
					ToastUtil.showShortMsg("抱歉，您未安装QQ，无法进行分享");
					return;
				}
				mPlatform = SHARE_MEDIA.QQ;
				directShare(shareTitle, shareContent,shareUrl);
			}else if(shareType == SHARE_TYPE_SINA){
				if(!UMShareAPI.get(getApplicationContext()).isInstall(ShareActivity.this, SHARE_MEDIA.SINA)){
					ToastUtil.showShortMsg("抱歉，您未安装新浪微博，无法进行分享");
					return;
				}
				mPlatform = SHARE_MEDIA.SINA;
				// For Sina the title is put in front of the description. A title "A" and content
				// "B" become "A\nB".
				directShare(shareTitle,shareTitle+"\n"+shareContent,shareUrl);
			}
			if (status == FAILED_SHARE) {
				ToastUtil.showShortMsg("分享失败，请重试");
			} else if (status == WX_UNINSTALL) {
				ToastUtil.showShortMsg("抱歉，您未安装微信客户端，无法进行微信分享");
			}
		}else{
			ToastUtil.showShortMsg("暂不支持分享");
		}
	}
	
	/**
	 * Picks the thumbnail first. A given shareImage is loaded from that string. With no
	 * shareImage, Sina gets the bundled share picture and every other platform gets the launcher
	 * icon. Each platform branch then builds the same UMWeb from the URL and attaches
	 * umShareListener.
	 */
	private void setShareContent(String title,String content, String url) {
		UMImage image = null;
		if(StringUtil.isNullOrEmpty(shareImage)){
			if(mPlatform == SHARE_MEDIA.SINA){
				image = new UMImage(ShareActivity.this, BitmapFactory.decodeResource(getResources(), R.drawable.pic_share));
			}else{
				image = new UMImage(ShareActivity.this, BitmapFactory.decodeResource(getResources(), R.drawable.ic_launcher));
			}
		}else{
			image = new UMImage(ShareActivity.this,shareImage);
		}
		// A null description is replaced by a single space, so every description set below is
		// non-null.
		if(content==null){
			content = " ";
		}
		if (mPlatform == SHARE_MEDIA.QZONE) {
			Log.d("debug", "share qqzone");
			UMWeb  web = new UMWeb(url);
			web.setTitle(title);
			web.setThumb(image);  //缩略图
			if(content != null){
				web.setDescription(content);//描述
			}
		    new ShareAction(ShareActivity.this).setPlatform(SHARE_MEDIA.QZONE).setCallback(umShareListener).withMedia(web).share();
		}
		else if (mPlatform == SHARE_MEDIA.QQ) {
			UMWeb  web = new UMWeb(url);
			web.setTitle(title);
			web.setThumb(image);  //缩略图
			if(content != null){
				web.setDescription(content);//描述
			}
		    new ShareAction(ShareActivity.this).setPlatform(SHARE_MEDIA.QQ).setCallback(umShareListener).withMedia(web).share();
		}else if(mPlatform == SHARE_MEDIA.SINA){
			UMWeb  web = new UMWeb(url);
			web.setTitle(title);
			web.setThumb(image);  //缩略图
			if(content != null){
				web.setDescription(content);//描述
			}
		    new ShareAction(ShareActivity.this).setPlatform(SHARE_MEDIA.SINA).setCallback(umShareListener).withMedia(web).share();
		}
		else if (mPlatform == SHARE_MEDIA.WEIXIN || mPlatform == SHARE_MEDIA.WEIXIN_CIRCLE) {
			UMWeb  web = new UMWeb(url);
			web.setTitle(title);
			web.setThumb(image);  //缩略图
			if(content != null){
				web.setDescription(content);//描述
			}
		    new ShareAction(ShareActivity.this).setPlatform(mPlatform).setCallback(umShareListener).withMedia(web).share();
		}
	}
	
	/**
	 * Single entry point from share, so all platforms go through setShareContent.
	 */
	private void directShare(String title,String content,String url) {
		setShareContent(title,content,url);
	}
	
	/**
	 * Some platforms return through an activity result, and the SDK needs it forwarded here to
	 * call umShareListener.
	 */
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		/** 将返回结果交给友盟分享处理 */
		UMShareAPI.get(getApplicationContext()).onActivityResult(requestCode, resultCode, data);
	}
	
	@Override
	protected void onResume() {
		super.onResume();
	}
	
	@Override
	protected void onDestroy() {
		// Drops the listener reference before teardown.
		if(umShareListener!=null){
			umShareListener = null;
		}
		super.onDestroy();
	}
	
	/**
	 * Empty hook called on a successful share; subclasses can override it to react per platform.
	 */
	public void onShareResult(SHARE_MEDIA platform){};
}
