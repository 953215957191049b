/*
 * Holds the user returned by a registration reply. It has the same fields as LoginBean except
 * email, and exposes them through getters only.
 */
package com.example.cem.temyunhttp.bean;

/**
 * 注册返回的用户信息
 */
public class RegisterBean {
    private String userId;          //用户ID
    private String access_token;    //登录token
    private String mobile;
    private String username;

    public String getUserId() {
        return userId;
    }

    /**
     * This token is issued when registration succeeds.
     */
    public String getAccess_token() {
        return access_token;
    }

    public String getMobile() {
        return mobile;
    }

    public String getUsername() {
        return username;
    }
}
