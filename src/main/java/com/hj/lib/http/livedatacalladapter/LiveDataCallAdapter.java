/*
 * Turns a Retrofit Call whose body is BaseDataResponse<R> into a LiveData that receives that body
 * once the request completes. adapt starts the request at once with enqueue and returns an empty
 * MutableLiveData. The nested callback posts the body when a response arrives and posts null on
 * failure. When the call was cancelled, it posts nothing.
 */
package com.hj.lib.http.livedatacalladapter;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;

import com.hj.base.model.BaseDataResponse;

import java.lang.reflect.Type;

import retrofit2.Call;
import retrofit2.CallAdapter;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * 继承自CallAdapter,作用:
 * 1. 把本来的 `Call<BaseData<R>>`
 * 2. 转换成 `LiveData<BaseData<R>>`
 */
public final class LiveDataCallAdapter<R> implements CallAdapter<BaseDataResponse<R>, LiveData<BaseDataResponse<R>>> {
    /**
     * Type handed in by LiveDataCallAdapterFactory; Retrofit reads it through responseType() to
     * choose the converter for the body.
     */
    private final Type responseType;

    /**
     * 构造函数
     *
     * @param responseType 响应体的类型
     */
    LiveDataCallAdapter(Type responseType) {
        this.responseType = responseType;
    }

    /**
     * 返回响应实体类的类型
     */
    @Override
    public Type responseType() {
        return responseType;
    }

    /**
     * 适配被代理的请求(Call) LiveData 对象
     */
    @Override
    public LiveData<BaseDataResponse<R>> adapt(Call<BaseDataResponse<R>> call) {
        MutableLiveData<BaseDataResponse<R>> liveDataResponse = new MutableLiveData<>();
        // The request starts as soon as adapt runs, not when the LiveData gets its first observer,
        // so a result can be posted before anyone observes.
        call.enqueue(new LiveDataBodyCallCallback<R>(liveDataResponse));

        return liveDataResponse;
    }

    @SuppressWarnings("WeakerAccess")
    private static class LiveDataBodyCallCallback<T> implements Callback<BaseDataResponse<T>> {

        private final MutableLiveData<BaseDataResponse<T>> liveData;

        LiveDataBodyCallCallback(MutableLiveData<BaseDataResponse<T>> liveData) {
            this.liveData = liveData;
        }

        @Override
        public void onResponse(Call<BaseDataResponse<T>> call, Response<BaseDataResponse<T>> response) {
            if (!call.isCanceled()) {
                if (response.isSuccessful()) {
                    // postValue may be called from any thread and hands the value to observers on
                    // the main thread.
                    liveData.postValue(response.body());
                } else {
                    // For a non-2xx status Retrofit leaves body() null, so observers receive null
                    // here, just as on a failure.
                    liveData.postValue(response.body());
                }

            }
        }

        @Override
        public void onFailure(Call<BaseDataResponse<T>> call, Throwable throwable) {
            if (!call.isCanceled()) {
                // Observers must treat null as the failure signal, since no error details reach
                // the LiveData.
                liveData.postValue(null);
            }
        }

    }
}
