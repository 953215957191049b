/*
 * Forwards DT182e history requests to the request library and maps the replies back to its
 * presenter. The requests cover curve data, the day list, export, file download, deletion and a
 * count. Each reply passes BaseModel's token check, then a switch on the request type calls a
 * matching success or failure method. Success values come from different places. Day and export
 * results use data.toString(), the curve result is cast to DT182eHistoryData, and delete and
 * download pass errorApi.message.
 */
package com.norribex.temconnect.Model;

import com.norribex.temconnect.Presenter.Data182eListPresenter;
import com.example.cem.temyunhttp.bean.DT182eHistoryData;
import com.example.cem.temyunhttp.help.ConnectMsgObj;
import com.example.cem.temyunhttp.help.ErrorApi;
import com.tjy.Tools.log;

import java.util.List;

public class Data182eListMode extends BaseModel<Data182eListPresenter> {

    public Data182eListMode(Data182eListPresenter presenter) {
        super(presenter);
    }

    public void curve_datas_dt182e(String deviceId, String date, long syncTime, String timeZone) {
        cemRequestLib.curve_datas_dt182e(deviceId, date, syncTime, timeZone);
    }

    public void export_data_dt182e(String deviceId, String date, String endDate, String language, String timeZone, int tempType) {
        // Export covers a date range from date to endDate and passes tempType through unchanged.
        cemRequestLib.export_data_dt182e(deviceId, date, endDate, language, timeZone, tempType);
    }   public void days_dt182e(String deviceId, String date, String timeZone) {
        cemRequestLib.days_dt182e(deviceId, date, timeZone);
    }

    public void loadFileToPath(String url, String path, String fileName) {
        // Downloads url into path under fileName. The LoadFile reply reports only the status
        // message, not the saved file's location.
        cemRequestLib.loadFileToPath(url, path, fileName);
    }

    public void delete_data(String deviceId,  List<Long> dataIds) {
        // The ids are passed as given, with no check for an empty list or duplicates.
        cemRequestLib.delete_data(deviceId, dataIds);
    }

    public void amount(String deviceId, String date, String timeZone) {
        cemRequestLib.amount(deviceId, date, timeZone);
    }



    @Override
    public void CemNetworkResponse(ConnectMsgObj connectMsg) {
        super.CemNetworkResponse(connectMsg);

        switch (connectMsg.requestEnum) {
            case Days_dt182e:
                if (connectMsg.errorApi == ErrorApi.Success) {
                    // Success requires non-null data, since toString is called on it.
                    presenter.DaysSucc(connectMsg.data.toString());
                } else {
                    presenter.DaysFail(connectMsg.errorApi.message);
                }
                break;
            case CurveDatas_dt182e:
                if (connectMsg.errorApi == ErrorApi.Success) {
                    // Both log lines run before the presenter call. Because bean.getList() is read
                    // here, a null bean throws NullPointerException and the presenter is never
                    // called.
                    log.e("============"+connectMsg.requestEnum);
                    DT182eHistoryData bean = (DT182eHistoryData) connectMsg.data;
                    log.e("============"+bean.getList());
                    presenter.curve_datas_dt182eSucc(bean);
                } else {
                    presenter.deleteDatasFail(connectMsg.errorApi.message);
                }
                break;
            case DeleteData:
                if (connectMsg.errorApi == ErrorApi.Success) {
                    // Delete success passes the status message, because no data payload is used
                    // for this reply.
                    presenter.deleteDatasSucc(connectMsg.errorApi.message);
                } else {
                    presenter.deleteDatasFail(connectMsg.errorApi.message);
                }
                break;
            case LoadFile:
                if (connectMsg.errorApi == ErrorApi.Success) {
                    presenter.loadFileToPathSucc(connectMsg.errorApi.message);
                } else {
                    presenter.loadFileToPathFail(connectMsg.errorApi.message);
                }
                break;
            case ExportData_dt182e:
                if (connectMsg.errorApi == ErrorApi.Success) {

                    // Export success passes data as text, so data must not be null.
                    presenter.ExportDataSucc(connectMsg.data.toString());
                } else {
                    presenter.ExportDataFail(connectMsg.errorApi.message);
                }
                break;


            default:
                break;
        }
    }

}
