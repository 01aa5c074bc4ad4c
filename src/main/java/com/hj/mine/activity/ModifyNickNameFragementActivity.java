/*
 * Edits a free-text profile introduction of up to 140 characters, pre-filled from the
 * "key_keyword" intent extra. A live counter shows the current length against the limit. The first
 * edit marks the screen dirty, which reveals the save action and makes the back button ask before
 * discarding. Saving checks the length, asks for confirmation in a dialog, then sends the text
 * through MineApi.submitIntroduce and closes on success. Two nickname helpers weigh CJK characters
 * as two when checking a 4–16 range.
 */
package com.hj.mine.activity;

import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.hj.AppFactory;
import com.hj.base.activity.BaseActivity;
import com.hj.lib.http.RetrofitLoadingLayoutCallBack;
import com.hj.mine.MineApi;
import com.hj.mine.R;
import com.hj.utils.InputMethodUtil;
import com.hj.utils.LogUtil;
import com.hj.utils.StringUtil;
import com.hj.utils.ToastUtil;
import com.hj.widget.dialog.CustomDialog;
import com.hj.widget.view.ActionBarLayout;

import java.util.regex.Pattern;

/**
 * 个人资料 - 简单介绍
 */
public class ModifyNickNameFragementActivity extends BaseActivity implements View.OnClickListener{

    /**
     * Length limit in UTF-16 chars, read only through limitNumber(). The counter turns red above
     * it and onClick refuses longer text.
     */
    private static final int maxSize = 140 ;

    /**
     * Dirty flag. It is set true on each edit and never reset here, and it drives both the save
     * button's visibility and the back-press confirmation.
     */
    private boolean isNeedSave ;
    private EditText editText  ;
    private TextView tv_num    ;

    private String key_word    ;

    @Override
    public int getContentLayoutRes() {
        return R.layout.mine_activity_info_intro_layout ;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    /**
     * Keeps the flag and the right action-bar text view in step; called from afterTextChanged on
     * every edit.
     */
    public void setNeedSave( boolean isNeedSave ) {
        this.isNeedSave = isNeedSave ;

        if( this.isNeedSave ) {
            getActionBarLayout().getActionbar_right_tv().setVisibility(View.VISIBLE);
        } else {
            getActionBarLayout().getActionbar_right_tv().setVisibility(View.GONE);
        }
    }

    @Override
    public void initParams() {
        // A missing extra becomes empty so initView can call length() on it and show "0/140".
        key_word = getIntent().getStringExtra("key_keyword") ;
        if( null == key_word ) {
            key_word = "" ;
        }
    }

    @Override
    public void initLoadingLayout() {

    }

    @Override
    public void initActionBarLayout() {
        ActionBarLayout actionBarLayout = getActionBarLayout();
        actionBarLayout.getActionbar_back_layout();
        actionBarLayout.getActionbar_right_tv().setText("保存");
        actionBarLayout.getActionbar_right_tv().setOnClickListener(this);
        actionBarLayout.getActionbar_title().setText("个人资料");

        // With unsaved edits, back opens a confirm dialog: confirm finishes, cancel stays on the
        // screen; otherwise it finishes at once.
        actionBarLayout.getActionbar_back_layout().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if( isNeedSave ) {
                    CustomDialog.showSelectDialog(ModifyNickNameFragementActivity.this, "提示", "是否放弃修改？", "确定", "取消", new CustomDialog.DialogClickListener() {
                        @Override
                        public void confirm() {
                            finish();
                        }

                        @Override
                        public void cancel() {

                        }
                    });
                }else{
                    finish();
                }
            }
        });

    }

    @Override
    public void initView() {
        editText = (EditText) findViewById(R.id.editText);
        tv_num = (TextView) findViewById(R.id.tv_num);
        tv_num.setVisibility(View.VISIBLE);
        // The watcher is attached only after this setText, so pre-filling neither marks the screen
        // dirty nor shows the save action.
        editText.setText(""+ key_word);
        // Counter format is length/limit, e.g. a 12-char extra shows "12/140".
        tv_num.setText( (key_word.length()) +"/"+ limitNumber() );
        // Puts the cursor after the pre-filled text.
        editText.setSelection(editText.getText().toString().length());
        editText.setHint(getResources().getString(R.string.fnuser_signer_default));
        editText.addTextChangedListener(new TextWatcher() {
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            public void afterTextChanged(Editable s) {
                setNeedSave(true);
                tv_num.setText((s.length()) + "/" + limitNumber());
                // Strictly greater: 140 chars stays gray, 141 turns red; the text itself is never
                // truncated here.
                if( s.length() > limitNumber() ) {
                    tv_num.setTextColor(tv_num.getResources().getColor(R.color.app_textColor_red));
                }else {
                    tv_num.setTextColor(tv_num.getResources().getColor(R.color.app_textColor_lightgray));
                }
            }
        });

    }

    @Override
    public void getData(int loadingStyle) {

    }

    private int limitNumber() {
        return maxSize ;
    }

    @Override
    public void onClick(View v) {
        if ( v.getId() == R.id.actionbar_right_tv ) {
            // Keyboard is hidden before validation so the toast or dialog is not covered.
            InputMethodUtil.hideInputMethod( this, editText );
            final String text = editText.getText().toString() ;
            // Length is untrimmed, so text made only of spaces passes this check.
            if( text.length() == 0 ) {
                ToastUtil.showShortMsg("提交内容不能为空");
            }else if(text.length() > limitNumber()) {
                ToastUtil.showShortMsg("输入内容不能超过"+limitNumber()+"字");
            }else {
                // text is captured as a final local so the dialog callback submits exactly what
                // was validated.
                CustomDialog.showSelectDialog(ModifyNickNameFragementActivity.this, "提示", "是否确认保存修改？", "确定", "取消", new CustomDialog.DialogClickListener() {
                    @Override
                    public void confirm() {
                        submit(text);
                    }

                    @Override
                    public void cancel() {

                    }
                });
            }
        }
    }

    /**
     * Counts characters in the CJK range U+4E00–U+9FA5, testing each char on its own; returns -1
     * for null or empty, e.g. "ab中文" gives 2.
     */
    private int actionPerformed( String text ) {
        int length;
        if( StringUtil.isNullOrEmpty(text) ){
            length = -1 ;
        }else {
            length = 0 ;
            for( int i=0 ; i<text.length() ;i++ ) {
                // On a one-char string the {0,} pattern matches only when that char lies in the
                // range.
                boolean isMathc = Pattern.matches("^[\u4e00-\u9fa5]{0,}$", ""+text.charAt(i));
                if( isMathc ){
                    length += 1 ;
                }
            }
        }
        return length ;
    }

    /**
     * The + quantifier makes an empty string return false; the result is logged before being
     * returned.
     */
    public static boolean isLetterDigitOrChinese(String str) {
        String regex = "^[a-z0-9A-Z-_\u4e00-\u9fa5]+$";
        LogUtil.i("isLetterDigitOrChinese str.matches(regex):"+ str.matches(regex));
        return str.matches(regex);
    }

    private void modifyNickName(String nickname){
        if( StringUtil.isNullOrEmpty(nickname) ){
            ToastUtil.showShortMsg("昵称不能为空");
        }else{
            int actionPerformed = actionPerformed(nickname);
            // Non-CJK char count, e.g. "ab中文": 4 - 2 = 2, so the weighted length is 2*2 + 2 = 6.
            int engthb = nickname.length()-actionPerformed;
            // Chinese characters count as two
            int length = actionPerformed*2 + engthb;
            // Needs a weighted length of 4 to 16 and every char allowed by isLetterDigitOrChinese;
            // only the failing case has an effect here, a toast.
            if( length >= 4 && length <= 16 && isLetterDigitOrChinese(nickname))
            {
            }else{
                ToastUtil.showShortMsg("昵称不符合格式，4-16个字符，支持中英文、数字、_、- ");
            }
        }
    }

    public void submit(final String content) {
        // Only the success path is overridden: it toasts and closes the activity, so the screen
        // stays open until the server accepts the text.
        AppFactory.getRetrofitUtls().create(MineApi.class).submitIntroduce(content).enqueue(new RetrofitLoadingLayoutCallBack<String>(2,getLoadingLayout()) {
            @Override
            public void onSuccessXrz(String s) {
                ToastUtil.showShortMsg("提交成功");
                finish();
            }
        });
    }

}
