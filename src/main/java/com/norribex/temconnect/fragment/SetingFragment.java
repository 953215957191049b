/*
 * Settings page for one device: shows the device id, with the deviceid_str text in front, and the
 * device name, both taken from the fragment arguments on each resume. Three clickable rows forward
 * to the hosting SettingActivity: renaming, the error page and removing the device, so the host
 * must be a SettingActivity.
 */
package com.norribex.temconnect.fragment;

import android.view.View;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.norribex.temconnect.Base.BaseFragment;
import com.norribex.temconnect.R;
import com.norribex.temconnect.activity.SettingActivity;

public class SetingFragment extends BaseFragment implements View.OnClickListener {
    private String deviceId;
    private String deviceName;
    private TextView device_id;
    private TextView tv_device_name;
    private RelativeLayout device_name_layout;
    private RelativeLayout device_error_layout;
    private Button bt_remove_out;

    @Override
    public int setContentView() {
        return R.layout.fragment_set;
    }

    @Override
    public void onInitView() {
        device_id = findViewById(R.id.device_id);
        tv_device_name = findViewById(R.id.tv_device_name);
        device_name_layout = findViewById(R.id.device_name_layout);
        device_error_layout = findViewById(R.id.device_error_layout);
        // INVISIBLE hides the error row but keeps its space in the layout.
        device_error_layout.setVisibility(View.INVISIBLE);//默认隐藏
        bt_remove_out = findViewById(R.id.bt_remove_out);
        device_name_layout.setOnClickListener(this);
        device_error_layout.setOnClickListener(this);
        bt_remove_out.setOnClickListener(this);
    }

    /**
     * The null check makes calls made before onInitView do nothing, since the views are not bound
     * yet.
     */
    public void setDevice_id(String device_id_value) {
        if (null != device_id) {
            device_id.setText( getText(R.string.deviceid_str)+ device_id_value);
        }
    }

    public void setDeviceName(String deviceName) {
        if (null != tv_device_name) {
            tv_device_name.setText(deviceName);
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // Read again on every resume, so the arguments must contain both keys before the fragment
        // is shown.
        deviceId = getArguments().getString("deviceId");
        deviceName = getArguments().getString("deviceName");
        setDevice_id(deviceId);
        setDeviceName(deviceName);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.device_name_layout:
                ((SettingActivity) getActivity()).showUpdateDeviceNameFragment();
                break;
            case R.id.device_error_layout:
                ((SettingActivity) getActivity()).showDeviceErrorFragment();
                break;
            case R.id.bt_remove_out:
                ((SettingActivity) getActivity()).remove(deviceId);
                break;
        }
    }
}
