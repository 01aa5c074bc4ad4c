/*
 * Builds styled CharSequences for TextViews: coloured or resized ranges, keyword highlights, a
 * percent string rounded down, and inline images. The image helpers share one technique. They
 * splice placeholder characters ("$", or "def" for the leading line) into the text, then attach an
 * image span over each placeholder so the drawable is drawn in place of that character. Scaled
 * icons take their size from the TextView's text size relative to the fontsize_middle_big
 * dimension. Most methods return a new builder or string. The exceptions are
 * toSpannableSpecialString(SpannableStringBuilder, ...), which marks the builder it is given, and
 * the methods that take a TextView and set its text directly.
 */
package com.hj.utils.spannable;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.style.AbsoluteSizeSpan;
import android.text.style.DynamicDrawableSpan;
import android.text.style.ForegroundColorSpan;
import android.widget.TextView;

import com.hj.common.R;
import com.hj.utils.DisplayUtil;
import com.hj.utils.StringUtil;

import java.math.RoundingMode;
import java.text.DecimalFormat;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class SpannableUtil {
    /**
     * 文字字体大小<br>
     * 如果需要匹配文字颜色，请使用{@link android.text.style.ForegroundColorSpan}<br>
     * 。比如:<br>
     * mName.setText(SpannableUtil.absoluteSizeSpan("喵喵叮叮", 0, 3,
     * DisplayUtil.spToPx(this, 52)));<br>
     * mName.append(SpannableUtil.foregroundColorSpan(" 付费内容!", 0, 5,
     * getResources().getColor(R.color.colorPrimary)));
     *
     * @param content 文字内容
     * @param start   文字字体大小起始
     * @param end     文字字体大小结束
     * @param textSize 字体大小
     * @return result
     */
    public static CharSequence absoluteSizeSpan(String content, int start, int end, int textSize) {
        // Returns an empty string rather than null when content is null or empty, or when end runs
        // past its length; a negative start is clamped to 0. For example, ("abcd", -2, 3, px)
        // sizes "abc" and leaves "d" as it was.
        CharSequence returnStr = "";
        if (!StringUtil.isNullOrEmpty(content) && content.length() >= end) {
            start = start < 0 ? 0 : start;
            SpannableString spannableString = new SpannableString(content);
            spannableString.setSpan(new AbsoluteSizeSpan(textSize), start, end, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            returnStr = spannableString;
        }
        return returnStr;
    }

    /**
     * Same checks and clamping as absoluteSizeSpan, but applies a text colour span instead of a
     * size span.
     */
    public static CharSequence foregroundColorSpan(String content, int start, int end, int color) {
        CharSequence returnStr = "";
        if (!StringUtil.isNullOrEmpty(content) && content.length() >= end) {
            start = start < 0 ? 0 : start;
            SpannableString spannableString = new SpannableString(content);
            spannableString.setSpan(new ForegroundColorSpan(color), start, end, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            returnStr = spannableString;
        }
        return returnStr;
    }

    /**
     * 把0.7转为70%<br>
     * 采用向下取整
     *
     * @param percent 如果是0.7，则转为70%
     * @return 不带小数的百分比
     */
    public static String changePercentNoPoint(double percent) {
        // DecimalFormat's "%" suffix multiplies by 100, and FLOOR drops the fraction. So 0.256
        // gives "25%" rather than "26%", and -0.256 rounds toward minus infinity, giving "-26%".
        DecimalFormat df = new DecimalFormat("0%");//也可以设置0.00%等，保留几位数
        df.setRoundingMode(RoundingMode.FLOOR);
        return df.format(percent);//0.7->70%
    }

    /**
     * For each pattern in specials, only its first regex match is coloured, in the fixed red. With
     * no specials the text comes back unstyled.
     */
    public static SpannableStringBuilder toSpannableString(String data, String... specials) {
        SpannableStringBuilder s = new SpannableStringBuilder(data);
        for (String special : specials) {
            toSpannableString(s, special);
        }
        return s;
    }

    /**
     * Colours the first plain-text occurrence of keyWord in the same red as the regex variant.
     */
    public static SpannableStringBuilder toSpannableSpecialString(String data, String keyWord) {
        SpannableStringBuilder s = new SpannableStringBuilder(data);
        //这里筛选默认字体颜色
        toSpannableSpecialString(s, keyWord, Color.rgb(228, 77, 66));
        return s;
    }

    /**
     * 从start开始到结尾上色
     *
     * @param data  文本
     * @param start 开始
     * @param color 颜色
     * @return SpannableStringBuilder
     */
    public static SpannableStringBuilder toSpannableString(String data, int start, int color) {
        // A start of -1 means no span. Any other start colours from there to the end, and it must
        // lie within 0 to data.length(), or setSpan throws.
        SpannableStringBuilder s = new SpannableStringBuilder(data);
        if (start != -1) {
            s.setSpan(new ForegroundColorSpan(color), start, data.length(), Spannable
                    .SPAN_EXCLUSIVE_EXCLUSIVE);
        }
        return s;
    }

    public static SpannableStringBuilder toSpannableSpecialString(String data, String keyword, int color) {
        SpannableStringBuilder s = new SpannableStringBuilder(data);
        toSpannableSpecialString(s, keyword, color);
        return s;
    }

    /**
     * 在一段文字中间插入一张图片
     * 由于插入图片的原理是图片对字符进行替换，所以我们先要在原字符串的基础上插入替换用的字符。
     *
     * @param source 文字
     * @param index  图片插入的位置
     * @param rv     图片
     * @return SpannableStringBuilder
     */
    public static SpannableStringBuilder toSpannableImageString(String source, int index, Drawable rv) {
        // Three placement cases. At the very end, a space and "$" are appended and index moves
        // past the space. At 0, "$ " is prefixed. Elsewhere, "$" is inserted with no space. For
        // example, source "ab" with index 2 gives "ab $", with the image at position 3.
        String html;
        if (index == source.length()) {
            html = source + " $";
            index += 1;
        } else if (index == 0) {
            html = "$ " + source;
        } else {
            html = source.substring(0, index) + "$" + source.substring(index);
        }
        SpannableStringBuilder spannableStringBuilder = new SpannableStringBuilder(html);
        // Sizes the drawable to its intrinsic width and height, because the span draws within the
        // drawable's bounds.
        rv.setBounds(0, 0, rv.getIntrinsicWidth(), rv.getIntrinsicHeight());
        android.text.style.ImageSpan span = new android.text.style.ImageSpan(rv, DynamicDrawableSpan.ALIGN_BASELINE);
        // The span covers exactly the one "$" character, which the image replaces when drawn.
        spannableStringBuilder.setSpan(span, index, index + 1, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        return spannableStringBuilder;
    }

    /**
     * Places the image like the method above, but a positive fontSizePx scales it to a height of
     * fontSizePx minus 6, keeping its aspect ratio.
     */
    public static SpannableStringBuilder toSpannableImageString(String source, int index, Drawable rv, int fontSizePx) {
        String html;
        if (index == source.length()) {
            html = source + " $";
            index += 1;
        } else if (index == 0) {
            html = "$ " + source;
        } else {
            html = source.substring(0, index) + "$" + source.substring(index);
        }
        SpannableStringBuilder spannableStringBuilder = new SpannableStringBuilder(html);
        if (fontSizePx <= 0) {
            rv.setBounds(0, 0, rv.getIntrinsicWidth(), rv.getIntrinsicHeight());
        } else {

            // For example, fontSizePx 36 with a 40x20 drawable gives height 30 and width 30*40/20
            // = 60. A drawable whose intrinsic height is 0 makes the division throw
            // ArithmeticException.
            fontSizePx = fontSizePx-6;
            int width = fontSizePx * rv.getIntrinsicWidth() /rv.getIntrinsicHeight();
            rv.setBounds(0, 0, width, fontSizePx);
        }
        android.text.style.ImageSpan span = new android.text.style.ImageSpan(rv, DynamicDrawableSpan.ALIGN_BASELINE);
        spannableStringBuilder.setSpan(span, index, index + 1, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        return spannableStringBuilder;
    }

    /**
     * Inserts one "$" per drawable, then walks every "$" in the result from left to right and
     * covers the first rv.length of them. Any "$" already in source before index is matched first
     * and takes an image, shifting the rest along.
     */
    public static SpannableStringBuilder toSpannableImageArrayString(String source, int index, Drawable... rv) {
        StringBuffer tag = new StringBuffer();
        for(int i=0; i<rv.length; ++i) {
            tag.append("$");
        }
        String html;
        if (index == source.length()) {
            html = source + " " +tag.toString();
            index += 1;
        } else if (index == 0) {
            html = tag.toString() +" " + source;
        } else {
            html = source.substring(0, index) + tag + source.substring(index);
        }
        SpannableStringBuilder spannableStringBuilder = new SpannableStringBuilder(html);
        Pattern p = Pattern.compile("\\$");
        Matcher m = p.matcher(html);
        int i = 0;
        // The i < rv.length test stops once every drawable is placed, so later "$" characters from
        // source stay as text.
        while (m.find() && i < rv.length) {
            final int start = m.start();
            rv[i].setBounds(0, 0, rv[i].getIntrinsicWidth(), rv[i].getIntrinsicHeight());
            spannableStringBuilder.setSpan(new android.text.style.ImageSpan(rv[i], DynamicDrawableSpan.ALIGN_BASELINE), start, start + 1, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

            ++i;
        }

        return spannableStringBuilder;
    }

    /**
     * A null TextView does nothing, and null or empty data clears the text instead of adding the
     * icon.
     */
    public static void setTextViewIconPay(String data, int index, TextView mContent) {
        if (mContent != null) {
            if (StringUtil.isNullOrEmpty(data)) {
                mContent.setText("");
            } else {
                mContent.setText(setTextViewIconPay(mContent, data, index));
            }
        }
    }

    /**
     * Uses the icon_pay drawable, scaled to the view's text size by setTextViewIcon.
     */
    public static SpannableStringBuilder setTextViewIconPay(TextView mText, String data, int index) {
        return setTextViewIcon(mText, R.drawable.icon_pay, data, index);
    }
    /**
     * keyWord is compiled as a regex, so characters such as "." or "(" act as pattern syntax. The
     * break after setSpan means only the first match is coloured.
     */
    private static void toSpannableString(SpannableStringBuilder s, String keyWord) {
        Pattern p = Pattern.compile(keyWord);
        Matcher m = p.matcher(s.toString());
        while (m.find()) {
            int start = m.start();
            int end = m.end();
            if (start == -1) {
                break;
            }
            //这里筛选颜色
            s.setSpan(new ForegroundColorSpan(Color.rgb(228, 77, 66)), start, end,
                    Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            break;
        }
    }

    /**
     * Searches with plain indexOf, so only the first occurrence is coloured and keyword is matched
     * literally. A null or empty keyword, or no match, returns the builder unchanged. Unlike the
     * other overloads, this one modifies and returns the builder that was passed in.
     */
    public static SpannableStringBuilder toSpannableSpecialString(SpannableStringBuilder builder, String keyword, int color) {
        String data = builder.toString();
        if(!StringUtil.isNullOrEmpty(keyword)){
            int start = data.indexOf(keyword);
            int end = start + keyword.length();
            if (start != -1) {
                //这里筛选颜色
                builder.setSpan(new ForegroundColorSpan(color), start, end, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            }
        }
        return builder;
    }

    /**
     * 用于标识前的蓝色小竖线
     */
    public static Drawable getBlueLineDrawable(Context context) {
        // A 3dp by 15dp rectangle in colorPrimary, already sized, so it can go into a span as it
        // is.
        return getColorDrawable(context.getResources().getColor(R.color.colorPrimary), DisplayUtil.dpToPx(context, 3), DisplayUtil.dpToPx(context, 15));
    }

    /**
     * Bounds are set here because a ColorDrawable has no intrinsic size.
     * toSpannableImageToStartString keeps such preset bounds rather than resetting them.
     */
    public static Drawable getColorDrawable(int color, int width, int height) {
        Drawable drawable = new ColorDrawable(color);

        drawable.setBounds(0, 0, width, height);//从(0,0)开始，宽为width，高为height

        return drawable;
    }


    /**
     * 将一段文本里面的指定区间高亮为指定颜色
     *
     * @param content 整段文本
     * @param start   开始索引，小于0表示从0开始
     * @param end     结束索引
     * @return result
     */
    public static SpannableStringBuilder toSpannableSpecialString(String content, int start, int end, int foregroundColor) {
        // Returns null, not an empty string, when content is null or empty or when end exceeds its
        // length; a start below 0 is clamped to 0.
        SpannableStringBuilder returnStr = null;
        if (!StringUtil.isNullOrEmpty(content) && content.length() >= end) {
            start = start < 0 ? 0 : start;
            returnStr = new SpannableStringBuilder(content);
            returnStr.setSpan(new ForegroundColorSpan(foregroundColor), start, end,
                    Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        }
        return returnStr;
    }

    public static void setRedLineHeadImageSpan(TextView tv, String textContent) {
        // Only a null view returns early; the view's current text, empty or not, is replaced.
        if (tv == null) {
            return;
        }
        // Clears all padding before setting the text; the three placeholder characters "def" are
        // then covered by the line drawable span.
        tv.setPadding(0, 0, 0, 0);
        Drawable drawable = SpannableUtil.getBlueLineDrawable(tv.getContext());
        // String concatenation turns a null textContent into the text "null" after the
        // placeholder.
        String abstractText = "def";
        abstractText += textContent;
        SpannableString sp = new SpannableString(abstractText);
        ImageSpan span = new ImageSpan(drawable, 3, DisplayUtil.dip2px(tv.getContext(), 10));
        sp.setSpan(span, 0, 3, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        tv.setText(sp);
    }

    /**
     * 在文字中插入一张图片，图片保持原始大小
     *
     * @param source        传入文字
     * @param verticalAlign 垂直适配方式
     * @param start         图片需要插入的位置
     * @param rv            图片
     * @return 生成新对象
     */
    public static SpannableStringBuilder toSpannableImageString(String source, int verticalAlign, int start, Drawable rv) {
        // Uses the same placement rules as toSpannableImageString(source, index, rv), but passes
        // the caller's verticalAlign to the span.
        String html;
        if (start == source.length()) {
            html = source + " $";
            start += 1;
        } else if (start == 0) {
            html = "$ " + source;
        } else {
            html = source.substring(0, start) + "$" + source.substring(start);
        }
        SpannableStringBuilder spannableStringBuilder = new SpannableStringBuilder(html);
        rv.setBounds(0, 0, rv.getIntrinsicWidth(), rv.getIntrinsicHeight());

        ImageSpan span = new ImageSpan(rv, verticalAlign, 0);
        spannableStringBuilder.setSpan(span, start, start + 1, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        return spannableStringBuilder;
    }

    /**
     * The text becomes "$ # " plus data. The first icon covers position 0 and the second covers
     * position 2, so one space separates the icons and another follows them. mText must be
     * non-null.
     */
    public static SpannableStringBuilder setTextViewTwoIconForStart(TextView mText, int drawable1, int drawable2, String data) {

        String html = "$ # " + data;
        SpannableStringBuilder spb = new SpannableStringBuilder(html);
        int textSize = (int) mText.getTextSize();
        int tempTextSize = mText.getResources().getDimensionPixelSize(R.dimen.fontsize_middle_big);
        Drawable d1 = mText.getResources().getDrawable(drawable1);
        // Scales each icon by textSize / fontsize_middle_big. For example, a 48px icon with 42px
        // text and a 56px reference becomes 48*42/56 = 36px. Multiplying before dividing keeps the
        // integer result from collapsing to 0.
        d1.setBounds(0, 0, d1.getIntrinsicWidth() * textSize / tempTextSize, d1.getIntrinsicHeight() * textSize / tempTextSize);

        Drawable d2 = mText.getResources().getDrawable(drawable2);
        d2.setBounds(0, 0, d2.getIntrinsicWidth() * textSize / tempTextSize, d2.getIntrinsicHeight() * textSize / tempTextSize);

        ImageSpan span = new ImageSpan(d1, 1, 0);
        spb.setSpan(span, 0, 1, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        ImageSpan span2 = new ImageSpan(d2, 1, 0);
        spb.setSpan(span2, 2, 3, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

        return spb;
    }

    /**
     * 在文字中插入一张图片，图片按TextView文字大小相对fontsize_middle_big的比例缩放<br>
     *
     * @param mText         目标TextView
     * @param drawableResID 需要插入的图片，比如“R.drawable.xx”
     * @param data          插入图片的文字内容
     * @param index         图片需要插入的位置
     * @return new result
     */
    public static SpannableStringBuilder setTextViewIcon(TextView mText, int drawableResID, String data, int index) {
        // Placement matches toSpannableImageString; at the end of data, index shifts one place
        // past the added space.
        String html;
        if (index == data.length()) {
            html = data + " $";
            index += 1;
        } else if (index == 0) {
            html = "$ " + data;
        } else {
            html = data.substring(0, index) + "$" + data.substring(index);
        }
        SpannableStringBuilder spb = new SpannableStringBuilder(html);
        // The text size is read at call time, so a later change to the view's text size does not
        // rescale an icon already built.
        int textSize = (int) mText.getTextSize();
        int tempTextSize = mText.getResources().getDimensionPixelSize(R.dimen.fontsize_middle_big);
        Drawable drawable = mText.getResources().getDrawable(drawableResID);
        drawable.setBounds(0, 0, drawable.getIntrinsicWidth() * textSize / tempTextSize, drawable.getIntrinsicHeight() * textSize / tempTextSize);
        ImageSpan span = new ImageSpan(drawable, 3, 0);
        spb.setSpan(span, index, index + 1, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        return spb;
    }


    /**
     * 拼多个ImageSpan到文字开头<br>
     *
     * @param text        文本
     * @param drawableIds 每个图片的占位符为'$'，尽量不要在文本中使用此符号
     * @return 生成新对象
     */
    public static SpannableStringBuilder toSpannableImageToStartString(String text, List<Drawable> drawableIds) {
        // The layout is one "$" per drawable, then a space, then text, so drawable i covers
        // position i.
        StringBuffer tag = new StringBuffer();
        for (int i = 0; i < drawableIds.size(); ++i) {
            tag.append("$");
        }
        tag.append(" ");
        tag.append(text);
        SpannableStringBuilder spannableStringBuilder = new SpannableStringBuilder(tag.toString());
        for (int i = 0; i < drawableIds.size(); ++i) {
            Drawable drawable = drawableIds.get(i);
            // Bounds already set by the caller (right edge above 0, for example from
            // getColorDrawable) are kept; unsized drawables get their intrinsic size.
            if (drawable.getBounds().right <= 0) {
                drawable.setBounds(0, 0, drawable.getIntrinsicWidth(), drawable.getIntrinsicHeight());
            }
            spannableStringBuilder.setSpan(new ImageSpan(drawable, 3,
                    5), i, i + 1, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        }
        return spannableStringBuilder;
    }

    /**
     * 拼多个ImageSpan到文字结尾<br>
     *
     * @param text        文本
     * @param drawableIds 每个图片的占位符为'$'，尽量不要在文本中使用此符号
     * @return 生成新对象
     */
    public static SpannableStringBuilder toSpannableImageToEndString(String text, List<Drawable> drawableIds) {
        // The layout is text, a space, then one "$" per drawable, so the first image sits at
        // text.length() + 1. For example, text "ab" with two drawables gives "ab $$", with images
        // at positions 3 and 4.
        int dexImage = text.length() + 1;
        StringBuffer tagString = new StringBuffer();
        tagString.append(text);
        tagString.append(" ");
        for (int i = 0; i < drawableIds.size(); ++i) {
            tagString.append("$");
        }
        SpannableStringBuilder spannableStringBuilder = new SpannableStringBuilder(tagString.toString());
        for (int i = 0; i < drawableIds.size(); ++i) {
            Drawable drawable = drawableIds.get(i);
            // Unlike the start variant, this always overwrites any bounds the caller set with the
            // intrinsic size.
            drawable.setBounds(0, 0, drawable.getIntrinsicWidth(), drawable.getIntrinsicHeight());
            spannableStringBuilder.setSpan(new ImageSpan(drawable, 3,
                    5), dexImage, dexImage + 1, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            dexImage++;
        }
        return spannableStringBuilder;
    }

    /**
     * 将一段文本开头插入一个竖线
     */
    public static SpannableStringBuilder toSpannableRedLineString(Context context, String data) {

        // Uses the same "def" placeholder and line drawable as setRedLineHeadImageSpan, but
        // returns the builder instead of setting a view, and leaves padding alone.
        Drawable drawable = SpannableUtil.getBlueLineDrawable(context);
        String abstractText = "def";
        abstractText += data;
        SpannableStringBuilder sp = new SpannableStringBuilder(abstractText);
        ImageSpan span = new ImageSpan(drawable, 3, DisplayUtil.dip2px(context, 10));

        sp.setSpan(span, 0, 3, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        return sp;
    }


}
