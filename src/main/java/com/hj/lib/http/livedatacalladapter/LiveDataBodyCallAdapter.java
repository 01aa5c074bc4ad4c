/*
 * Retrofit call adapter that starts the request as soon as adapt is called and returns LiveData
 * that later receives one Resource. A 2xx response yields the body and any other status or failure
 * yields an error. A cancelled call posts nothing.
 */
package com.hj.lib.http.livedatacalladapter;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;

import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;

import retrofit2.Call;
import retrofit2.CallAdapter;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * 把 `Call<R>` 转换成 `LiveData<Resource<R>>`：成功发送响应体，失败发送异常
 */
public final class LiveDataBodyCallAdapter<R> implements CallAdapter<R, LiveData<Resource<R>>> {

    private final Type responseType;

    /**
     * @param observableType Resource&lt;R&gt; 的类型
     */
    LiveDataBodyCallAdapter(Type observableType) {
        // For a return type LiveData<Resource<User>>, the argument passed is Resource<User>, and
        // its first type argument User becomes the type Retrofit converts the body to.
        this.responseType = LiveDataResponseCallAdapter.getParameterUpperBound(0, (ParameterizedType) observableType);
    }

    @Override
    public Type responseType() {
        return responseType;
    }

    @Override
    public LiveData<Resource<R>> adapt(Call<R> call) {
        final MutableLiveData<Resource<R>> liveData = new MutableLiveData<>();
        call.enqueue(new Callback<R>() {
            @Override
            public void onResponse(Call<R> call, Response<R> response) {
                if (!call.isCanceled()) {
                    if (response.isSuccessful()) {
                        liveData.postValue(Resource.success(response.body()));
                    } else {
                        // A non-2xx status becomes an error whose message joins the code and
                        // reason, for example HTTP 404 Not Found.
                        liveData.postValue(Resource.<R>error(
                                new RuntimeException("HTTP " + response.code() + " " + response.message())));
                    }
                }
            }

            @Override
            public void onFailure(Call<R> call, Throwable t) {
                if (!call.isCanceled()) {
                    liveData.postValue(Resource.<R>error(t));
                }
            }
        });
        return liveData;
    }
}
