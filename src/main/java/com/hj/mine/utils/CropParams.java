/*
 * Gathers the settings for taking and cropping an avatar photo. The output is a fixed 300x300
 * square JPEG with data returned off. A Uri points to one file in the app cache, and both capture
 * and crop write to it. At least one instance must be constructed before getCropFile returns a
 * file.
 */
package com.hj.mine.utils;

import android.content.Context;
import android.graphics.Bitmap;
import android.net.Uri;

import com.hj.utils.FileManager;

import java.io.File;

/**
 * 头像拍照、裁剪的参数；拍照和裁剪结果都写到同一个文件（uri）
 */
public class CropParams {

    private static final String CROP_FILE_NAME = "crop_avatar.jpg";

    /**
     * This field is static, so every new CropParams replaces it. getCropFile returns null until
     * the first instance is made.
     */
    private static File cropFile;

    private Context context;

    public Uri uri;
    public String type = "image/*";
    public String crop = "true";
    public String outputFormat = Bitmap.CompressFormat.JPEG.toString();
    public int aspectX = 1;
    public int aspectY = 1;
    public int outputX = 300;
    public int outputY = 300;
    public boolean scale = true;
    public boolean scaleUpIfNeeded = true;
    public boolean returnData = false;
    public boolean noFaceDetection = true;

    public CropParams(Context context) {
        // Keeping the application context avoids holding on to a shorter-lived context such as an
        // Activity.
        this.context = context.getApplicationContext();
        cropFile = new File(this.context.getCacheDir(), CROP_FILE_NAME);
        uri = buildUri(cropFile.getAbsolutePath());
    }

    public Uri buildUri(String path) {
        return FileManager.getUriForFile(context, new File(path));
    }

    public static File getCropFile() {
        return cropFile;
    }
}
