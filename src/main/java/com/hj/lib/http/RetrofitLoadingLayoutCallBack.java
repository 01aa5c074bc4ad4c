/*
 * Wraps a Retrofit callback for BaseDataResponse bodies so that each request drives a loading UI
 * and feeds overridable hooks. The constructor calls onStart, which shows an inline animation
 * (style 1) or a dialog (style 2). onResponse and onFailure then hide or switch that UI and pass
 * the raw body to onSuccess. They call onSuccessXrz only for code 200 and onFailureXrz otherwise,
 * then onFinish, unless the request is re-sent. Cache-marked GET results are stored as JSON and
 * replayed by onFailure when an IOException happens offline. In style 1 the last call is cloned so
 * a tap on the network layout can retry it.
 */
package com.hj.lib.http;

import android.content.Context;
import android.view.View;

import com.alibaba.fastjson.TypeReference;
import com.hj.arouter.ARouterLibUtil;
import com.hj.base.model.BaseDataResponse;
import com.hj.common.R;
import com.hj.lib.http.interceptor.NoUserIdInterceptor;
import com.hj.protocol.ILoadingLayout;
import com.hj.utils.ConfigManager;
import com.hj.utils.JsonUtil;
import com.hj.utils.LogUtil;
import com.hj.utils.NetworkHttpUtil;
import com.hj.utils.StringUtil;
import com.hj.utils.ToastUtil;

import java.io.IOException;
import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;

import okhttp3.Request;

import okio.ByteString;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public abstract class RetrofitLoadingLayoutCallBack<T> implements Callback<BaseDataResponse<T>>, View.OnClickListener {

    private ILoadingLayout loadingLayout;
    private int loadingStyle = 1;
    /**
     * Clone of the last style-1 call, kept only so onClick can enqueue it again.
     */
    private Call<BaseDataResponse<T>> call;
    private Context context;
    /**
     * Class bound to T by the subclass; set only by the Context constructor and needed to parse
     * cached data back into T.
     */
    private Class<T> type;

    /**
     * Request header names: a non-empty cache-control header turns on caching for first-page GETs,
     * and the save-key header replaces the default URL-hash key.
     */
    public static final String HEAD_XRZ_CACHE_CONTROLL = "head_xrz_cache_controll";
    public static final String HEAD_XRZ_CACHE_SAVE_KEY = "head_xrz_cache_save_key";

    public RetrofitLoadingLayoutCallBack(Context context, int loadingStyle, ILoadingLayout loadingLayout) {
        this(loadingStyle, loadingLayout);
        this.context = context;
        // Works only when this is a direct subclass binding T to a concrete class, e.g. new
        // RetrofitLoadingLayoutCallBack<User>(ctx, 1, layout) {}; otherwise the casts to
        // ParameterizedType or Class throw.
        Type genType = getClass().getGenericSuperclass();
        type = (Class<T>) ((ParameterizedType) genType).getActualTypeArguments()[0];
    }

    /**
     * @param loadingStyle   加载动画 1 ：中间动画   2 ：加载遮罩层动画
     */
    public RetrofitLoadingLayoutCallBack(int loadingStyle, ILoadingLayout loadingLayout) {
        this.loadingStyle = loadingStyle;
        this.loadingLayout = loadingLayout;
        // Only the inline style registers this as click listener, so the retry in onClick applies
        // to style 1 alone.
        if (loadingLayout != null && loadingStyle == 1) {
            loadingLayout.addClickListener(this);
        }
        // Loading UI appears as soon as the callback is built, before the call is enqueued.
        onStart();
    }

    //没有被拦截的请求有效，返回 true动画才隐藏 ，false 不隐藏
    public boolean isResponseAutoGoneLoadingAnim() {
        return true;
    }

    @Override
    @Deprecated
    public void onResponse(Call<BaseDataResponse<T>> call, Response<BaseDataResponse<T>> response) {
        // A request that NoUserIdInterceptor sent to the visitor endpoint carries a marker header;
        // that response is dropped and a clone of the call is enqueued with this same callback, so
        // no hook or onFinish runs for it.
        if (continueRequestFilter(call, response)) {
            call.clone().enqueue(this);
        } else {  //不用走鉴权接口
            if (loadingLayout != null) {
                if (loadingStyle == 1) {
                    // Kept so a tap on the network layout can retry this call.
                    this.call = call.clone();
                    if (!response.isSuccessful() || response == null || response.body() == null || (response.body() instanceof BaseDataResponse == false)) {
                        loadingLayout.showNetWork();
                    } else {
                        BaseDataResponse<T> xrzDataResponse = response.body();
                        // Code 200 hides the loading view only if isResponseAutoGoneLoadingAnim
                        // allows it; other codes show the server message page, or the network page
                        // when the message is empty.
                        if (xrzDataResponse.getCode() == 200) {
                            if (isResponseAutoGoneLoadingAnim()) {
                                loadingLayout.setGone();
                            }
                        } else {
                            if (!StringUtil.isNullOrEmpty(xrzDataResponse.getMessage())) {
                                loadingLayout.setPageDataText(xrzDataResponse.getMessage());
                                loadingLayout.showPageData();
                            } else {
                                loadingLayout.showNetWork();
                            }
                        }
                    }
                } else if (loadingStyle == 2) {
                    loadingLayout.dismissLoadingDialog();
                }
            }
            // onSuccess gets the body for every response that reaches here, including error codes
            // and a null body.
            onSuccess(response == null ? null : response.body());
            if (response == null || response.body() == null || (response.body() instanceof BaseDataResponse == false)) {
                    try {
                        LogUtil.i("common_retrofit RetrofitLoadingLayoutCallBack url:" + call.request().url().toString() + ",errorBody:"
                                + (response.errorBody() == null ? "null" : response.errorBody().string()));
                        if (response.errorBody() == null) {
                            //response本来的raw body
                            LogUtil.i("common_retrofit RetrofitLoadingLayoutCallBack rawResponse:" + (response.raw() == null || response.raw().body() == null ? " null" : response.raw().body().string()));
                        }
                    } catch (IOException | IllegalStateException e) {
                        e.printStackTrace();
                    }
                onFailureXrz("服务器出小差，正在为你查看。。。");
            } else {
                BaseDataResponse<T> xrzDataResponse = response.body();
                if (xrzDataResponse.getCode() == 200) {
                    // Stored only with a Context and when isCache accepts the request; the whole
                    // response is serialised so onFailure can rebuild it.
                    if (context != null && isCache(call)) {
                        String key = getCacheSaveKey(call);
                        if (!StringUtil.isNullOrEmpty(key)) {
                            ConfigManager configManager = new ConfigManager(context);
                            configManager.setStringValue(key, JsonUtil.toJson(xrzDataResponse));
                        }
                    }
                    onSuccessXrz(response.body().getData());
                } else {
                    // Goes through the overload that sends code 401 to the login screen.
                    onFailureXrz(xrzDataResponse, xrzDataResponse.getMessage());
                }
            }
            onFinish();
        }
    }

    private String urlToKey(Request request) {
        // Default cache key is the hex MD5 of the full URL, so any change in the query gives a
        // different key.
        return ByteString.encodeUtf8(request.url().toString()).md5().hex();
    }

    private boolean isCache(Call<BaseDataResponse<T>> call) {
        boolean isCache = false;
        if (call != null && call.request() != null) {
            Request request = call.request();
            // Cacheable only when the method is GET, the pages parameter is absent or exactly "1",
            // and the cache header is non-empty; e.g. a request with pages=2 is never cached.
            if (request.method().equals("GET")) {
                String cacheValue = request.header(HEAD_XRZ_CACHE_CONTROLL);
                String pages = request.url().queryParameter("pages");
                boolean isNext = false;
                if (StringUtil.isNullOrEmpty(pages)) {
                    isNext = true;
                } else {
                    if (pages.equals("1")) {
                        isNext = true;
                    }
                }
                if (isNext) {
                    if (StringUtil.isNullOrEmpty(cacheValue)) {
                        isCache = false;
                    } else {
                        isCache = true;
                    }
                }
            }
        }
        return isCache;
    }

    private String getCacheSaveKey(Call<BaseDataResponse<T>> call) {
        String urlKeyString = "";
        if (call != null && call.request() != null) {
            // An explicit save-key header wins over the URL hash; with no call the key is empty
            // and nothing is stored or read.
            String saveKey = call.request().header(HEAD_XRZ_CACHE_SAVE_KEY);
            if (StringUtil.isNullOrEmpty(saveKey)) {
                saveKey = urlToKey(call.request());
            }
            urlKeyString = saveKey;
        }
        return urlKeyString;
    }

    @Override
    @Deprecated
    public void onFailure(Call<BaseDataResponse<T>> call, Throwable t) {
        if (loadingStyle == 2 && loadingLayout != null) {
            loadingLayout.dismissLoadingDialog();
        }
        // Cached replay needs all of: an IOException, a Context, no network, and a cacheable
        // request; any other failure falls through to the error UI.
        if ((t instanceof IOException) && context != null && !NetworkHttpUtil.isNetworkAvailable(context, false) && isCache(call)) {
            if (loadingStyle == 1 && loadingLayout != null) {
                loadingLayout.setGone();
            }
            String cacheString = "";
            String key = getCacheSaveKey(call);
            if (!StringUtil.isNullOrEmpty(key)) {
                ConfigManager configManager = new ConfigManager(context);
                cacheString = configManager.getStringValue(key);
            }
            if (!StringUtil.isNullOrEmpty(cacheString)) {
                // The stored data field is read as text first, then parsed into T with the class
                // captured in the constructor.
                BaseDataResponse<String> baseXrzDataResponse = JsonUtil.parseJson(cacheString, new TypeReference<BaseDataResponse<String>>() {
                });
                T data = JsonUtil.parseJson(baseXrzDataResponse.getData(), type);
                BaseDataResponse<T> response = new BaseDataResponse<T>();
                response.setData(data);
                response.setCode(baseXrzDataResponse.getCode());
                response.setMsg(baseXrzDataResponse.getMessage());
                onSuccess(response);
                // A cached non-200 code still reaches onSuccess but not onSuccessXrz; the return
                // skips the error UI and onFailure().
                if (response.getCode() == 200) {
                    onSuccessXrz(response.getData());
                }
                onFinish();
                return;
            }
        }
        if (loadingStyle == 1 && loadingLayout != null) {
            this.call = call.clone();
            // Cancelled calls show neither the network page nor the toast.
            if (!call.isCanceled()) {
                loadingLayout.showNetWork();
            }
        } else {
            if (!call.isCanceled()) {
                ToastUtil.showShortMsg("网络异常");
            }
        }
        onFailure();
        onFinish();
    }

    public void onSuccess(BaseDataResponse<T> baseResponseData) {

    }

    /**
     * Returns true when the request actually sent, after interceptors, has a non-empty visitor
     * marker header; override to change when onResponse re-sends.
     */
    public boolean continueRequestFilter(Call<BaseDataResponse<T>> call, Response<BaseDataResponse<T>> response) {
        boolean isFilter = false;
        if (response != null && response.raw() != null) {
            Request request = response.raw().request();
            if (request != null && !StringUtil.isNullOrEmpty(request.header(NoUserIdInterceptor.XRZ_TAG_PATH_TRAN_VISITOR))) {
                isFilter = true;
            }
        }
        return isFilter;
    }

    public void onFailure() {

    }

    /**
     * Called from the constructor and again on each retry from onClick.
     */
    public void onStart() {
        if (loadingLayout != null) {
            if (loadingStyle == 1) {
                loadingLayout.showLoadingAnim();
            } else if (loadingStyle == 2) {
                loadingLayout.showLoadingDialog();
            }
        }
    }

    public void onFinish() {

    }

    public void onFailureXrz(BaseDataResponse response, String message) {
        // Code 401 opens login and shows no message; every other code falls through to the toast
        // rule.
        if (response != null && response.getCode() == 401) {
            ARouterLibUtil.startLogin(context);
        } else {
            onFailureXrz(message);
        }
    }

    public void onFailureXrz(String message) {
        // Only non-inline styles toast, since style 1 already puts the message on its page.
        if (loadingStyle != 1 && !StringUtil.isNullOrEmpty(message)) {
            ToastUtil.showShortMsg(message);
        }
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.network_layout) {
            // isExecuted stops a clone that was already enqueued from being sent twice; onStart
            // then brings the loading view back.
            if (call != null && !call.isExecuted()) {
                call.enqueue(this);
                onStart();
            }
        }
    }

    public abstract void onSuccessXrz(T response);
}
