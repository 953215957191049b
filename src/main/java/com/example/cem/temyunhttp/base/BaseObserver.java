/*
 * Subclasses implement only onSuccess and onFailure. Each onNext ends in one of them and onError
 * ends in onFailure, while completion does nothing.
 */
package com.example.cem.temyunhttp.base;

import com.example.cem.temyunhttp.help.ErrorApi;
import com.example.cem.temyunhttp.help.RxExceptionUtil;

import rx.Subscriber;

/**
 * 统一处理服务器返回: code为成功时回调onSuccess(data), 否则按code回调onFailure;
 * 网络和解析异常经RxExceptionUtil转成ErrorApi后回调onFailure.
 */
public abstract class BaseObserver<T> extends Subscriber<BaseResponse<T>> {

    public abstract void onSuccess(T t);

    public abstract void onFailure(Throwable e, ErrorApi errorApi);

    @Override
    public void onNext(BaseResponse<T> response) {
        // Success.code is on the left, so a null code counts as a failure rather than throwing.
        if (ErrorApi.Success.code.equals(response.getCode())) {
            onSuccess(response.getData());
        } else {
            // The server's msg becomes the exception message.
            onFailure(new Exception(response.getMsg()), ErrorApi.valueOf2(response.getCode()));
        }
    }

    @Override
    public void onError(Throwable e) {
        onFailure(e, RxExceptionUtil.exceptionHandler(e));
    }

    @Override
    public void onCompleted() {
    }
}
