/*
 * Wraps fastjson parsing and serialisation so that any exception is printed and becomes a null
 * result, which means callers must treat null as failure.
 */
package com.hj.utils;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.TypeReference;

import java.util.List;

public class JsonUtil {
    /**
     * The TypeReference form keeps generic arguments, such as a list of models, which the Class
     * form cannot express.
     */
    public static <T> T parseJson(String doc, TypeReference<T> type) {
        T t = null;
        try {
            t = JSON.parseObject(doc, type);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return t;
    }

    public static <T> T parseJson(String doc, Class<T> clazz) {
        T t = null;
        try {
            t = JSON.parseObject(doc, clazz);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return t;
    }

    public static <T> List<T> parseArray(String doc, Class<T> clazz) {
        List<T> t = null;
        try {
            t = JSON.parseArray(doc, clazz);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return t;
    }

    public static String toJson(Object object) {
        String doc = null;
        try {
            doc = JSON.toJSONString(object);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return doc;
    }
}
