/*
 * Redirects requests to a visitor endpoint while the app user has no userId. A request whose path
 * lacks the visitor path and whose URL has a query string becomes a GET on the base URL plus the
 * visitor path, keeping the original query. It also gets a push registration ID header and a
 * marker header, which RetrofitLoadingLayoutCallBack uses to decide whether to enqueue a clone of
 * the call again.
 */
package com.hj.lib.http.interceptor;

import cn.jpush.android.api.JPushInterface;

import com.hj.AppFactory;
import com.hj.HJApplication;
import com.hj.lib.http.RetrofitUtils;
import com.hj.utils.LogUtil;
import com.hj.utils.StringUtil;

import java.io.IOException;

import okhttp3.Interceptor;
import okhttp3.Request;
import okhttp3.Response;

public class NoUserIdInterceptor implements Interceptor {

    public static final String XRZ_TAG_PATH_TRAN_VISITOR = "xrz_tag_path_tran_visitor";

    @Override
    public Response intercept(Chain chain) throws IOException {

        LogUtil.i("common_retrofit NoUserIdInterceptor  ");

        Request oldRequest = chain.request();
        String path = oldRequest.url().encodedPath();
        String current = oldRequest.method();
        Request.Builder builder = oldRequest.newBuilder();
        // Stripping ? and # turns "user/v1/visitor/detail?" into "user/v1/visitor/detail" for the
        // path check, which keeps the visitor request itself from being rewritten.
        String tranPath=getUserIdMethod().replace("?","").replace("#","");
        LogUtil.i("common_retrofit NoUserIdInterceptor path:"+path+",tranPath:"+tranPath);

        if (!hasUserId() && !path.contains(tranPath)) {  //如果没有登录或者注册
            LogUtil.i("common_retrofit NoUserIdInterceptor hasUserId false:" + current);

            String url = oldRequest.url().toString();
            // Only URLs with a query string are rewritten; e.g. base + "order/list?page=1" becomes
            // base + "user/v1/visitor/detail?page=1", while a URL without ? passes through
            // unchanged.
            int index = url.indexOf("?");
            //改走游客接口，保留原查询参数
            if (index >= 0) {
                String newUrl = RetrofitUtils.getBaseUrl() + getUserIdMethod() + url.substring(index + 1);
                // get() drops the original method and body; removeHeader drops only a header named
                // userId, not the query parameter.
                builder.url(newUrl)
                        .get()
                        .addHeader("registrationID", getRegistrationID())
                        .removeHeader("userId");
                builder.addHeader(XRZ_TAG_PATH_TRAN_VISITOR, getUserIdMethod());
            }
        }
        return chain.proceed(builder.build());
    }


    public boolean hasUserId() {
        return !StringUtil.isNullOrEmpty(AppFactory.getAppUser(HJApplication.getInstance()).userId);
    }

    public String getUserIdMethod() {
        return "user/v1/visitor/detail?";
    }

    public String getRegistrationID() {
        return JPushInterface.getRegistrationID(HJApplication.getInstance());
    }

}
