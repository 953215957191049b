/*
 * Request body for registration by phone or by email. The richest of its four constructors chains
 * through two smaller ones. Fields a constructor does not take stay null.
 */
package com.example.cem.temyunhttp.body;

/**
 * 注册请求体. 邮箱注册时username为"".
 */
public class RegisterBody {
    private String username;
    private String email;
    private String password;
    private String mobile;
    private String code;        //验证码
    private String platform;    //"Android"
    private String brand;
    private String model;
    private String version;
    private String language;
    private String nation;

    /**
     * This form sets only username, password and mobile. Email, code and every device field stay
     * null.
     */
    public RegisterBody(String username, String password, String mobile) {
        this.username = username;
        this.password = password;
        this.mobile = mobile;
    }

    /**
     * Email form: it sets username, email, password and code, but leaves mobile and all device
     * fields null. It does not chain to the other constructors.
     */
    public RegisterBody(String username, String email, String password, String code) {
        this.username = username;
        this.email = email;
        this.password = password;
        this.code = code;
    }

    /**
     * Builds on (username, password, mobile) and adds the code and device details. Email stays
     * null.
     */
    public RegisterBody(String username, String password, String mobile, String code, String platform,
                        String brand, String model, String version, String language) {
        this(username, password, mobile);
        this.code = code;
        this.platform = platform;
        this.brand = brand;
        this.model = model;
        this.version = version;
        this.language = language;
    }

    /**
     * Builds on the nine-argument form and adds only nation.
     */
    public RegisterBody(String username, String password, String mobile, String code, String platform,
                        String brand, String model, String version, String language, String nation) {
        this(username, password, mobile, code, platform, brand, model, version, language);
        this.nation = nation;
    }
}
