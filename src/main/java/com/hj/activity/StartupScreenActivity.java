/*
 * Runs the launch screen. Unless the task's root is already the main activity, it goes fullscreen,
 * shows a privacy-policy dialog and loads an advertising image. Dismissing that dialog starts the
 * runtime-permission flow, storage first and phone second. Once permissions are granted, init
 * schedules runnable to open the main activity after START_TIME milliseconds. The skip view opens
 * it at once and cancels the pending runnable, while a denied permission leads to a dialog
 * offering the app's settings page or finishing the activity.
 */
package com.hj.activity;

import android.Manifest;
import android.app.ActivityManager;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.provider.Settings;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

import com.hj.AppFactory;
import com.hj.AppUser;
import com.hj.MainApi;
import com.hj.R;
import com.hj.arouter.ARouterUtil;
import com.hj.base.activity.BaseActivity;
import com.hj.lib.http.RetrofitLoadingLayoutCallBack;
import com.hj.lib.img.ImageLoaderUtils;
import com.hj.responseData.MainAdvertiseResponseData;
import com.hj.utils.DisplayUtil;
import com.hj.utils.LogUtil;
import com.hj.utils.StringUtil;
import com.hj.widget.dialog.ImageDialog;
import com.umeng.analytics.MobclickAgent;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.UnsupportedEncodingException;
import java.util.List;

public class StartupScreenActivity extends BaseActivity {
	protected final Handler mHandler = new Handler();
	private ImageView iv_advertise;
	private View tv_skip;
	private static final long REQUEST_START_TIME = 5000L;
	/**
	 * Static and not final, so each granted permission result adds 2000 ms for the rest of the
	 * process; 10000 becomes 12000 after one grant.
	 */
	private static long START_TIME = 10000L;
	private Runnable runnable = new Runnable() {
		@Override
		public void run() {
			goNextActivity();
		}
	};
	private AppUser mxrzUser; // 用户类

	@Override
	public int getAppRootLayoutRes() {
		return -1;
	}

	@Override
	public int getContentLayoutRes() {
		return R.layout.startup_activity_screen;
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		// If the app's main activity already roots the current task, the splash closes at once and
		// none of the dialogs, timer or advertising request below start.
		if (isActivityHome()) {
			super.onCreate(savedInstanceState);
			finish();
		} else {
			// Window features must be requested before any content is added, so this runs ahead of
			// super.onCreate.
			requestWindowFeature(Window.FEATURE_NO_TITLE);
			getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
			super.onCreate(savedInstanceState);
			iv_advertise = (ImageView) findViewById(R.id.iv_advertise);
			tv_skip = findViewById(R.id.tv_skip);
			tv_skip.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					goNextActivity();
					// Removing the scheduled runnable stops goNextActivity from running a second
					// time when the delay later expires.
					mHandler.removeCallbacks(runnable);
				}
			});
			// The privacy dialog opens first; the permission flow, and with it the timer, starts
			// only from that dialog's cancel button.
			initYs();
			getData(0);
		}

	}

	@Override
	protected void onDestroy() {
		mHandler.removeCallbacks(runnable);
		super.onDestroy();
	}

	@Override
	public void initParams() {

	}

	@Override
	public void initActionBarLayout() {

	}

	@Override
	public void initLoadingLayout() {

	}

	@Override
	public void initView() {

	}

	// ***************权限相关操作

	private void reqeustPermission() {
		// Before Android M permissions are granted at install time, so no dialog is needed and
		// init runs directly.
		if (Build.VERSION.SDK_INT < Build.VERSION_CODES.M) {
			init();
		} else {
			// 检查权限
			boolean needSD =
					!(ContextCompat.checkSelfPermission(this, Manifest.permission.READ_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED && ContextCompat.checkSelfPermission(this, Manifest.permission.WRITE_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED);
			boolean needPhone = !(ContextCompat.checkSelfPermission(this, Manifest.permission.READ_PHONE_STATE) == PackageManager.PERMISSION_GRANTED);
			if (needSD || needPhone) {
				// Only one explanation dialog is shown at a time; when storage is missing, the
				// phone check is left to onRequestPermissionsResult.
				if (needSD) {
					dialogPermissionSD();
				} else if (needPhone) {
					dialogPermissionPhone();
				}
			} else {
				init();
			}
		}
	}

	private void dialogPermissionSD() {
		new ImageDialog(this, R.drawable.permission_bg_dialog_sdcard, new ImageDialog.DialogClickListener() {
			@Override
			public void confirm(Dialog dialog) {
				String[] mPermissionList =
						new String[]{Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE};
				ActivityCompat.requestPermissions(StartupScreenActivity.this, mPermissionList, 200);
			}

			@Override
			public void cancel(Dialog dialog) {
				// Cancelling does the same as confirming, so the system permission prompt is
				// always reached.
				confirm(dialog);
			}
		}).show();
	}

	private void dialogPermissionPhone() {
		new ImageDialog(this, R.drawable.permission_bg_dialog_phone, new ImageDialog.DialogClickListener() {
			@Override
			public void confirm(Dialog dialog) {
				String[] mPermissionList = new String[]{Manifest.permission.READ_PHONE_STATE};
				ActivityCompat.requestPermissions(StartupScreenActivity.this, mPermissionList, 200);
			}

			@Override
			public void cancel(Dialog dialog) {
				confirm(dialog);
			}
		}).show();
	}

	@Override
	public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
		// flag ends true only if every result is granted; an empty grantResults, from an
		// interrupted request, leaves it false.
		boolean flag = grantResults.length > 0;
		for (int i : grantResults) {
			flag &= (i == PackageManager.PERMISSION_GRANTED);
		}


		// A result not led by the phone permission came from the storage request, so once it is
		// granted the phone permission is checked next. For example, if storage is granted but phone is missing, the
		// phone dialog opens, and its own result later goes straight to nextAction.
		if (permissions.length > 0 && !permissions[0].equals(Manifest.permission.READ_PHONE_STATE)) {
			// 要判断 phone 权限
			boolean needPhone = !(ContextCompat.checkSelfPermission(this, Manifest.permission.READ_PHONE_STATE) == PackageManager.PERMISSION_GRANTED);
			if (flag && needPhone) {
				dialogPermissionPhone();
			} else {
				nextAction(flag);
			}
		} else {
			nextAction(flag);
		}


		super.onRequestPermissionsResult(requestCode, permissions, grantResults);
	}

	private void nextAction(boolean flag) {
		if (flag) {
			// The extra 2000 ms lengthens the splash delay whenever permissions were just granted
			// through the prompt.
			START_TIME += 2000L;
			init();
		} else {
			// Any denial leads to the settings dialog instead of scheduling the main activity.
			dialogPermissionSetting();
		}
	}

	private void dialogPermissionSetting() {
		new ImageDialog(this, R.drawable.permission_bg_dialog_setting, false, new ImageDialog.DialogClickListener() {
			@Override
			public void confirm(Dialog dialog) {
				// The "package:" URI tells the settings screen which app's details page to open.
				Uri packageURI = Uri.parse("package:" + getPackageName());
				Intent intent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS, packageURI);
				startActivity(intent);
			}

			@Override
			public void cancel(Dialog dialog) {
				// Declining the settings route closes the splash without ever opening the main
				// activity.
				dialog.dismiss();
				finish();
			}
		}).show();
	}

	// ***************权限相关操作

	private void init() {
		mxrzUser = AppFactory.getAppUser(this);
		mxrzUser.readLocalProperties(this);
		// Posted on mHandler so that the skip button can cancel the same runnable.
		mHandler.postDelayed(runnable, START_TIME);


	}

	private boolean isActivityHome() {
		ActivityManager mActivityManager = (ActivityManager) getSystemService(Context.ACTIVITY_SERVICE);

		// Only the topmost task is requested, and its baseActivity is the activity that started
		// that task.
		List<ActivityManager.RunningTaskInfo> tasksInfo = mActivityManager.getRunningTasks(1);
		if (tasksInfo != null && tasksInfo.size() > 0) {
			LogUtil.i("StartupScreenActivity isActivityShowHome tasksInfo.size():" + tasksInfo.size());
			// 应用程序位于堆栈的顶层
			String className = ARouterUtil.getMainActivityClassName();
			// Returns true only when both class names are non-empty and equal; any other case lets
			// the splash run normally.
			if (!StringUtil.isNullOrEmpty(tasksInfo.get(0).baseActivity.getClassName())
					&& !StringUtil.isNullOrEmpty(className)
					&& tasksInfo.get(0).baseActivity.getClassName().equals(className)) {
				return true;
			}
		}
		return false;
	}

	// 跳转到哪一个活动
	private void goNextActivity() {
		ARouterUtil.startMain(this);
		// Leaves the splash after starting the main activity, so back navigation from main does
		// not return here.
		onBackPressed();
	}

	private void initYs() {
		String yszc = initAssets("yszc.txt");
		View mView = LayoutInflater.from(this).inflate(R.layout.layout_yszc, null);
		TextView tv_title = (TextView) mView.findViewById(R.id.tv_title);
		tv_title.setText("隐私政策");
		TextView tv_content = (TextView) mView.findViewById(R.id.tv_content);
		tv_content.setText(yszc);
		View tv_cancel =  mView.findViewById(R.id.tv_cancel);

		// The dialog is shown before its window is resized, so the attributes set below apply to
		// the visible window.
		final Dialog dialog = new AlertDialog.Builder(this).setView(mView).show();
		WindowManager.LayoutParams p = dialog.getWindow().getAttributes();
		// 300 by 400 dp is converted to pixels for the current screen density.
		p.width = DisplayUtil.dip2px(this, 300);
		p.height = DisplayUtil.dip2px(this,400);
		dialog.getWindow().setAttributes(p);
		dialog.getWindow().setBackgroundDrawableResource(android.R.color.transparent);

		tv_cancel.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				reqeustPermission();
				dialog.dismiss();
			}
		});
	}

	public String initAssets(String fileName) {
		// Stays null when the asset cannot be opened, and the privacy dialog then shows that null
		// as its text.
		String content = null;
		try {
			InputStream open = getAssets().open(fileName);
			content = getString(open);
			open.close();

		} catch (IOException e) {
			e.printStackTrace();
		}
		return content;
	}

	public static String getString(InputStream inputStream) {
		InputStreamReader inputStreamReader = null;
		try {
			inputStreamReader = new InputStreamReader(inputStream, "UTF-8");
		} catch (UnsupportedEncodingException e1) {
			e1.printStackTrace();
		}
		BufferedReader reader = new BufferedReader(inputStreamReader);
		StringBuffer sb = new StringBuffer("");
		String line;
		try {
			// Each line gets a trailing "\n", so any line endings come back as "\n" and the result
			// always ends with one.
			while ((line = reader.readLine()) != null) {
				sb.append(line);
				sb.append("\n");
			}
		} catch (IOException e) {
			e.printStackTrace();
		}
		return sb.toString();
	}

	@Override
	public void getData(int loadingStyle) {
		AppFactory.getRetrofitUtls().create(MainApi.class).getAdvertise()
				.enqueue(new RetrofitLoadingLayoutCallBack<MainAdvertiseResponseData>(this, loadingStyle, getLoadingLayout()) {
					@Override
					public void onSuccessXrz(MainAdvertiseResponseData advertiseResponseData) {
						// The advertising image is filled only after a successful response;
						// otherwise the view keeps its layout default and gets no click action.
						ImageLoaderUtils.getInstance().displayImage(advertiseResponseData.getUrl(), iv_advertise);

						iv_advertise.setOnClickListener(new View.OnClickListener() {
							@Override
							public void onClick(View v) {
								// 广告
								MobclickAgent.onEvent(StartupScreenActivity.this, "app_trans", "advertise");

								ARouterUtil.startWXProgram(StartupScreenActivity.this);
							}
						});
					}
				});
	}
}
