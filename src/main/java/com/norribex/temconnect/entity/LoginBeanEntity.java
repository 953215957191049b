package com.norribex.temconnect.entity;

/**
 * The logged-in user. USER_ID is unique, so insertOrReplace on a new login of the same user
 * replaces the row instead of adding a second one. password is the md5 hex sent on auto-login;
 * time is the login time in milliseconds.
 */
public class LoginBeanEntity {
    Long id;
    private String userId;
    private String access_token;
    private String mobile;
    private String email;
    private String username;
    private String password;
    private long time;

    public LoginBeanEntity(Long id, String userId, String access_token, String mobile, String email, String username, String password, long time) {
        this.id = id;
        this.userId = userId;
        this.access_token = access_token;
        this.mobile = mobile;
        this.email = email;
        this.username = username;
        this.password = password;
        this.time = time;
    }

    public LoginBeanEntity() {
    }

    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public String getUserId() {
        return userId;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public String getAccess_token() {
        return access_token;
    }

    public void setAccess_token(String access_token) {
        this.access_token = access_token;
    }

    public String getMobile() {
        return mobile;
    }

    public void setMobile(String mobile) {
        this.mobile = mobile;
    }

    public String getEmail() {
        return email;
    }

    public void setEmail(String email) {
        this.email = email;
    }

    public String getUsername() {
        return username;
    }

    public void setUsername(String username) {
        this.username = username;
    }

    public String getPassword() {
        return password;
    }

    public void setPassword(String password) {
        this.password = password;
    }

    public long getTime() {
        return time;
    }

    public void setTime(long time) {
        this.time = time;
    }
}
