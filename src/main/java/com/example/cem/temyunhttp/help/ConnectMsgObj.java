/*
 * Carries one request result from the network layer to a listener. The fields are public, so
 * readers such as AddDeviceModel use connectMsg.requestEnum and connectMsg.errorApi directly.
 */
package com.example.cem.temyunhttp.help;

/**
 * 请求结果: 哪个请求, 错误码(成功为ErrorApi.Success)和返回的数据(失败时为null)
 */
public class ConnectMsgObj {
    public RequestEnum requestEnum;
    public ErrorApi errorApi;
    public Object data;

    public ConnectMsgObj(RequestEnum requestEnum, ErrorApi errorApi, Object data) {
        this.requestEnum = requestEnum;
        this.errorApi = errorApi;
        this.data = data;
    }

    public RequestEnum getRequestEnum() {
        return requestEnum;
    }
}
