/*
 * Adds line breaks and cell spacing for the tags it is given. A table row with cells a and b
 * becomes "a b " followed by one newline.
 */
package com.hj.android;

import android.content.Context;
import android.text.Editable;
import android.text.Html;

import org.xml.sax.XMLReader;

/**
 * 补充 Html.fromHtml 不认识的标签：表格行、有序列表、分隔线换行，单元格之间留空格
 */
public class MyHtmlTagHandler implements Html.TagHandler {

    public MyHtmlTagHandler(Context context) {
    }

    @Override
    public void handleTag(boolean opening, String tag, Editable output, XMLReader xmlReader) {
        String name = tag.toLowerCase();
        if (name.equals("tr") || name.equals("ol") || name.equals("table") || name.equals("hr")) {
            // Opening and closing tags both arrive here; the check avoids a newline at the very
            // start and a second one in a row.
            if (output.length() > 0 && output.charAt(output.length() - 1) != '\n') {
                output.append('\n');
            }
        } else if (!opening && (name.equals("td") || name.equals("th"))) {
            output.append(' ');
        }
    }
}
