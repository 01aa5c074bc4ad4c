/*
 * Retrofit converter factory that reads each response body as a string, parses it with fastjson
 * into the requested type and returns the result after calling a hook.
 */
package com.hj.lib.http.fastJson;

import com.alibaba.fastjson.JSON;

import java.io.IOException;
import java.lang.annotation.Annotation;
import java.lang.reflect.Type;

import okhttp3.ResponseBody;

import retrofit2.Converter;
import retrofit2.Retrofit;

/**
 * 用 fastjson 把响应体解析成接口声明的类型（完整的泛型类型），解析后交给 saveResponse
 */
public class FastJsonConverterFactory extends Converter.Factory {

    public FastJsonConverterFactory() {
    }

    @Override
    public Converter<ResponseBody, ?> responseBodyConverter(final Type type, Annotation[] annotations, Retrofit retrofit) {
        return new Converter<ResponseBody, Object>() {
            @Override
            public Object convert(ResponseBody body) throws IOException {
                try {
                    // The body is read once into a string, so the same text can be both parsed and
                    // handed to saveResponse.
                    String responseString = body.string();
                    Object t = JSON.parseObject(responseString, type);
                    saveResponse(t, responseString);
                    return t;
                } finally {
                    // Closing in finally releases the body even when parsing or the hook throws.
                    body.close();
                }
            }
        };
    }

    /**
     * 每次解析完成后调用，子类可在此保存响应内容
     */
    public void saveResponse(Object t, String responseString) {
    }
}
