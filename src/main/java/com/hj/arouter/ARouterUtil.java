/*
 * General launchers built on ARouter for the main, comment, payment, share, web view and help
 * screens, plus a phone dialer intent, a mini program launch and a lookup of the main activity's
 * class name. Each navigation helper builds one route path, attaches extras under the key names
 * that route reads, and starts it from the given context.
 */
package com.hj.arouter;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;

import com.alibaba.android.arouter.core.LogisticsCenter;
import com.alibaba.android.arouter.facade.Postcard;
import com.alibaba.android.arouter.launcher.ARouter;
import com.hj.base.fragment.BaseFragment;
import com.hj.utils.StringUtil;
import com.tencent.mm.opensdk.modelbiz.WXLaunchMiniProgram;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

public class ARouterUtil {

    public static BaseFragment getFragment(Context context, String path) {
        // For a fragment route, ARouter's navigation returns a new fragment instance instead of
        // starting a screen; the cast throws ClassCastException if the route is not a
        // BaseFragment.
        return (BaseFragment) ARouter.getInstance().build(path).navigation(context);
    }

    public static void startMain(Context context) {
        ARouter.getInstance().build("/main/a/main").navigation(context);
    }

    public static void startInputComment(Context context, String resourceUuid, int typeId, String parentId, String parentName, int type) {
        // This route reads descriptive keys, so parentName goes in as backUser and type as
        // communityType.
        ARouter.getInstance()
                .build("/info/activity/info/replay")
                .withString("resourceUuid", resourceUuid)
                .withInt("resourceTypeId", typeId)
                .withString("parentId", parentId)
                .withString("backUser", parentName)
                .withInt("communityType", type)
                .navigation(context);
    }

    public static void startComment(Context context, String articleUuid, int typeId) {
        ARouter.getInstance()
                .build("/info/activity/info/commonList")
                .withString("key_id", articleUuid)
                .withInt("key_type", typeId)
                .navigation(context);
    }

    /**
     * 获取首页的类全名
     * @return
     */
    public static String getMainActivityClassName() {
        try {
            // Resolves the route and reads its destination class name; if that fails, the empty
            // string is returned.
            Postcard postcard = ARouter.getInstance().build("/main/a/main");
            // completion fills the postcard's destination from the route table without starting
            // anything, and throws for an unknown path.
            LogisticsCenter.completion(postcard);
            return postcard.getDestination().getName();
        } catch (Exception e) {
            e.printStackTrace();
            return "";
        }
    }

    public static void startPay(Context context, String resourceUuid, int resourceTypeId, int priceType) {
        // Unlike ARouterLibUtil.startPayBuy, this also passes the resource type as key_type.
        ARouter.getInstance()
                .build("/pay/activity/apy/order")
                .withString("key_id", resourceUuid)
                .withInt("key_type", resourceTypeId)
                .withInt("key_type_2", priceType)
                .navigation(context);
    }

    public static void startPaySuccess(Context context) {
        ARouter.getInstance()
                .build("/pay/activity/apy/success")
                .navigation(context);
    }

    public static void startShare(Context context, String title, String desc, String url) {
        ARouter.getInstance()
                .build("/share/activity/share")
                .withString("shareTitle", title)
                .withString("shareContent", desc)
                .withString("shareUrl", url)
                .navigation(context);
    }

    public static void startWebView(Context context, String url, String title) {
        ARouter.getInstance()
                .build("/common/a/webView")
                .withString("url", url)
                .withString("title", title)
                .navigation(context);
    }

    public static void startHelp(Context context) {
        // Opens a fixed support page in the web view route under a fixed title.
        String url = "http://support.example/contact?_type=wpa&qidian=true";
        String title = "联系客服";
        startWebView(context, url, title);
    }

    /**
     * 打电话
     * @param context
     * @param numStr
     */
    public static void startCallPhone(Context context, String numStr) {
        // Null or empty numbers do nothing.
        if (StringUtil.isNullOrEmpty(numStr))
            return;

        try
        {
            // ACTION_DIAL only opens the dialer with the number filled in, so no call permission
            // is needed and the user places the call.
            Intent num = new Intent(Intent.ACTION_DIAL);
            // The prefix test ignores case, so "TEL:123" is kept as given while "123" becomes
            // "tel:123".
            if (numStr.toLowerCase().startsWith("tel:")) {
                num.setData(Uri.parse(numStr));
            } else {
                num.setData(Uri.parse("tel:" + numStr));
            }
            // Failures here, such as no app handling the intent, are printed and swallowed.
            context.startActivity(num);
        }
        catch (Exception localException)
        {
            localException.printStackTrace();
        }
    }

    public static void startWXProgram(Context context) {
        String appId = "YOUR_WECHAT_APP_ID";
        // A new API object is created for the app id on each call; sendReq asks to open the mini
        // program named by its original id at the given path.
        IWXAPI api = WXAPIFactory.createWXAPI(context, appId);

        WXLaunchMiniProgram.Req req = new WXLaunchMiniProgram.Req();
        req.userName = "YOUR_MINI_PROGRAM_ID"; // 填小程序原始id
        req.path = "flowpool/customerSession?show=true";                  //拉起小程序页面的可带参路径，不填默认拉起小程序首页
        api.sendReq(req);
    }
}
