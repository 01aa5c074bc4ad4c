/*
 * Builds a dialog from a layout resource and a set of per-view-id settings collected by
 * BuildDialogParams, a chained builder. The constructor sets the layout and window width, gravity
 * and animation. It then looks up each recorded id in the window and applies text, visibility,
 * click handling, a left drawable, an image source and a background. Clicks on registered views go
 * through onClick, which may dismiss the dialog and then passes the dialog and the clicked view to
 * the caller's listener.
 */
package com.hj.widget.dialog;

import android.app.Dialog;
import android.content.Context;
import android.graphics.drawable.Drawable;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.IdRes;
import androidx.annotation.NonNull;

import com.hj.common.R;
import com.hj.utils.DisplayUtil;
import com.hj.utils.StringUtil;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class BuildDialog extends Dialog implements View.OnClickListener {


    private OnClickListener onClickListener;
    private boolean isClickDissimDialog = true;


    public BuildDialog(@NonNull Context context, BuildDialogParams params) {
        super(context);
        // Without params or a layout id, the dialog is left empty: no content, default window
        // attributes, no listener, and dismiss-on-click still true.
        if (params == null || params.layoutId == 0) {
            return;
        }
        Window mWindow = getWindow();
        WindowManager.LayoutParams lp = mWindow.getAttributes();
        // The content must be set before the per-id loops below, because they find views through
        // the window.
        setContentView(params.layoutId);


        // A width of 0, the builder's default, means the screen width from DisplayUtil is used.
        lp.width = params.width == 0 ? DisplayUtil.getscreenOrientationWidth(context) : params.width;
        lp.gravity = params.gravity;
        lp.windowAnimations = params.windowAnimations;
        onClickListener = params.onClickListener;
        isClickDissimDialog = params.isClickDismissDialog;


        // Each map holds one value per id, so HashMap iteration order does not change the result.
        // The setters skip ids of 0 and empty or null values.
        for (Integer i : params.textMap.keySet()) {
            setViewText(mWindow, i, params.textMap.get(i));
        }
        for (Integer i : params.visibilityMap.keySet()) {
            setViewVisibility(mWindow, i, params.visibilityMap.get(i));
        }
        for (Integer id : params.onclickList) {
            setViewOnclick(mWindow, id);
        }
        for (Integer i : params.drawLeftMap.keySet()) {
            setViewDrawableLeft(mWindow, i, params.drawLeftMap.get(i));
        }
        for (Integer i : params.srcMap.keySet()) {
            setViewImageSrc(mWindow, i, params.srcMap.get(i));
        }
        for (Integer i : params.bgMap.keySet()) {
            setViewBg(mWindow, i, params.bgMap.get(i));
        }


    }

    /**
     * A missing view makes the call throw; the catch prints and ignores it, so an unknown id does
     * not stop the remaining settings.
     */
    private void setViewBg(Window mWindow, int id, int bgRes) {
        if (id == 0 || bgRes == 0) {
            return;
        }
        try {
            View v = mWindow.findViewById(id);
            v.setBackgroundResource(bgRes);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * An id whose view is not an ImageView fails the cast, and like a missing view it is caught
     * and ignored.
     */
    private void setViewImageSrc(Window mWindow, int id, int imageSrc) {
        if (id == 0 || imageSrc == 0) {
            return;
        }
        try {
            ImageView v = mWindow.findViewById(id);
            v.setImageResource(imageSrc);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Empty text is skipped, so these settings cannot clear a label to an empty string.
     */
    private void setViewText(Window window, int id, String text) {
        if (id == 0 || StringUtil.isNullOrEmpty(text)) {
            return;
        }
        TextView tv = window.findViewById(id);
        if(tv != null){
            tv.setText(text);
        }
    }

    private void setViewVisibility(Window window, int id, int visibility) {
        if (id == 0) {
            return;
        }
        View v = window.findViewById(id);
        if(v != null){
            v.setVisibility(visibility);
        }
    }

    private void setViewDrawableLeft(Window window, int id, Drawable drawableLeft) {
        if (id == 0 || drawableLeft == null) {
            return;
        }
        TextView v = window.findViewById(id);
        if(v != null){
            v.setCompoundDrawablesWithIntrinsicBounds(drawableLeft, null, null, null);
        }
    }

    /**
     * All registered views share this dialog as their listener; onClick tells them apart only by
     * passing the clicked view on.
     */
    private void setViewOnclick(Window window, int id) {
        if (id == 0) {
            return;
        }
        View v = window.findViewById(id);
        if(v != null){
            v.setOnClickListener(this);
        }
    }

    @Override
    public void onClick(View v) {
        // Dismissal happens before the caller's listener runs, so when dismiss is enabled the
        // listener gets a dialog that is already dismissed.
        if (isClickDissimDialog) {
            dismiss();
        }
        if (onClickListener != null) {
            onClickListener.onClick(this, v);
        }
    }

    public interface OnClickListener {
        void onClick(Dialog dialog, View v);
    }

    public static class BuildDialogParams {

        /**
         * Defaults are width 0 (meaning screen width), bottom gravity and the windowAnimBottom
         * style.
         */
        private int layoutId, width, gravity = Gravity.BOTTOM, windowAnimations = R.style.windowAnimBottom;
        private BuildDialog.OnClickListener onClickListener;
        private boolean isClickDismissDialog = true;//点击按钮之后，该对话框是否关闭
        private Map<Integer, String> textMap = new HashMap<>();
        private Map<Integer, Drawable> drawLeftMap = new HashMap<>();
        private Map<Integer, Integer> srcMap = new HashMap<>();
        private Map<Integer, Integer> bgMap = new HashMap<>();
        private Map<Integer, Integer> visibilityMap = new HashMap<>();
        private List<Integer> onclickList = new ArrayList<>();

        public BuildDialogParams setClickDismissDialog(boolean clickDismissDialog) {
            isClickDismissDialog = clickDismissDialog;
            return this;
        }

        public BuildDialogParams setLayoutId(int layoutId) {
            this.layoutId = layoutId;
            return this;
        }

        public BuildDialogParams setWidth(int width) {
            this.width = width;
            return this;
        }

        public BuildDialogParams setGravity(int gravity) {
            this.gravity = gravity;
            return this;
        }

        public BuildDialogParams setWindowAnimations(int windowAnimations) {
            this.windowAnimations = windowAnimations;
            return this;
        }

        /**
         * Despite its name, this overload stores a left compound drawable rather than text; the
         * String overload below sets the text.
         */
        public BuildDialogParams setViewIdText(@IdRes Integer id, Drawable drawableLeft) {
            drawLeftMap.put(id, drawableLeft);
            return this;
        }

        public BuildDialogParams setViewIdImageSrc(@IdRes Integer id, int imageSrc) {
            srcMap.put(id, imageSrc);
            return this;
        }

        public BuildDialogParams setViewIdBgRes(@IdRes Integer id, int bgRes) {
            bgMap.put(id, bgRes);
            return this;
        }

        public BuildDialogParams setViewIdText(@IdRes Integer id, String title) {
            textMap.put(id, title);
            return this;
        }

        public BuildDialogParams setViewIdVisibility(@IdRes Integer id, int visible) {
            visibilityMap.put(id, visible);
            return this;
        }

        /**
         * This is a list rather than a map, so adding the same id twice only sets the same
         * listener again.
         */
        public BuildDialogParams setViewIdOnclick(@IdRes Integer id) {
            onclickList.add(id);
            return this;
        }

        public BuildDialogParams setOnClickListener(BuildDialog.OnClickListener onClickListener) {
            this.onClickListener = onClickListener;
            return this;
        }

        public BuildDialog create(Context context) {
            BuildDialog dialog = new BuildDialog(context, this);
            return dialog;
        }

        /**
         * Builds and shows a new dialog without returning it, so only user interaction can close
         * it; use create to keep a reference.
         */
        public void show(Context context) {
            BuildDialog dialog = new BuildDialog(context, this);
            dialog.show();
        }


    }
}
