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

    public void days_dt9860(String token, String device_id, String type){
        cemRequestLib.days_dt9860(token,device_id,type);
    }

    public void amount(String token,String device_id,String type){

    }

    public void curve_datas_dt9860(String token,String device_id,long start_time ,String end_time){
        cemRequestLib.curve_datas_dt9860(token,device_id,start_time,end_time);
    }

    public void loadFileToPath(String path, String filePath,String mac) {
        cemRequestLib.loadFileToPath(path, filePath,mac);
    }

    public void delete_data(String token, List<Long> deleteIds) {
        cemRequestLib.delete_data(token, deleteIds);
    }

    public void CemNetworkResponse(ConnectMsgObj megObj) {
        super.CemNetworkResponse(megObj);

        switch (megObj.requestEnum) {
            case LoadFile:
                if (megObj.errorApi == ErrorApi.Success) {
                    presenter.loadFileToPathSucc(megObj.errorApi.message);
                } else {
                    presenter.loadFileToPathFail(megObj.errorApi.message);
                }
                break;
        case Days_dt9860:
            if (megObj.errorApi == ErrorApi.Success) {
                presenter.DaysSucc(megObj.data.toString());
            } else {
                presenter.DaysFail(megObj.errorApi.message);
            }
            break;


        case CurveDatas_dt9860:
            if (megObj.errorApi == ErrorApi.Success) {
                log.e("============" + megObj.requestEnum);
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
