/*
 * Plugs into Retrofit's call-adapter lookup: for every service method's return type, get decides
 * whether this factory handles it and which adapter to build. A type that is not LiveData returns
 * null, and a LiveData with no type argument throws. The type argument then picks the adapter:
 * Response<...> gets LiveDataResponseCallAdapter, Resource gets LiveDataBodyCallAdapter, and any
 * other type gets LiveDataCallAdapter. create is the only way to obtain an instance.
 */
package com.hj.lib.http.livedatacalladapter;

import androidx.annotation.Nullable;
import androidx.lifecycle.LiveData;

import com.hj.utils.LogUtil;

import java.lang.annotation.Annotation;
import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;

import retrofit2.CallAdapter;
import retrofit2.Response;
import retrofit2.Retrofit;

/**
 * 继承自CallAdapter.Factory,作用:
 * 1. 起到桥梁的作用
 * 2. 把LiveDataCallAdapter桥接到retrofit
 */
public final class LiveDataCallAdapterFactory extends CallAdapter.Factory {

    /**
     * 私有化构造函数
     */
    private LiveDataCallAdapterFactory() {
    }

    /**
     * 对外提供init方法
     * @return instance
     */
    public static LiveDataCallAdapterFactory create() {
        // The factory keeps no state, so a fresh instance per call behaves the same as a shared
        // one.
        return new LiveDataCallAdapterFactory();
    }


    /**
     * 最主要的方法get
     *
     * @param returnType 请求方法(网方法)的返回类型
     * @param annotations 请求方法(网方法)的注解
     * @param retrofit 当前远程用的Retrofit实例,可以通过它引用与远程服务相关的其他对象
     */
    @Nullable
    @Override
    public CallAdapter<?, ?> get(Type returnType, Annotation[] annotations, Retrofit retrofit) {
        LogUtil.i("LiveDataCallAdapterFactory get CallAdapter 1");
        // 拿到请求方法(网方法)的返回类型的原始类型
        final Class<?> rawType = getRawType(returnType);

        /* 比较原始类型是否是LiveData,不是返回null
           如果网络方法的返回类型不是LiveData直接返回null */
        if (rawType != LiveData.class) {
            LogUtil.i("LiveDataCallAdapterFactory get CallAdapter 1---------1");
            // Returning null tells Retrofit this factory declines the type, so Retrofit asks the
            // next registered factory.
            return null;
        }
        LogUtil.i("LiveDataCallAdapterFactory get CallAdapter 2");

        /* 只要用到LiveDataCallAdapter,返回类型一定要带泛型,不带泛型编译器会报错,不使用泛型反射都拿不到泛型类型 */
        if (!(returnType instanceof ParameterizedType)) {
            LogUtil.i("LiveDataCallAdapterFactory get CallAdapter 2---------1");
            // A raw LiveData carries no type argument, so no body type could be read through
            // reflection.
            throw new IllegalStateException("Response must be parametrized"
                    + " as LiveData<Resource> or LiveData<? extends Resource>");
        }

        LogUtil.i("LiveDataCallAdapterFactory get CallAdapter 3");
        //此时observableType可能是Response<Resource>的类型,也可能是Resource类型
        final Type observableType = getParameterUpperBound(0, (ParameterizedType)returnType);
        /* 如果原始类型是 Response  */
        final Class<?> rawObservableType = getRawType(observableType);
        // For example, LiveData<Response<User>> reaches this branch and passes Response<User> on
        // as the observable type.
        if (rawObservableType == Response.class) {
            LogUtil.i("LiveDataCallAdapterFactory get CallAdapter 3---------1");
            // 首先，确保Response里面有定义他的泛型类型，或者设定为`Response<Resource>` 或 `Response<? extends Resource>`
            if (!(observableType instanceof ParameterizedType)) {
                LogUtil.i("LiveDataCallAdapterFactory get CallAdapter 3---------2");
                // A bare Response gives no body type to convert into.
                throw new IllegalStateException("Response must be parametrized"
                        + " as LiveData<Response<Resource>> or LiveData<Response<? extends Resource>>");
            }
            //返回 ResponseCallAdapter
            return new LiveDataResponseCallAdapter<>(observableType);
        } else {
            LogUtil.i("LiveDataCallAdapterFactory get CallAdapter 4");
            // Resource branch: for example, LiveData<Resource<User>> passes Resource<User> on to
            // the body adapter.
            if (rawObservableType == Resource.class) {
                LogUtil.i("LiveDataCallAdapterFactory get CallAdapter 4---------1");
                // 首先，确保Resource里面有定义他的泛型类型，或者设定为`LiveData<Resource>` 或 `LiveData<? extends Resource>`
                if (!(observableType instanceof ParameterizedType)) {
                    LogUtil.i("LiveDataCallAdapterFactory get CallAdapter 4---------2");
                    throw new IllegalStateException("Response must be parametrized"
                            + " as LiveData<Response<Resource>> or LiveData<Response<? extends Resource>>");
                }
                //返回 BodyCallAdapter
                return new LiveDataBodyCallAdapter<>(observableType);
            } else {
                // For example, LiveData<BaseDataResponse<User>> lands here with responseType
                // BaseDataResponse<User>; any other type argument that is neither Response nor
                // Resource lands here as well.
                LogUtil.i("LiveDataCallAdapterFactory get CallAdapter 5");
                //返回 LiveDataCallAdapter
                return new LiveDataCallAdapter<>(observableType);
            }
        }
    }
}
