/*
 * Shows the signed-in user's profile screen, where the nickname and the avatar can be changed. On
 * each resume the profile is fetched. Only the first response fills the nickname field. Edits are
 * compared with the nickname cached in AppUser, and that comparison decides whether the Save
 * button is shown and whether leaving asks for confirmation. For the avatar, the user picks camera
 * or gallery from an action sheet, and each path is gated by EasyPermissions. Results come back
 * through onActivityResult, go through a crop step, and are then uploaded with Retrofit. The
 * returned URL is stored in AppUser and loaded into the view.
 */
package com.hj.mine.activity;

import android.Manifest;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.database.Cursor;
import android.net.Uri;
import android.provider.MediaStore;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.hj.AppFactory;
import com.hj.AppUser;
import com.hj.base.activity.BaseActivity;
import com.hj.base.model.BaseDataResponse;
import com.hj.lib.http.RetrofitLoadingLayoutCallBack;
import com.hj.lib.http.RetrofitUtils;
import com.hj.mine.MineApi;
import com.hj.mine.R;
import com.hj.mine.responseData.ImageUpLoadResponse;
import com.hj.mine.responseData.MineInfoResponseData;
import com.hj.mine.utils.CropParams;
import com.hj.mine.widget.PopupWindowEditYear;
import com.hj.utils.AutoRefreshHelper;
import com.hj.utils.LogUtil;
import com.hj.utils.NetworkHttpUtil;
import com.hj.utils.StringUtil;
import com.hj.utils.ToastUtil;
import com.hj.widget.circleImage.CircleImageView;
import com.hj.widget.dialog.CustomDialog;
import com.hj.widget.themeStyleView.CommonThemeStyleView;
import com.hj.widget.view.ActionSheetDialog;

import java.io.BufferedReader;
import java.io.DataOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.Date;
import java.util.List;

import pub.devrel.easypermissions.AfterPermissionGranted;
import pub.devrel.easypermissions.EasyPermissions;

import retrofit2.Call;

/**
 * Description:我的信息二级页面
 */
@Route(path = "/mine/activity/mine/info")
public class MineInfoActivity extends BaseActivity implements View.OnClickListener, AutoRefreshHelper.IHttpAutoRefresh {

    public static final int REQUEST_MODE_CAPTIAL = 1000;
    public static final int REQUEST_MODE_STYLE = 1001;

    private LinearLayout userAvatar_layout;
    private CircleImageView userAvatar_img;

    private CommonThemeStyleView frame_mine_nick, frame_mine_sex, frame_mine_born, frame_mine_introduce;

    private TextView tv_name;

    /**
     * Last profile response. It is null until the first load finishes; getData and updateCanvas
     * use that null to tell the first load from later refreshes.
     */
    private MineInfoResponseData data;

    /**
     * Mirrors whether the Save button is visible. The back handler reads it to decide whether to
     * ask before discarding edits.
     */
    private boolean isNeedSave;

    private PopupWindowEditYear popupWindow;

    private static final int SELECT_PHOTO_REQUEST_CODE = 0x4001;
    private static final int EDIT_INTRO_REQUEST_CODE = 0x4002;
    /**
     * Request code for the crop step. A gallery pick and a camera capture both go through
     * cropImageUri with this code, and its result triggers the upload.
     */
    private static final int TAKE_PHOTO_PICTURE = 0x1001;
    private static final int TAKE_CAPTURE_PICTURE = 0x1002;
    /**
     * Request code for the gallery pick, and the EasyPermissions request code used by getPicPath.
     */
    private static final int TAKE_PIC_PICTURE = 0x1003;

    private AppUser appXrzUser;
    /**
     * Crop settings plus the shared output uri. The camera writes into cropParams.uri, and the
     * crop step always writes its result there too.
     */
    private CropParams cropParams;

    private EditText et_nick;
    private TextView tv_intro;

    @Override
    public int getContentLayoutRes() {
        return R.layout.mine_activity_info_layout;
    }

    @Override
    public void initParams() {
        // initView reads appXrzUser.userAvatar, so it relies on this having been set first.
        cropParams = new CropParams(this);
        appXrzUser = AppUser.getInstance(this);
    }

    /**
     * Passes loading style 1 while no profile has been loaded yet and 0 afterwards. Because
     * onResume calls this, returning from the camera, gallery or crop screens also triggers a
     * refetch.
     */
    public void getData() {
        AppFactory.getRetrofitUtls().create(MineApi.class).getPersonInfo().enqueue(new RetrofitLoadingLayoutCallBack<MineInfoResponseData>(data == null ? 1 : 0, getLoadingLayout()) {
            @Override
            public void onSuccessXrz(MineInfoResponseData mainAppNewMsgResponseData) {
                updateCanvas(mainAppNewMsgResponseData);
            }
        });

    }

    public void updateCanvas(MineInfoResponseData data) {
        // isInit must be taken before this.data is overwritten. That way only the first response
        // writes the nickname into the field, and later refreshes on each resume leave the user's
        // unsaved typing alone.
        boolean isInit = (this.data == null);

        this.data = data;
        if (isInit) {
            ((EditText) frame_mine_nick.findViewById(R.id.editText)).setText("" + data.getUserName());
        }
        /**
         * 设置光标在最后
         */
        EditText et = (EditText) frame_mine_nick.findViewById(R.id.editText);
        // Puts the cursor after the last character, then moves focus from the field to its row so
        // the field does not stay focused after loading. Setting the text also fires the nickname
        // watcher. If the server name differs from the cached AppUser nickName, the Save button
        // appears.
        et.setSelection(et.getText().length());
        et.clearFocus();
        frame_mine_nick.requestFocus();
    }

    /**
     * Rejects an empty nickname before any dialog is shown. The request is sent only after the
     * user confirms.
     */
    public void submit() {
        final String submitName = et_nick.getText().toString();
        if (StringUtil.isNullOrEmpty(submitName)) {
            ToastUtil.showShortMsg("昵称不能为空");
            return;
        }
        CustomDialog.showSelectDialog(this, "提示", "是否确认保存修改？", "确定", "取消", new CustomDialog.DialogClickListener() {
            @Override
            public void confirm() {
                String submitName = et_nick.getText().toString();
                // If the confirmed text equals the cached nickname, no request is sent.
                if (submitName.equals(AppUser.getInstance(MineInfoActivity.this).nickName)) {
                    return;
                }
                AppFactory.getRetrofitUtls().create(MineApi.class)
                        .submitPersonInfo(submitName)
                        .enqueue(new RetrofitLoadingLayoutCallBack<MineInfoResponseData>(2, getLoadingLayout()) {
                            @Override
                            public void onSuccessXrz(MineInfoResponseData responseData) {
                                ToastUtil.showShortMsg("保存成功");
                                // Prefers the name the server returns. If the response has no
                                // name, it falls back to the submitted text. Either way the cache
                                // now matches the field, so the watcher stops showing Save until
                                // the next real change.
                                if (responseData != null && !StringUtil.isNullOrEmpty(responseData.getUserName())) {
                                    AppUser.getInstance(MineInfoActivity.this).nickName = responseData.getUserName();
                                } else {
                                    AppUser.getInstance(MineInfoActivity.this).nickName = submitName;
                                }
                                // This hides the Save button only after a successful save, so a
                                // failed request leaves the edit marked as unsaved.
                                setNeedSave(false);
                            }
                        });
            }

            @Override
            public void cancel() {

            }
        });
    }

    public void startGuide() {
    }

    @Override
    public void initActionBarLayout() {
        // Everything here, including hiding the Save button, runs only when the base class
        // supplied an action bar.
        if (getActionBarLayout() != null) {
            getActionBarLayout().setBgBackgroundResource(R.color.color_f4f6fd, R.color.color_f4f6fd);
            getActionBarLayout().setStatusTextDarkMode(true);
            getActionBarLayout().getIv_back().setImageResource(R.drawable.actionbar_icon_back_grey);
            getActionBarLayout().getActionbar_back_layout();
            // Both the back area and the right Save area send their clicks to onClick, which tells
            // them apart by view id.
            getActionBarLayout().getActionbar_back_layout().setOnClickListener(this);
            getActionBarLayout().getActionbar_title().setTextColor(getResources().getColor(R.color.app_textColor_dark));
            getActionBarLayout().getActionbar_title().setText("个人资料");
            getActionBarLayout().getActionbar_right_tv().setTextColor(getResources().getColor(R.color.app_textColor_dark));
            getActionBarLayout().getActionbar_right_tv().setText("保存");
            getActionBarLayout().getActionbar_right_layout().setOnClickListener(this);
            // Save starts hidden and is shown only once the nickname watcher sees a change.
            setNeedSave(false);
        }
    }

    @Override
    public void initLoadingLayout() {

    }

    @Override
    public void getData(int loadingStyle) {

    }

    /**
     * INVISIBLE rather than GONE keeps the right slot's space in the action bar layout while it is
     * hidden.
     */
    public void setNeedSave(boolean isNeedSave) {
        this.isNeedSave = isNeedSave;
        if (isNeedSave) {
            getActionBarLayout().getActionbar_right_layout().setVisibility(View.VISIBLE);
        } else {
            getActionBarLayout().getActionbar_right_layout().setVisibility(View.INVISIBLE);
        }
    }

    @Override
    public void initView() {
        getRefreshLayout().setBackgroundResource(R.color.color_f4f6fd);
        tv_name = (TextView) findViewById(R.id.tv_name);
        frame_mine_nick = (CommonThemeStyleView) findViewById(R.id.frame_mine_nick);
        et_nick = (EditText) frame_mine_nick.findViewById(R.id.editText);
        et_nick.clearFocus();
        // Marks the form dirty whenever the text differs from the cached nickname. Only a
        // successful submit clears the flag, so typing back to the saved name leaves Save visible.
        et_nick.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void afterTextChanged(Editable editable) {
                if (!et_nick.getText().toString().equals(AppUser.getInstance(MineInfoActivity.this).nickName)) {
                    setNeedSave(true);
                }
            }
        });
        tv_intro = (TextView) findViewById(R.id.tv_intro);
        frame_mine_sex = (CommonThemeStyleView) findViewById(R.id.frame_mine_sex);
        frame_mine_sex.setOnClickListener(this);
        frame_mine_sex.requestFocus();
        frame_mine_born = (CommonThemeStyleView) findViewById(R.id.frame_mine_born);
        frame_mine_born.setOnClickListener(this);
        frame_mine_introduce = (CommonThemeStyleView) findViewById(R.id.frame_mine_introduce);
        frame_mine_introduce.setOnClickListener(this);
        userAvatar_layout = (LinearLayout) findViewById(R.id.userAvatar_layout);
        userAvatar_img = (CircleImageView) findViewById(R.id.userAvatar_img);
        userAvatar_img.setOnClickListener(this);
        // The remote avatar is used only when the network is available and an avatar URL is
        // cached. Otherwise AppUser supplies a local bitmap.
        if (NetworkHttpUtil.isNetworkAvailable(this, false) && !StringUtil.isNullOrEmpty(appXrzUser.userAvatar)) {
            AppFactory.getImageLoaderUtils().with(this).url(appXrzUser.userAvatar).into(userAvatar_img);
        } else {
            userAvatar_img.setImageBitmap(appXrzUser.getCurrentUserIcon(this));
        }
        // The sex, birth-date and introduction rows are hidden, so only the nickname and avatar
        // can be edited here, although the rows' click listeners stay attached.
        frame_mine_sex.setVisibility(View.GONE);
        frame_mine_born.setVisibility(View.GONE);
        frame_mine_introduce.setVisibility(View.GONE);
        frame_mine_sex.setVisibility(View.GONE);
        findViewById(R.id.intor_layout).setVisibility(View.GONE);
    }

    @Override
    public void onClick(View v) {
        // A single listener serves the avatar, the profile rows and both action bar areas, so each
        // branch matches one of those view ids.
        int id = v.getId();
        if (id == R.id.userAvatar_img) {
            showSelectPhoto();
        } else if (id == R.id.frame_mine_sex) {
            showSelectSex();
        } else if (id == R.id.frame_mine_born) {
            showBorn();
        } else if (id == R.id.frame_mine_introduce) {
            // no action for the introduction row
        } else if (id == R.id.actionbar_right_layout) {
            submit();
        } else if (id == R.id.actionbar_back_layout) {
            // With unsaved edits, back first asks the user to confirm discarding them. Cancelling
            // keeps the screen open.
            if (isNeedSave) {
                CustomDialog.showSelectDialog(this, "提示", "是否放弃修改？", "确定", "取消", new CustomDialog.DialogClickListener() {
                    @Override
                    public void confirm() {
                        finish();
                    }

                    @Override
                    public void cancel() {

                    }
                });
            } else {
                finish();
            }
        }
    }

    @Override
    public void onAutoRefresh() {
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Refetches on every resume, not just the first time the screen opens.
        getData();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        LogUtil.i("MineInfoFragmentActivity onActivityResult");
        // resultCode 0 is Activity.RESULT_CANCELED, so cancelled picks, captures and crops are
        // ignored here.
        if (resultCode != 0) {
            switch (requestCode) {
                // Gallery pick. The returned content uri is turned into a file path through the
                // MediaStore DATA column, and that file is sent to the crop step. For example, the
                // user picks a photo, a path is read from the cursor, cropParams.buildUri(path)
                // becomes the crop input, and the crop result returns as TAKE_PHOTO_PICTURE.
                case TAKE_PIC_PICTURE:
                    //取得返回的Uri,基本上选择照片的时候返回的是以Uri形式，但是在拍照中有得机子呢Uri是空的，所以要特别注意
                    Uri selectedImage = data.getData();
                    //返回的MediaStore Uri;
                    String[] filePathColum = {MediaStore.MediaColumns.DATA};
                    //查询选择图片
                    Cursor cursor = getContentResolver().query(
                            selectedImage,
                            filePathColum,
                            null,
                            null,
                            null
                    );

                    // Without a cursor, a row or a path column there is no file to crop, so the
                    // flow stops here.
                    if (cursor == null) {
                        break;
                    }
                    String picturePath = null;
                    try {
                        if (cursor.moveToFirst()) {
                            //获取图片路径
                            int columnIndex = cursor.getColumnIndex(filePathColum[0]);
                            if (columnIndex >= 0) {
                                picturePath = cursor.getString(columnIndex);
                            }
                        }
                    } finally {
                        // The cursor is closed in finally, so it is released even if reading the
                        // row throws.
                        cursor.close();
                    }
                    // No readable path means nothing can be cropped, so the flow ends without
                    // uploading.
                    if (picturePath == null) {
                        break;
                    }
                    LogUtil.i("MineInfoFragmentActivity onActivityResult TAKE_PIC_PICTURE picturePath:" + picturePath);
                    cropImageUri(TAKE_PHOTO_PICTURE, cropParams.buildUri(picturePath));
                    break;
                // Crop finished. The cropped image is read from CropParams.getCropFile() and
                // uploaded.
                case TAKE_PHOTO_PICTURE:
                    LogUtil.i("MineInfoFragmentActivity onActivityResult TAKE_PHOTO_PICTURE:" + CropParams.getCropFile());
                    imageUpload(CropParams.getCropFile());
                    break;
                // The camera wrote its image to cropParams.uri through EXTRA_OUTPUT. Passing null
                // makes cropImageUri use that same uri as its input.
                case TAKE_CAPTURE_PICTURE:
                    LogUtil.i("MineInfoFragmentActivity onActivityResult TAKE_CAPTURE_PICTURE");
                    cropImageUri(TAKE_PHOTO_PICTURE, null);
                    break;
                case EDIT_INTRO_REQUEST_CODE:
                    String text = data.getStringExtra("content");
                    tv_intro.setText("" + text);
                    break;
                default:
                    break;
            }
        }
    }

    private void uploadFile(File srcPath) {
        String end = "\r\n";
        String twoHyphens = "--";
        String boundary = "******";
        HttpURLConnection httpURLConnection = null;
        try {
            URL url = new URL(RetrofitUtils.getBaseUrl() + "xrz-app-web/user/image/upload.json?&userId=USER_ID&clientName=android&clientId=CLIENT_ID&device=Nexus%2B5X_google&sys=25&version=4.7.0");

            httpURLConnection = (HttpURLConnection) url.openConnection();

            httpURLConnection.setChunkedStreamingMode(128 * 1024);// 128K

            // 允许输入输出流
            httpURLConnection.setDoInput(true);
            httpURLConnection.setDoOutput(true);
            httpURLConnection.setUseCaches(false);
            // 使用POST方法
            httpURLConnection.setRequestMethod("POST");
            httpURLConnection.setRequestProperty("Connection", "Keep-Alive");
            httpURLConnection.setRequestProperty("Charset", "UTF-8");
            httpURLConnection.setRequestProperty("Content-Type",
                    "multipart/form-data;" + "boundary=" + boundary);

            DataOutputStream dos = new DataOutputStream(
                    httpURLConnection.getOutputStream());
            dos.writeBytes(twoHyphens + boundary + end);
            dos.writeBytes("Content-Disposition: form-data; "
                    + "name=\"userImg\"; filename=\""
                    + srcPath.getName() + "\"" + end);
            dos.writeBytes(end);

            // 从file对象读取文件内容
            FileInputStream fis = new FileInputStream(srcPath);
            int bufferSize = 8 * 1024;
            byte[] buffer = new byte[bufferSize]; // 8k
            int count = 0;
            while ((count = fis.read(buffer)) != -1) {
                dos.write(buffer, 0, count);
            }
            fis.close();
            dos.writeBytes(end);
            dos.writeBytes(twoHyphens + boundary + twoHyphens + end);
            dos.flush();
            // 读取服务器返回的第一行
            InputStream is = httpURLConnection.getInputStream();
            InputStreamReader isr = new InputStreamReader(is, "utf-8");
            BufferedReader br = new BufferedReader(isr);
            br.readLine();
            dos.close();
            is.close();
        } catch (Exception e) {
            e.printStackTrace();
            setTitle(e.getMessage());
        } finally {
            if (httpURLConnection != null) {
                httpURLConnection.disconnect();
            }
        }
    }

    /**
     * Uploads the image as a multipart part named avatar. On success the returned full URL is
     * cached in AppUser, saved with saveInstance so it persists, and loaded into the avatar view.
     */
    private void imageUpload(File userImg) {
        AppFactory.getRetrofitUtls().create(MineApi.class).userUpdateImg(RetrofitUtils.getMultipartBodyPart("avatar", userImg)).enqueue(new RetrofitLoadingLayoutCallBack<ImageUpLoadResponse>(this, 2, getLoadingLayout()) {
            @Override
            public void onSuccessXrz(ImageUpLoadResponse response) {
                ToastUtil.showShortMsg("上传头像成功");
                appXrzUser.userAvatar = response.getFullUrl();
                appXrzUser.saveInstance(MineInfoActivity.this);
                AppFactory.getImageLoaderUtils().with(MineInfoActivity.this).url(response.getFullUrl()).into(userAvatar_img);
            }

            @Override
            public void onFailure(Call<BaseDataResponse<ImageUpLoadResponse>> call, Throwable t) {
                // A transport failure keeps the base callback's handling and then shows a generic
                // upload-failed toast.
                super.onFailure(call, t);
                ToastUtil.showShortMsg("上传头像失败");
            }

            @Override
            public void onFailureXrz(String message) {
                // A failure reported by the server shows the server's message, but only if one was
                // given.
                super.onFailureXrz(message);
                if (!StringUtil.isNullOrEmpty(message)) {
                    ToastUtil.showShortMsg(message);
                }
            }
        });
    }

    private void cropImagePhoto() {
        Intent intent = new Intent(Intent.ACTION_PICK, null);
        intent.setType(cropParams.type);
        intent.putExtra("crop", cropParams.crop);
        intent.putExtra("aspectX", cropParams.aspectX);
        intent.putExtra("aspectY", cropParams.aspectY);
        intent.putExtra("outputX", cropParams.outputX);
        intent.putExtra("outputY", cropParams.outputY);
        intent.putExtra("scale", cropParams.scale);
        intent.putExtra(android.provider.MediaStore.EXTRA_OUTPUT, cropParams.uri);
        intent.putExtra("return-data", cropParams.returnData);
        intent.putExtra("outputFormat", cropParams.outputFormat); // 返回格式
        intent.putExtra("noFaceDetection", cropParams.noFaceDetection);
        startActivityForResult(intent, TAKE_PHOTO_PICTURE);
    }

    @AfterPermissionGranted(TAKE_CAPTURE_PICTURE)
    public void captureImage() {
        String[] capturePermission = {Manifest.permission.CAMERA, Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE};
        if (EasyPermissions.hasPermissions(this, capturePermission)) {
            Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
            // The full-size photo is written to cropParams.uri, which the TAKE_CAPTURE_PICTURE
            // result handler then crops in place.
            intent.putExtra(MediaStore.EXTRA_OUTPUT, cropParams.uri);
            startActivityForResult(intent, TAKE_CAPTURE_PICTURE);
        } else {
            EasyPermissions.requestPermissions(this, "需要授予摄像头权限和存储空间权限", TAKE_CAPTURE_PICTURE, capturePermission);
        }
    }

    private void cropImageUri(int requestCode, Uri inputUri) {
        // A null input means the image already sits at cropParams.uri, as in the camera case. The
        // output is always cropParams.uri, so for a gallery pick the input and output are two
        // different uris.
        Uri uri;
        if (inputUri == null) {
            uri = cropParams.uri;
        } else {
            uri = inputUri;
        }
        Intent intent = new Intent("com.android.camera.action.CROP");
        intent.setDataAndType(uri, cropParams.type);
        intent.addFlags(Intent.FLAG_GRANT_WRITE_URI_PERMISSION);
        intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);//注意!这句和上面那句必不可少,授权读写,不然无法保存
        intent.putExtra("crop", cropParams.crop);
        intent.putExtra("aspectX", cropParams.aspectX);
        intent.putExtra("aspectY", cropParams.aspectY);
        intent.putExtra("outputX", cropParams.outputX);
        intent.putExtra("outputY", cropParams.outputY);
        intent.putExtra("scale", cropParams.scale);
        intent.putExtra("scaleUpIfNeeded", cropParams.scaleUpIfNeeded);
        intent.putExtra("return-data", cropParams.returnData);
        intent.putExtra(MediaStore.EXTRA_OUTPUT, cropParams.uri);
        intent.putExtra("outputFormat", cropParams.outputFormat); // 返回格式
        intent.putExtra("noFaceDetection", cropParams.noFaceDetection);
        // If no installed activity handles the crop action, a toast is shown and nothing is
        // started, so the avatar flow ends here.
        List<ResolveInfo> resInfoList = getPackageManager().queryIntentActivities(intent, PackageManager.MATCH_DEFAULT_ONLY);
        if (resInfoList.size() == 0) {
            ToastUtil.showShortMsg("没有合适的相机应用程序");
        } else {
            for (ResolveInfo resolveInfo : resInfoList) {
                String packageName = resolveInfo.activityInfo.packageName;
                LogUtil.i("MineInfoFragmentActivity cropImageUri packageName:" + packageName);
                // The crop app must read the input and write the output. Each resolving package
                // therefore gets read and write access to both uris. For a camera capture these
                // are the same uri granted twice.
                grantUriPermission(packageName, uri, Intent.FLAG_GRANT_WRITE_URI_PERMISSION | Intent.FLAG_GRANT_READ_URI_PERMISSION);
                grantUriPermission(packageName, cropParams.uri, Intent.FLAG_GRANT_WRITE_URI_PERMISSION | Intent.FLAG_GRANT_READ_URI_PERMISSION);
            }
            startActivityForResult(intent, requestCode);
        }
    }

    /**
     * Same permission pattern as captureImage, but with storage permissions only and the
     * TAKE_PIC_PICTURE code. The picker lists the external images collection, and its result is
     * handled as TAKE_PIC_PICTURE.
     */
    @AfterPermissionGranted(TAKE_PIC_PICTURE)
    public void getPicPath() {
        String[] capturePermission = {Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE};
        if (EasyPermissions.hasPermissions(this, capturePermission)) {
            Intent i = new Intent(
                    Intent.ACTION_PICK,
                    MediaStore.Images.Media.EXTERNAL_CONTENT_URI
            );
            startActivityForResult(i, TAKE_PIC_PICTURE);
        } else {
            EasyPermissions.requestPermissions(this, "需要授予相册访问权限", TAKE_PIC_PICTURE, capturePermission);
        }
    }

    /**
     * The first item takes a photo through captureImage and the second picks one through
     * getPicPath. Both flows end in the crop step and then the upload.
     */
    public void showSelectPhoto() {
        ActionSheetDialog actionSheetDialog = new ActionSheetDialog(this);
        actionSheetDialog
                .builder()
                .setCancelable(true)
                .addSheetItem("拍照", ActionSheetDialog.SheetItemColor.BLACK,
                        new ActionSheetDialog.OnSheetItemClickListener() {
                            @Override
                            public void onClick(int which) {
                                captureImage();
                            }
                        })
                .addSheetItem("从相册选择", ActionSheetDialog.SheetItemColor.BLACK,
                        new ActionSheetDialog.OnSheetItemClickListener() {
                            @Override
                            public void onClick(int which) {
                                getPicPath();
                            }
                        })
                .show();
    }

    public void showSelectSex() {
    }

    public void showBorn() {
    }

    private void updateDateWidget(Date date) {
        int year = 1990;

        popupWindow.getWheelDatePicker().setSelectedYear((year));

    }
}
