/*
 * Helpers for WebView text size, DownloadManager status checks and the status bar height. The two
 * text-size methods set a setTextZoom percentage on API 14 and above and fall back to the
 * WebSettings.TextSize enum below it. The two download methods run the same query by download id
 * and treat paused, pending and running as active.
 */
package com.hj.android;

import android.annotation.SuppressLint;
import android.app.DownloadManager;
import android.content.Context;
import android.content.res.Resources;
import android.database.Cursor;
import android.os.Build;
import android.webkit.WebSettings;

public class SDKUtils {

    @SuppressLint("NewApi")
    public static void updateTextSize(WebSettings settings, boolean isDefaultTextSize) {
        // The default gives 100 percent, otherwise 120, the same value the other overload uses for
        // LARGER.
        if (Build.VERSION.SDK_INT >= 14) {
            settings.setTextZoom(isDefaultTextSize ? 100 : 120);
        } else {
            settings.setTextSize(isDefaultTextSize ? WebSettings.TextSize.NORMAL : WebSettings.TextSize.LARGER);
        }
    }

    @SuppressLint("NewApi")
    public static void updateTextSize(WebSettings settings, WebSettings.TextSize textSize) {
        // NORMAL maps to 100, with SMALLEST 50, SMALLER 80, LARGER 120 and LARGEST 140; a null
        // size changes nothing on this branch.
        if (Build.VERSION.SDK_INT >= 14) {
            if (textSize == WebSettings.TextSize.SMALLEST) {
                settings.setTextZoom(50);
            } else if (textSize == WebSettings.TextSize.SMALLER) {
                settings.setTextZoom(80);
            } else if (textSize == WebSettings.TextSize.NORMAL) {
                settings.setTextZoom(100);
            } else if (textSize == WebSettings.TextSize.LARGER) {
                settings.setTextZoom(120);
            } else if (textSize == WebSettings.TextSize.LARGEST) {
                settings.setTextZoom(140);
            }
        } else {
            // Older platforms take the enum directly.
            settings.setTextSize(textSize);
        }
    }

    /**
     * Returns true while the download is paused, pending or running; finished, failed or unknown
     * ids, a null context or a negative id give false.
     */
    public static boolean isDownloadManagerDown(Context context, long downloadId) {
        if (context == null || downloadId < 0) {
            return false;
        }

        DownloadManager.Query query = new DownloadManager.Query();
        query.setFilterById(downloadId);
        DownloadManager downloadManager = (DownloadManager) context.getSystemService(Context.DOWNLOAD_SERVICE);
        // The cursor is closed before each return.
        Cursor cursor = downloadManager.query(query);
        while (cursor.moveToNext()) {
            int status = cursor.getInt(cursor.getColumnIndex(DownloadManager.COLUMN_STATUS));
            // 判断下载状态
            switch (status) {
                case DownloadManager.STATUS_PAUSED:
                case DownloadManager.STATUS_PENDING:
                case DownloadManager.STATUS_RUNNING:
                    cursor.close();
                    return true;
            }
        }

        cursor.close();
        return false;
    }

    /**
     * Returns the percent done while the download is active, else -1. For 512 of 2048 bytes the
     * result is 25. The total can be -1 or 0 before it is known, in which case the result is 0.
     */
    public static int getDownloadProgress(Context context, long downloadId) {
        if (context == null || downloadId < 0) {
            return -1;
        }

        DownloadManager.Query query = new DownloadManager.Query();
        query.setFilterById(downloadId);
        DownloadManager downloadManager = (DownloadManager) context.getSystemService(Context.DOWNLOAD_SERVICE);
        Cursor cursor = downloadManager.query(query);
        while (cursor.moveToNext()) {
            long bytes_downloaded = cursor.getLong(cursor.getColumnIndex(DownloadManager.COLUMN_BYTES_DOWNLOADED_SO_FAR));
            long bytes_total = cursor.getLong(cursor.getColumnIndex(DownloadManager.COLUMN_TOTAL_SIZE_BYTES));
            // Multiplying before dividing keeps precision in long arithmetic; 1 of 3 bytes gives
            // 33, since the division truncates.
            int progress = bytes_total > 0 ? (int) ((bytes_downloaded * 100) / bytes_total) : 0;
            int status = cursor.getInt(cursor.getColumnIndex(DownloadManager.COLUMN_STATUS));
            // 判断下载状态
            switch (status) {
                case DownloadManager.STATUS_PAUSED:
                case DownloadManager.STATUS_PENDING:
                case DownloadManager.STATUS_RUNNING:
                    cursor.close();
                    return progress;
            }
        }

        cursor.close();
        return -1;
    }

    /**
     * 获取状态栏高度
     * @param context
     * @return
     */
    public static int getStatusBarHeight(Context context){
        int result = 0;
        Resources res = context.getResources();
        // Looks up the platform dimension by name; getIdentifier returns 0 when no such resource
        // exists, and the height then stays 0.
        int resourceId = res.getIdentifier("status_bar_height", "dimen", "android");
        if (resourceId > 0) {
            result = res.getDimensionPixelSize(resourceId);
        }
        return result;
    }
}
