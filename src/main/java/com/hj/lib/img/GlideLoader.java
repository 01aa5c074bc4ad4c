package com.hj.lib.img;

import android.graphics.drawable.Drawable;

import androidx.annotation.NonNull;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.RequestManager;
import com.bumptech.glide.request.RequestOptions;
import com.hj.utils.StringUtil;

/**
 * Glide-backed ILoader. When downType is 1, it downloads a Bitmap from the path into the params'
 * download target, which reports back to the caller's delegate. Otherwise it builds a Drawable
 * request from the first source that is set, applies the placeholder, error and fallback ids that
 * are non-zero, and loads the result into the ImageView target. When no source is set, nothing is
 * loaded.
 */
public class GlideLoader implements ILoader {
    @Override
    public void load(@NonNull LoaderParams config) {
        // downType 1 表示下载图片
        if (config.getDownType() == 1) {
            // Only the string path is used for downloads, so a Uri, File or resource id set on the
            // params is ignored in this mode.
            Glide.with(config.getContext())
                    .asBitmap()
                    .load(config.getPath())
                    .into(config.getDownloadTarget());
        } else {
            RequestManager requestManager = Glide.with(config.getContext());
            RequestBuilder<Drawable> requestBuilder = getDrawableTypeRequest(config, requestManager);
            // Null means none of path, uri, resourceId or file was set, so no request runs and no
            // placeholder or fallback is shown.
            if (requestBuilder != null) {
                RequestOptions rOption = new RequestOptions();
                // Zero marks an id as unset, because valid Android resource ids are non-zero.
                if (config.getPlaceholderId() != 0) {
                    rOption.placeholder(config.getPlaceholderId());
                }
                if (config.getErrorId() != 0) {
                    rOption.error(config.getErrorId());
                }
                if(config.getFallbackId()!=0){
                    rOption.fallback(config.getFallbackId());
                }
                requestBuilder.apply(rOption);

                if (config.getDownType() != 1) {
                    requestBuilder.into(config.getTarget());
                }
            }
        }
    }

    /**
     * 获取glide对应的请求类
     *
     * @param config         加载参数配置类
     * @param requestManager 加载的主管理类
     * @return 返回RequestBuilder
     */
    private RequestBuilder<Drawable> getDrawableTypeRequest(LoaderParams config, RequestManager requestManager) {
        // Sources are tried in the order path, uri, resourceId, file. If both a path and a file
        // are set, the path wins; an empty path string falls through to the uri.
        RequestBuilder<Drawable> typeRequest = null;
        if (!StringUtil.isNullOrEmpty(config.getPath())) {
            typeRequest = requestManager.load(config.getPath());
        } else if (config.getUri() != null) {
            typeRequest = requestManager.load(config.getUri());
        } else if (config.getResourceId() != null) {
            typeRequest = requestManager.load(config.getResourceId());
        } else if (config.getFile() != null) {
            typeRequest = requestManager.load(config.getFile());
        }
        return typeRequest;
    }
}
