/*
 * Maps server and local error codes to the messages shown to users. The constructor resolves each
 * constant's message once, by code, from the app's string resources through the context held by
 * CEMRequestLib. That context must therefore exist before the enum class is first touched.
 * valueOf2 turns a code received at run time into a constant, falling back to Unknown_Error. Codes
 * are not unique: three pairs of constants share one, and the shared code decides both the message
 * and which constant a lookup returns.
 */
package com.example.cem.temyunhttp.help;

import com.example.cem.temyunhttp.CEMRequestLib;
import com.example.cem.temyunhttp.R;

/**
 * 描述错误消息
 */

public enum  ErrorApi {
    /**
     * Declaration order matters: valueOf2 returns the first constant whose code matches. Of two
     * constants sharing a code, only the earlier one is ever returned.
     */
    Success("E_0000_0000", "成功"),
    Request_Error("E_0000_9999", "操作失败"),
    Net_Error("L_0000_0001", "网络不可用"),
    OutTime_Error("L_0000_0002", "请求网络超时"),
    ServerRequest_Error("L_0000_0003", "服务器处理请求出错"),
    ServerProcess_Error("L_0000_0004", "服务器无法处理请求"),
    Redirected_Error("L_0000_0005", "请求被重定向到其他页面"),
    Data_Error("L_0000_0006", "数据解析错误"),
    /**
     * Shares L_0000_0007 with Unknown_Error. Being declared first, it is what
     * valueOf2("L_0000_0007") returns, and its message is the unknown-error text.
     */
    FilePath_Error("L_0000_0007", "图片保存到指定位置失败"),
    PARAM_NULL("E_0000_0002", "存在参数为空"),
    MOBILE_ILLEGAL("E_0000_0003", "手机号不合法"),
    PARAM_ERROR("E_0000_0400", "参数不合法"),
    DEVICE_NOT_NULL_ERROR("E_0000_0026", "设备未注册，请检查设备序列号是否正确或联系供应商!"),
    /**
     * Shares E_0000_0020 with DEVICE_NOT_REGISTER, and valueOf2("E_0000_0020") yields this
     * constant.
     */
    TOKEN_NULL("E_0000_0020", "token为空"),
    /**
     * Shares E_0000_0021 with BIND_FAIL. valueOf2("E_0000_0021") yields this constant, and both
     * show the invalid-token text.
     */
    TOKEN_ERROR("E_0000_0021", "token不正确"),
    LIMIT_ERROR("E_0000_0401", "限制调用"),
    TOKEN_TIMEOUT("E_0000_0402", "token过期"),
    NO_AUTH("E_0000_0403", "禁止访问"),
    /**
     * This code has no case in the constructor's switch. It falls to the default branch, as do
     * DOWNGRADE, Redirected_Error, DEVICE_OTHER_REMOVE and the image, upload and JSON codes, so
     * all of them show the unknown-error text.
     */
    NOT_FOUND("E_0000_0404", "资源没找到"),
    DOWNGRADE("E_0000_0406", "服务降级中"),
    TOKEN_FAIL("E_0000_0407", "认证失败，用户不存在"),
    SERVER_ERROR("E_0000_0500", "服务器错误"),
    DEVICE_OFFLINE("E_0000_0053", "设备不在线，请稍后再试"),
    //短信
    SMS_VERIFYCODE_ERROR("E_0000_0005", "短信验证码输入不正确!"),
    SMS_VERIFYCODE_EXPIRE("E_0000_0006", "短信验证码已过期，请重新发送!"),
    SMS_VERIFYCODE_FAIL("E_0000_0015", "发送短信失败!"),
    SMS_VERIFYCODE_MAX("E_0000_0722", "发送短信次数大于当天最大可发送次数!"),
    SMS_TIME_MAX("E_0000_0723", "发送短信次数大于规定时间范围内最大可发送次数!"),
    SMS_VERIFYCODE_TOO_OFTEN("E_0000_0724", "发送短信太频繁，请稍后再试!"),
    //用户
    USER_MOBILE_NOT_EXIST("E_0000_0004", "手机号未注册!"),
    USER_MOBILE_EXIST("E_0000_0007", "手机号已被注册过!"),
    NAME_PASSWORD_ERROR("E_0000_0008", "用户名或密码错误!"),
    PASSWORD_ERROR("E_0000_0009", "旧密码错误"),
    USER_NAME_EXIST("E_0000_0010", "用户名已存在!"),
    USER_NOT_EXIST("E_0000_0011", "用户不存在!"),
    USER_REGISTER_FAIL("E_0000_0012", "用户注册失败，请重新注册!"),
    EMAIL_ERROR("E_0000_0014", "邮箱名格式不正确!"),
    EMAIL_REGISTER("E_0000_0013","邮箱已被注册过!"),
    //设备
    DEVICE_NOT_REGISTER("E_0000_0020", "设备未注册，请检查设备号是否正确!"),
    BIND_FAIL("E_0000_0021", "绑定失败!"),
    BIND_OTHER_EXISTS("E_0000_0022", "设备已被其他用户绑定,请先移除!"),
    DEVICE_REMOVE("E_0000_0023", "设备已被移除!"),
    BIND_MYSELF_EXISTS("E_0000_0024", "设备已绑定!"),
    DEVICE_UNBIND("E_0000_0025", "设备未绑定!"),
    DEVICE_OTHER_REMOVE("E_0000_0031", "无权移除!"),
    //图片
    IMAGE_FORMAT_ERROR("E_0000_0040", "图片格式错误!"),
    IMAGE_TOO_BIG("E_0000_0041", "图片大小超过所规定!"),
    UPLOAD_FAIL("E_0000_0050", "数据上传失败!"),
    JsonParse_Error("E_0000_0051", "Json解析失败"),
    Unknown_Error("L_0000_0007", "未知错误");

    /**
     * Public and mutable on a shared constant. Assigning either field or calling setMessage
     * changes it for every user of that constant for the rest of the process. valueOf2 matches
     * against code, so changing code changes lookups too.
     */
    public String code;
    public String message;

    public String getMessage() {
        return message;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    // the displayed message comes from string resources; defaultMessage is not used
    ErrorApi(String code, String defaultMessage) {
        this.code = code;
        // The message is chosen by code, not by constant, so constants sharing a code also share a
        // message. For example, DEVICE_NOT_REGISTER shows the token-null text. It is read once,
        // when the enum class is initialized. A context that is null at that moment leaves message
        // null, and a later change of language is not reflected.
        switch (code) {
            case "E_0000_0000":
                this.message = getStringResouce(R.string.ErrorApi_Success);
                break;
            case "L_0000_0007":
                this.message = getStringResouce(R.string.ErrorApi_Unknown_Error);
                break;
            case "E_0000_9999":
                this.message = getStringResouce(R.string.ErrorApi_Request_Error);
                break;
            case "E_0000_0002":
                this.message = getStringResouce(R.string.ErrorApi_PARAM_NULL);
                break;
            case "E_0000_0003":
                this.message = getStringResouce(R.string.ErrorApi_MOBILE_ILLEGAL);
                break;
            case "L_0000_0001":
                this.message = getStringResouce(R.string.ErrorApi_Net_Error);
                break;
            case "L_0000_0002":
                this.message = getStringResouce(R.string.ErrorApi_OutTime_Error);
                break;
            case "L_0000_0003":
                this.message = getStringResouce(R.string.ErrorApi_ServerRequest_Error);
                break;
            case "L_0000_0004":
                this.message = getStringResouce(R.string.ErrorApi_ServerProcess_Error);
                break;

            case "L_0000_0006":
                this.message = getStringResouce(R.string.ErrorApi_Data_Error);
                break;
            case "E_0000_0400":
                this.message = getStringResouce(R.string.ErrorApi_PARAM_ERROR);
                break;
            case "E_0000_0401":
                this.message = getStringResouce(R.string.ErrorApi_LIMIT_ERROR);
                break;
            case "E_0000_0402":
                this.message = getStringResouce(R.string.ErrorApi_TOKEN_TIMEOUT);
                break;
            case "E_0000_0403":
                this.message = getStringResouce(R.string.ErrorApi_NO_AUTH);
                break;
            case "E_0000_0407":
                this.message = getStringResouce(R.string.ErrorApi_TOKEN_FAIL);
                break;
            case "E_0000_0500":
                this.message = getStringResouce(R.string.ErrorApi_SERVER_ERROR);
                break;
            case "E_0000_0053":
                this.message = getStringResouce(R.string.device_offline);
                break;
            case "E_0000_0005":
                this.message = getStringResouce(R.string.ErrorApi_SMS_VERIFYCODE_ERROR);
                break;
            case "E_0000_0006":
                this.message = getStringResouce(R.string.ErrorApi_SMS_VERIFYCODE_EXPIRE);
                break;
            case "E_0000_0015":
                this.message = getStringResouce(R.string.ErrorApi_SMS_VERIFYCODE_FAIL);
                break;
            case "E_0000_0722":
                this.message = getStringResouce(R.string.ErrorApi_SMS_VERIFYCODE_MAX);
                break;
            case "E_0000_0723":
                this.message = getStringResouce(R.string.ErrorApi_SMS_TIME_MAX);
                break;
            case "E_0000_0724":
                this.message = getStringResouce(R.string.ErrorApi_SMS_VERIFYCODE_TOO_OFTEN);
                break;
            case "E_0000_0004":
                this.message = getStringResouce(R.string.ErrorApi_USER_MOBILE_NOT_EXIST);
                break;
            case "E_0000_0007":
                this.message = getStringResouce(R.string.ErrorApi_USER_MOBILE_EXIST);
                break;
            case "E_0000_0008":
                this.message = getStringResouce(R.string.ErrorApi_NAME_PASSWORD_ERROR);
                break;
            case "E_0000_0009":
                this.message = getStringResouce(R.string.ErrorApi_PASSWORD_ERROR);
                break;
            case "E_0000_0010":
                this.message = getStringResouce(R.string.ErrorApi_USER_NAME_EXIST);
                break;
            case "E_0000_0011":
                this.message = getStringResouce(R.string.ErrorApi_USER_NOT_EXIST);
                break;
            case "E_0000_0012":
                this.message = getStringResouce(R.string.ErrorApi_USER_REGISTER_FAIL);
                break;
            case "E_0000_0014":
                this.message = getStringResouce(R.string.ErrorApi_EMAIL_ERROR);
                break;
            case "E_0000_0013":
                this.message = getStringResouce(R.string.ErrorApi_EMAIL_REGISTER);
                break;
            case "E_0000_0020":
                this.message = getStringResouce(R.string.ErrorApi_TOKEN_NULL);
                break;
            case "E_0000_0021":
                this.message = getStringResouce(R.string.ErrorApi_Token_Invalid_Error);
                break;
            case "E_0000_0022":
                this.message = getStringResouce(R.string.ErrorApi_BIND_OTHER_EXISTS);
                break;
            case "E_0000_0023":
                this.message = getStringResouce(R.string.ErrorApi_DEVICE_REMOVE);
                break;
            case "E_0000_0024":
                this.message = getStringResouce(R.string.ErrorApi_BIND_MYSELF_EXISTS);
                break;
            case "E_0000_0025":
                this.message = getStringResouce(R.string.ErrorApi_DEVICE_UNBIND);
                break;
            case "E_0000_0026":
                this.message = getStringResouce(R.string.ErrorApi_add_device_Error);
                break;
            // Reached by any code without its own case, giving the same text as L_0000_0007.
            default:
                this.message = getStringResouce(R.string.ErrorApi_Unknown_Error);
                break;
        }
    }

    /**
     * Calls CEMRequestLib.getContext() twice and returns null when it has no context. Otherwise it
     * returns the string resolved with that context's resources at the moment of the call.
     */
    public String getStringResouce(int strResourceId) {
        if (CEMRequestLib.getContext() != null)
            return CEMRequestLib.getContext().getString(strResourceId);
        return null;
    }

    /**
     * Linear search in declaration order using equals on each stored code. A null, unknown or
     * differently cased code matches nothing and falls through to Unknown_Error; for example,
     * valueOf2("e_0000_0000") gives Unknown_Error, not Success.
     */
    public static ErrorApi valueOf2(String code) {
        for (int i = 0; i < ErrorApi.values().length; i++) {
            if (ErrorApi.values()[i].code.equals(code)) {
                return ErrorApi.values()[i];
            }
        }
        return Unknown_Error;
    }


}
