/*
 * Adds a device by hand: the user scans or types its ID, picks a type from a spinner, sets a
 * location from a fix or a place picker, and names it. Permission grants enable scanning and start
 * a location lookup. The OK button sends all fields through AddDevicePresenter, which calls back
 * into addDeviceSucc, addDeviceFail, getLocationSuc and getLocationFail. On success the device is
 * saved in the local database under the current user ID, and the screen closes after 500 ms.
 */
package com.norribex.temconnect.activity;

import android.Manifest;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.Spinner;
import android.widget.TextView;

import com.amap.api.location.AMapLocation;
import com.android.tu.loadingdialog.LoadingDailog;
import com.norribex.temconnect.Base.BaseActivity;
import com.norribex.temconnect.MyApplication;
import com.norribex.temconnect.Presenter.AddDevicePresenter;
import com.norribex.temconnect.R;
import com.norribex.temconnect.entity.DaoSession;
import com.norribex.temconnect.entity.DeviceBeanEntity;
import com.example.cem.temyunhttp.config.HealthNetConfig;
import com.example.easypermissions.PermissionCallback;
import com.example.easypermissions.PermissionsHelper;
import com.tjy.Tools.log;
import com.yzq.zxinglibrary.bean.ZxingConfig;

/**
 * 添加设备
 */
public class AddDeviceActivity extends BaseActivity<AddDevicePresenter> implements View.OnClickListener, PermissionCallback {

    private TextView gps_edit;
    private EditText scanner_edit;
    private EditText device_edit ;
    private ImageView scanner_iv;
    private ImageView gps_iv ;
    /**
     * Request code of the camera and storage permission request; when it is granted, scanning is
     * enabled.
     */
    private final int REQUEST_CODE_SCAN = 200;
    /**
     * Request code of the scanner activity, matched in onActivityResult.
     */
    private final int REQUEST_CODE_SCANPERMISSION = 201;
    /**
     * Used for both the location permission request and the place picker's result, which arrive
     * through different callbacks.
     */
    private final int REQUEST_CODE_GPS = 202;
    private Button button_ok ;
    /**
     * Set once the code-200 permission is granted; the scan icon does nothing until then.
     */
    private boolean hasPermisson;
    private Spinner spinner;
    /**
     * Coordinates sent with the form; 0 until a fix or a picked place sets them.
     */
    private float logValue ;
    private float latValue ;
    /**
     * Type names from the devicetype array resource; the spinner position indexes into it.
     */
    private String[] devicyeType;
    private String deviceTpyeContent;
    private TextView deviceType;
    private LoadingDailog dialog;
    /**
     * City from the last fix, handed to the place picker; null before any fix.
     */
    private String DefaultCity;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        PermissionsHelper.with(this).addPermission(Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION).requestCode(REQUEST_CODE_GPS).addPermissionCallback(this).request();
        PermissionsHelper.with(this).addPermission(Manifest.permission.CAMERA, Manifest.permission.READ_EXTERNAL_STORAGE).requestCode(REQUEST_CODE_SCAN).addPermissionCallback(this).request();
        // Created cancelable; the OK handler makes it non-cancelable when it shows it.
        dialog = new LoadingDailog.Builder(this)
                .setCancelable(true)
                .setCancelOutside(true)
                .create();
    }

    /**
     * Called by the presenter on success. The stored ID is the scanned or typed text, not the
     * deviceId argument; name, type, user ID and a sync time of 0 complete the row, and the screen
     * closes 500 ms after the toast.
     */
    public void addDeviceSucc(String deviceId){
        DaoSession daoSession = ((MyApplication) getApplication()).getDaoSession();
        DeviceBeanEntity deviceBeanEntity = new DeviceBeanEntity();
        deviceBeanEntity.setDeviceId(scanner_edit.getText().toString());
        deviceBeanEntity.setDeviceName(device_edit.getText().toString());
        deviceBeanEntity.setDeviceType(deviceTpyeContent);
        deviceBeanEntity.setSyncTime(0L);
        deviceBeanEntity.setUserId(HealthNetConfig.getInstance().getUserID());
        daoSession.getDeviceBeanEntityDao().insert(deviceBeanEntity);
        showToast(R.string.add_device_succ);
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                dialog.dismiss();
                finish();

            }
        }, 500);


    }

    @Override
    public void initViews() {
        super.initViews();
        setTitleText(R.string.addDeviceTitle);
        scanner_edit = findViewById(R.id.scanner_edit);
        gps_edit = findViewById(R.id.gps_edit);
        device_edit = findViewById(R.id.device_edit);
        scanner_iv = findViewById(R.id.iv_code);
        gps_iv = findViewById(R.id.iv_gps);
        scanner_iv.setOnClickListener(this);
        gps_iv.setOnClickListener(this);
        button_ok = findViewById(R.id.button_ok) ;
        button_ok.setOnClickListener(this);
        spinner = findViewById(R.id.spinner);
        deviceType = findViewById(R.id.devicetype);
        devicyeType = getResources().getStringArray(R.array.devicetype);
        // Defaults to the first type, so a form sent without touching the spinner still has a
        // type.
        deviceTpyeContent = devicyeType[0];
        spinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                // Relies on the spinner's items lining up with the devicetype array by position.
                deviceTpyeContent = devicyeType[position];
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {

            }
        });

    }
    @Override
    protected void setPresenter() {
        presenter = new AddDevicePresenter(this);
    }
    @Override
    protected int createLayout() {
        return R.layout.activity_add_device;
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()){
            case R.id.iv_code:
                // Opens the scanner only after the permission callback has set hasPermisson.
                if(hasPermisson){
                    Intent intent = new Intent(this, CaptureActivity2.class);
                    ZxingConfig config = new ZxingConfig();
                    config.setShowbottomLayout(false);
                    intent.putExtra("zxingConfig", config);
                    startActivityForResult(intent, REQUEST_CODE_SCANPERMISSION, null);
                }
                break;
            case R.id.iv_gps:
                Bundle bundle = new Bundle();
                // DefaultCity is still null if no location fix has arrived.
                bundle.putString("DEFAULT_CITY",DefaultCity);
                startActivityForResult(InputTipsActivity.class, bundle,REQUEST_CODE_GPS);
                break;
            case R.id.button_ok:
                String scannerContent = scanner_edit.getText().toString();
                String gps_content = gps_edit.getText().toString();
                String device_content = device_edit.getText().toString();
                // All three fields must be non-empty; here an empty location has no fallback and
                // blocks the request.
                if(!scannerContent.isEmpty()&&!gps_content.isEmpty()&&!device_content.isEmpty()){
                    presenter.addDevice(scannerContent,gps_content,logValue,latValue,device_content,deviceTpyeContent);
                    dialog.show();
                    dialog.setCancelable(false);
                }else {
                    showToast(R.string.empty_deviceinfo);
                }

                break;
        }
    }

    @Override
    public void permissionCallback(String[] permissions, int type, int requestCode) {
        // The helper calls back only on a grant: code 200 sets this flag, and a later location
        // callback leaves it set.
        hasPermisson |= requestCode == REQUEST_CODE_SCAN;
        // Only the location grant starts a lookup; the result arrives in getLocationSuc or
        // getLocationFail.
        if (requestCode == REQUEST_CODE_GPS) {
            presenter.getLocation();
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        /**
         * 处理扫描结果（在界面上显示）
         */
        if (requestCode == REQUEST_CODE_SCANPERMISSION && resultCode == RESULT_OK ) {
            if (data != null) {
                String content = data.getStringExtra("codedContent");
                scanner_edit.setText(content);
            }
        }
        // A picked place replaces the address and narrows the coordinates to float; a missing
        // extra gives 0.
        if(requestCode == REQUEST_CODE_GPS && resultCode == RESULT_OK){
            gps_edit.setText(data.getStringExtra("address"));
            latValue = (float) data.getDoubleExtra("latitude",0);
            logValue = (float) data.getDoubleExtra("longitude",0);
        }
    }

    /**
     * Joins country, province, city, district, street and AOI name with no separators, so "A" and
     * "B" give "AB" and a null part shows as "null"; it also keeps the city and the coordinates.
     */
    public void getLocationSuc(AMapLocation aMapLocation) {
        log.e(aMapLocation.toStr());
        String country = aMapLocation.getCountry();
        String province = aMapLocation.getProvince();
        String city = aMapLocation.getCity();
        String district = aMapLocation.getDistrict();
        String street = aMapLocation.getStreet();
        String address = aMapLocation.getAoiName();
        DefaultCity = city;
        gps_edit.setText(country + province + city + district + street + address);
         latValue = (float) aMapLocation.getLatitude();
         logValue = (float) aMapLocation.getLongitude();
    }

    /**
     * Only shows a toast; the field and coordinates stay as they were.
     */
    public void getLocationFail() {
        showToast("定位失败");
    }

    /**
     * Closes the dialog and shows a fixed failure message; failInfo is not displayed.
     */
    public void addDeviceFail(String failInfo) {
        dialog.dismiss();
        showToast(R.string.add_device_fail);
    }
}
