/*
 * Stand-in for umeng share (com.umeng.socialize, no registry serves it): hands the page's title,
 * text and link to Android's ACTION_SEND, in the platform's app when installed, else a chooser.
 */
package com.umeng.socialize;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Intent;

import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.media.UMWeb;

public class ShareAction {

    private final Activity activity;
    private SHARE_MEDIA platform;
    private UMShareListener callback;
    private UMWeb web;

    public ShareAction(Activity activity) {
        this.activity = activity;
    }

    public ShareAction setPlatform(SHARE_MEDIA platform) {
        this.platform = platform;
        return this;
    }

    public ShareAction setCallback(UMShareListener callback) {
        this.callback = callback;
        return this;
    }

    public ShareAction withMedia(UMWeb web) {
        this.web = web;
        return this;
    }

    public void share() {
        if (callback != null) {
            callback.onStart(platform);
        }
        StringBuilder text = new StringBuilder();
        if (web.getDescription() != null && web.getDescription().trim().length() > 0) {
            text.append(web.getDescription().trim()).append('\n');
        }
        text.append(web.toUrl());
        // The UMWeb thumbnail is never put in the intent, so shared links carry no image, unlike
        // the SDK, whose web card shows the thumb.
        Intent send = new Intent(Intent.ACTION_SEND)
                .setType("text/plain")
                .putExtra(Intent.EXTRA_SUBJECT, web.getTitle())
                .putExtra(Intent.EXTRA_TEXT, text.toString());
        Intent intent = send;
        if (platform != null && UMShareAPI.get(activity).isInstall(activity, platform)) {
            send.setPackage(platform.getPackageName());
        } else {
            intent = Intent.createChooser(send, web.getTitle());
        }
        try {
            UMShareAPI.get(activity).waitForResult(platform, callback);
            activity.startActivityForResult(intent, UMShareAPI.REQUEST_SHARE);
        } catch (ActivityNotFoundException e) {
            UMShareAPI.get(activity).waitForResult(null, null);
            if (callback != null) {
                callback.onError(platform, e);
            }
        }
    }
}
