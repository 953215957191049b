/*
 * Holds the user returned by a login reply: the user ID, the access token, and contact and name
 * fields. It has getters only, with no constructor arguments or setters.
 */
package com.example.cem.temyunhttp.bean;

/**
 * 登录返回的用户信息
 */
public class LoginBean {
    private String userId;          //用户ID
    private String access_token;    //登录token
    private String mobile;
    private String email;
    private String username;

    public String getUserId() {
        return userId;
    }

    /**
     * This token comes from a login reply. RegisterBean returns the same field from a registration
     * reply.
     */
    public String getAccess_token() {
        return access_token;
    }

    public String getMobile() {
        return mobile;
    }

    public String getEmail() {
        return email;
    }

    public String getUsername() {
        return username;
    }
}
