/*
 * Starts device and latest-reading requests for the home screen through the inherited request
 * library. It turns three kinds of latest-data response into typed presenter callbacks. Each
 * success casts data to the bean for its kind (NewDT182eData, NewDT270Data or NewDeviceData), or
 * passes null when no payload came back. Failures of all three kinds share getLatestDatasFail, so
 * the presenter receives only the message and cannot tell from the callback which request failed.
 */
package com.norribex.temconnect.Model;

import com.norribex.temconnect.Presenter.HomePresenter;
import com.example.cem.temyunhttp.bean.NewDT182eData;
import com.example.cem.temyunhttp.bean.NewDT270Data;
import com.example.cem.temyunhttp.bean.NewDeviceData;
import com.example.cem.temyunhttp.help.ConnectMsgObj;
import com.example.cem.temyunhttp.help.ErrorApi;

public class HomeModel extends BaseModel<HomePresenter> {

    public HomeModel(HomePresenter presenter) {
        super(presenter);
    }

    public void getDeviceList(String deviceId) {
        cemRequestLib.devices_info(deviceId);
    }

    public void getLatestDatas(int pageNum, int pageSize, long time, String timeZone) {
        // Only this request appends the literal "v2.4". The dt270gt and dt182e variants take the
        // same paging, time and time-zone arguments without it.
        cemRequestLib.latest_datas(pageNum, pageSize, time, timeZone,"v2.4");
    }

    public void latest_datas_dt270gt(int pageNum, int pageSize, long time, String timeZone) {
        cemRequestLib.latest_datas_dt270gt(pageNum, pageSize, time, timeZone);
    }

    public void latest_datas_dt182e(int pageNum, int pageSize, long time, String timeZone) {
        cemRequestLib.latest_datas_dt182e(pageNum, pageSize, time, timeZone);
    }

    /**
     * Unlike the other latest-data calls, this one takes no time argument, only paging and the
     * time zone.
     */
    public void devices_latest_datas(int pageNum, int pageSize, String timeZone) {
        cemRequestLib.devices_latest_datas(pageNum, pageSize, timeZone);
    }

    public void CemNetworkResponse(ConnectMsgObj megObj) {
        super.CemNetworkResponse(megObj);

        switch (megObj.requestEnum) {
            case LatestDatas_dt182e:
                if (megObj.errorApi == ErrorApi.Success) {
                    // A success without a payload still counts as a success. The presenter gets
                    // null and must treat it as an empty result.
                    if(megObj.data!=null){
                        NewDT182eData datas = (NewDT182eData) megObj.data;
                        presenter.getLatest182eDatasSucc(datas);
                    }else {
                        presenter.getLatest182eDatasSucc(null);
                    }
                } else {
                    presenter.getLatestDatasFail(megObj.errorApi.message);
                }
                break;

            case LatestDatas_dt270gt:
                 if (megObj.errorApi == ErrorApi.Success) {
                    if(megObj.data!=null){
                        NewDT270Data ndt270data = (NewDT270Data)megObj.data;
                        presenter.getLatest270DatasSucc(ndt270data);
                    }else {
                        presenter.getLatest270DatasSucc(null);
                    }

                } else {
                    presenter.getLatestDatasFail(megObj.errorApi.message);
                }
                break;

            // The braces only scope the local variable. The break after them still ends this case.
            case LatestDeviceDatas:{

                if (megObj.errorApi == ErrorApi.Success) {
                    if(megObj.data!=null){
                        NewDeviceData data = (NewDeviceData) megObj.data;
                        presenter.getLatestDeviceDatasSucc(data);
                    }else {
                        presenter.getLatestDeviceDatasSucc(null);
                    }
                } else {
                    presenter.getLatestDatasFail(megObj.errorApi.message);
                }
            }
            break;

            default:
                break;

        }
    }
}
