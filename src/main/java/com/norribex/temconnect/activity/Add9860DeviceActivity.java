/*
 * Adds a device to the current user's list in one of two flows, chosen by the launching intent's
 * "devicetype" extra. For "DT-270GT" the add form shows at once. For any other type, a connect
 * page first sends the Wi-Fi name, BSSID and typed password to the device through an EsptouchTask
 * on a single worker thread, while a one-second countdown on the main-thread handler limits the
 * wait. A provisioning result switches to the add form with the device's BSSID filled in. The form
 * goes to Add9860DevicePresenter, which calls back into addDeviceSucc, addDeviceFail,
 * getLocationSuc and getLocationFail; on success the device is stored locally and the screen
 * closes.
 */
package com.norribex.temconnect.activity;

import android.Manifest;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.provider.Settings;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.Spinner;
import android.widget.TextView;

import com.amap.api.location.AMapLocation;
import com.android.tu.loadingdialog.LoadingDailog;
import com.norribex.temconnect.Base.BaseActivity;
import com.norribex.temconnect.MyApplication;
import com.norribex.temconnect.Presenter.Add9860DevicePresenter;
import com.norribex.temconnect.R;
import com.norribex.temconnect.entity.DaoSession;
import com.norribex.temconnect.entity.DeviceBeanEntity;
import com.norribex.temconnect.tools.TemUtils;
import com.norribex.temconnect.tools.ToastUtils;
import com.norribex.temconnect.tools.WifiUtil;
import com.espressif.iot.esptouch.EsptouchTask;
import com.espressif.iot.esptouch.IEsptouchListener;
import com.espressif.iot.esptouch.IEsptouchResult;
import com.example.cem.temyunhttp.bean.DT9860DeviceIdBean;
import com.example.cem.temyunhttp.config.HealthNetConfig;
import com.example.easypermissions.PermissionCallback;
import com.example.easypermissions.PermissionsHelper;
import com.tjy.Tools.log;
import com.yzq.zxinglibrary.bean.ZxingConfig;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * 添加设备
 */
public class Add9860DeviceActivity extends BaseActivity<Add9860DevicePresenter> implements View.OnClickListener, PermissionCallback {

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
     * Used both for the location permission request and for the place picker's result; the two
     * come back through different callbacks.
     */
    private final int REQUEST_CODE_GPS = 202;
    private Button button_ok ;
    /**
     * Set once the code-200 permission is granted; until then the scan icon does nothing.
     */
    private boolean hasPermisson;
    private Spinner spinner;
    /**
     * Longitude and latitude sent with the form; they stay 0 until a location fix or a picked
     * place sets them.
     */
    private float logValue ;
    private float latValue ;
    private String deviceTpyeContent;
    private TextView deviceType;
    private LoadingDailog dialog;
    /**
     * City from the last location fix, passed to the place picker as its default; null before any
     * fix.
     */
    private String DefaultCity;
    private LinearLayout adddt270gt_ll;

    private LinearLayout adddt270kt_ll;
    private LinearLayout conndt270kt_ll;
    private Button button_checkwifi;
    private EditText item_psw;
    private TextView dt9860_mac;
    private EditText dt9860_name;
    private TextView item_changewifi;

    /**
     * Network name read once in initViews; both the Wi-Fi label and provisioning use that value.
     */
    String ssid = null;
    private EsptouchTask mEsptouchTask;
    /**
     * Single-thread pool, so provisioning tasks run one after another and a second tap waits for
     * the first.
     */
    private ExecutorService mExecutorService;
    /**
     * Seconds left in the provisioning countdown; each tick lowers it, and it goes back to 60 on
     * success or timeout.
     */
    int num = 60;
    boolean settingNet = false;
    /**
     * When false, the next calculteTime call posts nothing and only sets it back to true.
     */
    boolean isNeedCalculate = true;
    /**
     * Its callback handles no messages; the handler only posts the countdown runnable, which runs
     * on the main thread that built the activity, so the runnable may change views.
     */
    Handler handler = new Handler(new Handler.Callback() {
        @Override
        public boolean handleMessage(Message msg) {
            return false;
        }
    });
    TimeRunnalbe timeRunnalbe;
    private WifiUtil mWifiUtil;
    private TextView item_wifi;
    private RelativeLayout devicetype_rl;

    /**
     * Starts one provisioning attempt. It needs a non-empty ssid, shows the dialog as
     * non-cancelable and starts the countdown, then builds and runs the task on the worker thread,
     * where executeForResult blocks until the task ends; results reach mListener.
     */
    private void deviceRequest_DT182e() {
        if(!TextUtils.isEmpty(ssid)){
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    dialog.setCancelable(false);
                    dialog.show();
                }
            });
            calculteTime();
            mExecutorService.execute(new Runnable() {
                @Override
                public void run() {
                    mEsptouchTask = new EsptouchTask(ssid, mWifiUtil.getWifiConnectedBssid(), item_psw.getText().toString(), true, Add9860DeviceActivity.this);
                    mEsptouchTask.setEsptouchListener(mListener);
                    mEsptouchTask.executeForResult();
                }
            });
        } else {
            ToastUtils.show(R.string.ssid_null);
        }
    }
    /**
     * True only from a provisioning result until the next back press.
     */
    private boolean showAdd9860;
    /**
     * From the add form, back shows the connect page again and hides the OK button instead of
     * closing the screen; otherwise back closes as usual.
     */
    @Override
    protected void onBack() {
        if(showAdd9860){
            showAdd9860 = false;
            conndt270kt_ll.setVisibility(View.VISIBLE);
            button_ok.setVisibility(View.GONE);
            adddt270kt_ll.setVisibility(View.GONE);
        }else {
            onBackPressed();
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (event.getKeyCode() == KeyEvent.KEYCODE_BACK) {
            onBack();
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }
    /**
     * One countdown tick: it sets the connecting label, lowers num and reposts itself through
     * calculteTime until num reaches 0. Starting from 60 that takes 60 ticks, about 60 seconds; at
     * 0 it restores 60, shows the retry label and closes the dialog, and leaves a running task as
     * it is.
     */
    private class TimeRunnalbe implements Runnable{

        @Override
        public void run() {
            button_checkwifi.setText(R.string.connecting_device);
            num--;
            if(num > 0) {
                calculteTime();
            }else {
                settingNet = false;
                num = 60;
                button_checkwifi.setText(getResources().getString(R.string.addMachineActivity_setting_reset));
                dialog.dismiss();
            }
        }
    }
    /**
     * Schedules the next tick one second ahead. The runnable is created once and reused, so
     * removeCallbacks in onDestroy and in the result handler finds the pending post.
     */
    public void calculteTime() {
        if(isNeedCalculate) {
            if(timeRunnalbe == null )
                timeRunnalbe = new TimeRunnalbe();
            handler.postDelayed(timeRunnalbe, 1000);
        }else {
            isNeedCalculate = true;
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Stops an unfinished provisioning task and drops a pending tick, so neither outlives the
        // screen.
        if (null != mEsptouchTask && !mEsptouchTask.isCancelled()) {
            mEsptouchTask.interrupt();
            mEsptouchTask = null;
        }
        if(timeRunnalbe != null)
            handler.removeCallbacks(timeRunnalbe);
    }

    /**
     * Receives provisioning results; view changes are posted with runOnUiThread. Only a result
     * with a non-empty BSSID moves on to the add form, and any other result just closes the
     * dialog.
     */
    private IEsptouchListener mListener = new IEsptouchListener() {
        @Override
        public void onEsptouchResultAdded(IEsptouchResult result) {
            log.e("配网信息11111111111mac="+result.getBssid() + "  ;ip="+result.getInetAddress());
            log.e("设备配网成功time="+System.currentTimeMillis());
            if(result != null){
                if(result.getBssid() != null && !result.getBssid().isEmpty()){
                    StringBuilder builder = new StringBuilder();
                    String bssidTag = result.getBssid();
                    for(int i = 0;i < bssidTag.length();i++){
                        builder.append(bssidTag.charAt(i));
                        if(i % 2 == 1
                                && i + 1 != bssidTag.length()
                                ) {
                        }
                    }
                    log.e("------------"+builder.toString());
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            // Switches from the connect page to the add form and shows the
                            // device's BSSID as its MAC. The countdown stops and is reset for a
                            // later attempt.
                            handler.removeCallbacks(timeRunnalbe);
                            num = 60;
                            dt9860_mac.setText(builder.toString());
                            dialog.setTitle(R.string.connecting_device_succ);
                            conndt270kt_ll.setVisibility(View.GONE);
                            adddt270kt_ll.setVisibility(View.VISIBLE);
                            button_ok.setVisibility(View.VISIBLE);
                            showAdd9860 = true;
                            dialog.dismiss();

                        }
                    });
                }else {  dialog.dismiss();}
            } else {
                // not found
                dialog.dismiss();
            }
        }
    };
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The location grant (code 202) makes permissionCallback start presenter.getLocation; the
        // second request (code 200) gates the scanner.
        PermissionsHelper.with(this).addPermission(Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION).requestCode(REQUEST_CODE_GPS).addPermissionCallback(this).request();
        PermissionsHelper.with(this).addPermission(Manifest.permission.CAMERA, Manifest.permission.READ_EXTERNAL_STORAGE).requestCode(REQUEST_CODE_SCAN).addPermissionCallback(this).request();
        // Created cancelable; the provisioning and add steps make it non-cancelable when they show
        // it.
        dialog = new LoadingDailog.Builder(this).setCancelable(true).setCancelOutside(true).create();

    }

    /**
     * Called by the presenter after the server accepts the device. The stored ID comes from the
     * response bean, the name from whichever form the device type uses, and the sync time starts
     * at 0. The dialog is closed and the screen finishes 500 ms after the toast.
     */
    public void addDeviceSucc(DT9860DeviceIdBean bean){
        DaoSession daoSession = ((MyApplication) getApplication()).getDaoSession();
        DeviceBeanEntity deviceBeanEntity = new DeviceBeanEntity();
        deviceBeanEntity.setDeviceId(bean.getDeviceId());
        deviceBeanEntity.setDeviceName(deviceTpyeContent.equals("DT-270GT") ? device_edit.getText().toString() : dt9860_name.getText().toString());
        deviceBeanEntity.setDeviceType(deviceTpyeContent);
        deviceBeanEntity.setUserId(HealthNetConfig.getInstance().getUserID());
        deviceBeanEntity.setSyncTime(0L);
        daoSession.getDeviceBeanEntityDao().insertOrReplace(deviceBeanEntity);           //根据主键是否存在,如果存在则修改,如果没有,则插入
        showToast(R.string.add_device_succ);
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                if(dialog != null)
                    if(dialog.isShowing())
                        dialog.dismiss();
                finish();
            }
        }, 500);


    }

    /**
     * Binds the views of the layout shared with AddDeviceActivity and picks the visible section by
     * device type; the type row is hidden because the intent fixes the type. The intent must carry
     * a "devicetype" extra, since equals is called on it.
     */
    @Override
    public void initViews() {
        super.initViews();
        setTitleText(R.string.addDeviceTitle2);
        scanner_edit = findViewById(R.id.scanner_edit);
        devicetype_rl = findViewById(R.id.devicetype_rl);
        devicetype_rl.setVisibility(View.GONE);
        findViewById(R.id.adddevicei_line1).setVisibility(View.GONE);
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

        adddt270gt_ll = findViewById(R.id.adddt270gt_ll);
        adddt270kt_ll = findViewById(R.id.adddt270kt_ll);
        conndt270kt_ll = findViewById(R.id.conndt270kt_ll);

        deviceTpyeContent = getIntent().getStringExtra("devicetype");
        if(deviceTpyeContent.equals("DT-270GT")){
            adddt270gt_ll.setVisibility(View.VISIBLE);
            adddt270kt_ll.setVisibility(View.GONE);
            conndt270kt_ll.setVisibility(View.GONE);
            button_ok.setVisibility(View.VISIBLE);

        }else {
            conndt270kt_ll.setVisibility(View.VISIBLE);
            adddt270kt_ll.setVisibility(View.GONE);
            adddt270gt_ll.setVisibility(View.GONE);
            button_ok.setVisibility(View.GONE);
        }
        item_wifi = findViewById(R.id.item_wifi);
        item_changewifi = findViewById(R.id.item_changewifi);
        item_changewifi.setOnClickListener(this);
        item_psw = findViewById(R.id.item_psw);
        dt9860_mac = findViewById(R.id.dt270kt_mac);
        dt9860_name = findViewById(R.id.dt270kt_name);

        button_checkwifi =findViewById(R.id.button_checkwifi) ;
        button_checkwifi.setOnClickListener(this);


        // The SSID is read here once and shown in item_wifi; the item_changewifi button only opens
        // the system Wi-Fi settings.
        mWifiUtil = new WifiUtil(this);
        ssid = mWifiUtil.getWifiConnectedSsid();

        mExecutorService = Executors.newFixedThreadPool(1);
        item_wifi.setText(ssid);

    }



    @Override
    protected void setPresenter() {
        presenter = new Add9860DevicePresenter(this);
    }

    @Override
    protected int createLayout() {
        return R.layout.activity_add_device;
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()){
            case R.id.iv_code:
                // Does nothing until the permission callback has set hasPermisson.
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
            case R.id.button_checkwifi:
                // Provisioning needs a password; an empty field shows a toast instead.
                if(item_psw.getText().toString() == null || item_psw.getText().toString().isEmpty()){
                    showToast(R.string.addMachineActivity_no_password);
                }else {
                    deviceRequest_DT182e();
                }
                break;
            case R.id.item_changewifi:
                startActivity(new Intent(Settings.ACTION_WIFI_SETTINGS));
                break;
            case R.id.button_ok:
                String scannerContent;
                String gps_content;
                String device_content;
                // Both device types read the same ID and location fields and differ only in which
                // name field they use.
                if(deviceTpyeContent.equals("DT-270GT")){
                    scannerContent = scanner_edit.getText().toString();
                    gps_content = gps_edit.getText().toString();
                    device_content = device_edit.getText().toString();
                }else{
                    scannerContent = scanner_edit.getText().toString();
                    gps_content = gps_edit.getText().toString();
                    device_content = dt9860_name.getText().toString();
                }

                // ID and name are required. An empty location is sent as "China" with the last
                // coordinates set, 0 if none; the current time zone and a trailing empty string go
                // to the presenter as well.
                if(!scannerContent.isEmpty()&&!device_content.isEmpty()){
                    if(gps_content.isEmpty())
                        gps_content = "China";

                    presenter.addDevice(scannerContent,gps_content,logValue,latValue,device_content,deviceTpyeContent, TemUtils.getCurrentTimeZone(),"");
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
        // Only the location grant starts a lookup; its result arrives in getLocationSuc or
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
        // A picked place replaces the address and the coordinates, narrowing the doubles to float;
        // a missing extra gives 0.
        if(requestCode == REQUEST_CODE_GPS && resultCode == RESULT_OK){
            gps_edit.setText(data.getStringExtra("address"));
            latValue = (float) data.getDoubleExtra("latitude",0);
            logValue = (float) data.getDoubleExtra("longitude",0);
        }
    }

    /**
     * Fills the location field by joining country, province, city, district, street and AOI name
     * with no separators, so parts "A" and "B" give "AB" and a null part shows as "null". It also
     * keeps the city for the place picker and the coordinates for the form.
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
     * A failed fix leaves the field and coordinates as they were; an empty field is later sent as
     * "China".
     */
    public void getLocationFail() {
    }

    /**
     * Closes the dialog and shows the failure message followed by the presenter's detail text.
     */
    public void addDeviceFail(String failInfo) {
        dialog.dismiss();
        showToast(getString(R.string.add_device_fail) + failInfo);
    }
}
