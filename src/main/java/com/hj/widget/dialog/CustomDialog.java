/*
 * Creates and immediately shows confirmation dialogs from the customdialog layout and returns the
 * shown Dialog. Each public entry point picks a title fallback and a dialog type, then delegates
 * to one of two ShowDialog overloads. These fill in the title and message, hide the ok button and
 * show the divider for two-button dialogs, and wire every button to dismiss the dialog and then
 * call the listener. They also size the window to 80% of a screen dimension. The five-argument
 * overload makes a non-cancelable dialog that hides an empty title; the eight-argument one is
 * cancelable and can relabel the buttons.
 */
package com.hj.widget.dialog;

import android.annotation.SuppressLint;
import android.app.Dialog;
import android.content.Context;
import android.content.res.Configuration;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import com.hj.common.R;
import com.hj.utils.DisplayUtil;
import com.hj.utils.StringUtil;

public class CustomDialog {
	public static final int SELECT_DIALOG = 1;// 用于两个选择的Dialog
	public static final int RADIO_DIALOG = 2;// 用于一个选择的Dialog

	public interface DialogItemClickListener {
		public abstract void confirm(String inputTxt, Dialog aLert);
	}

	public interface DialogClickListener {
		public abstract void confirm();

		public abstract void cancel();
	}

	/**
	 * An empty or null title falls back to the message string resource. Only okText is passed, so
	 * confirm and cancel keep their layout labels.
	 */
	public static Dialog showRadioDialog(Context context, String title, String toast, String okText, DialogClickListener dialogClickListener) {

		return StringUtil.isNullOrEmpty(title) ? 
				ShowDialog(context, context.getResources().getString(R.string.message), toast, null, null, okText, dialogClickListener, RADIO_DIALOG) : 
				ShowDialog(context, title, toast, null, null,  okText,dialogClickListener, RADIO_DIALOG);
	}

	//默认标题
	public static Dialog showSelectDialog(Context context, String title, String toast, String confirmText, String cancelText,
			DialogClickListener dialogClickListener) {

		return StringUtil.isNullOrEmpty(title) ? 
				ShowDialog(context, context.getResources().getString(R.string.message), toast, confirmText, cancelText, null, dialogClickListener, SELECT_DIALOG) : 
				ShowDialog(context, title, toast, confirmText, cancelText, null,dialogClickListener, SELECT_DIALOG);
	}
	//默认确定 取消
	public static Dialog showSelectDialog(Context context,String title, String toast,
										  DialogClickListener dialogClickListener) {

		// Unlike the other entry points, an empty title is hidden rather than replaced and the
		// button labels come from the layout. The dialog also cannot be cancelled by back press or
		// outside touch.
		return ShowDialog(context,title,toast, dialogClickListener, SELECT_DIALOG);
	}


	@SuppressLint("InflateParams")
	private static Dialog ShowDialog(final Context context, String title, String toast, final DialogClickListener dialogClickListener,
			final int DialogType) {

		final Dialog dialog = new Dialog(context, R.style.CustomDialogStyle);
		dialog.setCancelable(false);
		View view = LayoutInflater.from(context).inflate(R.layout.customdialog, null);
		dialog.setContentView(view);
		if (!StringUtil.isNullOrEmpty(title)) {
			((TextView) view.findViewById(R.id.message)).setText(title);
		} else {
			((TextView) view.findViewById(R.id.message)).setVisibility(View.GONE);
		}
		final TextView tv_content = ((TextView) view.findViewById(R.id.toast));

		// toast must be non-null because its length is read. Text shorter than 10 characters is
		// centred; longer text keeps the layout's gravity.
		if (toast.length() < 10) {
			tv_content.setGravity(Gravity.CENTER);
		}
		tv_content.setText(toast);
		// Only a RADIO_DIALOG keeps the single ok button; any other type hides it and shows the
		// divider line.
		if (DialogType != RADIO_DIALOG) {
			view.findViewById(R.id.ok).setVisibility(View.GONE);
			view.findViewById(R.id.customdialog_line).setVisibility(View.VISIBLE);
		}
		view.findViewById(R.id.cancel).setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				dialog.dismiss();
				if (dialogClickListener != null) {
					dialogClickListener.cancel();
				}

			}
		});
		view.findViewById(R.id.confirm).setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				dialog.dismiss();
				if (dialogClickListener != null) {
					dialogClickListener.confirm();
				}
			}
		});
		// The ok button reports through confirm() just like the confirm button, so the listener
		// cannot tell which one was pressed.
		view.findViewById(R.id.ok).setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				dialog.dismiss();
				if (dialogClickListener != null) {
					dialogClickListener.confirm();
				}
			}
		});

		Window mWindow = dialog.getWindow();
		WindowManager.LayoutParams lp = mWindow.getAttributes();
		// 设置宽度
		if (context.getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE) {
			lp.width = DisplayUtil.getScrentHeight(context) / 10 * 8;
		} else {
			lp.width = DisplayUtil.getScrentWidth(context) / 10 * 8;
		}
		// The attributes are written back before show() so the new width takes effect.
		mWindow.setAttributes(lp);
		dialog.show();

		return dialog;
	}

	private static Dialog ShowDialog(final Context context, String title, String toast,  String confirmText, String cancelText, String okText,
			final DialogClickListener dialogClickListener, final int DialogType) {

		final Dialog dialog = new Dialog(context, R.style.CustomDialogStyle);
		// Unlike the five-argument overload, this dialog can be cancelled, and the title is always
		// set, even when it is empty.
		dialog.setCancelable(true);
		View view = LayoutInflater.from(context).inflate(R.layout.customdialog, null);
		dialog.setContentView(view);
		((TextView) view.findViewById(R.id.message)).setText(title);
		final TextView tv_content = ((TextView) view.findViewById(R.id.toast));

		if (toast.length() < 10) {
			tv_content.setGravity(Gravity.CENTER);
		}
		tv_content.setText(toast);
		if (DialogType != RADIO_DIALOG) {
			view.findViewById(R.id.ok).setVisibility(View.GONE);
			view.findViewById(R.id.customdialog_line).setVisibility(View.VISIBLE);
		}

		// A null label leaves the layout's text. Each button's listener is attached whether or not
		// its label was changed.
		if (cancelText != null) {
			TextView tv = ((TextView) view.findViewById(R.id.cancel));
			tv.setText(cancelText);
		}
		view.findViewById(R.id.cancel).setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				dialog.dismiss();
				if (dialogClickListener != null) {
					dialogClickListener.cancel();
				}

			}
		});
		
		if (confirmText != null) {
			TextView  tv = ((TextView) view.findViewById(R.id.confirm));
			tv.setText(confirmText);
		}
		view.findViewById(R.id.confirm).setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				dialog.dismiss();
				if (dialogClickListener != null) {
					dialogClickListener.confirm();
				}
			}
		});
		if (okText != null) {
			TextView  tv = ((TextView) view.findViewById(R.id.ok));
			tv.setText(okText);
		}
		view.findViewById(R.id.ok).setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				dialog.dismiss();
				if (dialogClickListener != null) {
					dialogClickListener.confirm();
				}
			}
		});

		Window mWindow = dialog.getWindow();
		WindowManager.LayoutParams lp = mWindow.getAttributes();
		// 设置宽度
		if (context.getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE) {
			lp.width = DisplayUtil.getScrentHeight(context) / 10 * 8;
		} else {
			lp.width = DisplayUtil.getScrentWidth(context) / 10 * 8;
		}
		mWindow.setAttributes(lp);
		dialog.show();

		return dialog;
	}
}
