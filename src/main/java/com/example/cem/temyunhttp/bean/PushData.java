package com.example.cem.temyunhttp.bean;

/**
 * 推送设置信息. 应用没有读取其中的字段.
 */
public class PushData {
}
