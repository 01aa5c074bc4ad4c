/*
 * Retrofit call adapter that enqueues the request in adapt and returns LiveData receiving the
 * whole Response, error statuses included, or null when the call fails outright. Its type helper
 * is also used by the body-only adapter.
 */
package com.hj.lib.http.livedatacalladapter;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;

import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;
import java.lang.reflect.WildcardType;

import retrofit2.Call;
import retrofit2.CallAdapter;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * 把 `Call<R>` 转换成 `LiveData<Response<R>>`，请求失败时发送 null
 */
public final class LiveDataResponseCallAdapter<R> implements CallAdapter<R, LiveData<Response<R>>> {

    private final Type responseType;

    /**
     * @param observableType Response&lt;R&gt; 的类型
     */
    LiveDataResponseCallAdapter(Type observableType) {
        this.responseType = getParameterUpperBound(0, (ParameterizedType) observableType);
    }

    @Override
    public Type responseType() {
        return responseType;
    }

    @Override
    public LiveData<Response<R>> adapt(Call<R> call) {
        final MutableLiveData<Response<R>> liveData = new MutableLiveData<>();
        call.enqueue(new Callback<R>() {
            @Override
            public void onResponse(Call<R> call, Response<R> response) {
                if (!call.isCanceled()) {
                    // The full Response is posted for any status, so observers must check
                    // isSuccessful themselves.
                    liveData.postValue(response);
                }
            }

            @Override
            public void onFailure(Call<R> call, Throwable t) {
                if (!call.isCanceled()) {
                    // Null is the only failure signal, and the Throwable is not passed on to
                    // observers.
                    liveData.postValue(null);
                }
            }
        });
        return liveData;
    }

    /**
     * Returns the type argument at index, taking the first upper bound of a wildcard; for
     * Response<? extends User> it returns User.
     */
    static Type getParameterUpperBound(int index, ParameterizedType type) {
        Type paramType = type.getActualTypeArguments()[index];
        if (paramType instanceof WildcardType) {
            return ((WildcardType) paramType).getUpperBounds()[0];
        }
        return paramType;
    }
}
