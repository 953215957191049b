/*
 * Sends two DT270 requests for a presenter: listing alerts for a device and date, and marking
 * alert records as read by id. The asynchronous replies are split by request type into matching
 * success and failure callbacks. BaseModel's token check runs before either case, so an expired
 * session also produces the failure callback.
 */
package com.norribex.temconnect.Model;

import com.norribex.temconnect.Presenter.AlertPresenter;
import com.example.cem.temyunhttp.bean.DT270AlartBean;
import com.example.cem.temyunhttp.help.ConnectMsgObj;
import com.example.cem.temyunhttp.help.ErrorApi;

import java.util.List;

public class AlertModel extends BaseModel<AlertPresenter> {

    public AlertModel(AlertPresenter presenter) {
        super(presenter);
    }

    public void alerts(String deviceId, String date, String timeZone) {
        cemRequestLib.dt270_alerts(deviceId, date, timeZone);
    }

    public void read(String deviceId, List<Long> dataIds) {
        // dataIds is passed on as given, and an empty or duplicate-containing list is not filtered
        // here.
        cemRequestLib.read(deviceId, dataIds);
    }

    @Override
    public void CemNetworkResponse(ConnectMsgObj connectMsg) {
        super.CemNetworkResponse(connectMsg);
        switch (connectMsg.requestEnum) {
            case DT270Alerts:
                if (connectMsg.errorApi == ErrorApi.Success) {
                    DT270AlartBean commenBean = (DT270AlartBean) connectMsg.data;
                    // On success, data must be a DT270AlartBean, or the cast throws
                    // ClassCastException.
                    presenter.alertsSucc(commenBean);
                } else {
                    presenter.alertFail(connectMsg.errorApi.message);
                }
                break;
            case DT270Read:
                if (connectMsg.errorApi == ErrorApi.Success) {
                    // On success, data is expected to be an Integer and is passed on as one. Any
                    // other type throws ClassCastException.
                    presenter.dt270readSucc((Integer) connectMsg.data);
                } else {
                    presenter.dt270readFail(connectMsg.errorApi.message);
                }
                break;

            default:
                break;
        }
    }
}
