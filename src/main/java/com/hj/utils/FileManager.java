/*
 * Gives storage root paths, finds AndroidManifest files by recursion, overwrites a file with bytes
 * and builds a Uri that can be shared for a file. getManifestFile starts the private walk, and the
 * walk adds matches to the single list passed down through every level.
 */
package com.hj.utils;

import android.content.Context;
import android.net.Uri;
import android.os.Build;
import android.os.Environment;

import androidx.core.content.FileProvider;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.ArrayList;

public class FileManager {

    public static boolean hasSDCard() {
        return Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED);
    }

    public static String getRootFilePath() {
        if (hasSDCard()) {
            return Environment.getExternalStorageDirectory().getAbsolutePath() + "/";
        } else {
            // Both branches end in a slash so a caller can append a name; when no external storage
            // is mounted, the data directory plus "/data/" is used.
            return Environment.getDataDirectory().getAbsolutePath() + "/data/";
        }
    }


    public String getProjectPath() {
        //得到工程所在路径
        String projectPath = getClass().getProtectionDomain().getCodeSource().getLocation().getPath();
        System.out.println("project path = " + projectPath);
        int indexPath = projectPath.indexOf("/script_genral_IntentRouteParam");
        // Drops the first character and cuts at the marker, so
        // "/home/x/script_genral_IntentRouteParam/out" becomes "home/x".
        return projectPath.substring(1, indexPath);
    }

    /**
     * Walks depth-first and adds every file whose name contains "AndroidManifest", descending into
     * all subdirectories except those named exactly "build".
     */
    private void readManifestFile(File file, ArrayList<File> mManifestFileList) {
        File[] tempList = file.listFiles();
        if (tempList == null) {
            return;
        }
        for (File value : tempList) {
            if (value != null)
                if (value.isFile()) {
                    if (value.getName().indexOf("AndroidManifest") >= 0) {
                        mManifestFileList.add(value);
                    }
                } else if (value.isDirectory()) {
                    if (!value.getName().equals("build")) {
                        readManifestFile(value, mManifestFileList);
                    }
                }
        }

    }

    public ArrayList<File> getManifestFile(File rootFile) {
        ArrayList<File> mManifestFileList = new ArrayList<>();
        readManifestFile(rootFile, mManifestFileList);
        return mManifestFileList;
    }

    public static boolean writeFile(File file, byte[] buff) {
        FileOutputStream fos = null;
        try {
            if (!file.getParentFile().exists())
                file.getParentFile().mkdirs();
            // Append is false, so existing content is replaced; missing parent directories were
            // created just before.
            fos = new FileOutputStream(file, false);
            fos.write(buff);
            fos.close();
            // Setting the stream to null after a successful close stops the finally block from
            // closing it again; any exception is logged and makes the method return false.
            fos = null;
            return true;
        } catch (Exception e) {
            LogUtil.e(e.getMessage(), e);
            return false;
        } finally {
            if (null != fos) {
                try {
                    fos.close();
                } catch (IOException ex) {
                    LogUtil.e(ex.getMessage(), ex);
                }
            }
        }
    }

    public static Uri getUriForFile(Context context, File file) {
        if (context == null || file == null) {
            throw new NullPointerException();
        }
        Uri uri;
        if (Build.VERSION.SDK_INT >= 24) {
            // From API 24 a content Uri comes from FileProvider, whose authority must match a
            // provider declared in the manifest; older versions get a plain file Uri.
            uri = FileProvider.getUriForFile(context.getApplicationContext(), "com.hj.FileProvider", file);
        } else {
            uri = Uri.fromFile(file);
        }
        return uri;
    }


}
