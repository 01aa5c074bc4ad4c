/*
 * Holds a single Retrofit set up with the LiveData call adapter, a FastJson converter and an
 * OkHttp client whose interceptors add app parameters, rewrite visitor requests and log the
 * request, in that order. getInstance rebuilds the singleton whenever the configured base URL
 * differs from the one in use. Services made earlier keep the old base URL. The converter also
 * picks up a userId from responses while the app user has none.
 */
package com.hj.lib.http;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.alibaba.fastjson.TypeReference;
import com.hj.AppFactory;
import com.hj.HJApplication;
import com.hj.lib.http.fastJson.FastJsonConverterFactory;
import com.hj.lib.http.interceptor.AppParamsInterceptor;
import com.hj.lib.http.interceptor.NoUserIdInterceptor;
import com.hj.lib.http.interceptor.PrintlnRequestInterceptor;
import com.hj.lib.http.livedatacalladapter.LiveDataCallAdapterFactory;
import com.hj.utils.StringUtil;

import java.io.File;
import java.util.Map;

import okhttp3.MultipartBody;
import okhttp3.OkHttpClient;
import okhttp3.RequestBody;

import retrofit2.Converter;
import retrofit2.Retrofit;

public class RetrofitUtils {

    /**
     * While the app user has no userId, a response whose data object has exactly one entry,
     * userId, stores that id and saves the user; e.g. data {"userId":"42"} sets it to 42, but a
     * data object with any second field is ignored.
     */
    private Converter.Factory converterFactory = new FastJsonConverterFactory() {
        @Override
        public void saveResponse(Object t, String responseString) {
            super.saveResponse(t, responseString);
            if (!StringUtil.isNullOrEmpty(responseString)) {
                if (StringUtil.isNullOrEmpty(AppFactory.getAppUser(HJApplication.getInstance()).userId)) {
                    String data = JSON.parseObject(responseString).getString("data");
                    if (!StringUtil.isNullOrEmpty(data)) {
                        Map<String, String> map = JSONObject.parseObject(data,
                                new TypeReference<Map<String, String>>() {
                                }.getType(), -1);
                        if (map != null && map.size() == 1 && map.containsKey("userId")) {
                            String userId = map.get("userId");
                            if (!StringUtil.isNullOrEmpty(userId)) {
                                AppFactory.getAppUser(HJApplication.getInstance()).userId = userId;
                                AppFactory.getAppUser(HJApplication.getInstance()).saveInstance(HJApplication.getInstance());
                            }
                        }
                    }
                }
            }
        }
    };
    /**
     * Field initialisers run in textual order, so converterFactory is already set when it is
     * passed here.
     */
    private Retrofit retrofit = new Retrofit.Builder().baseUrl(getBaseUrl())
            .addCallAdapterFactory(LiveDataCallAdapterFactory.create())
            .addConverterFactory(converterFactory)
            .client(getOkHttpClient()).build();

    private static volatile RetrofitUtils instance;

    /**
     * API base URL: system property hj.api.baseUrl (a local server in tests), else the app's host.
     */
    public static String getBaseUrl() {
        // Retrofit requires this value to end with a slash; getInstance compares it as a string
        // against the current Retrofit base URL.
        return System.getProperty("hj.api.baseUrl", "https://api.example/app/");
    }

    /**
     * Double-checked lazy singleton; instance is volatile. It is rebuilt when the base URL
     * setting changes.
     */
    public static RetrofitUtils getInstance() {
        // The second check inside the lock stops two threads from both building a new instance.
        if (instance == null || !instance.retrofit.baseUrl().toString().equals(getBaseUrl())) {
            synchronized (RetrofitUtils.class) {
                if (instance == null || !instance.retrofit.baseUrl().toString().equals(getBaseUrl())) {
                    instance = new RetrofitUtils();
                }
            }
        }
        return instance;
    }

    private OkHttpClient getOkHttpClient() {
        // Interceptors run in the order added, so the app parameters are already on the URL when
        // NoUserIdInterceptor copies its query, and the logger sees the final request.
        OkHttpClient okHttpClient = new OkHttpClient.Builder()
                .addInterceptor(new AppParamsInterceptor())
                .addInterceptor(new NoUserIdInterceptor())
                .addInterceptor(new PrintlnRequestInterceptor())
                .build();
        return okHttpClient;
    }

    private RetrofitUtils() {

    }

    public <T> T create(Class<T> service) {
        return retrofit.create(service);
    }

    //上传一个文件
    public static MultipartBody.Part getMultipartBodyPart(String name, File file) {
        // The part is sent with the multipart/form-data media type and the file's whole contents
        // as its body.
        RequestBody imageBody = RequestBody.create(MultipartBody.FORM, file);
        // The file's name is sent as the part's file name.
        MultipartBody.Part imageBodyPart = MultipartBody.Part.createFormData(name, file.getName(), imageBody);
        return imageBodyPart;
    }

}
