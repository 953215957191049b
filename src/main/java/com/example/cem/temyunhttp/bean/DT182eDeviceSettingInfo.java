/*
 * Holds three device settings as a plain mutable bean: the collection interval, the device ID
 * obtained from the server, and the upload interval. Each field has a getter and setter and
 * toString joins them for logging. Nothing is validated, so the ints read 0 and deviceId reads
 * null until they are set.
 */
package com.example.cem.temyunhttp.bean;

/*182e设备setting信息*/
public class DT182eDeviceSettingInfo {
    private int collectRate;            //收集数据间隔
    private String deviceId;            //服务器获得的deviceID
    private int uploadDataRate;         //上传数据间隔

    public int getCollectRate() {
        return collectRate;
    }

    public void setCollectRate(int collectRate) {
        this.collectRate = collectRate;
    }

    public String getDeviceId() {
        return deviceId;
    }

    public void setDeviceId(String deviceId) {
        this.deviceId = deviceId;
    }

    public int getUploadDataRate() {
        return uploadDataRate;
    }

    public void setUploadDataRate(int uploadDataRate) {
        this.uploadDataRate = uploadDataRate;
    }

    @Override
    public String toString() {
        return "DT182eDeviceSettingInfo{" +
                "collectRate=" + collectRate +
                ", deviceId='" + deviceId + '\'' +
                ", uploadDataRate=" + uploadDataRate +
                '}';
    }
}
