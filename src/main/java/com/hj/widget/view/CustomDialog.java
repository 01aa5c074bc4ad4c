/*
 * Static helpers that build, show and return Android Dialogs: a non-cancelable loading spinner, a
 * cancelable host for any caller view, and one- or two-button message dialogs inflated from the
 * customdialog layout. Every helper sets the content view, then sizes the window width from the
 * screen: screen height in landscape, screen width in portrait. It then calls show() and returns
 * the dialog so the caller can dismiss it later. In the message dialogs, DialogType decides which
 * buttons stay visible. A click dismisses the dialog before it calls DialogClickListener. Both the
 * confirm and ok buttons map to confirm().
 */
package com.hj.widget.view;

import android.annotation.SuppressLint;
import android.app.Dialog;
import android.content.Context;
import android.content.res.Configuration;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.TextView;

import com.hj.common.R;
import com.hj.utils.DisplayUtil;
import com.hj.utils.StringUtil;
import com.hj.widget.progressBar.CircleProgressBar;

/**
 * 自定义的dialog，用于显示各种消息
 */
public class CustomDialog {
	/**
	 * 对话框类型
	 */
	public static final int SELECT_DIALOG = 1;
	/**
	 * RADIO_DIALOG keeps the single ok button visible; any other type, such as SELECT_DIALOG,
	 * hides ok and shows the divider line instead.
	 */
	public static final int RADIO_DIALOG = 2;

	/**
	 * cancel() comes only from the cancel button; confirm() comes from either the confirm or the
	 * ok button.
	 */
	public interface DialogClickListener {
		void confirm();

		void cancel();
	}


	public interface DialogItemClickListener {
		void confirm(String data,Dialog mSeletedDialog);
	}



	/**
	 * @Title: showRadioDialog 
	 * @Description: 显示单按钮对话框
	 * @param @param context
	 * @param @param title
	 * @param @param toast
	 * @param @param ok
	 * @param @param dialogClickListener
	 * @param @return     
	 * @return Dialog返回类型
	 */
	public static Dialog showRadioDialog(Context context, String title, String toast,
			String ok, DialogClickListener dialogClickListener) {
		// A null or empty title is replaced by the R.string.message resource. confirm and cancel
		// are passed as null, so those views keep their layout text.
		return StringUtil.isNullOrEmpty(title)?ShowDialog(context,context.getResources().getString(R.string.message), toast, null, null, ok, dialogClickListener,RADIO_DIALOG):
				ShowDialog(context,title, toast, null, null, ok, dialogClickListener,RADIO_DIALOG);
	}

	/**
	 * 显示加载Dialog
	 * @param context
	 * @return
	 */
	public static Dialog showLoadingDialog(Context context){
		
		// Not cancelable, so the back key cannot close the spinner; the caller must dismiss the
		// returned dialog.
		Dialog dialog = new Dialog(context,R.style.CustomDialogStyle);
		dialog.setCancelable(false);
		
		View view = LayoutInflater.from(context).inflate(R.layout.customdialog_loading, null);
		dialog.setCancelable(false);
		dialog.setContentView(view);
		final CircleProgressBar progress1 = (CircleProgressBar)view.findViewById(R.id.progress1);
		progress1.setCircleBackgroundEnabled(false);
		final Window mWindow = dialog.getWindow();
		final android.view.WindowManager.LayoutParams lp = mWindow.getAttributes();
	    if(context.getResources().getConfiguration().orientation  == Configuration.ORIENTATION_LANDSCAPE){
	    	// The integer division runs before the multiply, giving half the screen dimension
	    	// rounded down. Example: a height of 1085 gives 1085/10 = 108, then 108 × 5 = 540.
	    	lp.width = (int)(getScreenHeight(context) / 10) * 5;
	    }else{
	    	lp.width = (int)(getScreenWidth(context) / 10) * 5;
	    }
	    mWindow.setAttributes(lp);
		dialog.show();
		return dialog;
	}

	/**
	 * 自定义弹出框View
	 *
	 * @param context
	 * @param customView
	 *            弹出的View
	 * @param windowHeight
	 *            弹出框高度 （0 表示 窗口高度等于屏幕宽度 ）(-1 表示不修改窗口高度) 其余是指定高度，仅竖屏时生效
	 * @return
	 */
	public static Dialog customShowViewDialog(Context context,View customView,int windowHeight){
		Dialog dialog = new Dialog(context,R.style.CustomViewDialogStyle);
		// Unlike the message dialogs, this one can be closed with the back key or by touching
		// outside, as the style allows.
		dialog.setCancelable(true);
		dialog.setContentView(customView);
		final Window mWindow = dialog.getWindow();
		final android.view.WindowManager.LayoutParams lp = mWindow.getAttributes();
		if(context.getResources().getConfiguration().orientation  == Configuration.ORIENTATION_LANDSCAPE){
			lp.width = (int)(getScreenHeight(context) / 10) * 8;
		}else{
			lp.width = (int)(getScreenWidth(context) / 10) * 8;
			// windowHeight applies only in portrait. 0 makes the height equal the screen width, -1
			// keeps the window's current height, and any other value is used as pixels. Example:
			// with a portrait width of 720, the width becomes 72 × 8 = 576 and windowHeight 0
			// gives a height of 720.
			if(windowHeight==0){
				lp.height = getScreenWidth(context);
			}else  if(windowHeight==-1){//保持原有高度
			}else{
				lp.height = windowHeight;
			}
		}
		mWindow.setAttributes(lp);
		dialog.show();
		return dialog;
	}

	/**
	 * 弹出双按钮对话框
	 * 
	 * @param context
	 * @param title
	 * @param toast
	 * @param dialogClickListener
	 * @return
	 */
	public static Dialog showSelectDialog(Context context, String title, String toast,
			DialogClickListener dialogClickListener) {
		// This overload passes the title through unchanged, so a null or empty title hides the
		// title view instead of showing the default text.
		return  ShowDialog(context,title, toast, dialogClickListener,SELECT_DIALOG);
	}

	/**
	 * 弹出双按钮对话框
	 * 
	 * @param title
	 * @param toast
	 * @param ok
	 * @param dialogClickListener
	 * @return
	 */
	public static Dialog showSelectDialog(Context context, String title, String toast,
			String ok, String cancel, DialogClickListener dialogClickListener) {

		return StringUtil.isNullOrEmpty(title)?ShowDialog(context,context.getResources().getString(R.string.message),toast, ok, cancel,null, dialogClickListener,SELECT_DIALOG):
				ShowDialog(context,title, toast, ok, cancel,null, dialogClickListener,SELECT_DIALOG);
	}

	/**
	 *
	 * @param context
	 * @param title
	 * @param toast
	 * @return
	 */
	@SuppressLint("InflateParams")
	private static Dialog ShowDialog(Context context, String title, final String toast,
			final DialogClickListener dialogClickListener,int DialogType) {
		final Dialog dialog = new Dialog(context,R.style.CustomDialogStyle);
		// Not cancelable, so only the buttons close the dialog.
		dialog.setCancelable(false);

		View view = LayoutInflater.from(context).inflate(R.layout.customdialog, null);
		dialog.setContentView(view);
		if (!StringUtil.isNullOrEmpty(title))
			((TextView) view.findViewById(R.id.message)).setText(title);
		 else
		 	((TextView) view.findViewById(R.id.message)).setVisibility(View.GONE);
		 TextView tv_content = (TextView) view.findViewById(R.id.toast);
		 // toast must not be null, because its length is read. Texts under 10 characters are
		 // centered; longer ones keep the layout's gravity.
		 if(toast.length()<10){
			 tv_content.setGravity(Gravity.CENTER);
		 }
		 tv_content.setText(toast);
		 // In a two-button dialog, ok is hidden and the divider between cancel and confirm is
		 // shown.
		 if (DialogType!=RADIO_DIALOG ){
			 view.findViewById((R.id.ok)).setVisibility(View.GONE);
			 view.findViewById((R.id.customdialog_line)).setVisibility(View.VISIBLE);
		 }
		 // Listeners are attached to all three buttons whether or not they are visible. A null
		 // listener means a click only dismisses the dialog.
		 view.findViewById(R.id.cancel).setOnClickListener(new OnClickListener() {
			 @Override
			 public void onClick(View v) {
				 dialog.dismiss();
				 if (dialogClickListener != null) {
					 dialogClickListener.cancel();
				 }
			 }
		 });
		 view.findViewById(R.id.confirm).setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				dialog.dismiss();
				if (dialogClickListener != null) {
					dialogClickListener.confirm();
				}
			}
		});


		view.findViewById(R.id.ok).setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				dialog.dismiss();
				if (dialogClickListener != null) {
					dialogClickListener.confirm();
				}
			}
		});

		Window mWindow = dialog.getWindow();
	    android.view.WindowManager.LayoutParams lp = mWindow.getAttributes();
	    if(context.getResources().getConfiguration().orientation  == Configuration.ORIENTATION_LANDSCAPE){
	    	lp.width = (int)(getScreenHeight(context) / 10) * 8; 
	    }else{
	    	// 80% of the portrait width, rounded down. Example: a width of 1080 gives 108 × 8 =
	    	// 864.
	    	lp.width = (int)(getScreenWidth(context) / 10) * 8;
	    }
	    mWindow.setAttributes(lp);
		dialog.show();
		 return dialog;
	}

	/**
	 * @Title: getContentView 
	 * @Description: 获取    内容视图
	 * @param @param dialog
	 * @param @return     
	 * @return View返回类型
	 */
	public static View getContentView(Dialog dialog){
		// Returns the first child of the window's content frame, which for dialogs built here is
		// the view given to setContentView. It is null if the content frame has no child.
		return  ((ViewGroup)dialog.getWindow().getDecorView().findViewById(android.R.id.content)).getChildAt(0);
	}

	/**
	 * 弹出对话框（单按钮或双按钮）
	 * 
	 * @param context
	 * @param title
	 * @param toast
	 * @param dialogClickListener
	 * @return
	 */
	private static Dialog ShowDialog(Context context, String title, final String toast,
			String confirm, String cancel,final String ok,
			final DialogClickListener dialogClickListener,int DialogType) {
		final Dialog dialog = new Dialog(context,R.style.CustomDialogStyle);
		// This overload sets the title without an empty check; callers put in the default string
		// themselves.
		dialog.setCancelable(false);
		
		View view = LayoutInflater.from(context).inflate(R.layout.customdialog,
				null);
		dialog.setContentView(view);
		
		((TextView) view.findViewById(R.id.message)).setText(title);
		TextView tv_content = (TextView) view.findViewById(R.id.toast);
		 if(toast.length()<10){
			 tv_content.setGravity(Gravity.CENTER);
		 }
		tv_content.setText(toast);
		
	
		if (DialogType!=RADIO_DIALOG ){
			view.findViewById((R.id.ok)).setVisibility(View.GONE);
			view.findViewById((R.id.customdialog_line)).setVisibility(View.VISIBLE);
		}

		// A null cancel, confirm or ok text leaves that button with its text from the layout.
		if (cancel != null) {
			TextView tv = ((TextView) view.findViewById(R.id.cancel));
			tv.setText(cancel);
		}

		view.findViewById(R.id.cancel).setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				dialog.dismiss();
				if (dialogClickListener != null) {
					dialogClickListener.cancel();
				}
			}
		});

		if (confirm != null) {//确认按钮
			TextView tv = ((TextView) view.findViewById(R.id.confirm));
			tv.setText(confirm);
		}
		view.findViewById(R.id.confirm).setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				dialog.dismiss();
				if (dialogClickListener != null) {
					dialogClickListener.confirm();
				}
			}
		});


		if (ok != null) {//确认按钮
			TextView tv = ((TextView) view.findViewById(R.id.ok));
			tv.setText(ok);
		}
		view.findViewById(R.id.ok).setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				dialog.dismiss();
				if (dialogClickListener != null) {
					dialogClickListener.confirm();
				}
			}
		});
		
		Window mWindow = dialog.getWindow();
	    android.view.WindowManager.LayoutParams lp = mWindow.getAttributes();
	    if(context.getResources().getConfiguration().orientation  == Configuration.ORIENTATION_LANDSCAPE){
	    	lp.width = (int)(getScreenHeight(context) / 10) * 8; 
	    }else{
	    	lp.width = (int)(getScreenWidth(context) / 10) * 8;
	    } 
	    mWindow.setAttributes(lp);
		dialog.show();
		 return dialog;
	}

	/**
	 * Both getters only delegate to DisplayUtil; every width computed in this class goes through
	 * them.
	 */
	public static int getScreenWidth(Context context){
		return DisplayUtil.getScrentWidth(context);
	}

	public static int getScreenHeight(Context context){
		return DisplayUtil.getScrentHeight(context);
	}
	
}
