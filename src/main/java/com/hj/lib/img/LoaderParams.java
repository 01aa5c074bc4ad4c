package com.hj.lib.img;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.bumptech.glide.request.target.SimpleTarget;
import com.bumptech.glide.request.target.Target;
import com.bumptech.glide.request.transition.Transition;

import java.io.File;

/**
 * Describes one image request, filled in by chained calls: a Context, one or more sources, and
 * optional placeholder, fallback and error resource ids. Either into method records the
 * destination and then passes this object straight to the loader returned by ImageLoaderUtils.
 * That makes into the trigger, so every setter must run before it. into(ImageView) displays the
 * image, while into(delegate) sets downType to 1 and wraps the delegate in a Glide SimpleTarget so
 * the bitmap download reports back to it.
 */
public class LoaderParams {
    private Context context;
    private String path;
    private Uri uri;
    private File file;
    private Integer resourceId;

    private ImageView target;
    public void into(ImageView target) {
        this.target = target;
        // The target is assigned before load because the loader reads it through getTarget.
        ImageLoaderUtils.getInstance().getLoader().load(this);
    }

    private ImageLoaderUtils.ImageDownloadDelegate downloadDelegate;
    private SimpleTarget<Bitmap> downloadTarget;

    /**
     * 0 means display into an ImageView and 1 means download. Only into(delegate) sets 1, and
     * nothing sets it back to 0.
     */
    private int downType = 0;
    public void into(ImageLoaderUtils.ImageDownloadDelegate delegate) {
        // A null delegate makes the call do nothing, so no load starts.
        if (delegate != null) {

            this.downloadDelegate = delegate;
            downloadTarget = new SimpleTarget<Bitmap>() {

                @Override
                public void onLoadFailed(@Nullable Drawable error) {
                    // Glide passes an optional error drawable, but the delegate is only told that
                    // the download failed.
                    delegate.downloadFailed();
                }

                @Override
                public void onResourceReady(@NonNull Bitmap resource, @Nullable Transition<? super Bitmap> transition) {
                    delegate.downloadSuccess(resource);
                }
            };
            // 1 表示下载图片
            downType = 1;
            ImageLoaderUtils.getInstance().getLoader().load(this);
        }
    }
    public LoaderParams(Context context) {
        this.context = context;
    }

    public Context getContext() {
        return context;
    }

    public String getPath() {
        return path;
    }

    /**
     * The url overloads write separate fields and do not clear each other, so several sources can
     * be set at once; GlideLoader decides which one to use.
     */
    public LoaderParams url(String path) {
        this.path = path;
        return this;
    }

    public Uri getUri() {
        return uri;
    }

    public LoaderParams url(Uri url) {
        this.uri = url;
        return this;
    }

    public File getFile() {
        return file;
    }

    public LoaderParams url(File file) {
        this.file = file;
        return this;
    }

    public Integer getResourceId() {
        return resourceId;
    }

    /**
     * Integer rather than int so that null can mean "no resource source".
     */
    public LoaderParams resourceId(Integer resourceId) {
        this.resourceId = resourceId;
        return this;
    }

    public ImageView getTarget() {
        return target;
    }


    // 占位图
    private int placeholderId;

    public int getPlaceholderId() {
        return placeholderId;
    }

    /**
     * Leaving this at 0 means GlideLoader sets no placeholder.
     */
    public LoaderParams placeholderId(int placeholderId) {
        this.placeholderId = placeholderId;
        return this;
    }

    // 当url为null的时候出现的图
    private int fallbackId;


    public int getFallbackId() {
        return fallbackId;
    }

    public LoaderParams fallbackId(int fallbackId) {
        this.fallbackId = fallbackId;
        return this;
    }

    // 当图片加载出现错误的时候展示的图
    private int errorId;

    public int getErrorId() {
        return errorId;
    }

    public LoaderParams errorId(int errorId) {
        this.errorId = errorId;
        return this;
    }

    public int getDownType() {
        return downType;
    }


    public ImageLoaderUtils.ImageDownloadDelegate getDownloadDelegate() {
        return downloadDelegate;
    }

    /**
     * Null unless into(delegate) ran with a non-null delegate.
     */
    public Target<Bitmap> getDownloadTarget() {
        return downloadTarget;
    }
}
