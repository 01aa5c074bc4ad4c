/*
 * Logs each outgoing request's method, URL, body object and headers, with the Authorization value
 * masked, then passes the unchanged request on.
 */
package com.hj.lib.http.interceptor;

import com.hj.utils.LogUtil;

import java.io.IOException;

import okhttp3.Headers;
import okhttp3.Interceptor;
import okhttp3.Request;
import okhttp3.Response;

public class PrintlnRequestInterceptor implements Interceptor{

    @Override
    public Response intercept(Chain chain) throws IOException {

        Request request = chain.request();
        // 日志中不输出访问令牌
        Headers headers = request.headers();
        // Only the logged copy is masked; the request that proceeds keeps its real header.
        if (headers.get("Authorization") != null) {
            headers = headers.newBuilder().set("Authorization", "<redacted>").build();
        }
        LogUtil.i(String.format("Retrofit PrintlnRequestInterceptor  request:%s  url:%s  body:%s  header:%s", request.method(), request.url().toString(), request.body(), headers));
        return chain.proceed(request);
    }
}
