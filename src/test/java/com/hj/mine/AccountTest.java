/*
 * Tests login, the mine tab, the profile, settings and orders against ApiStandIn. setUp resets
 * ApiStandIn, marks the app logged out and clears FileProvider's cached roots; tests that need a
 * user then call TestHost.login. open and next from Screens take the screen that the last action
 * started, and TestHost.until waits for asynchronous answers.
 */
package com.hj.mine;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;
import static com.hj.Screens.next;
import static com.hj.Screens.open;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.hj.AppUser;
import com.hj.Screens;
import com.hj.TestHost;
import com.hj.activity.MainActivity;
import com.hj.fragment.MainTab5Fragment;
import com.hj.mine.activity.MarketOrderListActivity;
import com.hj.mine.activity.MineInfoActivity;
import com.hj.mine.activity.MineOrderDetailActivity;
import com.hj.mine.activity.SettingActivity;
import com.hj.mine.activity.UserLoginActivity;
import com.hj.mine.manager.LoginManager;
import com.hj.widget.themeStyleView.EditTextThemeStyleView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import standin.api.ApiStandIn;

/** Login, the mine tab, profile, settings and orders, against the API stand-in. */
@RunWith(RobolectricTestRunner.class)
public class AccountTest {

    private Application app;

    @Before
    public void setUp() {
        app = RuntimeEnvironment.getApplication();
        ApiStandIn.reset();
        // Starts every test logged out, so the login gates and the logged-out labels hold.
        LoginManager.loginFail(app);
        forgetFileProviderRoots();
    }

    /** FileProvider keeps the roots it read in a static cache; each test here has a new data folder. */
    private static void forgetFileProviderRoots() {
        try {
            // Reads FileProvider's private static field sCache by reflection; clearing the map
            // makes the next lookup read the roots again for the current data folder.
            java.lang.reflect.Field cache = androidx.core.content.FileProvider.class.getDeclaredField("sCache");
            cache.setAccessible(true);
            ((java.util.Map<?, ?>) cache.get(null)).clear();
        } catch (ReflectiveOperationException e) {
            // A missing field fails the test right away instead of leaving old roots in place.
            throw new IllegalStateException(e);
        }
    }

    private MainTab5Fragment mineTab() {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        // Position 4 is the tab whose fragment is MainTab5Fragment, as the cast below expects; the
        // looper is idled so the fragment switch has run.
        main.showTabView(4, 0, 0);
        ShadowLooper.idleMainLooper();
        return (MainTab5Fragment) main.getCurrentFragment();
    }

    private UserLoginActivity loginScreenWithPhone(String phone) {
        UserLoginActivity login = Robolectric.buildActivity(UserLoginActivity.class).setup().get();
        ((EditTextThemeStyleView) login.findViewById(R.id.frame_loginPhone)).editText.setText(phone);
        return login;
    }

    @Test
    public void logInWithPhoneAndCodeFromTheMineTab() {
        MainTab5Fragment tab = mineTab();
        TextView name = tab.getView().findViewById(R.id.tv_name);
        assertEquals("点击头像登录", name.getText().toString());
        name.performClick();
        UserLoginActivity login = open(UserLoginActivity.class);
        EditTextThemeStyleView phone = login.findViewById(R.id.frame_loginPhone);
        EditTextThemeStyleView code = login.findViewById(R.id.frame_loginCode);
        phone.editText.setText(TestHost.PHONE);
        // The code field's tv_desc asks for a code, and "已发送" is the toast that confirms it was
        // sent.
        code.tv_desc.performClick();
        TestHost.until(() -> "已发送".equals(ShadowToast.getTextOfLatestToast()));
        // ApiStandIn gives back the code it sent to this phone.
        code.editText.setText(ApiStandIn.smsCode(TestHost.PHONE));
        login.findViewById(R.id.btn_confirm).performClick();
        TestHost.until(login::isFinishing);

        assertEquals("登录成功", ShadowToast.getTextOfLatestToast());
        assertTrue(AppUser.getInstance(app).isLogin);
        // onResume is called by hand so the tab reads the user again and shows the nickname.
        tab.onResume();
        assertEquals("远帆老股民", name.getText().toString());
    }

    @Test
    public void phoneAndCodeChecks() {
        // A 10-digit phone is rejected as soon as a code is asked for.
        UserLoginActivity login = loginScreenWithPhone("1380013800");
        EditTextThemeStyleView code = login.findViewById(R.id.frame_loginCode);
        code.tv_desc.performClick();
        assertEquals("您输入的手机号不符合规范", ShadowToast.getTextOfLatestToast());

        ((EditTextThemeStyleView) login.findViewById(R.id.frame_loginPhone)).editText.setText("23800138000");
        // An 11-digit phone that starts with 2 is rejected on confirm.
        login.findViewById(R.id.btn_confirm).performClick();
        assertEquals("您输入的手机号不符合规范", ShadowToast.getTextOfLatestToast());

        ((EditTextThemeStyleView) login.findViewById(R.id.frame_loginPhone)).editText.setText(TestHost.PHONE);
        // A 5-digit code is rejected, and the user stays logged out.
        code.editText.setText("12345");
        login.findViewById(R.id.btn_confirm).performClick();
        assertEquals("您输入的验证码不符合规范", ShadowToast.getTextOfLatestToast());
        assertFalse(AppUser.getInstance(app).isLogin);
    }

    @Test
    public void codeCanBeAskedAgainAfterSixtySeconds() {
        UserLoginActivity login = loginScreenWithPhone(TestHost.PHONE);
        TextView resend = ((EditTextThemeStyleView) login.findViewById(R.id.frame_loginCode)).tv_desc;
        int toasts = ShadowToast.shownToastCount();
        resend.performClick();
        resend.performClick(); // tapped again before the first answer: still one countdown
        // Expects two toasts, one for each tap, but a single countdown that already shows 59s.
        TestHost.until(() -> ShadowToast.shownToastCount() == toasts + 2 && "59s".contentEquals(resend.getText()));
        assertFalse(resend.isEnabled());
        // After 55 of the 60 seconds the button still counts down and stays disabled; 5 seconds
        // more bring back the resend label.
        ShadowLooper.idleMainLooper(55, java.util.concurrent.TimeUnit.SECONDS);
        assertTrue(resend.getText().toString().endsWith("s"));
        assertFalse(resend.isEnabled());
        ShadowLooper.idleMainLooper(5, java.util.concurrent.TimeUnit.SECONDS);
        assertEquals("重发验证码", resend.getText().toString());
        assertTrue(resend.isEnabled());
    }

    @Test
    public void anExpiredLoginLeadsToTheLoginScreen() {
        TestHost.login(app);
        // ApiStandIn forgets the session while the app still holds its token, so the order list's
        // first request is refused and the login screen is started.
        ApiStandIn.reset(); // the stand-in forgets the session; the app still holds its token
        Robolectric.buildActivity(MarketOrderListActivity.class).setup();
        TestHost.until(() -> shadowOf(app).peekNextStartedActivity() != null);
        open(UserLoginActivity.class);
    }

    @Test
    public void mineTabEntriesAndTheirLoginGates() {
        MainTab5Fragment tab = mineTab();
        // While logged out, orders open the login screen, but coupons, the agreements and feedback
        // open without it.
        tab.getView().findViewById(R.id.tv_mine_oder).performClick();
        open(UserLoginActivity.class);
        tab.getView().findViewById(R.id.tv_mine_coupon).performClick();
        assertEquals("com.hj.coupons.activity.CouponsMineFragmentActivity", next().getComponent().getClassName());
        tab.getView().findViewById(R.id.tv_ys).performClick();
        assertEquals("服务协议&隐私政策", next().getStringExtra("title"));
        tab.getView().findViewById(R.id.tv_help).performClick();
        assertEquals("建议反馈", next().getStringExtra("title"));
        TextView setting = tab.getActionBarLayout().getActionbar_right_tv();
        // the bar is clear: 设置 stands on the colour behind it
        int behind = ((ColorDrawable) ((View) tab.getActionBarLayout().getParent()).getBackground()).getColor();
        assertNotEquals(setting.getCurrentTextColor(), behind);
        setting.performClick();
        open(SettingActivity.class);

        // After login and a manual onResume, the avatar opens the profile and orders open the
        // order list.
        TestHost.login(app);
        tab.onResume();
        tab.getView().findViewById(R.id.circleImageView).performClick();
        open(MineInfoActivity.class);
        tab.getView().findViewById(R.id.tv_mine_oder).performClick();
        open(MarketOrderListActivity.class);
    }

    @Test
    public void nicknameIsSavedAndShownOnReopening() {
        TestHost.login(app);
        MineInfoActivity info = Robolectric.buildActivity(MineInfoActivity.class).setup().get();
        TextView nick = info.findViewById(R.id.editText);
        TestHost.until(() -> "远帆老股民".contentEquals(nick.getText()));
        View save = info.getActionBarLayout().actionbar_right_layout;
        // Save stays invisible until the nickname changes.
        assertEquals(View.INVISIBLE, save.getVisibility());
        nick.setText("远帆新昵称");
        assertEquals(View.VISIBLE, save.getVisibility());
        save.performClick();
        // Saving asks for confirmation in a dialog first.
        ShadowDialog.getLatestDialog().findViewById(R.id.confirm).performClick();
        TestHost.until(() -> "保存成功".equals(ShadowToast.getTextOfLatestToast()));

        // A fresh profile screen loads the saved nickname back from ApiStandIn.
        MineInfoActivity again = Robolectric.buildActivity(MineInfoActivity.class).setup().get();
        TextView nick2 = again.findViewById(R.id.editText);
        TestHost.until(() -> "远帆新昵称".contentEquals(nick2.getText()));
    }

    @Test
    public void avatarFromTheCameraIsCroppedAndUploaded() throws Exception {
        TestHost.login(app);
        // Grants camera and storage permissions up front, so taking a photo asks for none.
        shadowOf(app).grantPermissions(android.Manifest.permission.CAMERA,
                android.Manifest.permission.WRITE_EXTERNAL_STORAGE, android.Manifest.permission.READ_EXTERNAL_STORAGE);
        // a crop app on the device
        android.content.ComponentName cropper = new android.content.ComponentName("test.crop", "test.crop.Crop");
        android.content.IntentFilter cropFilter = new android.content.IntentFilter("com.android.camera.action.CROP");
        cropFilter.addCategory(Intent.CATEGORY_DEFAULT);
        cropFilter.addDataType("image/*");
        // Registers an activity for the crop action with image data, so the crop intent resolves
        // to it.
        shadowOf(app.getPackageManager()).addActivityIfNotPresent(cropper);
        shadowOf(app.getPackageManager()).addIntentFilterForActivity(cropper, cropFilter);

        MineInfoActivity info = Robolectric.buildActivity(MineInfoActivity.class).setup().get();
        info.findViewById(R.id.userAvatar_img).performClick();
        clickSheetItem("拍照");
        Intent camera = shadowOf(info).getNextStartedActivityForResult().intent;
        assertEquals(android.provider.MediaStore.ACTION_IMAGE_CAPTURE, camera.getAction());
        // Writes a few bytes with a PNG header into the crop file, as if the camera had saved a
        // photo there.
        java.nio.file.Files.write(com.hj.mine.utils.CropParams.getCropFile().toPath(), new byte[]{(byte) 0x89, 'P', 'N', 'G', 1, 2, 3});
        // The camera result leads to a crop request, and the crop result leads to the avatar
        // upload.
        shadowOf(info).receiveResult(camera, Activity.RESULT_OK, new Intent());
        Intent cropRequest = shadowOf(info).getNextStartedActivityForResult().intent;
        assertEquals("com.android.camera.action.CROP", cropRequest.getAction());
        shadowOf(info).receiveResult(cropRequest, Activity.RESULT_OK, new Intent());
        TestHost.until(() -> "上传头像成功".equals(ShadowToast.getTextOfLatestToast()));
        assertTrue(AppUser.getInstance(app).userAvatar.contains("/upload/avatar-u10001"));
    }

    private static void clickSheetItem(String text) {
        // Looks for the item among the children of the latest dialog's content layout, comparing
        // their texts.
        android.view.ViewGroup items = ShadowDialog.getLatestDialog().findViewById(R.id.lLayout_content);
        for (int i = 0; i < items.getChildCount(); i++) {
            if (text.contentEquals(((TextView) items.getChildAt(i)).getText())) {
                items.getChildAt(i).performClick();
                return;
            }
        }
        // Fails with the missing item's text when no child matches.
        throw new AssertionError("no sheet item " + text);
    }

    @Test
    public void logOutInSettings() {
        TestHost.login(app);
        SettingActivity setting = Robolectric.buildActivity(SettingActivity.class).setup().get();
        // The settings row opens the agreement page by its url.
        setting.findViewById(R.id.tv_mine_setting).performClick();
        assertEquals("http://h5.example/agreement.html", next().getStringExtra("url"));
        View logout = setting.findViewById(R.id.btn_logout);
        assertEquals(View.VISIBLE, logout.getVisibility());
        logout.performClick();
        assertEquals("注销登录成功！", ShadowToast.getTextOfLatestToast());
        assertFalse(AppUser.getInstance(app).isLogin);
        // Logging out clears the login state and closes the settings screen.
        assertTrue(setting.isFinishing());
    }

    @Test
    public void ordersAndRefundsListedAndOpened() {
        TestHost.login(app);
        MarketOrderListActivity list = Robolectric.buildActivity(MarketOrderListActivity.class).setup().get();
        // first tab: the user's two paid orders, newest first
        TestHost.until(() -> rows(list, 0) != null && rows(list, 0).getChildCount() == 2);
        View first = rows(list, 0).getLayoutManager().findViewByPosition(0);
        assertEquals("订单号：20240505201600001", ((TextView) first.findViewById(R.id.tv_desc)).getText().toString());
        // The order list shows a paid amount with a minus sign, and the refund below shows the
        // refund with a plus sign.
        assertEquals("-149.00", ((TextView) first.findViewById(R.id.tv_price)).getText().toString());
        // second tab: the refund of the course order
        TestHost.until(() -> rows(list, 1) != null && rows(list, 1).getChildCount() == 1);
        View refund = rows(list, 1).getChildAt(0);
        assertEquals("+79.00", ((TextView) refund.findViewById(R.id.tv_price)).getText().toString());
        assertEquals("已处理", ((TextView) refund.findViewById(R.id.tv_price_desc)).getText().toString());

        // The first order's detail shows the same 149.00 without a sign, its course title and its
        // order number.
        first.performClick();
        MineOrderDetailActivity detail = open(MineOrderDetailActivity.class);
        TestHost.until(() -> "149.00".contentEquals(((TextView) detail.findViewById(R.id.tv_total)).getText()));
        assertEquals("财报分析入门", descOf(detail, R.id.include_3));
        assertEquals("20240505201600001", descOf(detail, R.id.include_7));
        View back = detail.findViewById(R.id.actionbar_back_layout);
        assertTrue(back.isShown());
        back.performClick();
        // The back button must be shown, and it closes the detail screen.
        assertTrue(detail.isFinishing());
    }

    /** The list of the order tab (0) or the refund tab (1). */
    private static RecyclerView rows(MarketOrderListActivity list, int tab) {
        for (androidx.fragment.app.Fragment f : list.getSupportFragmentManager().getFragments()) {
            // Matches the fragment whose key_type is tab + 1 (1 for orders, 2 for refunds) and
            // whose view exists. Until then it returns null, so until() keeps polling.
            if (f.getArguments() != null && f.getArguments().getInt("key_type") == tab + 1 && f.getView() != null) {
                return Screens.list(f.getView());
            }
        }
        return null;
    }

    private static String descOf(Activity a, int includeId) {
        // Each include row holds its value in a child with id desc.
        return ((TextView) a.findViewById(includeId).findViewById(R.id.desc)).getText().toString();
    }
}
