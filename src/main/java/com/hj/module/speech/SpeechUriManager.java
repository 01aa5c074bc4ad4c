/*
 * Turns post text into styled spans in three ways. Typed markers (#name#, @name, $name$, 《name》)
 * become red text in edit boxes. Anchor tags become short clickable labels. Bracketed emoticon
 * codes become images taken from face.properties. It is a lazy singleton holding the application
 * context and the emoticon table. genralUriString sends each anchor through SpeechUtil.parserRTF
 * and genralSegLabel, wraps the label in an XRZClickSpan, and then runs the emoticon pass.
 */
package com.hj.module.speech;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.graphics.drawable.Drawable;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.style.ForegroundColorSpan;
import android.text.style.ImageSpan;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.hj.common.R;
import com.hj.utils.DisplayUtil;
import com.hj.utils.LogUtil;
import com.hj.utils.StringUtil;

import java.io.InputStream;
import java.util.ArrayList;
import java.util.Properties;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class SpeechUriManager {


    // 动态获取连接 获取工具类
    private static SpeechUriManager instance;



    private final String SIGNAL_PIC_START = "!&";
    private final String SIGNAL_PIC_END = "&!";

    private final String SIGNAL_COMB = "#";
    private final String SIGNAL_FNUSER = "@";
    private final String SIGNAL_STOCK = "$";

    private final String SIGNAL_ARTICLE_START = "《";
    private final String SIGNAL_ARTICLE_END = "》";

    /**
     * The application context from getInstance, so no Activity is kept by the singleton.
     */
    private Context context;

    // 组合
    public static final int URI_TYPE_COMB = 0;
    // 牛人
    public static final int URI_TYPE_FNUSER = 1;
    // 股票
    public static final int URI_TYPE_STOCK = 2;
    //文章
    public static final int URI_TYPE_ARTICLE = 3;
    //帖子
    public static final int URI_TYPE_POSTCARD = 4;

    // 比赛
    public static final int URI_TYPE_ACTIVITY = 7;
    // 大赛论
    public static final int URI_TYPE_DRLL = 8;
    // 武馆
    public static final int URI_TYPE_SCHOOL = 9;
    public static final int URI_TYPE_OTHER_AWARD = 10;



    // 表情
    private Properties imageProperties;//表情配置

    /**
     * Loads the emoticon table at once, so the methods that read imageProperties directly find it
     * already filled.
     */
    private SpeechUriManager(Context context) {
        this.context = context;
        imageProperties = loadImageConfig();
    }

    /**
     * Reloads only when the table is null, which happens when the context was null.
     */
    public Properties getImageProperties() {
        if (imageProperties == null) {
            imageProperties = loadImageConfig();
        }
        return imageProperties;
    }

    /**
     * The first caller's context decides the singleton. Later calls ignore their argument.
     */
    public static SpeechUriManager getInstance(Context context) {
        if (instance == null) {
            synchronized (SpeechUriManager.class) {
                if (instance == null) {
                    instance = new SpeechUriManager(context
                            .getApplicationContext());
                }
            }// end if
        }// end if

        return instance;
    }

    /**
     * @描述:加载图片配置
     * @return
     */
    public Properties loadImageConfig() {
        // Returns null without a context. If the asset cannot be opened or read, the error is
        // printed and the table comes back empty or partly filled.
        if (context == null) {
            return null;
        }

        Properties properties = new Properties();
        try (InputStream in = context.getAssets().open("face.properties")) {
            properties.load(in);
        } catch (Exception e) {
            e.printStackTrace();
        }

        return properties;
    }

    /**
     * A type of -1 means nothing to insert. The marker text goes in at the cursor of whichever
     * EditText has focus, and nothing happens if the focused view is not an EditText.
     */
    public void insertUriWithCurrentEditText(Activity activity, int type, String name) {
        if (type == -1) {
            return;
        }

        View currentFocusView = activity.getCurrentFocus();
        if (currentFocusView instanceof EditText) {

            EditText et = (EditText) currentFocusView;

            String text = null;
            if (type == URI_TYPE_COMB) {
                text = SIGNAL_COMB + name + SIGNAL_COMB + " ";
            } else if (type == URI_TYPE_FNUSER) {
                text = SIGNAL_FNUSER + name + " ";
            } else if (type == URI_TYPE_STOCK) {
                text = SIGNAL_STOCK + name + SIGNAL_STOCK + " ";
            } else if (type == URI_TYPE_ARTICLE || type == URI_TYPE_POSTCARD) {
                text = SIGNAL_ARTICLE_START + name + SIGNAL_ARTICLE_END + " ";
            }
            SpannableStringBuilder s = new SpannableStringBuilder(text);
            // The red span covers the marker and name. For example, type 0 with name "abc" gives
            // "#abc# ", and the span 0..5 covers "#abc#" but not the trailing space.
            s.setSpan(new ForegroundColorSpan(context.getResources().getColor(R.color.app_textColor_red)), 0, name.length() + 2, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

            int nowLocation = et.getSelectionStart();
            et.getText().insert(nowLocation, s);
        }
    }

    /**
     * 描述:插入表情
     *
     * @param activity
     * @param string
     */
    public void insertExpressionUri(Activity activity, String string) {

        // The emoticon code is the key, and its value is the name of a drawable resource in this
        // package.
        String imageRes = imageProperties.getProperty(string);

        View currentFocusView = activity.getCurrentFocus();
        if (currentFocusView instanceof EditText) {
            EditText et = (EditText) currentFocusView;

            int resID = context.getResources().getIdentifier(imageRes, "drawable", context.getPackageName());


            Drawable drawable = context.getResources().getDrawable(resID);
            drawable.setBounds(0, 0, drawable.getIntrinsicWidth(),
                    drawable.getIntrinsicHeight());

            SpannableStringBuilder s = new SpannableStringBuilder(string);
            s.setSpan(new ImageSpan(drawable, ImageSpan.ALIGN_BOTTOM), 0, string.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

            int nowLocation = et.getSelectionStart();
            et.getText().insert(nowLocation, s);

            LogUtil.d("debug", "getStirng = " + et.getText().toString());
        }
    }

    /**
     * 描述:给编辑框设置连接
     *
     * @param et_target
     * @param content
     */
    public void setupUriWithTargetEditText(EditText et_target,
                                           String content) {

        if (et_target == null || content == null) {
            return;
        }

        // Each pair holds start (inclusive) and end (exclusive) positions, with the markers
        // included. An @ marker runs up to and including the next space.
        ArrayList<int[]> posArray = new ArrayList<int[]>();
        posArray.addAll(SpeechUtil.subKeyLocation(content, SIGNAL_COMB, SIGNAL_COMB, true));
        posArray.addAll(SpeechUtil.subKeyLocation(content, SIGNAL_FNUSER, " ", true));
        posArray.addAll(SpeechUtil.subKeyLocation(content, SIGNAL_STOCK, SIGNAL_STOCK, true));
        posArray.addAll(SpeechUtil.subKeyLocation(content, SIGNAL_ARTICLE_START, SIGNAL_ARTICLE_END, true));

        SpannableStringBuilder s = new SpannableStringBuilder(content);
        for (int[] pos : posArray) {
            // The end is inclusive, so text typed right after a marker is coloured red as well.
            s.setSpan(new ForegroundColorSpan(context.getResources().getColor(R.color.app_textColor_red)), pos[0], pos[1], Spannable.SPAN_EXCLUSIVE_INCLUSIVE);
        }

        // Emoticons are converted after colouring, so an image span can sit inside a coloured
        // range.
        genralExpressionUriString(s);

        et_target.setText(s, TextView.BufferType.SPANNABLE);

        // Puts the cursor at the end only when there is text to select.
        if (!StringUtil.isNullOrEmpty(s.toString())) {
            et_target.setSelection(s.length());
        }
    }


    @SuppressLint("ResourceAsColor")
    public SpannableStringBuilder genralUriString(CharSequence xrzContent) {
        // -1 means "no colour given", and the three-argument form replaces it with the red
        // resource.
        return genralUriString(xrzContent, -1);
    }

    @SuppressLint("ResourceAsColor")
    public SpannableStringBuilder genralUriString(CharSequence xrzContent, int linkColor) {
        return genralUriString(xrzContent, linkColor, null);
    }


    @SuppressLint("ResourceAsColor")
    public SpannableStringBuilder genralUriString(CharSequence xrzContent, int linkColor, OnSpeechNormalClickListener onSpeechNormalClickListener) {

        CharSequence content = xrzContent;
        if (content == null) {
            content = "";
        }
        SpannableStringBuilder s = new SpannableStringBuilder(content);


        // Matches lazily from "<a " to the nearest "</a>", across line breaks, so neighbouring
        // anchors stay separate.
        String rexgString = "\\<a ([\\s\\S]*?)</a>";
        Pattern pattern = Pattern.compile(rexgString);
        Matcher matcher = pattern.matcher(s.toString());

        // The whole-text span is set before any anchor is replaced, so its range changes with the
        // replacements and link spans sit on top of it.
        if (onSpeechNormalClickListener != null) {
            XRZTransmissionObject objectTmp = new XRZTransmissionObject();
            objectTmp.type = XRZClickSpan.CLICK_TYPE_ALL;
            XRZClickSpan clickableSpan = new XRZClickSpan(context, objectTmp);
            clickableSpan.setLinkColor(R.color.app_textColor_black);
            clickableSpan.setOnSpeechNormalClickListener(onSpeechNormalClickListener);
            s.setSpan(clickableSpan, 0, s.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        }

        // 默认红色
        if (linkColor == -1) {
            // linkColor is a colour resource id, not a colour value, and XRZClickSpan resolves it
            // at draw time.
            linkColor = R.color.app_textColor_red;
        }

        while (matcher.find()) {
            int start = matcher.start();
            int end = matcher.end();
            String group = matcher.group();

            XRZTransmissionObject object = SpeechUtil.parserRTF(group);
            if (object != null) {

                String changeString = genralSegLabel(object.type, object);
                if (changeString != null) {
                    // An anchor whose parse or label is null stays as raw text, and matching
                    // continues after it.
                    s.replace(start, end, changeString);
                    XRZClickSpan clickableSpan = new XRZClickSpan(context, object);

                    clickableSpan.setLinkColor(linkColor);
                    s.setSpan(clickableSpan, start, start + changeString.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                    // The replacement changes the text length, so a new matcher rescans from the
                    // start. Anchors already replaced no longer match, so each pass moves forward.
                    matcher = pattern.matcher(s.toString());
                }
            }

        }

        // 处理表情
        genralExpressionUriString(s);


        return s;
    }

    /**
     * 描述:生成表情链接
     *
     * @param s
     */
    private void genralExpressionUriString(SpannableStringBuilder s) {

        // Matches "[#&", up to three digits, and one or more "]". For example, "[#&12]" is a key
        // looked up in the emoticon table.
        String rexgString = "\\[#&\\d{0,3}\\]+";
        Pattern pattern = Pattern.compile(rexgString);
        Matcher matcher = pattern.matcher(s.toString());

        while (matcher.find()) {
            int start = matcher.start();
            int end = matcher.end();
            String group = matcher.group();

            String imageRes = imageProperties.getProperty(group);
            // Codes missing from the table are left as plain text.
            if (imageRes == null) {
                continue;
            }

            int resID = context.getResources().getIdentifier(imageRes, "drawable", context.getPackageName());
            Drawable drawable = context.getResources().getDrawable(resID);

            // Each image is drawn 7dp smaller than its intrinsic width and height, sized by screen
            // density.
            int dp = DisplayUtil.dip2px(context, 7);
            drawable.setBounds(0, 0, drawable.getIntrinsicWidth() - dp, drawable.getIntrinsicHeight() - dp);
            s.setSpan(new ImageSpan(drawable, ImageSpan.ALIGN_BOTTOM), start, end, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        }
    }

    // 显示内容生成器
    private String genralLabel(int type, String name) {
        String result = null;
        if (type == URI_TYPE_COMB) {
            result = SIGNAL_COMB + name + SIGNAL_COMB;
        } else if (type == URI_TYPE_FNUSER) {
            result = SIGNAL_FNUSER + name + " ";
        } else if (type == URI_TYPE_STOCK) {
            result = SIGNAL_STOCK + name + SIGNAL_STOCK;
        } else if (type == URI_TYPE_ARTICLE || type == URI_TYPE_POSTCARD) {
            result = SIGNAL_ARTICLE_START + name + SIGNAL_ARTICLE_END;
        }

        return result;
    }

    /**
     * Label shown in place of an anchor. Users get an @ prefix, stocks show their id without its
     * first two characters, and the other listed types show the name. Any other type gives null.
     */
    private String genralSegLabel(int type, XRZTransmissionObject object) {
        String result = null;
        if (type == URI_TYPE_COMB) {
            result = object.name;
        } else if (type == URI_TYPE_FNUSER) {
            result = SIGNAL_FNUSER + object.name;
        } else if (type == URI_TYPE_STOCK) {
            result = object.id.substring(2);
        } else if (type == URI_TYPE_ARTICLE || type == URI_TYPE_POSTCARD || type == URI_TYPE_ACTIVITY || type == URI_TYPE_DRLL || type == URI_TYPE_SCHOOL) {
            result = object.name;
        }

        return result;
    }

    // Click onclick
    public interface OnSpeechNormalClickListener {
        void onSpeechTextViewClick();
    }

}
