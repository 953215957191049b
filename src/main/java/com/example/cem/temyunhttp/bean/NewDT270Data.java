/*
 * Declares nothing but an empty nested type, so the class carries no data.
 */
package com.example.cem.temyunhttp.bean;

/**
 * dt270gt最新数据. 应用没有读取其中的字段, ListBean只作为列表项类型使用.
 */
public class NewDT270Data {

    public static class ListBean {
    }
}
