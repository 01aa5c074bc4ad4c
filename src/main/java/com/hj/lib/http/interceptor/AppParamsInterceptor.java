/*
 * Adds the app's common parameters to every request before it is sent. User id, client name and
 * id, device, system, channel and version go on the query string, and a default promoter is added
 * when the request has none. Two headers carry the interception time and a bearer access token.
 * Values are read fresh for each request through public getters that a subclass can override.
 */
package com.hj.lib.http.interceptor;

import com.hj.AppFactory;
import com.hj.HJApplication;
import com.hj.utils.DisplayUtil;
import com.hj.utils.LogUtil;
import com.hj.utils.StringUtil;

import java.io.IOException;

import okhttp3.FormBody;
import okhttp3.HttpUrl;
import okhttp3.Interceptor;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

public class AppParamsInterceptor implements Interceptor {

    @Override
    public Response intercept(Chain chain) throws IOException {
        LogUtil.i("common_retrofit AppParamsInterceptor intercept 开始加入APP必传参数。。。");

        Request oldRequest = chain.request();
        boolean hasPromoter = false;
        // A promoter counts as present if it is non-empty in the query string or, for POST form
        // bodies only, in a form field; other body types are not inspected.
        if (!StringUtil.isNullOrEmpty(oldRequest.url().queryParameter("promoter"))) {
            hasPromoter = true;
        }

        if (!hasPromoter && oldRequest.method().equalsIgnoreCase("POST")) {
            RequestBody requestBody = oldRequest.body();
            if (requestBody instanceof FormBody) {
                FormBody formBody = (FormBody) requestBody;
                int paramsCount = formBody.size();
                for (int i = 0; i < paramsCount; i++) {
                    String name = formBody.name(i);
                    String value = formBody.value(i);
                    if (name.equals("promoter") && !StringUtil.isNullOrEmpty(value)) {
                        hasPromoter = true;
                        break;
                    }
                }
            }
        }

        // addQueryParameter appends, so a parameter of the same name already in the URL is kept
        // alongside the new one rather than replaced.
        HttpUrl.Builder httpUrl_builder = oldRequest.url().newBuilder()
                .addQueryParameter("userId", getUserId())
                .addQueryParameter("clientName", getClientName())
                .addQueryParameter("clientId", getClientId())
                .addQueryParameter("device", getDevice())
                .addQueryParameter("sys", getSys() + "")
                .addQueryParameter("channel", getMarketChannel())
                .addQueryParameter("version", getVersionName());

        //没有 promoter 时加入默认的 promoter
        HttpUrl httpUrl = hasPromoter ? httpUrl_builder.build() : httpUrl_builder.addQueryParameter("promoter", "PAOR0000").build();

        // Method and body are carried over unchanged; only the URL and two headers differ, with
        // record_request_time in epoch milliseconds.
        Request.Builder builder = oldRequest.newBuilder()
                .method(oldRequest.method(), oldRequest.body())
                .url(httpUrl)
                .addHeader("record_request_time", String.valueOf(System.currentTimeMillis()))
                .addHeader("Authorization", "Bearer " + getAccessToken());

        Request newRequest = builder.build();
        return chain.proceed(newRequest);
    }

    public String getUserId() {
        return AppFactory.getAppUser(HJApplication.getInstance()).userId;
    }

    public String getClientName() {
        return DisplayUtil.getClientName();
    }

    public String getClientId() {
        return DisplayUtil.getDevicesId(HJApplication.getInstance());
    }

    public String getDevice() {
        return DisplayUtil.getDevice();
    }

    public int getSys() {
        return DisplayUtil.getSys();
    }

    public String getMarketChannel() {
        return DisplayUtil.getMarketChannel(HJApplication.getInstance());
    }

    public String getVersionName() {
        return DisplayUtil.getVersionName(HJApplication.getInstance());
    }

    public String getAccessToken() {
        return AppFactory.getAppUser(HJApplication.getInstance()).accessToken;
    }
}
