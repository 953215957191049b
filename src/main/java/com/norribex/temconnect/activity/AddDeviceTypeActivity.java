/*
 * Shows a picker of device types and opens the matching add-device screen, passing the chosen
 * model name as the "devicetype" extra. On creation it asks for location permissions and then for
 * camera and storage permissions through PermissionsHelper, each request under its own code and
 * reporting to this activity. initViews routes every type entry to onClick and hides one entry
 * when SystemUtil.isForeign() is true. No presenter is built, since the screen only routes to
 * other activities.
 */
package com.norribex.temconnect.activity;

import android.Manifest.permission;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutCompat;
import android.view.View;

import com.norribex.temconnect.Base.BaseActivity;
import com.norribex.temconnect.Presenter.AddDevicePresenter;
import com.norribex.temconnect.R;
import com.norribex.temconnect.tools.SystemUtil;
import com.example.easypermissions.PermissionCallback;
import com.example.easypermissions.PermissionsHelper;

public class AddDeviceTypeActivity extends BaseActivity <AddDevicePresenter>implements View.OnClickListener, PermissionCallback {


    private String deviceTpyeContent;
    private double latValue, logValue;

    /**
     * Codes handed to PermissionsHelper so that permissionCallback can tell the requests apart by
     * its requestCode argument.
     */
    private final int REQUEST_CODE_SCAN = 200;
    private final int REQUEST_CODE_SCANPERMISSION = 201;
    private final int REQUEST_CODE_GPS = 202;

    @Override
    protected int createLayout() {
        return R.layout.activity_adddevicetype;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Two separate requests are made one after the other: location under REQUEST_CODE_GPS,
        // then camera plus storage under REQUEST_CODE_SCAN; both report to permissionCallback.
        PermissionsHelper.with(this)
                .addPermission(permission.ACCESS_FINE_LOCATION,
                        permission.ACCESS_COARSE_LOCATION)
                .requestCode(REQUEST_CODE_GPS)
                .addPermissionCallback(this)
                .request();
        PermissionsHelper.with(this)
                .addPermission(permission.CAMERA,
                        permission.READ_EXTERNAL_STORAGE)
                .requestCode(REQUEST_CODE_SCAN)
                .addPermissionCallback(this)
                .request();


    }

    @Override
    protected void setPresenter() {
    }

    @Override
    public void initViews() {
        super.initViews();

        setTitleText(R.string.select_device_type);

        // The container is looked up only so it can be re-measured after an entry is hidden below.
        LinearLayoutCompat ll_container = findViewById(R.id.ll_container);

        // Every type entry uses this activity as its click listener, so onClick must have a case
        // for each of these ids.
        findViewById(R.id.device_type_802eh).setOnClickListener(this);
        findViewById(R.id.device_type_270gt).setOnClickListener(this);
        findViewById(R.id.device_type_270kt).setOnClickListener(this);
        findViewById(R.id.device_type_dt182e).setOnClickListener(this);
        findViewById(R.id.device_type_9860w).setOnClickListener(this);

        // GONE removes the DT-802EH entry so that it takes no space, and requestLayout makes the
        // container re-measure so the remaining entries close the gap.
        if(SystemUtil.isForeign()){
            findViewById(R.id.device_type_802eh).setVisibility(View.GONE);
            ll_container.requestLayout();
        }
    }

    @Override
    public void onClick(View view) {
        Intent intent;
        // DT-270GT and DT-270KT share one add screen and differ only in the "devicetype" extra, as
        // do DT-182E and DT-802EH; DT-9860W has its own screen.
        switch (view.getId()) {
            case R.id.device_type_270gt:
                intent = new Intent(this, Add270DeviceActivity.class);
                intent.putExtra("devicetype", "DT-270GT");
                startActivity(intent);
                break;
            case R.id.device_type_270kt:
                intent = new Intent(this, Add270DeviceActivity.class);
                intent.putExtra("devicetype", "DT-270KT");
                startActivity(intent);
                break;
            case R.id.device_type_9860w:
                intent = new Intent(this, Add9860DeviceActivity.class);
                intent.putExtra("devicetype", "DT-9860W");
                startActivity(intent);
                break;
            case R.id.device_type_dt182e:
                intent = new Intent(this, Add182eDeviceActivity.class);
                intent.putExtra("devicetype", "DT-182E");
                startActivity(intent);
                break;
            case R.id.device_type_802eh:
                intent = new Intent(this, Add182eDeviceActivity.class);
                intent.putExtra("devicetype", "DT-802EH");
                startActivity(intent);
                break;

        }
    }

    @Override
    public void permissionCallback(String[] permissions, int result, int requestCode) {


    }


    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
    }
}
