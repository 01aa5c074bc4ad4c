/*
 * Keeps the current user's profile as one process-wide object whose public fields mirror the
 * "userInfo" SharedPreferences file. The constructor loads every String, int, float, long and
 * boolean field by reflection, and saveInstance writes them back under the same field names, so a
 * new field of one of those types is persisted with no other change. The avatar is stored apart,
 * as a JPEG in the app's private files directory.
 */
package com.hj;

import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import com.hj.utils.ConfigManager;
import com.hj.utils.FileManager;
import com.hj.utils.LogUtil;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.lang.reflect.Field;

/**
 * @description: 用户实例管理类
 */
public class AppUser {

    public static final class Constant {
        public static final String COMMON_PREFS_NAME = "userInfo";
    }

    /**
     * Created lazily by getInstance; its type is none of the persisted ones, so both reflection
     * loops skip it.
     */
    private static AppUser instance;
    public String userId;                      // 用户id
    public String userAvatar;                  // 头像
    public String accessToken;                 // accessToken
    public String nickName;
    public String introduction;
    /**
     * Reads back as -1 when never saved, because readLocalProperties uses -1 as the int default.
     */
    public int isVip;
    public boolean isLogin;        //当前用户是否登录


    private AppUser(Context context) {
        readLocalProperties(context);
    }

    /**
     * The context matters only on the first call; later calls return the same object whatever ctx
     * is. A null ctx on the first call leaves Java defaults (null, 0, false), since
     * readLocalProperties returns early.
     */
    public static final AppUser getInstance(Context ctx) {
        if (null == instance) {
            instance = new AppUser(ctx);
        }
        return instance;
    }

    public void saveInstance(Context ctx) {
        if (null == ctx) {
            ctx = HJApplication.getInstance();
        }

        SharedPreferences prefs = ctx.getSharedPreferences(Constant.COMMON_PREFS_NAME, Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = prefs.edit();
        try {
            // 通过反射把各字段写入本地
            Field[] fields = AppUser.class.getDeclaredFields();
            for (Field field : fields) {
                if (field.getType() == String.class) {
                    if (null != field.get(this)) {
                        editor.putString(field.getName(), String.valueOf(field.get(this)));
                    } else {
                        // Null strings are saved as empty, matching the "" default used when
                        // reading.
                        editor.putString(field.getName(), "");
                    }
                } else if (field.getType() == int.class) {
                    editor.putInt(field.getName(), Integer.valueOf(field.get(this).toString()));
                } else if (field.getType() == float.class) {
                    editor.putFloat(field.getName(), Float.valueOf(field.get(this).toString()));
                } else if (field.getType() == long.class) {
                    editor.putLong(field.getName(), Long.valueOf(field.get(this).toString()));
                } else if (field.getType() == boolean.class) {
                    editor.putBoolean(field.getName(), Boolean.valueOf(field.get(this).toString()));
                }
            }
            // The id is also copied to ConfigManager under "userid"; a null id leaves any earlier
            // copy there.
            if (userId != null) {
                new ConfigManager(ctx).setStringValue("userid", userId);
            }
        } catch (Exception e) {
            LogUtil.e(e.getMessage(), e);
        }

        // Runs after the catch, so values put before an exception are still committed.
        editor.commit();
    }

    public void readLocalProperties(Context ctx) {

        if (null == ctx)
            return;

        SharedPreferences prefs = ctx.getSharedPreferences(Constant.COMMON_PREFS_NAME, Context.MODE_PRIVATE);

        try {
            // 通过反射从本地读取各字段
            Field[] fields = AppUser.class.getDeclaredFields();

            // Missing keys get defaults: "" for strings, -1 for numbers, false for booleans.
            for (Field field : fields) {
                if (field.getType() == String.class) {
                    field.set(this, prefs.getString(field.getName(), ""));
                } else if (field.getType() == int.class) {
                    field.set(this, prefs.getInt(field.getName(), -1));
                } else if (field.getType() == float.class) {
                    field.set(this, prefs.getFloat(field.getName(), -1));
                } else if (field.getType() == long.class) {
                    field.set(this, prefs.getLong(field.getName(), -1L));
                } else if (field.getType() == boolean.class) {
                    field.set(this, prefs.getBoolean(field.getName(), false));
                }
            }
        } catch (Exception e) {
            LogUtil.e(e.getMessage(), e);
        }
    }


    /**
     * Uses the saved avatar only if the file exists, is readable and is non-empty, else decodes
     * the bundled default drawable. A file that fails to decode gives null from BitmapFactory, not
     * the default.
     */
    public Bitmap getCurrentUserIcon(Context ctx) {
        Bitmap result;
        File userIcon = ctx.getFileStreamPath("user_icon.jpg");

        if (userIcon.exists() && userIcon.canRead() && userIcon.length() > 0) {
            result = BitmapFactory.decodeFile(userIcon.getPath());
        } else {
            result = BitmapFactory.decodeResource(ctx.getResources(), com.hj.common.R.drawable.default_pic_xrz);
        }
        return result;
    }


    public boolean saveUserIcon(Context ctx, Bitmap bitmap) {
        boolean result;
        try {
            ByteArrayOutputStream os = new ByteArrayOutputStream();
            // Encodes as JPEG at quality 90 into memory first, so the file is written in one call;
            // a null bitmap throws here and the method returns false.
            bitmap.compress(Bitmap.CompressFormat.JPEG, 90, os);

            File userIcon = ctx.getFileStreamPath("user_icon.jpg");

            result = FileManager.writeFile(userIcon, os.toByteArray());
        } catch (Exception e) {
            LogUtil.e(e.getMessage(), e);
            result = false;
        }
        return result;
    }

    public boolean isLogin() {
        return isLogin;
    }
}
