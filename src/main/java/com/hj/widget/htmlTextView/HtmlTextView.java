/*
 * A TextView that turns an HTML string into spanned text. setHtmlText rewrites rgb(...) colors as
 * hex and keeps only the body content. It then parses the result with Html.fromHtml, passing
 * images to MyImageGetter and other tags to MyHtmlTagHandler. onDraw adds its own end ellipsis:
 * when the text runs past maxLines, it sets a cut copy ending in colored dots and remembers that
 * copy so later draws do not cut it again.
 */
package com.hj.widget.htmlTextView;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Canvas;
import android.text.Html;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.util.AttributeSet;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.hj.common.R;
import com.hj.utils.StringUtil;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

@SuppressLint("AppCompatCustomView")
public class HtmlTextView extends TextView {
    // Text last produced by the end ellipsizing in onDraw, so it is not shortened again.
    private String mEllipsizedText;

    public HtmlTextView(Context context) {
        super(context);
        init();
    }

    public HtmlTextView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public HtmlTextView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    public void init() {
        // Every constructor calls this, so each instance uses the shared LinkMovementClickMethod
        // instance.
        setMovementMethod(LinkMovementClickMethod.getInstance());
    }

    /**
     * 设置文本内容
     *
     * @param str
     */
    public void setHtmlText(String str) {
        // Null or empty input clears the view instead of being parsed.
        if (StringUtil.isNullOrEmpty(str)) {
            setText("");
        } else {
            str = RGBToHex(str);
            int start = str.indexOf("<body>");
            int end = str.lastIndexOf("</body>");
            // The body is taken only when both tags are found; 6 is the length of "<body>", so
            // "<html><body>Hi</body></html>" leaves "Hi".
            if (start >= 0 && end >= 0) {
                str = str.substring(start + 6, end);
            }
            // The HTML parser treats raw line breaks as whitespace, so they become explicit <br />
            // tags.
            str = str.replaceAll("\n", "<br />");
            Spanned spanned = Html.fromHtml(str, new MyImageGetter(getContext(), this), new MyHtmlTagHandler(getContext()));
            setText(spanned);
        }
    }

    /**
     * Replaces each rgb(r, g, b) with #rrggbb. The match includes leading whitespace, which is
     * removed with it, and allows spaces only after commas. For example, "color: rgb(255, 0, 16)"
     * becomes "color:#ff0010". Each match is found again by indexOf in the edited string, which
     * hits the first copy not yet replaced.
     */
    private String RGBToHex(String str) {
        String match_str = "\\s*rgb\\(\\s*\\d{1,3},\\s*\\d{1,3},\\s*\\d{1,3}\\)";
        Pattern compile = Pattern.compile(match_str);
        Matcher matcher = compile.matcher(str);
        while (matcher.find()) {
            String group_new = matcher.group();
            int start = str.indexOf(group_new);
            String group = group_new.replaceAll(" ", "");
            int index_s = group.indexOf("(");
            int index_e = group.indexOf(")");
            if (index_s >= 0 && index_e >= 0) {
                group = group.substring(index_s + 1, index_e);
                String[] colors = group.split(",");
                if (colors != null && colors.length == 3) {
                    // Each component keeps only its low byte, so 300 becomes 44. The full alpha
                    // byte makes toHexString always return eight digits, so substring(2) drops
                    // only the alpha and keeps leading zeros: rgb(0, 0, 16) gives #000010, not
                    // #10.
                    int color = 0xFF000000 | ((Integer.parseInt(colors[0]) & 0xFF) << 16) | ((Integer.parseInt(colors[1]) & 0xFF) << 8) | (Integer.parseInt(colors[2]) & 0xFF);
                    String hex = "#" + Integer.toHexString(color).substring(2);
                    str = str.substring(0, start) + hex + str.substring(group_new.length() + start);
                }
            }
        }
        return str;
    }

    private String toFont(String str) {
        String match_str = "font-size\\s*:\\s*[0-9]+\\S*px;";
        Pattern compile = Pattern.compile(match_str);
        String start_str = "";
        String start_end = str;
        Matcher matcher = compile.matcher(start_end);
        while (matcher.find()) {
            String group_new = matcher.group();
            int start = start_end.indexOf(group_new);
            start += group_new.length();
            start += start_str.length();

            start_str = str.substring(0, start);
            start_end = str.substring(start);

            String[] replaceStrs = {"span", "small"};
            int position = -1;
            start = -1;
            for (int i = 0; i < replaceStrs.length; i++) {
                int indexOf = start_str.lastIndexOf(replaceStrs[i]);
                if (indexOf > start) {
                    start = indexOf;
                    position = i;
                }
            }
            if (start_str.lastIndexOf("<font") < start && start >= 0 && position >= 0) {
                start_str = start_str.substring(0, start - 1) + start_str.substring(start - 1).replaceFirst(replaceStrs[position], "font");
                start_end = start_end.replaceFirst(replaceStrs[position], "font");
                str = start_str + start_end;
            }
        }
        return str;
    }

    /**
     * 获取带html标签的SpannableStringBuilder
     *
     * @param content
     * @return
     */
    public SpannableStringBuilder getHtmlSpannableStringBuilder(String content) {
        // Returns null, not an empty builder, for null or empty content. It does not strip the
        // body or convert rgb colors, and it passes no image getter.
        SpannableStringBuilder stringBuilder = null;
        if (!StringUtil.isNullOrEmpty(content)) {
            content = content.replaceAll("\n", "<br />");
            Spanned spanned = Html.fromHtml(content, null, new MyHtmlTagHandler(getContext()));
            stringBuilder = new SpannableStringBuilder(spanned);
        }
        return stringBuilder;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        // Runs only for end ellipsizing with a positive maxLines, once the layout has at least
        // that many lines.
        if (getEllipsize() == TextUtils.TruncateAt.END && getMaxLines() > 0 && getMaxLines() <= getLayout().getLineCount()) {
            CharSequence text = getText();
            SpannableStringBuilder spannableStringBuilder = new SpannableStringBuilder();
            int index_end = getLayout().getLineVisibleEnd(getMaxLines() - 1);
            // Skips when the text fits, and when the text is the copy made by a previous pass, so
            // the setText below is not repeated on every draw.
            if (text.length() > index_end && !text.toString().equals(mEllipsizedText)) {
                String src = "...";
                // One character before the visible end is dropped to make room for the dots: with
                // a visible end of 40, the result is the first 39 characters plus "...".
                spannableStringBuilder.append(text.subSequence(0, index_end - 1)).append(src);
                spannableStringBuilder.setSpan(new ForegroundColorSpan(getResources().getColor(R.color.label_blue)),
                        spannableStringBuilder.length() - src.length(), spannableStringBuilder.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                mEllipsizedText = spannableStringBuilder.toString();
                setText(spannableStringBuilder);
            }
        }
        super.onDraw(canvas);
    }
}
