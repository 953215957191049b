/*
 * Request body that marks the listed alarms of one device as read.
 */
package com.example.cem.temyunhttp.body;

import java.util.List;

/**
 * 报警已读请求体, ids为报警ID(deviceAlarmId)
 */
public class ReadBody {
    private String deviceId;
    private List<Long> ids;

    public ReadBody(String deviceId, List<Long> ids) {
        this.deviceId = deviceId;
        this.ids = ids;
    }
}
