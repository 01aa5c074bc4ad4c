package com.hj.lib.img;

import androidx.annotation.NonNull;

/**
 * Image loading backend; LoaderParams hands itself to the configured loader.
 */
public interface ILoader {
    /**
     * 加载图片api
     * @param config 加载图片所需要的参数
     */
    void load(@NonNull LoaderParams config);
}
