/*
 * Single entry point for image loading. Each request is built on a new LoaderParams and run by one
 * shared GlideLoader. displayImage uses one default picture for placeholder, error and fallback.
 * displayImageBlur downloads a bitmap, then shrinks and box-blurs it on a worker thread before
 * setting it as the view background.
 */
package com.hj.lib.img;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.os.Handler;
import android.os.Looper;
import android.view.View;
import android.widget.ImageView;

import com.hj.common.R;

/**
 * 图片加载入口，实际加载交给 {@link ILoader}（Glide）
 */
public class ImageLoaderUtils {

    private static ImageLoaderUtils instance;

    private final ILoader loader = new GlideLoader();

    public static synchronized ImageLoaderUtils getInstance() {
        if (instance == null) {
            instance = new ImageLoaderUtils();
        }
        return instance;
    }

    public ILoader getLoader() {
        return loader;
    }

    public LoaderParams with(Context context) {
        return new LoaderParams(context);
    }

    public void displayImage(String url, ImageView imageView) {
        with(imageView.getContext()).url(url)
                .placeholderId(R.drawable.default_pic_xrz)
                .errorId(R.drawable.default_pic_xrz)
                .fallbackId(R.drawable.default_pic_xrz)
                .into(imageView);
    }

    /**
     * 下载图片后模糊显示为 imageView 的背景
     */
    public void displayImageBlur(String url, final ImageView imageView) {
        downImageAsync(imageView.getContext(), url, new ImageDownloadDelegate() {
            @Override
            public void downloadSuccess(Bitmap bitmap) {
                // Scale 0.1 shrinks each side to a tenth before blurring, so a 1000 by 600 bitmap
                // becomes 100 by 60, which makes the blur cheaper.
                new BoxBlurFilterThread(0.1f, bitmap, imageView).start();
            }

            // Failure is ignored, so the view keeps whatever background it had.
            @Override
            public void downloadFailed() {
            }
        });
    }

    public void downImageAsync(Context context, String url, ImageDownloadDelegate delegate) {
        with(context).url(url).into(delegate);
    }

    public interface ImageDownloadDelegate {
        void downloadSuccess(Bitmap bitmap);

        void downloadFailed();
    }

    /**
     * 在子线程里把图片缩小（scale 为缩放比例）并做盒式模糊，完成后在主线程设为 target 的背景
     */
    public static class BoxBlurFilterThread extends Thread {

        private static final int BLUR_RADIUS = 2;
        private static final int BLUR_PASSES = 3;

        private final float scale;
        private final Bitmap source;
        private final View target;

        public BoxBlurFilterThread(float scale, Bitmap source, View target) {
            this.scale = scale;
            this.source = source;
            this.target = target;
        }

        @Override
        public void run() {
            if (source == null || target == null) {
                return;
            }
            // Scale is capped at 1 so the bitmap is never enlarged, and each side is at least 1
            // pixel; a 5 by 3 bitmap at 0.1 gives 1 by 1.
            int w = Math.max(1, Math.round(source.getWidth() * Math.min(scale, 1f)));
            int h = Math.max(1, Math.round(source.getHeight() * Math.min(scale, 1f)));
            Bitmap small = Bitmap.createScaledBitmap(source, w, h, true);
            int[] pixels = new int[w * h];
            small.getPixels(pixels, 0, w, 0, 0, w, h);
            int[] buffer = new int[w * h];
            // Each pass blurs rows into buffer transposed, then blurs those rows, the original
            // columns, back into pixels transposed again, restoring the w by h layout.
            for (int i = 0; i < BLUR_PASSES; i++) {
                blur(pixels, buffer, w, h);
                blur(buffer, pixels, h, w);
            }
            final Bitmap blurred = Bitmap.createBitmap(pixels, w, h, Bitmap.Config.ARGB_8888);
            new Handler(Looper.getMainLooper()).post(new Runnable() {
                @Override
                public void run() {
                    target.setBackground(new BitmapDrawable(target.getResources(), blurred));
                }
            });
        }

        /**
         * 沿行做一次盒式模糊，结果转置写入 out（两次调用完成横竖两个方向）
         */
        private static void blur(int[] in, int[] out, int width, int height) {
            // Window of 5 pixels for radius 2; each output channel is the integer mean of 5
            // values.
            int window = BLUR_RADIUS * 2 + 1;
            for (int y = 0; y < height; y++) {
                int row = y * width;
                int a = 0, r = 0, g = 0, b = 0;
                for (int i = -BLUR_RADIUS; i <= BLUR_RADIUS; i++) {
                    // Seeds the running sums for x = 0; indices before the row start clamp to the
                    // first pixel, so the left edge counts pixel 0 three times.
                    int c = in[row + Math.min(Math.max(i, 0), width - 1)];
                    a += c >>> 24;
                    r += (c >> 16) & 0xff;
                    g += (c >> 8) & 0xff;
                    b += c & 0xff;
                }
                for (int x = 0; x < width; x++) {
                    // Writing at x * height + y transposes the result, so row y of the input
                    // becomes column y of the output.
                    out[x * height + y] = ((a / window) << 24) | ((r / window) << 16) | ((g / window) << 8) | (b / window);
                    // Slides the window right by one: pixel x - 2 leaves and x + 3 enters, both
                    // clamped to the row, so the right edge repeats the last pixel.
                    int cOut = in[row + Math.max(x - BLUR_RADIUS, 0)];
                    int cIn = in[row + Math.min(x + BLUR_RADIUS + 1, width - 1)];
                    a += (cIn >>> 24) - (cOut >>> 24);
                    r += ((cIn >> 16) & 0xff) - ((cOut >> 16) & 0xff);
                    g += ((cIn >> 8) & 0xff) - ((cOut >> 8) & 0xff);
                    b += (cIn & 0xff) - (cOut & 0xff);
                }
            }
        }
    }
}
