package com.example.cem.temyunhttp.bean;

/**
 * 设备最新数据. 应用没有读取其中的字段.
 */
public class NewDataBean {
}
