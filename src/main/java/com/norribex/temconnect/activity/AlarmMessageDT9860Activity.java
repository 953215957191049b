/*
 * Shows one device's alarm messages as a pull-to-refresh list. initViews reads deviceId, date,
 * deviceType and deviceName from the launching intent, passes name and type to the adapter and
 * registers this activity as the refresh listener. Each onResume calls autoRefresh, which leads to
 * onRefresh, and onRefresh asks AlarmMessage9860Presenter for the list for that device and date in
 * the current time zone. showAlarmMessageList and showError are the result entry points, and both
 * stop the refresh indicator.
 */
package com.norribex.temconnect.activity;

import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;

import com.norribex.temconnect.Base.BaseActivity;
import com.norribex.temconnect.Presenter.AlarmMessage9860Presenter;
import com.norribex.temconnect.R;
import com.norribex.temconnect.adapter.AlarmMessage9860Adapter;
import com.norribex.temconnect.adapter.SpacesItemDecoration;
import com.norribex.temconnect.tools.TemUtils;
import com.example.cem.temyunhttp.bean.DT9860AlartBean;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

public class AlarmMessageDT9860Activity extends BaseActivity<AlarmMessage9860Presenter> implements OnRefreshListener {

    private SmartRefreshLayout smartRefreshLayout;
    private RecyclerView recyclerView;
    private AlarmMessage9860Adapter mAlarmMessage9860Adapter;
    /**
     * Held in its own field rather than the base class's presenter field, and onRefresh calls
     * through this one.
     */
    private AlarmMessage9860Presenter mAlarmMessage9860Presenter;
    private String deviceId, date,deviceType,deviceName;

    @Override
    protected void setPresenter() {
        mAlarmMessage9860Presenter = new AlarmMessage9860Presenter(this);
    }

    @Override
    protected void initViews() {
        super.initViews();

        setTitleText(R.string.alarm_sms);
        deviceId = getIntent().getStringExtra("deviceId");
        date= getIntent().getStringExtra("date");
        deviceType= getIntent().getStringExtra("deviceType");
        deviceName= getIntent().getStringExtra("deviceName");

        smartRefreshLayout = findViewById(R.id.smartRefresh);

        smartRefreshLayout.setOnRefreshListener(this);
        // Only pull-down refresh is active, and each refresh fetches the whole list again, so
        // there is no paging.
        smartRefreshLayout.setEnableLoadMore(false);

        recyclerView = findViewById(R.id.recycler);
        recyclerView.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false));

        recyclerView.addItemDecoration(new SpacesItemDecoration(20));
        mAlarmMessage9860Adapter = new AlarmMessage9860Adapter(this);
        mAlarmMessage9860Adapter.setDeviceName(deviceName);
        mAlarmMessage9860Adapter.setDeviceType(deviceType);
        recyclerView.setAdapter(mAlarmMessage9860Adapter);
    }
    @Override
    protected void onResume() {
        super.onResume();
        // Refreshing on every resume means that returning to this screen always fetches the list
        // again.
        smartRefreshLayout.autoRefresh();
    }

    public void showAlarmMessageList(DT9860AlartBean mDT9860AlartBean) {
        // The bean's list goes to the adapter before the indicator is stopped, so the new rows are
        // in place when the spinner disappears.
        mAlarmMessage9860Adapter.updateAlartList(mDT9860AlartBean.getList());
        finishRefresh();
    }

    /**
     * The tip is not shown. The only effect of an error is that the refresh indicator stops.
     */
    public void showError(String tip) {
        finishRefresh();
    }

    @Override
    public void onRefresh(RefreshLayout refreshLayout) {
        mAlarmMessage9860Presenter.getAlarmMessageList(deviceId,date, TemUtils.getCurrentTimeZone());
    }

    @Override
    protected int createLayout() {
        return R.layout.activity_alarm_message_9860;
    }

    public void finishRefresh() {
        // Both finish calls are made so that the indicator stops whichever gesture started it;
        // load-more is disabled in initViews.
        smartRefreshLayout.finishLoadMore();
        smartRefreshLayout.finishRefresh();
    }
}
