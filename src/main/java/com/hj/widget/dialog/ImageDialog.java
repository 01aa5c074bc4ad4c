/*
 * Shows a centered, wrap-content dialog with an image and a cancel view, and reports taps on them
 * to a DialogClickListener. The back key and outside touches cannot close it, so these two views
 * are the only way out. The enableDismiss flag, read at click time, decides whether a tap also
 * dismisses the dialog.
 */
package com.hj.widget.dialog;

import android.app.Dialog;
import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;

import com.hj.common.R;

public class ImageDialog extends Dialog implements View.OnClickListener {
    private View view;
    /**
     * When false, taps only call the listener, which receives the dialog and can dismiss it
     * itself.
     */
    private boolean enableDismiss = true;
    private DialogClickListener dialogClickListener;

    public ImageDialog(Context context, int resImage, DialogClickListener dialogClickListener) {
        super(context, R.style.CustomDialogStyle);
        // With both cancel paths off, back presses and outside taps never close the dialog.
        setCancelable(false);
        setCanceledOnTouchOutside(false);
        this.dialogClickListener = dialogClickListener;
        this.view = createView(resImage);
        setContentView(view);
        Window mWindow = getWindow();
        WindowManager.LayoutParams lp = mWindow.getAttributes();
        lp.width = ViewGroup.LayoutParams.WRAP_CONTENT;
        lp.height = ViewGroup.LayoutParams.WRAP_CONTENT;
        lp.gravity = Gravity.CENTER;
        mWindow.setAttributes(lp);
    }

    public ImageDialog(Context context, int resImage,boolean enableDismiss, DialogClickListener dialogClickListener) {
        this(context, resImage,dialogClickListener);
        // Setting this after the delegated constructor returns is enough, because the flag is only
        // read in onClick.
        this.enableDismiss = enableDismiss;
    }

    private View createView(int resImage) {
        View contentView = getLayoutInflater().inflate(R.layout.permission_dialog_img, null);
        View img = contentView.findViewById(R.id.img);
        contentView.findViewById(R.id.cancel).setOnClickListener(this);
        // The image resource becomes the view's background, and the image itself acts as the
        // confirm button.
        img.setBackgroundResource(resImage);
        img.setOnClickListener(this);
        return contentView;
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.cancel) {// 取消
            // When enabled, dismiss runs before the listener callback in both branches.
            if (enableDismiss) {
                dismiss();
            }
            if (dialogClickListener != null) {
                dialogClickListener.cancel(this);
            }
        } else if (id == R.id.img) {// 确定
            if (enableDismiss) {
                dismiss();
            }
            if (dialogClickListener != null) {
                dialogClickListener.confirm(this);
            }
        }
    }

    /**
     * 得到View
     *
     * @return
     */
    public View getView() {
        return view;
    }

    public interface DialogClickListener {
        /**
         * 取消时回调
         *
         * @param dialog 对话框
         */
        void cancel(Dialog dialog);

        /**
         * 确定时回调
         *
         * @param dialog 对话框
         */
        void confirm(Dialog dialog);
    }
}
