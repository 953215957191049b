/*
 * Lets the user type a new name for a device and passes it, with the device id, to the host
 * SettingActivity. The id arrives in the fragment arguments, which must hold "deviceId" before the
 * fragment resumes.
 */
package com.norribex.temconnect.fragment;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import com.norribex.temconnect.Base.BaseFragment;
import com.norribex.temconnect.R;
import com.norribex.temconnect.activity.SettingActivity;

public class UpdateDeviceNameFragment extends BaseFragment implements View.OnClickListener {
    private String deviceName;
    private String deviceId;
    private Button button_complete;
    private EditText new_devicename;
    @Override
    public void onInitView() {
        new_devicename = findViewById(R.id.new_devicename);
        button_complete = findViewById(R.id.button_complete);
        button_complete.setOnClickListener(this);
    }


    @Override
    public void onResume() {
        super.onResume();
        // The arguments are re-read on every resume, so the id always reflects the arguments the
        // fragment currently carries.
        deviceId = getArguments().getString("deviceId");
        deviceName = getArguments().getString("deviceName");
    }

    @Override
    public int setContentView() {
        return R.layout.fragment_updatedevicename;
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()){
            case R.id.button_complete:
                // This local variable hides the deviceName field. An empty entry is dropped
                // without any message, and the cast requires the host to be a SettingActivity.
                String deviceName=new_devicename.getText().toString();
                if (!deviceName.isEmpty()){
                    ((SettingActivity)getActivity()).measurePoint(deviceId,deviceName);
                }

               break;
        }
    }
}
