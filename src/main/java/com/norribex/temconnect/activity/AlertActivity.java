/*
 * Lists one device's alarm records with pull-to-refresh and, after each successful load, reports
 * every loaded record as read. initViews takes deviceId, date, deviceType and deviceName from the
 * intent and hands name and type to AlertAdapter. onResume triggers autoRefresh, which leads to
 * onRefresh and then presenter.alerts for that device and date in the current time zone.
 * alertsSucc fills the adapter and calls presenter.read with the ids. readSucc, readFail and
 * alertFail only stop the refresh indicator, so the outcome of the read call never changes the
 * list.
 */
package com.norribex.temconnect.activity;

import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;

import com.norribex.temconnect.Base.BaseActivity;
import com.norribex.temconnect.Presenter.AlertPresenter;
import com.norribex.temconnect.R;
import com.norribex.temconnect.adapter.AlertAdapter;
import com.norribex.temconnect.adapter.SpacesItemDecoration;
import com.norribex.temconnect.tools.TemUtils;
import com.example.cem.temyunhttp.bean.DT270AlartBean;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import java.util.ArrayList;
import java.util.List;

public class AlertActivity extends BaseActivity<AlertPresenter> implements OnRefreshListener {

    private SmartRefreshLayout smartRefreshLayout;
    private RecyclerView recyclerView;
    private AlertAdapter alertAdapter;
    private String deviceId,date,deviceName,deviceType;

    @Override
    protected int createLayout() {
        return R.layout.alert_layout;
    }

    @Override
    protected void initViews() {
        super.initViews();
        setTitleText(R.string.alarm_sms);
        deviceId=getIntent().getStringExtra("deviceId");
        date=getIntent().getStringExtra("date");
        deviceType=getIntent().getStringExtra("deviceType");
        deviceName=getIntent().getStringExtra("deviceName");
        smartRefreshLayout=findViewById(R.id.smartRefresh);
        smartRefreshLayout.setOnRefreshListener(this);
        // Only pull-down refresh is enabled, and each one reloads the full list.
        smartRefreshLayout.setEnableLoadMore(false);
        recyclerView=findViewById(R.id.recycler);
        recyclerView.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false));
        recyclerView.addItemDecoration(new SpacesItemDecoration(20));
        alertAdapter=new AlertAdapter(this);
        alertAdapter.setDeviceName(deviceName);
        alertAdapter.setDeviceType(deviceType);
        recyclerView.setAdapter(alertAdapter);
    }
    @Override
    protected void setPresenter() {
        presenter=new AlertPresenter(this);
    }

    @Override
    public void onResume() {
        super.onResume();
        // Reloading on each resume means the list, and the read marking, run again every time the
        // user comes back.
        smartRefreshLayout.autoRefresh();
    }

    public void finishRefresh() {
        smartRefreshLayout.finishLoadMore();
        smartRefreshLayout.finishRefresh();
    }
    public void readFail(String reason){
        finishRefresh();
    }

    /**
     * The result value is ignored. A read outcome only stops the indicator, which may already be
     * stopped by alertsSucc.
     */
    public void readSucc(int result){
        finishRefresh();
    }
    public void alertFail(String reason) {
        finishRefresh();
    }

    /**
     * Ids are collected in list order, one per record; an empty list still calls read, with an
     * empty id list.
     */
    public void alertsSucc(DT270AlartBean mDT270AlartBean) {
        alertAdapter.updateAlartList(mDT270AlartBean.getList());
        List<Long> infoIDArr=new ArrayList<Long>();
        for(DT270AlartBean.ListBean bean:mDT270AlartBean.getList()){
            infoIDArr.add(bean.getDeviceAlarmId());
        }
        // The read request is sent before finishRefresh, and every alarm just shown is reported
        // for this deviceId whether or not the user scrolls to it.
        presenter.read(deviceId,infoIDArr);
        finishRefresh();
    }

    @Override
    public void onRefresh(RefreshLayout refreshLayout) {
        presenter.alerts(deviceId, date, TemUtils.getCurrentTimeZone());
    }
}
