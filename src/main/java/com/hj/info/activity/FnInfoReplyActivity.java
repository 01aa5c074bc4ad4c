/*
 * Screen for typing a reply or comment and posting it with InfoApi.commentCreate. The text can mix
 * typed characters with expression images picked from a grid. The target resource and the length
 * limits come from Intent extras. A draft stored in ConfigManager under one key is restored when
 * the screen opens, saved when the user taps outside, and cleared after a successful send.
 * isCommitting, set by the callback's onStart and onFinish, blocks a second send while one is in
 * flight. On success it posts an FnInfoCommentEvent carrying either a reply model or a comment
 * model as JSON, chosen by communityType, and finishes.
 */
package com.hj.info.activity;

import android.os.Handler;
import android.text.Editable;
import android.text.TextWatcher;
import android.text.style.ImageSpan;
import android.view.View;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.TextView;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.hj.AppFactory;
import com.hj.base.activity.SSOActivity;
import com.hj.eventbus.FnInfoCommentEvent;
import com.hj.info.InfoApi;
import com.hj.info.R;
import com.hj.info.adapter.FindReplyExpressionGridAdapter;
import com.hj.info.holdview.FindReplyExpressionGridHoldView;
import com.hj.info.responseData.FninfoReplyResponseData;
import com.hj.lib.http.RetrofitLoadingLayoutCallBack;
import com.hj.model.FindCommunityItemModel;
import com.hj.model.HttpCombDisscussBeanVo;
import com.hj.module.speech.SpeechUriManager;
import com.hj.utils.ConfigManager;
import com.hj.utils.EventBusUtils;
import com.hj.utils.InputMethodUtil;
import com.hj.utils.JsonUtil;
import com.hj.utils.LogUtil;
import com.hj.utils.NetworkHttpUtil;
import com.hj.utils.StringUtil;
import com.hj.utils.ToastUtil;

@Route(path = "/info/activity/info/replay")
public class FnInfoReplyActivity extends SSOActivity implements View.OnClickListener {

    /**
     * These four overrides pair a scale-in-from-bottom entrance with a scale-out-to-bottom exit;
     * the common no_alpha animation is used on the other side of each transition.
     */
    @Override
    public int startEnterAnim() {
        return R.anim.window_scale_in_bottom;
    }

    @Override
    public int startExitAnim() {
        return com.hj.common.R.anim.no_alpha;
    }

    @Override
    public int backEnterAnim() {
        return com.hj.common.R.anim.no_alpha;
    }

    @Override
    public int backExitAnim() {
        return R.anim.window_scale_out_bottom;
    }

    ///////////////////////SSOActivity&&////////////
    @Override
    public int getAppRootLayoutRes() {
        // Returns -1 instead of a layout id; getContentLayoutRes below supplies the actual layout.
        return -1;
    }

    @Override
    public int getContentLayoutRes() {
        return R.layout.fninfo_activity_reply;
    }

    @Override
    public void initActionBarLayout() {

    }

    //////////////////BaseActivity//////////////
    @Override
    public void initLoadingLayout() {

    }

    @Override
    public void initParams() {
        // initView and onClick read configManager, uriManager and hintText, so these must be set
        // before those run.
        this.configManager = new ConfigManager(this);
        uriManager = SpeechUriManager.getInstance(this);

        ///传值
        communityType=getIntent().getIntExtra("communityType", 0);
        // resourceTypeId defaults to 1 and is only used in the length check and the posted event;
        // the request itself passes the literal 1.
        resourceTypeId=getIntent().getIntExtra("resourceTypeId", 1);
        resourceUuid=getIntent().getStringExtra("resourceUuid");
        parentId=getIntent().getStringExtra("parentId");
        backUser=getIntent().getStringExtra("backUser");
        hintText =getIntent().getStringExtra("key_title");
        // A null or empty key_title falls back to the default hint.
        if(StringUtil.isNullOrEmpty(hintText)){
            hintText="请输入评论...";
        }
        // key_x and key_y are the minimum and maximum lengths. A value of 0 or less disables that
        // bound in postData. The maximum defaults to 140.
        this.minTextLength = getIntent().getIntExtra("key_x",-1);
        this.maxTextLength = getIntent().getIntExtra("key_y",140);
    }

    @Override
    public void initView() {
        getSystemBarTintManager().setTintAlpha(0.0f);


        btn_keyboard=(ImageView)findViewById(R.id.btn_keyboard);
        btn_keyboard.setOnClickListener(this);
        tv_send=(TextView)findViewById(R.id.tv_send);
        tv_send.setOnClickListener(this);
        convertView=findViewById(R.id.convertView);
        convertView.setOnClickListener(this);

        frame_content=findViewById(R.id.frame_content);
        et_content=(EditText)findViewById(R.id.et_content);

        grid = (GridView) findViewById(R.id.grid);
        grid.setAdapter(new FindReplyExpressionGridAdapter(this,0));
        // Each grid cell's tag holds its FindReplyExpressionGridHoldView; the tapped image id is
        // passed to uriManager together with this activity.
        grid.setOnItemClickListener(new AdapterView.OnItemClickListener() {

            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position,
                                    long id) {
                FindReplyExpressionGridHoldView holdView   = (FindReplyExpressionGridHoldView) view.getTag();
                uriManager.insertExpressionUri(FnInfoReplyActivity.this, holdView.getImageId());
            }

        });
        // Starts hidden, matching the initial keyboardType of KEY_BORARD_TYPE_EXPRESSION, the
        // state in which the grid is invisible.
        grid.setVisibility(View.INVISIBLE);

        et_content.setOnClickListener(this);
        et_content.setHint(hintText);
        et_content.addTextChangedListener(new TextWatcher(){

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                LogUtil.i("FindReplyActivity beforeTextChanged after:"+after+",count:"+count+",s:"+s);
                // count 1 with after 0 means a single character is being removed. If an ImageSpan
                // touches the cursor, isDel tells afterTextChanged to remove the rest of that
                // expression.
                if(count == 1 && after == 0){
                    int indext = et_content.getSelectionStart();
                    if(indext >= 1){
                        Editable message = et_content.getEditableText();
                        ImageSpan[] list = message.getSpans(indext, indext, ImageSpan.class);
                        LogUtil.i("FindReplyActivity beforeTextChanged 1:");
                        if(list != null && list.length >= 1){
                            LogUtil.i("FindReplyActivity beforeTextChanged 2:");
                            isDel = true;
                        }
                    }
                }
            }
            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                LogUtil.i("FindReplyActivity afterTextChanged isDel:"+isDel+",s:"+s);
                // Send is shown whenever the text is non-empty, including whitespace only;
                // postData rejects that case.
                tv_send.setVisibility(StringUtil.isNullOrEmpty(s.toString()) ? View.GONE : View.VISIBLE);

                // 删除表情时把整个表情片段一并删除
                if(isDel){
                    // Cleared first, so the delete() below, which runs this watcher again, starts
                    // that nested call with isDel false.
                    isDel = false;

                    int indext = et_content.getSelectionStart();
                    if(indext>=1){
                        Editable message = et_content.getEditableText();
                        ImageSpan[] list = message.getSpans(indext, indext, ImageSpan.class);
                        if(list != null && list.length >= 1){
                            // The span has shrunk with the deleted character, so its remaining
                            // range is removed. Example: an expression spanning 0..8, backspaced
                            // at 8, leaves 0..7, which is then deleted. A zero-length range is
                            // left alone.
                            int spanStart = message.getSpanStart(list[0]);
                            int spanEnd = message.getSpanEnd(list[0]);
                            LogUtil.i("FindReplyActivity afterTextChanged spanStart:"+spanStart+",spanEnd:"+spanEnd);
                            message.removeSpan(list[0]);
                            if(spanStart != spanEnd){
                                message.delete(spanStart, spanEnd);
                            }
                        }
                    }



                }
            }
        });

        // Restores a draft that onClick saved when the screen was dismissed; uriManager writes it
        // into the field.
        String nextSaveStr = configManager.getStringValue("key_config_find_postcard_edit_save_finish_activity");
        if(!StringUtil.isNullOrEmpty(nextSaveStr)){
            setupUri(et_content, nextSaveStr);
        }
    }

    @Override
    public void getData(int loadingType) {

    }
    ////////////////
    private final int KEY_BORARD_TYPE_EXPRESSION = 0;
    private final int KEY_BORARD_TYPE_LETTER = 1;
    private ConfigManager configManager;
    private SpeechUriManager uriManager;
    private int communityType;////////////评论类型
    private int resourceTypeId;//资源类型
    private String resourceUuid;//资源id
    //回复的parentID
    private String parentId;
    //被回复人id
    private String backUser;
    private String hintText;
    private ImageView btn_keyboard;

    private EditText et_content;
    private TextView tv_send;
    private View convertView;
    private View frame_content;
    private GridView grid;
    //限制内容的字数
    private int minTextLength = -1;
    private int maxTextLength = -1;
    /**
     * True from the callback's onStart to its onFinish; postData returns early while it is set.
     */
    private boolean isCommitting=false;


    //是否正在删除表情
    private boolean isDel=false;

    @Override
    public void onClick(View v) {
        //////////////最外部的布局
        if (v == convertView) {
            // A non-empty draft is saved under the shared config key before closing. An empty
            // field leaves any earlier draft stored.
            String str = et_content.getText().toString();
            if (!StringUtil.isNullOrEmpty(str)) {
                configManager.setStringValue("key_config_find_postcard_edit_save_finish_activity", str);
            }
            onBackPressed();
        }

        //发送
        else if (tv_send == v) {
            postData();
        }
        /////点击输入框
        else if(et_content==v){
            // Tapping the field always returns to text mode: keyboard requested, grid hidden.
            btn_keyboard.setImageResource(R.drawable.fninfo_reply_icon_emotion);
            keyboardType =KEY_BORARD_TYPE_EXPRESSION;
            InputMethodUtil.showSoftKeyboard(getCurrentFocus(),this);
            grid.setVisibility(View.INVISIBLE);
        }
        //////////////keyboard
        else if (v == btn_keyboard) {
            // Toggles between the soft keyboard and the expression grid; ADJUST_PAN is set when
            // the grid is shown.
            if (keyboardType == KEY_BORARD_TYPE_EXPRESSION) {
                btn_keyboard.setImageResource(R.drawable.fninfo_reply_icon_keyboard);
                keyboardType = KEY_BORARD_TYPE_LETTER;

                InputMethodUtil.hideSoftKeyboard((EditText)getCurrentFocus(), this);
                grid.setVisibility(View.VISIBLE);
                getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN);
            } else {
                btn_keyboard.setImageResource(R.drawable.fninfo_reply_icon_emotion);
                keyboardType = KEY_BORARD_TYPE_EXPRESSION;

                InputMethodUtil.showSoftKeyboard(getCurrentFocus(), this);
                grid.setVisibility(View.INVISIBLE);
            }
        }
    }

    private int keyboardType = KEY_BORARD_TYPE_EXPRESSION;


    private void setupUri(EditText et_target, String content) {
        uriManager.setupUriWithTargetEditText(et_target, content);
    }

    public void postData() {
        String str_content = et_content.getEditableText()
                .toString();

        // Whitespace-only text counts as empty. The checks run in order: minimum, maximum, then a
        // fixed 140 cap unless resourceTypeId is 0. Example: with the defaults (min -1, max 140),
        // a 150-character text fails the maximum check; with key_y 200 and resourceTypeId 1, it
        // fails the 140 check instead.
        if (!StringUtil.isNullOrEmpty(str_content) && str_content.trim().length() > 0) {
            int len = str_content.length();
            if (minTextLength > 0 && len < minTextLength) {
                ToastUtil.showShortMsg("内容不能少于" + minTextLength + "个字");
            } else if (maxTextLength > 0 && len > maxTextLength) {
                ToastUtil.showShortMsg("内容不能多于" + maxTextLength + "个字");
            } else if (len > 140 && resourceTypeId != 0) {
                ToastUtil.showShortMsg("内容不能多于140个字");
            } else {
                // A repeat tap during a request is dropped without a toast.
                if(isCommitting){
                    return;
                }
                if (!NetworkHttpUtil.isNetworkAvailable(this, false)) {
                    ToastUtil.showShortMsg("当前网络不可用");
                } else {

                    try{
                        // The text is read again from the field at send time.
                        AppFactory.getRetrofitUtls().create(InfoApi.class)
                                .commentCreate(resourceUuid,1,parentId,backUser,et_content.getEditableText().toString()).enqueue(getRetrofitLoadingLayoutCallBack());
                    } catch (Exception o){
                        o.printStackTrace();
                    }

                }

            }
        } else {
            ToastUtil.showShortMsg("回复内容不能为空");
        }

    }
    private RetrofitLoadingLayoutCallBack<FninfoReplyResponseData> getRetrofitLoadingLayoutCallBack(){
        return new RetrofitLoadingLayoutCallBack<FninfoReplyResponseData>(this,0,getLoadingLayout()){
            @Override
            public void onStart() {
                super.onStart();
                isCommitting=true;
                ToastUtil.showShortMsg("正在发送....");

            }

            @Override
            public void onFinish() {
                super.onFinish();
                isCommitting=false;

            }

            @Override
            public void onSuccessXrz(FninfoReplyResponseData data) {
                // The draft was sent, so it is cleared.
                configManager.setStringValue("key_config_find_postcard_edit_save_finish_activity", "");

                // communityType 1 builds a reply model addressed to backUser. Any other value
                // builds a comment with the user's avatar and the time text 刚刚. Both carry the
                // server's uuid, or an empty string when data is null, and are posted as JSON with
                // the flag true for a reply and false for a comment.
                if (1 == communityType) {

                    ToastUtil.showShortMsg("回复成功");
                 //回复
                        FindCommunityItemModel findCommunityItemBean = new FindCommunityItemModel();
                        // The field is never cleared, so it still holds the sent text.
                        findCommunityItemBean.setContent(et_content.getEditableText().toString());
                    findCommunityItemBean.setUuid(data!=null?data.getUuid():"");
                        findCommunityItemBean.setToUserId(backUser);
                        findCommunityItemBean.setUserId(AppFactory.getAppUser(FnInfoReplyActivity.this).userId);
                        findCommunityItemBean.setNickName(AppFactory.getAppUser(FnInfoReplyActivity.this).nickName);

                    EventBusUtils.post(new FnInfoCommentEvent(resourceTypeId, resourceUuid, parentId,
                            JsonUtil.toJson(findCommunityItemBean), true));
                } else {
                    ToastUtil.showShortMsg("成功评论");
                    // 评论
                    HttpCombDisscussBeanVo replyBean = new HttpCombDisscussBeanVo();
                         replyBean.setUuid(data!=null?data.getUuid():"");
                         replyBean.setTime("刚刚");
                        replyBean.setContent(et_content.getEditableText()
                                .toString());
                        replyBean.setUserId(AppFactory.getAppUser(FnInfoReplyActivity.this).userId);
                        replyBean.setNickName(AppFactory.getAppUser(FnInfoReplyActivity.this).nickName);
                        replyBean.setUserAvatar(AppFactory.getAppUser(FnInfoReplyActivity.this).userAvatar);

                    EventBusUtils.post(new FnInfoCommentEvent(resourceTypeId, resourceUuid, parentId,

                            JsonUtil.toJson(replyBean), false));
                }
                // The screen finishes only on success; after a failure it stays open with the text
                // kept for another try.
                FnInfoReplyActivity.this.finish();
            }

            @Override
            public void onFailureXrz(String errorMessage) {
                super.onFailureXrz(errorMessage);
                // The server's message is shown only when it is non-empty.
                if (!StringUtil.isNullOrEmpty(errorMessage)) {
                    ToastUtil.showShortMsg(errorMessage);
                }
            }

            @Override
            public void onFailure() {
                super.onFailure();
                ToastUtil.showShortMsg("回复失败");


            }
        };
    }
    @Override
    protected void onResume() {
        super.onResume();
        //弹出键盘
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                if (getWindow().getCurrentFocus() != null) {
                    InputMethodUtil.showSoftKeyboard(getWindow().getCurrentFocus(), FnInfoReplyActivity.this);
                }


            }
        }, 500);
    }
}
