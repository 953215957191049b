/*
 * Forwards history-list requests for one device (daily records, curve data, file download and
 * record deletion) to the request library inherited from BaseModel. It routes the ConnectMsgObj
 * results back to Data9860ListPresenter. The request methods return nothing. CemNetworkResponse
 * picks a presenter callback by requestEnum and by whether errorApi equals ErrorApi.Success, and
 * passes either the payload or errorApi.message. A response whose requestEnum has no case here
 * falls to the default branch and is dropped.
 */
package com.norribex.temconnect.Model;

import com.norribex.temconnect.Presenter.Data9860ListPresenter;
import com.example.cem.temyunhttp.bean.DT9860HistoryData;
import com.example.cem.temyunhttp.help.ConnectMsgObj;
import com.example.cem.temyunhttp.help.ErrorApi;
import com.tjy.Tools.log;

import java.util.List;

public class Data9860ListMode extends BaseModel<Data9860ListPresenter> {


    public Data9860ListMode(Data9860ListPresenter presenter) {
        super(presenter);
    }

    public void days_dt9860(String deviceId, String date, String timeZone){
        cemRequestLib.days_dt9860(deviceId,date,timeZone);
    }

    public void amount(String deviceId,String date,String timeZone){

    }

    /**
     * syncTime is passed on unchanged as a long, together with the date and the time zone.
     */
    public void curve_datas_dt9860(String deviceId,String date,long syncTime ,String timeZone){
        cemRequestLib.curve_datas_dt9860(deviceId,date,syncTime,timeZone);
    }

    public void loadFileToPath(String url, String path,String fileName) {
        cemRequestLib.loadFileToPath(url, path,fileName);
    }

    public void delete_data(String deviceId, List<Long> dataIds) {
        cemRequestLib.delete_data(deviceId, dataIds);
    }

    public void CemNetworkResponse(ConnectMsgObj megObj) {
        // The base handling runs first, before any presenter callback below.
        super.CemNetworkResponse(megObj);

        switch (megObj.requestEnum) {
            case LoadFile:
                if (megObj.errorApi == ErrorApi.Success) {
                    // On success the presenter receives errorApi.message, not anything taken from
                    // data.
                    presenter.loadFileToPathSucc(megObj.errorApi.message);
                } else {
                    presenter.loadFileToPathFail(megObj.errorApi.message);
                }
                break;
        case Days_dt9860:
            if (megObj.errorApi == ErrorApi.Success) {
                // On success the payload reaches the presenter only in its string form, not as a
                // typed bean.
                presenter.DaysSucc(megObj.data.toString());
            } else {
                presenter.DaysFail(megObj.errorApi.message);
            }
            break;


        case CurveDatas_dt9860:
            if (megObj.errorApi == ErrorApi.Success) {
                log.e("============" + megObj.requestEnum);
                // The payload is cast to DT9860HistoryData. A successful CurveDatas_dt9860
                // response must carry that type, or the cast throws ClassCastException.
                DT9860HistoryData historyBean = (DT9860HistoryData) megObj.data;
                log.e("============" + historyBean.getList());
                presenter.curve_datas_dt9860Succ(historyBean);
            } else {
                presenter.CurveDatasFail(megObj.errorApi.message);
            }
            break;
                case DeleteData:
                if (megObj.errorApi == ErrorApi.Success) {
                    presenter.deleteDatasSucc(megObj.errorApi.message);
                } else {
                    presenter.deleteDatasFail(megObj.errorApi.message);
                }
                break;

            default:
                break;

        }
    }
}
