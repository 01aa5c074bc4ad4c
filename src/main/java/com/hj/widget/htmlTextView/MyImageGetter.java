/*
 * Supplies drawables for img tags parsed by Html.fromHtml and loads each image asynchronously.
 * getDrawable returns an empty LevelListDrawable at once. After a successful download, the bitmap
 * is added as level 1 and sized to the TextView's width. The view's text is then set again so the
 * spans are laid out at the new size.
 */
package com.hj.widget.htmlTextView;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.LevelListDrawable;
import android.text.Html;
import android.widget.TextView;

import com.hj.AppFactory;
import com.hj.lib.img.ImageLoaderUtils;
import com.hj.utils.LogUtil;

import java.lang.ref.WeakReference;

public class MyImageGetter implements Html.ImageGetter {

    private Context context;
    /**
     * The reference is weak so a pending download does not hold the view; if the view is gone, the
     * bitmap is dropped.
     */
    private WeakReference<TextView> weakReference ;

    public MyImageGetter(Context context, TextView textView) {
        this.context = context;
        this.weakReference = new WeakReference<>(textView);
    }

    @Override
    public Drawable getDrawable(String source) {
        LogUtil.i("MyImageGetter getDrawable source:"+source);
        final LevelListDrawable drawable = new LevelListDrawable();
        AppFactory.getImageLoaderUtils().downImageAsync(context, source, new ImageLoaderUtils.ImageDownloadDelegate() {
            @Override
            public void downloadSuccess(Bitmap result) {
                TextView textView = weakReference.get();
                if (result != null && !result.isRecycled() && textView != null) {
                    int width = textView.getWidth();
                    BitmapDrawable bitmapDrawable = new BitmapDrawable(result);
                    drawable.addLevel(1, 1, bitmapDrawable);
                    // Keeps the aspect ratio at the view's width: a 400 by 200 bitmap in a
                    // 1080-wide view gets bounds of 1080 by 540.
                    drawable.setBounds(0, 0, width, width * result.getHeight() / result.getWidth());
                    drawable.setLevel(1);
                    CharSequence text = textView.getText();
                    textView.setText(text);
                    textView.refreshDrawableState();
                }
            }

            @Override
            public void downloadFailed() {

            }
        });
        return drawable;
    }
}
