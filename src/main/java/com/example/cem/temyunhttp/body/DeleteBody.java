/*
 * Request body naming one device and the IDs of its history records to delete.
 */
package com.example.cem.temyunhttp.body;

import java.util.List;

/**
 * 删除历史数据请求体, ids为数据ID(dataId)
 */
public class DeleteBody {
    private String deviceId;
    /**
     * Stores the caller's list reference, so changes made to that list afterwards are carried by
     * this body.
     */
    private List<Long> ids;

    public DeleteBody(String deviceId, List<Long> ids) {
        this.deviceId = deviceId;
        this.ids = ids;
    }
}
