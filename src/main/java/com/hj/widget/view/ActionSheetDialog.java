/*
 * Builds a bottom-anchored dialog of text rows plus a cancel row from the view_actionsheet layout.
 * builder() creates the dialog and finds the row container, so it has to run before setCancelable
 * or show, which use both. addSheetItem only records items. show clears the container and creates
 * one 50 dp row per recorded item each time it is called, so items added after a show appear on
 * the next one.
 */
package com.hj.widget.view;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.hj.common.R;
import com.hj.utils.DisplayUtil;

import java.util.ArrayList;
import java.util.List;

/**
 * 底部弹出的选项列表，最下方为“取消”
 */
public class ActionSheetDialog {

    private Context context;
    private Dialog dialog;
    private LinearLayout lLayout_content;
    private List<SheetItem> sheetItemList = new ArrayList<SheetItem>();

    public ActionSheetDialog(Context context) {
        this.context = context;
    }

    public ActionSheetDialog builder() {
        View view = LayoutInflater.from(context).inflate(R.layout.view_actionsheet, null);
        // Minimum width comes from getScrentWidth so the sheet is at least as wide as that value.
        view.setMinimumWidth(DisplayUtil.getScrentWidth(context));
        lLayout_content = view.findViewById(R.id.lLayout_content);
        view.findViewById(R.id.txt_cancel).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
        dialog = new Dialog(context, R.style.ActionSheetDialogStyle);
        dialog.setContentView(view);
        Window window = dialog.getWindow();
        // Anchored to the bottom start corner with zero offsets, so the sheet sits flush against
        // the bottom edge.
        window.setGravity(Gravity.START | Gravity.BOTTOM);
        WindowManager.LayoutParams lp = window.getAttributes();
        lp.x = 0;
        lp.y = 0;
        window.setAttributes(lp);
        return this;
    }

    /**
     * One flag controls both cancelling with back and cancelling on a touch outside the sheet.
     */
    public ActionSheetDialog setCancelable(boolean cancel) {
        dialog.setCancelable(cancel);
        dialog.setCanceledOnTouchOutside(cancel);
        return this;
    }

    public ActionSheetDialog addSheetItem(String strItem, SheetItemColor color, OnSheetItemClickListener listener) {
        sheetItemList.add(new SheetItem(strItem, color, listener));
        return this;
    }

    public void show() {
        int height = DisplayUtil.dip2px(context, 50);
        // Removing the old rows first stops repeated show calls from piling up duplicate rows.
        lLayout_content.removeAllViews();
        for (int i = 0; i < sheetItemList.size(); i++) {
            // Listeners get 1-based positions: the first item reports 1, the second 2.
            final int index = i + 1;
            final SheetItem item = sheetItemList.get(i);
            TextView textView = new TextView(context);
            textView.setText(item.name);
            textView.setTextSize(18);
            textView.setGravity(Gravity.CENTER);
            // A null colour falls back to BLACK, whose name is a hex string that Color.parseColor
            // accepts.
            textView.setTextColor(Color.parseColor((item.color == null ? SheetItemColor.BLACK : item.color).getName()));
            textView.setBackgroundResource(R.drawable.selector_actionsheet_item);
            textView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The listener is optional; the dialog closes after a click either way.
                    if (item.listener != null) {
                        item.listener.onClick(index);
                    }
                    dialog.dismiss();
                }
            });
            lLayout_content.addView(textView, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, height));
        }
        dialog.show();
    }

    public interface OnSheetItemClickListener {
        void onClick(int which);
    }

    private static class SheetItem {
        String name;
        OnSheetItemClickListener listener;
        SheetItemColor color;

        SheetItem(String name, SheetItemColor color, OnSheetItemClickListener listener) {
            this.name = name;
            this.color = color;
            this.listener = listener;
        }
    }

    /**
     * Each constant's name field holds a colour string that show passes to Color.parseColor.
     */
    public enum SheetItemColor {
        BLACK("#333333");

        private String name;

        SheetItemColor(String name) {
            this.name = name;
        }

        public String getName() {
            return name;
        }
    }
}
