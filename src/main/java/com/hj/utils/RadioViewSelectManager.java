/*
 * Keeps a selection state across a fixed array of views in one of three modes: single, where one
 * view stays selected; multiple, where each click toggles; and group, where choosing a mark view
 * clears the others and emptying the selection reselects the first mark view. Each click is first
 * forwarded to delegate.onClick, then setSelected dispatches on selectMode and reports the new and
 * previous current view through onRadioViewSelected. The constructor already selects a view in
 * single mode, since the mode can only be changed after construction.
 */
package com.hj.utils;

import android.view.View;

import java.util.ArrayList;

public class RadioViewSelectManager implements View.OnClickListener {

    private RadioViewSelectDelegate delegate;

    private View lastRadioView;//上次保存的RadioView
    private View currentRadioView;//当前选中RadioView
    private View[] radioGroup;//所有RadioView
    private int selectMode = 0;//默认为单选模式
    private View[] markRadios;//按钮

    /**
     * 只能选中一个RadioViews,其余自动取消
     */
    public static final int MODE_SINGLE = 0;
    /**
     * 选中的RadioViews,再次点击取消选中状态
     */
    public static final int MODE_MULTIPLE = 1;

    /**
     * 设置某一个为组标识.
     * 若取消选中标识,其他一个将自动选中,
     * <p>
     * 若选中其余一个,标识将自动取消
     */
    public static final int MODE_GROUP = 2;

    /**
     * Replaces any earlier click listener on every view and selects the first view that is not
     * GONE, firing onRadioViewSelected(view, null) during construction; with no views, nothing is
     * selected and the current view stays null.
     */
    public RadioViewSelectManager(RadioViewSelectDelegate delegate, View... radioViews) {
        this.delegate = delegate;
        this.radioGroup = radioViews;
        for (View view : this.radioGroup) {
            view.setOnClickListener(this);
        }
        for (View tempView : radioGroup) {
            if (tempView.getVisibility() != View.GONE) {
                setSelected(tempView);
                break;
            }
        }
    }

    @Override
    public void onClick(View v) {
        // The delegate's onClick runs before the selection changes, so getCurrentRadioView still
        // returns the earlier view inside it.
        if (delegate != null) {
            delegate.onClick(v);
        }
        setSelected(v);
    }

    /**
     * 设置整体是否可点击
     */
    public void setEnable(boolean isEnable) {
        // Only blocks clicks; setSelected calls from code still change the selection.
        for (View tempView : radioGroup) {
            tempView.setClickable(isEnable);
        }
    }

    private void singleSelected(View v) {
        // Clicking the view that is already current does nothing and fires no callback.
        if (v != currentRadioView) {
            lastRadioView = currentRadioView;
            currentRadioView = v;
            for (View tempView : radioGroup) {
                if (v == tempView) {
                    tempView.setSelected(true);
                } else {
                    tempView.setSelected(false);
                }
            }
            if (null != delegate) {
                delegate.onRadioViewSelected(currentRadioView, lastRadioView);
            }
        }
    }

    /**
     * The clicked view becomes current even when this click deselects it, so getSelectIndex
     * reports the last clicked view, not necessarily a selected one.
     */
    private void multipleSelected(View v) {
        lastRadioView = currentRadioView;
        currentRadioView = v;
        v.setSelected(!v.isSelected());
        if (null != delegate) {
            delegate.onRadioViewSelected(currentRadioView, lastRadioView);
        }
    }

    private boolean isContainView(View v, View[] markRadios) {
        if (markRadios != null) {
            for (View button : markRadios) {
                if (v == button) {
                    return true;
                }
            }
        }
        return false;
    }

    /**
     * With mark M and views A and B, clicking A selects A and clears M, and clicking A again
     * leaves nothing selected, so M is selected with current M and last A. Without mark views this
     * mode only toggles, like multiple mode.
     */
    private void groupSelected(View v) {
        boolean isMarkView = isContainView(v, markRadios);
        lastRadioView = currentRadioView;
        currentRadioView = v;
        if (isMarkView) {
            for (View tempView : radioGroup) {
                if (v == tempView) {
                    tempView.setSelected(true);
                } else {
                    tempView.setSelected(false);
                }
            }
        } else {
            v.setSelected(!v.isSelected());
            if (markRadios != null) {
                if (!v.isSelected()) {//判断,取消了自己,是否是最后一个选中项
                    boolean isHasButtonSelected = false;
                    for (View button : radioGroup) {
                        if (button.isSelected()) {//判断是否还有选中的
                            isHasButtonSelected = true;
                            break;
                        }
                    }
                    if (!isHasButtonSelected && markRadios.length > 0) {//取消自己后
                        //没有任何一个RadioView选中,需要自动将mark Selected
                        markRadios[0].setSelected(true);//默认选中第一个
                        lastRadioView = currentRadioView;
                        currentRadioView = markRadios[0];
                    }
                } else {//点击某一个,取消标记mark选中状态
                    for (View button : markRadios) {
                        button.setSelected(false);
                    }
                }
            }
        }
        if (null != delegate) {
            delegate.onRadioViewSelected(currentRadioView, lastRadioView);
        }
    }

    public void setSelected(View v) {
        if (selectMode == MODE_SINGLE) {
            singleSelected(v);
        } else if (selectMode == MODE_MULTIPLE) {
            multipleSelected(v);
        } else if (selectMode == MODE_GROUP) {
            groupSelected(v);
        } else {
            // Any mode other than the three constants fails here on every click.
            throw new IllegalArgumentException("unknown selectMode,please check selectMode");
        }
    }

    /**
     * An index outside the array is ignored silently.
     */
    public void setSelected(int index) {
        if (index < radioGroup.length && index >= 0) {
            setSelected(radioGroup[index]);
        }
    }

    public Object getSelectTag() {
        return currentRadioView == null ? null : currentRadioView.getTag();
    }

    /**
     * Compares by identity; returns -1 when nothing is current.
     */
    public int getSelectIndex() {
        for (int i = 0; i < radioGroup.length; i++) {
            if (radioGroup[i] == currentRadioView)
                return i;
        }
        return -1;
    }

    public View getCurrentRadioView() {
        return currentRadioView;
    }

    /**
     * Collects the tags of selected views in array order, skipping views whose tag is null.
     */
    public ArrayList getSelectTags() {
        ArrayList array = new ArrayList();
        for (View view : radioGroup) {
            if (view.isSelected()) {
                if (view.getTag() != null) {
                    array.add(view.getTag());
                }
            }
        }
        return array;
    }

    /**
     * Returns the array held by this object, not a copy.
     */
    public View[] getAllRadios() {
        return radioGroup;
    }

    public interface RadioViewSelectDelegate {
        void onRadioViewSelected(View currentRadio, View lastRadio);

        void onClick(View v);
    }

    /**
     * 设置模式方便多选模式处理!
     */
    public void setSelectMode(int mode) {
        // Changing the mode leaves the views' present selected states as they are.
        this.selectMode = mode;
    }

    /**
     * 组选择,至少有一个,但是可以随意点击
     * 请将保证自身不被选中的放入markRadios
     * 则该类选中问题无需考虑!
     */
    public void setModeGroupMarkRadios(View... markRadios) {
        // Only views passed to the constructor get this click listener, so a mark view reacts to
        // clicks here only if it is also in that array.
        setSelectMode(MODE_GROUP);
        this.markRadios = markRadios;
    }
}
