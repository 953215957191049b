/*
 * Keeps the logged-in user's tokens, account identifiers and two sets of device identifiers in a
 * private SharedPreferences file, with a copy of each value in a field. BaseConfig.Init must be
 * called once with a context before use: it opens the file named after this class and runs
 * initConfig to fill the fields. Until then the editor is null, so any setter throws
 * NullPointerException. Each setter updates its field and commits one key at once. Getters up to
 * getDeviceKey reload from the file on every call, while later ones return the field, and clearAll
 * wipes the file and reloads.
 */
package com.example.cem.temyunhttp.config;

public class HealthNetConfig extends BaseConfig {

    /**
     * Key names inside the preferences file. Several values drop the Config_ prefix, so the
     * constant name is not always the stored key. Renaming a value strands data already saved
     * under the old key.
     */
    private static final String Config_Mobile = "Config_Mobile";                              //登录手机号
    private final static String Config_Email = "Config_Email";                                 //登录邮箱
    private static final String Config_AccessToken = "AccessToken";                             // access_token
    private static final String Config_USERID = "UserID";                                      // userID
    private static final String Config_CountryCode = "Config_CountryCode";                      // 国家码
    private static final String Config_RefreshToken = "RefreshToken";                          // refreshToken
    private static final String UserBaseInfoId = "UserBaseInfoId";                             //用户在数据库里的id
    private static final String Config_DeviceSN = "Config_DeviceSN";
    private static final String Config_DeviceID = "Config_DeviceID";
    private static final String Config_ElectricityTime = "Config_ElectricityTime";
    private static final String Config_DeviceIotId = "DeviceIotId";
    private static final String Config_DevicePSW = "DevicePSW";
    private static final String Config_Mini_DeviceSN = "Config_MiniDeviceSN";
    private static final String Config_Mini_DeviceID = "Config_MiniDeviceID";
    private static final String Config_Mini_DeviceIotId = "MiniDeviceIotId";
    private static final String Config_Mini_DevicePSW = "MiniDevicePSW";

    /**
     * Field copies of stored values. Init and clearAll fill them, and each setter keeps its field
     * in step with the file.
     */
    private String access_token;
    private String userID;
    private String deviceIotId;
    private String deviceKey;
    private long userBaseInfoId;
    private String mobile;
    private String email;
    private String refreshToken;
    private String countryCode;
    private String mDeviceSN;
    private String mDeviceID;
    private long mElectricitySyncTime;
    /**
     * Distinct from BaseConfig.instance. BaseConfig.getInstance() returns a different object whose
     * file is named after BaseConfig, so only this getInstance reaches these keys.
     */
    private static HealthNetConfig instance_ins;

    private String miniDeviceIotId;
    private String miniDeviceKey;
    private String miniDeviceSN;
    private String miniDeviceID;

    /**
     * Lazily creates the single instance; synchronized so two threads cannot each create one. Init
     * keeps only the first context it receives, because it checks contxt for null.
     */
    public static synchronized HealthNetConfig getInstance() {
        if (instance_ins == null) {
            instance_ins = new HealthNetConfig();
        }
        return instance_ins;
    }

    /**
     * Called from Init and clearAll. Missing keys load as "" for strings and 0 for longs. Email and
     * country code are not loaded here, so their fields stay null until their getter or setter
     * runs.
     */
    @Override
    protected void initConfig() {
        super.initConfig();
        access_token = readString(Config_AccessToken);
        userID = readString(Config_USERID);
        deviceIotId = readString(Config_DeviceIotId);
        deviceKey = readString(Config_DevicePSW);
        userBaseInfoId = readLong(UserBaseInfoId);
        refreshToken = readString(Config_RefreshToken);
        mobile = readString(Config_Mobile);
        mDeviceSN = readString(Config_DeviceSN);
        mDeviceID = readString(Config_DeviceID);
        mElectricitySyncTime = readLong(Config_ElectricityTime);

        miniDeviceIotId = readString(Config_Mini_DeviceIotId);
        miniDeviceKey = readString(Config_Mini_DevicePSW);
        miniDeviceSN = readString(Config_Mini_DeviceSN);
        miniDeviceID = readString(Config_Mini_DeviceID);
    }


    public String getMobile() {
        // Reads the file on every call and overwrites the field with the result, so any commit to
        // this file since the last call is seen.
        mobile = readString(Config_Mobile);
        return mobile;
    }

    public void setMobile(String mobile) {
        this.mobile = mobile;
        // saveString commits synchronously. Passing null removes the key through the Editor, so
        // getMobile then returns "".
        saveString(Config_Mobile, mobile);
    }

    public String getEmail() {
        email = readString(Config_Email);
        return email;
    }

    public void setEmail(String email) {
        this.email = email;
        saveString(Config_Email, email);
    }

    public String getCountryCode() {
        countryCode = readString(Config_CountryCode);
        return countryCode;
    }

    public void setCountryCode(String countryCode) {
        this.countryCode = countryCode;
        saveString(Config_CountryCode, countryCode);
    }

    public String getAccess_token() {
        access_token = readString(Config_AccessToken);
        return access_token;
    }

    public void setAccess_token(String access_token) {
        this.access_token = access_token;
        saveString(Config_AccessToken, access_token);
    }

    public String getRefreshToken() {
        refreshToken = readString(Config_RefreshToken);
        return refreshToken;
    }

    public void setRefreshToken(String refreshToken) {
        this.refreshToken = refreshToken;
        saveString(Config_RefreshToken, refreshToken);
    }

    public long getUserBaseInfoId() {
        // readLong defaults to 0, so a stored 0 cannot be told apart from an id that was never
        // set.
        userBaseInfoId = readLong(UserBaseInfoId);
        return userBaseInfoId;
    }

    public void setUserBaseInfoId(long userBaseInfoId) {
        this.userBaseInfoId = userBaseInfoId;
        saveLong(UserBaseInfoId, userBaseInfoId);
    }

    public String getUserID() {
        userID = readString(Config_USERID);
        return userID;
    }

    public void setUserID(String userID) {
        this.userID = userID;
        saveString(Config_USERID, userID);
    }

    public void setDeviceIotId(String deviceIotId) {
        this.deviceIotId = deviceIotId;
        saveString(Config_DeviceIotId, deviceIotId);
    }

    public String getDeviceIotId() {
        deviceIotId = readString(Config_DeviceIotId);
        return deviceIotId;
    }

    public String getDeviceKey() {
        deviceKey = readString(Config_DevicePSW);
        return deviceKey;
    }

    public void setDeviceKey(String deviceKey) {
        this.deviceKey = deviceKey;
        saveString(Config_DevicePSW, deviceKey);
    }

    /**
     * This getter and the following device SN, device ID, sync time and mini-device getters return
     * only the cached field, loaded at Init and clearAll or set by the setter.
     */
    public String getmDeviceSN() {
        return mDeviceSN;
    }

    public void setmDeviceSN(String mDeviceSN) {
        this.mDeviceSN = mDeviceSN;
        saveString(Config_DeviceSN, mDeviceSN);
    }

    public String getmDeviceID() {
        return mDeviceID;
    }

    public void setmDeviceID(String mDeviceID) {
        this.mDeviceID = mDeviceID;
        saveString(Config_DeviceID, mDeviceID);
    }

    public long getElectricitySyncTime() {
        // Returns 0 when never set or after clearAll, because initConfig reads it with a default
        // of 0.
        return mElectricitySyncTime;
    }

    public void setElectricitySyncTime(long mElectricitySyncTime) {
        this.mElectricitySyncTime = mElectricitySyncTime;
        saveLong(Config_ElectricityTime, mElectricitySyncTime);
    }

    public String getMiniDeviceIotId() {
        return miniDeviceIotId;
    }

    public void setMiniDeviceIotId(String miniDeviceIotId) {
        this.miniDeviceIotId = miniDeviceIotId;
        saveString(Config_Mini_DeviceIotId, miniDeviceIotId);
    }

    public String getMiniDeviceKey() {
        return miniDeviceKey;
    }

    public void setMiniDeviceKey(String miniDeviceKey) {
        this.miniDeviceKey = miniDeviceKey;
        saveString(Config_Mini_DevicePSW, miniDeviceKey);

    }

    public String getMiniDeviceSN() {
        return miniDeviceSN;
    }

    public void setMiniDeviceSN(String miniDeviceSN) {
        this.miniDeviceSN = miniDeviceSN;
        saveString(Config_Mini_DeviceSN, miniDeviceSN);
    }

    public String getMiniDeviceID() {
        return miniDeviceID;
    }

    public void setMiniDeviceID(String miniDeviceID) {
        this.miniDeviceID = miniDeviceID;
        saveString(Config_Mini_DeviceID, miniDeviceID);
    }

    /**
     * Removes every key from the file and reloads the cached fields, so every getter then
     * returns "" or 0.
     */
    public void clearAll() {
        // clear() removes every key in this file, including keys other code stored there. commit()
        // finishes before initConfig runs, so the reload sees the emptied file.
        editor.clear().commit();
        initConfig();
    }

}
