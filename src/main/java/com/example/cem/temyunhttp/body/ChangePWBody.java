/*
 * Request body for a password change: the user ID with the old and new password. All three are set
 * only by the constructor.
 */
package com.example.cem.temyunhttp.body;

/**
 * 修改密码请求体, 密码为md5
 */
public class ChangePWBody {
    private String userId;
    private String oldPassword;
    private String newPassword;

    public ChangePWBody(String userId, String oldPassword, String newPassword) {
        this.userId = userId;
        this.oldPassword = oldPassword;
        this.newPassword = newPassword;
    }
}
