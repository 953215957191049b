/*
 * Plain holder for one registered account's row: a local id, the server's user id, an access
 * token, the mobile number and the user name. RegisterBeanEntityDao reads and writes these fields
 * through the getters and setters, and writes the row id back after an insert.
 */
package com.norribex.temconnect.entity;

/**
 * The account returned by a registration.
 */
public class RegisterBeanEntity {
    /**
     * Stays null until the row is inserted, and the table's AUTOINCREMENT key fills it in.
     */
    Long id;
    private String userId;
    private String access_token;
    private String mobile;
    private String username;

    public RegisterBeanEntity(Long id, String userId, String access_token, String mobile, String username) {
        this.id = id;
        this.userId = userId;
        this.access_token = access_token;
        this.mobile = mobile;
        this.username = username;
    }

    public RegisterBeanEntity() {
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

    /**
     * The underscore name follows the field, and RegisterBeanEntityDao calls this getter and
     * setAccess_token by those exact names.
     */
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

    public String getUsername() {
        return username;
    }

    public void setUsername(String username) {
        this.username = username;
    }
}
