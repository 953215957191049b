/*
 * Getters only: BaseObserver.onNext reads code to choose a branch, then passes data or msg on.
 */
package com.example.cem.temyunhttp.base;

/**
 * 服务器返回的统一格式: {"code":"E_0000_0000","msg":"...","data":...}
 * code与ErrorApi的code对应, "E_0000_0000"表示成功, data是接口的数据.
 */
public class BaseResponse<T> {
    private String code;
    private String msg;
    private T data;

    public String getCode() {
        return code;
    }

    public String getMsg() {
        return msg;
    }

    public T getData() {
        return data;
    }
}
