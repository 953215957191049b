/*
 * Forwards DT270 history requests to the request library and maps the replies back to its
 * presenter. The requests cover curve data for three device variants, day lists, exports, file
 * download, deletion and a count. Each reply passes BaseModel's token check first. A switch on the
 * request type then picks a success or failure callback, casting data to DT270HistoryData,
 * DT270KTHistoryData or Integer as the case needs. Day and export results are passed as
 * data.toString(), and delete and download results as errorApi.message.
 */
package com.norribex.temconnect.Model;

import com.norribex.temconnect.Presenter.Data270ListPresenter;
import com.example.cem.temyunhttp.bean.DT270HistoryData;
import com.example.cem.temyunhttp.bean.DT270KTHistoryData;
import com.example.cem.temyunhttp.help.ConnectMsgObj;
import com.example.cem.temyunhttp.help.ErrorApi;

import java.util.List;

public class Data270ListMode extends BaseModel<Data270ListPresenter> {

    public Data270ListMode(Data270ListPresenter presenter) {
        super(presenter);
    }

    public void curve_datas(String deviceId, String date, long syncTime, String timeZone) {
        // Unlike the other curve calls, this one always sends the fixed string "v2.4" as its final
        // argument.
        cemRequestLib.curve_datas(deviceId, date, syncTime, timeZone,"v2.4");
    }

    public void curve_datas_dt270gt(String deviceId, String date, long syncTime, String timeZone) {
        // The gt and kt curve calls use separate requests, and their replies are cast to different
        // bean types in the switch below.
        cemRequestLib.curve_datas_dt270gt(deviceId, date, syncTime, timeZone);
    }

    public void curve_datas_dt270kt(String deviceId, String date, long syncTime, String timeZone) {
        cemRequestLib.curve_datas_dt270kt(deviceId, date, syncTime, timeZone);
    }


    /**
     * The first overload exports the one date given.
     */
    public void export_data_dt270gt(String deviceId, String date, String language, String timeZone, int tempType) {
        cemRequestLib.export_data_dt270gt(deviceId, date, language, timeZone, tempType);
    }

    /**
     * This overload adds an end date, and the two are told apart only by argument count.
     */
    public void export_data_dt270gt(String deviceId, String date, String endDate, String language, String timeZone, int tempType) {
        cemRequestLib.export_data_dt270gt(deviceId, date, endDate, language, timeZone, tempType);
    }

    public void days_dt270gt(String deviceId, String date, String timeZone) {
        cemRequestLib.days_dt270gt(deviceId, date, timeZone);
    }

    public void loadFileToPath(String url, String path, String fileName) {
        cemRequestLib.loadFileToPath(url, path, fileName);
    }

    public void delete_data(String deviceId, List<Long> dataIds) {
        cemRequestLib.delete_data(deviceId, dataIds);
    }

    public void export_data(String deviceId, String date, String timeZone) {
        // The three-argument export_data uses the export_data request, with no language or
        // temperature type.
        cemRequestLib.export_data(deviceId, date, timeZone);
    }

    public void export_data(String deviceId, String date, String language, String timeZone, int tempType) {
        // The five-argument export_data makes the same export_data_dt270gt request as the
        // single-date export_data_dt270gt overload above.
        cemRequestLib.export_data_dt270gt(deviceId, date, language, timeZone, tempType);
    }

    public void days(String deviceId, String date, String timeZone) {
        // days uses the days request, and days_dt270gt uses its own request.
        cemRequestLib.days(deviceId, date, timeZone);
    }

    public void amount(String deviceId, String date, String timeZone) {
        cemRequestLib.amount(deviceId, date, timeZone);
    }

    @Override
    public void CemNetworkResponse(ConnectMsgObj connectMsg) {
        super.CemNetworkResponse(connectMsg);

        switch (connectMsg.requestEnum) {
            case Days_dt270gt:
                if (connectMsg.errorApi == ErrorApi.Success) {
                    // Success requires non-null data, since toString is called on it.
                    presenter.DaysSucc(connectMsg.data.toString());
                } else {
                    presenter.DaysFail(connectMsg.errorApi.message);
                }
                break;
            case CurveDatas_dt270gt:
                if (connectMsg.errorApi == ErrorApi.Success) {
                    // On success, data must be a DT270HistoryData, or the cast throws
                    // ClassCastException.
                    DT270HistoryData bean = (DT270HistoryData) connectMsg.data;
                    presenter.curve_datas_dt270gtSucc(bean);
                } else {
                    presenter.deleteDatasFail(connectMsg.errorApi.message);
                }
                break;
            case CurveDatas_dt270kt:
                if (connectMsg.errorApi == ErrorApi.Success) {
                    // The kt reply is cast to DT270KTHistoryData, the kt bean, and goes to its own
                    // success callback.
                    DT270KTHistoryData bean = (DT270KTHistoryData) connectMsg.data;
                    presenter.curve_datas_dt270ktSucc(bean);
                } else {
                    presenter.deleteDatasFail(connectMsg.errorApi.message);
                }
                break;
            case DeleteData:
                if (connectMsg.errorApi == ErrorApi.Success) {
                    // Delete success passes the status message rather than any data.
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
            case ExportData_dt270gt:
                if (connectMsg.errorApi == ErrorApi.Success) {

                    // Export success passes data as text, so data must be non-null.
                    presenter.ExportDataSucc(connectMsg.data.toString());
                } else {
                    presenter.ExportDataFail(connectMsg.errorApi.message);
                }
                break;
            case DT270Amount:
                if (connectMsg.errorApi == ErrorApi.Success) {
                    // The count arrives as an Integer. Any other data type throws
                    // ClassCastException.
                    presenter.AmountSucc((Integer) connectMsg.data);
                } else {
                    presenter.AmountFail(connectMsg.errorApi.message);
                }
                break;
            default:
                break;
        }
    }

}
