package com.example.cem.temyunhttp.bean;

/**
 * 推送设置, 上传到服务器. 应用没有读取其中的字段.
 */
public class PushConfigBean {
}
