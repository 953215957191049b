/*
 * Request body for login by phone or by email. Four constructors chain so that each one adds
 * fields on top of a smaller one. Any field a constructor does not take stays null.
 */
package com.example.cem.temyunhttp.body;

/**
 * 登录请求体. 手机号登录时email为空, 邮箱登录时mobile为"".
 */
public class LoginBody {
    private String mobile;
    private String email;
    private String password;
    private String code;        //验证码
    private String platform;    //"Android"
    private String brand;
    private String version;
    private String nation;

    /**
     * This form sets only mobile and password. Email, code, platform, brand, version and nation
     * all stay null.
     */
    public LoginBody(String mobile, String password) {
        this.mobile = mobile;
        this.password = password;
    }

    /**
     * Email form: the caller passes "" as mobile, and code and device fields stay null.
     */
    public LoginBody(String mobile, String email, String password) {
        this.mobile = mobile;
        this.email = email;
        this.password = password;
    }

    /**
     * Builds on (mobile, password), then adds the verification code and the device description
     * fields.
     */
    public LoginBody(String mobile, String password, String code, String platform, String brand, String version) {
        this(mobile, password);
        this.code = code;
        this.platform = platform;
        this.brand = brand;
        this.version = version;
    }

    /**
     * Builds on the six-argument form, then adds email and nation. This is the only form that sets
     * nation.
     */
    public LoginBody(String mobile, String password, String code, String platform, String brand, String version,
                     String email, String nation) {
        this(mobile, password, code, platform, brand, version);
        this.email = email;
        this.nation = nation;
    }
}
