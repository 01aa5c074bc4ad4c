/*
 * Request callback (请求回调接口): success arrives as a wrapped BaseDataResponse or as the bare payload,
 * failure as a Throwable or a wrapped response, followed by a final no-argument call.
 */
package com.hj.protocol;

import com.hj.base.model.BaseDataResponse;

/**
 * 请求回调接口
 */

public interface IHttpCallBack<T> {

    void onSuccess(BaseDataResponse<T> entity);

    void onFailure(Throwable throwable);

    void onFailureData(BaseDataResponse<T> entity);

    void onSuccessData(T response);

    void onFinish();
}
