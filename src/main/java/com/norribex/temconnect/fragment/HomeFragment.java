/*
 * Home screen showing the latest reading for each of the user's devices, with pull-to-refresh that
 * also fires on every onResume. A refresh calls HomeActivity.loadLatestData; updateLatestDatas and
 * finishRefresh are the public methods for passing results back and stopping the spinner. A
 * non-empty result fills the adapter and syncs the local device table for the current user: ids
 * not stored yet are inserted, and stored ids missing from the result are deleted. Row taps open a
 * data list screen and icon taps open a settings screen, each picked by the device's type string.
 */
package com.norribex.temconnect.fragment;

import android.content.Intent;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.norribex.temconnect.Base.BaseFragment;
import com.norribex.temconnect.MyApplication;
import com.norribex.temconnect.R;
import com.norribex.temconnect.activity.AddDeviceTypeActivity;
import com.norribex.temconnect.activity.Data182eListActivity;
import com.norribex.temconnect.activity.Data270ListActivity;
import com.norribex.temconnect.activity.Data9860ListActivity;
import com.norribex.temconnect.activity.DataListActivity;
import com.norribex.temconnect.activity.HomeActivity;
import com.norribex.temconnect.activity.SettingActivity;
import com.norribex.temconnect.activity.SettingDT182eActivity;
import com.norribex.temconnect.activity.SettingDT270Activity;
import com.norribex.temconnect.activity.SettingDT9860Activity;
import com.norribex.temconnect.adapter.HomeAdapter;
import com.norribex.temconnect.adapter.SpacesItemDecoration;
import com.norribex.temconnect.entity.DaoSession;
import com.norribex.temconnect.entity.DeviceBeanEntity;
import com.norribex.temconnect.entity.LoginBeanEntity;
import com.norribex.temconnect.tools.DaoHelp;
import com.norribex.temconnect.tools.NetCheckUtil;
import com.norribex.temconnect.tools.ToastUtils;
import com.example.cem.temyunhttp.bean.NewDeviceData;
import com.example.cem.temyunhttp.config.HealthNetConfig;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import java.util.ArrayList;
import java.util.List;

public class HomeFragment extends BaseFragment implements OnRefreshListener, HomeAdapter.ItemClickListener {

    private RecyclerView recyclerView;
    private HomeAdapter adapter;
    private SmartRefreshLayout smartRefreshLayout;
    private TextView no_device_tv;
    private RelativeLayout no_device_rl;
    private LoginBeanEntity loginBeanEntity;
    private int pageNum = 1;
    /**
     * Keeps the last non-empty result so that a later null response does not bring the "no device"
     * view back over data already shown.
     */
    private List<NewDeviceData.ListBean> lastInfoList ;


    @Override
    public void onInitView() {
        // The host must be a HomeActivity; the login entity is read once here.
        loginBeanEntity = ((HomeActivity)getActivity()).getLoginBeanEntity();
        smartRefreshLayout = findViewById(R.id.smartRefresh);
        smartRefreshLayout.setOnRefreshListener(this);
        // Only pull-down refresh is enabled; load-more is off.
        smartRefreshLayout.setEnableLoadMore(false);
        recyclerView = findViewById(R.id.recycler);
        recyclerView.setLayoutManager(new LinearLayoutManager(getActivity(), LinearLayoutManager.VERTICAL, false));
        recyclerView.addItemDecoration(new SpacesItemDecoration(20));
        no_device_rl = findViewById(R.id.no_device_rl);
        no_device_tv = findViewById(R.id.no_device_tv);
        no_device_tv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The empty-state text opens the screen for adding a device type.
                startActivity(AddDeviceTypeActivity.class);
            }
        });

        adapter = new HomeAdapter(getActivity());
        adapter.setItemClickListener(this);
        recyclerView.setAdapter(adapter);

    }

    /**
     * Handles three cases. A null response shows the empty view only if no data was ever shown. An
     * empty or null list shows the empty view. A non-empty list updates the adapter, hides the
     * empty view and syncs the database.
     */
    public void updateLatestDatas(NewDeviceData newDeviceData) {
        if (newDeviceData != null) {
            List<NewDeviceData.ListBean> infoList = newDeviceData.getList();
            if (infoList != null && infoList.size() > 0) {
                lastInfoList = infoList;
                adapter.updateData(infoList);
                no_device_rl.setVisibility(View.GONE);

                // 数据添加到设备数据表
                MyApplication myApplication= (MyApplication) getActivity().getApplication();
                DaoSession daoSession= myApplication.getDaoSession();
                // Gathers every device id in the response for the cleanup pass below.
                List<String> deviceIds = new ArrayList<>();
                for (NewDeviceData.ListBean infoBean : infoList) {
                    String deviceId = infoBean.getDeviceId();
                    deviceIds.add(deviceId);
                    // Looks up by device id and current user id, and inserts only when no row
                    // exists, so a stored device keeps its own fields.
                    DeviceBeanEntity deviceBeanEntity = DaoHelp.queryDevice(deviceId, HealthNetConfig.getInstance().getUserID());
                    if (deviceBeanEntity == null) {
                        DeviceBeanEntity entity = new DeviceBeanEntity();
                        entity.setDeviceName(infoBean.getDeviceName());
                        entity.setDeviceId(infoBean.getDeviceId());
                        entity.setDeviceType(infoBean.getDeviceType());
                        entity.setTmpUnit(infoBean.getTmpUnit());
                        entity.setUserId(HealthNetConfig.getInstance().getUserID());
                        // A new device starts with a sync time of 0.
                        entity.setSyncTime(0L);
                        daoSession.getDeviceBeanEntityDao().insert(entity);
                    }
                }
                // 查询已删除的设备
                List<DeviceBeanEntity> deviceBeanEntities = DaoHelp.queryDeviceAll(HealthNetConfig.getInstance().getUserID());
                // Deletes each stored device of this user whose non-empty id is absent from the
                // response. For example, stored A, B, C against a response of A, C deletes B. Rows
                // with an empty id are never deleted here.
                for (DeviceBeanEntity deviceBeanEntity : deviceBeanEntities) {
                    String deviceId = deviceBeanEntity.getDeviceId();
                    if (!TextUtils.isEmpty(deviceId) && !deviceIds.contains(deviceId)) {
                        // 删除不存在的设备
                        DaoHelp.deleteDevice(deviceBeanEntity);
                    }
                }
            }else {
                no_device_rl.setVisibility(View.VISIBLE);
            }
        }else {
            if (lastInfoList == null || lastInfoList.size() == 0) {
                no_device_rl.setVisibility(View.VISIBLE);
            }

        }

    }

    @Override
    public void onResume() {
        super.onResume();
        // Refreshing on every resume reloads the list after returning from a data or settings
        // screen.
        smartRefreshLayout.autoRefresh();
    }

    public void finishRefresh(){
        // Both states are finished, even though load-more is off, so the spinner stops whichever
        // one is running.
        smartRefreshLayout.finishLoadMore();
        smartRefreshLayout.finishRefresh();
    }

    @Override
    public int setContentView() {
        return R.layout.fragment_home;
    }

    @Override
    public void onRefresh(RefreshLayout refreshLayout) {
        ((HomeActivity)getActivity()).loadLatestData();
    }

    @Override
    public void onItemClick(NewDeviceData.ListBean infoBean) {
        Intent intent = new Intent();
        // DT-8816H and AI-321 go to DataListActivity without a tmpUnit extra; every other listed
        // type group gets its own list screen and also receives the device's temperature unit.
        switch (infoBean.getDeviceType()) {
            case "DT-8816H":
            case "AI-321":
                intent.setClass(getActivity(), DataListActivity.class);
                break;
            case "DT-182E":
            case "DT-802EH":
                intent.setClass(getActivity(), Data182eListActivity.class);
                intent.putExtra("tmpUnit", infoBean.getTmpUnit());
                break;
            case "DT-270KT":
            case "DT-270GT":
                intent.setClass(getActivity(), Data270ListActivity.class);
                intent.putExtra("tmpUnit",infoBean.getTmpUnit());
                break;
            case "DT-9860W":
                intent.setClass(getActivity(), Data9860ListActivity.class);
                intent.putExtra("tmpUnit",infoBean.getTmpUnit());
                break;
        }
        // Type, latest time, id and name are added for every device type.
        intent.putExtra("deviceType", infoBean.getDeviceType());
        intent.putExtra("newTime",infoBean.getTime());
        intent.putExtra("deviceId",infoBean.getDeviceId());
        intent.putExtra("deviceName",infoBean.getDeviceName());
        startActivity(intent);
    }

    @Override
    public void onIconClick(NewDeviceData.ListBean infoBean) {
        // When offline, a toast is shown and no settings screen opens.
        if (!NetCheckUtil.checkNet(getActivity().getApplicationContext())) {
            ToastUtils.show(R.string.UnstableNetwork);
            return;
        }
        Intent intent = new Intent();
        switch (infoBean.getDeviceType()) {
            case "DT-8816H":
            case "AI-321":
                intent.setClass(getActivity(), SettingActivity.class);
                break;
            case "DT-182E":
            case "DT-802EH":
                intent.setClass(getActivity(), SettingDT182eActivity.class);
                break;
            case "DT-270KT":
            case "DT-270GT":
                intent.setClass(getActivity(), SettingDT270Activity.class);
                break;
            case "DT-9860W":
                intent.setClass(getActivity(), SettingDT9860Activity.class);
                break;
        }
        intent.putExtra("deviceType",infoBean.getDeviceType());
        intent.putExtra("deviceId",infoBean.getDeviceId());
        intent.putExtra("deviceName",infoBean.getDeviceName());
        startActivity(intent);
    }
}
