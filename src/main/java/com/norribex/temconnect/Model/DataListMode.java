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

    public void days(String token, String device_id, String type){
        cemRequestLib.days(token,device_id,type);
    }

    public void export_data(String token,String device_id,String mac){
        cemRequestLib.export_data(token,device_id,mac);
    }

    public void export_data(String token,String device_id,String start_time,String end_time,int count){
        cemRequestLib.export_data(token,device_id,start_time,end_time,"v2.4",count);
    }



    public void curve_datas(String token,String device_id,long start_time ,String end_time){
        cemRequestLib.curve_datas(token,device_id,start_time,end_time,"v2.4");
    }

    public void loadFileToPath(String path, String filePath,String mac) {
        cemRequestLib.loadFileToPath(path, filePath,mac);
    }

    public void delete_data(String token, List<Long> deleteIds) {
        cemRequestLib.delete_data(token, deleteIds);
    }

    public void CemNetworkResponse(ConnectMsgObj megObj) {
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
