/*
 * Provides a search bar that inflates its own layout and sends edits, clicks and the keyboard's
 * search action to one optional OnSearcherLayoutListener. Typing updates editViewStr and fades the
 * delete button in or out. The delete button clears the field, and the cancel text finishes the
 * hosting Activity. Submitting through the search action or Enter hides the keyboard and passes
 * the current text on, while startInitSearchView and finishInitSearchView swap a progress bar with
 * the search icon.
 */
package com.hj.widget.viewgroup;

import android.app.Activity;
import android.content.Context;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.animation.AnimationUtils;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.hj.common.R;
import com.hj.utils.InputMethodUtil;

/**
 * 搜索栏的控件
 */
public class SearcherEditLayout extends FrameLayout implements
        TextWatcher, View.OnClickListener ,TextView.OnEditorActionListener {

    /**
     * Used to load animations, hide the keyboard and finish the screen; the cancel tap casts it to
     * Activity, so that tap works only when the bar was built with an Activity context.
     */
    private Context context;

    public ImageView btn_delete;
    public EditText edit_search;
    public TextView tv_cancel;
    public ProgressBar pb_search;
    public View icon_search;
    /**
     * Last text seen by afterTextChanged; null until the first edit.
     */
    public String editViewStr;

    /**
     * Single optional listener; every callback checks it for null, so leaving it unset just drops
     * the events.
     */
    private OnSearcherLayoutListener onSearcherLayoutListener;

    public SearcherEditLayout(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        init(context);
    }

    public SearcherEditLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public SearcherEditLayout(Context context) {
        super(context);
        init(context);
    }

    private void init(Context context) {
        this.context = context;
        // Attaching to this layout means the returned view is this FrameLayout, so the lookups
        // below search the inflated children.
        View view = LayoutInflater.from(context).inflate(R.layout.view_seacher_edit_layout, this, true);
        edit_search = (EditText) view.findViewById(R.id.edit_search);
        edit_search.addTextChangedListener(this);
        edit_search.setOnClickListener(this);
        edit_search.setOnEditorActionListener(this);// setting editor action listener
        tv_cancel = (TextView) view.findViewById(R.id.tv_cancel);
        tv_cancel.setOnClickListener(this);
        btn_delete = (ImageView) view.findViewById(R.id.btn_delete);
        btn_delete.setOnClickListener(this);
        icon_search = view.findViewById(R.id.icon_search);
        pb_search = (ProgressBar) view.findViewById(R.id.pb_search);

    }


    @Override
    public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

    }

    @Override
    public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

    }

    @Override
    public void afterTextChanged(Editable editable) {
        editViewStr = editable.toString();
        // The delete button changes only on a switch between empty and non-empty, checked against
        // its current visibility, so typing "a" then "ab" fades it in once and does not restart
        // the fade on each keystroke.
        if (editable.length() > 0) {
            if (btn_delete.getVisibility() == View.INVISIBLE) {
                btn_delete.setVisibility(View.VISIBLE);
                btn_delete.setAnimation(AnimationUtils.loadAnimation(context, android.R.anim.fade_in));
            }
        } else {
            if (btn_delete.getVisibility() == View.VISIBLE) {
                btn_delete.setVisibility(View.INVISIBLE);
                btn_delete.setAnimation(AnimationUtils.loadAnimation(context, android.R.anim.fade_out));
            }
        }
        if (onSearcherLayoutListener != null) {
            onSearcherLayoutListener.afterTextChanged(editViewStr);
        }
    }

    @Override
    public void onClick(View view) {

        int viewId=view.getId();

        // The cancel tap closes the Activity and makes no listener callback.
        if(viewId == R.id.tv_cancel){
            ((Activity) context).finish();
        }else if(viewId ==R.id.btn_delete){
            // setText("") fires afterTextChanged at once, so the listener first gets
            // afterTextChanged("") with the fade-out, then onClick with the delete button.
            edit_search.setText("");
            if (onSearcherLayoutListener != null) {
                onSearcherLayoutListener.onClick(view);
            }

        }


    }

    @Override
    public boolean onEditorAction(TextView textView, int actionId, KeyEvent event) {
        // Reacts to the keyboard's search action, or to an Enter key event from a hardware
        // keyboard, where event is non-null.
        if(actionId == EditorInfo.IME_ACTION_SEARCH
                || (event != null && event.getKeyCode() == KeyEvent.KEYCODE_ENTER)){
            if (event != null && event.getAction() != KeyEvent.ACTION_DOWN) return true;

            // hide虚拟键盘
            String keyString = textView.getText().toString();
            // The text is read first, then the keyboard is hidden, then the text goes to the
            // listener.
            InputMethodUtil.hideInputMethod(context, edit_search);
            if (onSearcherLayoutListener != null) {
                onSearcherLayoutListener.onEditorAction(keyString);
            }
            // Returning true consumes the action so the keyboard does not also act on it; on
            // hardware Enter the search runs on key down only, and key up is just consumed.
            return true;
        }
        return false;
    }

    public interface OnSearcherLayoutListener{
        void afterTextChanged(String string);
        void onClick(View view);
        void onEditorAction(String actionText);
    }

    public EditText getEdit_search() {
        return edit_search;
    }

    public String getEditViewStr() {
        return editViewStr;
    }
    /**
     * Shows the progress bar in place of the search icon; finishInitSearchView reverses it, so the
     * two are called in pairs.
     */
    public void startInitSearchView() {
        pb_search.setVisibility(View.VISIBLE);
        icon_search.setVisibility(View.INVISIBLE);
    }

    public void finishInitSearchView() {
        pb_search.setVisibility(View.INVISIBLE);
        icon_search.setVisibility(View.VISIBLE);
    }

    public void setOnSearcherLayoutListener(OnSearcherLayoutListener onSearcherLayoutListener) {
        this.onSearcherLayoutListener = onSearcherLayoutListener;
    }
}
