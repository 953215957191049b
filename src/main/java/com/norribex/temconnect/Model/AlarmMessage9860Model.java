/*
 * Requests the DT9860 alert messages for one device, date and time zone and hands the reply to the
 * presenter. After BaseModel's token check, a successful DT9860Alerts reply gives
 * showAlarmMessageList a DT9860AlartBean. Any other result gives showError the error message.
 */
package com.norribex.temconnect.Model;

import com.norribex.temconnect.Presenter.AlarmMessage9860Presenter;
import com.example.cem.temyunhttp.bean.DT9860AlartBean;
import com.example.cem.temyunhttp.help.ConnectMsgObj;
import com.example.cem.temyunhttp.help.ErrorApi;

public class AlarmMessage9860Model extends BaseModel<AlarmMessage9860Presenter> {
    public AlarmMessage9860Model(AlarmMessage9860Presenter presenter) {
        super(presenter);
    }

    public void getAlarmMessageList(String deviceId, String date, String timeZone) {
        cemRequestLib.dt9860_alerts(deviceId, date, timeZone);
    }

    @Override
    public void CemNetworkResponse(ConnectMsgObj connectMsg) {
        super.CemNetworkResponse(connectMsg);
        switch (connectMsg.getRequestEnum()) {
            case DT9860Alerts:
                if (connectMsg.errorApi == ErrorApi.Success) {
                    // On success, data must be a DT9860AlartBean, or the cast throws
                    // ClassCastException.
                    DT9860AlartBean bean = (DT9860AlartBean) connectMsg.data;
                    presenter.showAlarmMessageList(bean);
                } else {
                    // Every non-Success result ends here, including a token error BaseModel has
                    // already acted on.
                    presenter.showError(connectMsg.errorApi.message);
                }
                break;
            default:
                break;
        }
    }

}
