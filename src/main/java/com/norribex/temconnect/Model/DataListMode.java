/*
 * Handles the general data list the same way. The request methods pass the device id, date and
 * time zone to the inherited request library. CemNetworkResponse maps each ConnectMsgObj back onto
 * DataListPresenter by requestEnum and splits on ErrorApi.Success. Five request kinds are handled:
 * file load, delete, curve data, export and day list. Every incoming message's data is logged
 * before the switch, whether or not a case matches it.
 */
package com.norribex.temconnect.Model;

import com.norribex.temconnect.Presenter.DataListPresenter;
import com.example.cem.temyunhttp.bean.DatasHistoryBean;
import com.example.cem.temyunhttp.help.ConnectMsgObj;
import com.example.cem.temyunhttp.help.ErrorApi;
import com.tjy.Tools.log;

import java.util.List;

public class DataListMode extends BaseModel<DataListPresenter> {


    public DataListMode(DataListPresenter presenter) {
        super(presenter);
    }

    public void days(String deviceId, String date, String timeZone){
        cemRequestLib.days(deviceId,date,timeZone);
    }

    /**
     * This three-argument export sends only the device, date and time zone, with no language, unit
     * or extra literal.
     */
    public void export_data(String deviceId,String date,String timeZone){
        cemRequestLib.export_data(deviceId,date,timeZone);
    }

    /**
     * This overload adds language and tempType and sends the fixed literal "v2.4" as an extra
     * argument between the time zone and tempType.
     */
    public void export_data(String deviceId,String date,String language,String timeZone,int tempType){
        cemRequestLib.export_data(deviceId,date,language,timeZone,"v2.4",tempType);
    }



    public void curve_datas(String deviceId,String date,long syncTime ,String timeZone){
        // Like the five-argument export, this call appends the literal "v2.4" after the time zone.
        cemRequestLib.curve_datas(deviceId,date,syncTime,timeZone,"v2.4");
    }

    public void loadFileToPath(String url, String path,String fileName) {
        cemRequestLib.loadFileToPath(url, path,fileName);
    }

    public void delete_data(String deviceId, List<Long> dataIds) {
        cemRequestLib.delete_data(deviceId, dataIds);
    }

    public void CemNetworkResponse(ConnectMsgObj megObj) {
        // The base handling runs before the log line and before the per-request dispatch.
        super.CemNetworkResponse(megObj);
        log.e("============" + megObj.data);
        switch (megObj.requestEnum) {
            case LoadFile:
                if (megObj.errorApi == ErrorApi.Success) {
                    presenter.loadFileToPathSucc(megObj.errorApi.message);
                } else {
                    presenter.loadFileToPathFail(megObj.errorApi.message);
                }
                break;
            case DeleteData:
                if (megObj.errorApi == ErrorApi.Success) {
                    presenter.deleteDatasSucc(megObj.errorApi.message);
                } else {
                    presenter.deleteDatasFail(megObj.errorApi.message);
                }
                break;

            case CurveDatas:
                if (megObj.errorApi == ErrorApi.Success) {
                    // A success without a payload still reaches CurveDatasSucc, with null, so the
                    // presenter must accept a null DatasHistoryBean as a valid result.
                    if(megObj.data!=null){
                        DatasHistoryBean historyBean = (DatasHistoryBean) megObj.data;
                        presenter.CurveDatasSucc(historyBean);
                    }else {
                        presenter.CurveDatasSucc(null);
                    }
                } else {
                    presenter.CurveDatasFail(megObj.errorApi.message);
                }
                break;


            case ExportData:
                if (megObj.errorApi == ErrorApi.Success) {
                    // Export success passes data in its string form. The day-list case below does
                    // the same, while load and delete pass only errorApi.message.
                    presenter.ExportDataSucc(megObj.data.toString());
                } else {
                    presenter.ExportDataFail(megObj.errorApi.message);
                }
                break;
            case Days:
                if (megObj.errorApi == ErrorApi.Success) {
                    presenter.DaysSucc(megObj.data.toString());
                } else {
                    presenter.DaysFail(megObj.errorApi.message);
                }
                break;

            default:
                break;

        }
    }
}
