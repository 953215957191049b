package com.example.cem.temyunhttp.bean;

/**
 * dt182e最新数据. 应用没有读取其中的字段.
 */
public class NewDT182eData {
}
