/*
 * Generic wrapper in which code and msg describe the result and data carries the payload of type
 * T.
 */
package com.hj.base.model;

import com.alibaba.fastjson.annotation.JSONField;

/**
 * @description: 接口返回的外层结构 {"code":200,"msg":"...","data":...}
 */
public class BaseDataResponse<T> {

    private int code;
    private String msg;
    private T data;

    public int getCode() {
        return code;
    }

    public void setCode(int code) {
        this.code = code;
    }

    public String getMsg() {
        return msg;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }

    /**
     * message is an alias for msg: setMessage fills the same field, and serialize = false keeps
     * fastjson from writing it a second time under a message key.
     */
    @JSONField(serialize = false)
    public String getMessage() {
        return msg;
    }

    public void setMessage(String message) {
        this.msg = message;
    }

    public T getData() {
        return data;
    }

    public void setData(T data) {
        this.data = data;
    }
}
