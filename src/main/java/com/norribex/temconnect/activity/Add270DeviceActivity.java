/*
 * Registers a new device whose kind comes from the "devicetype" intent extra, and shows one of two
 * input flows for it. For "DT-270GT" the user scans or types a code, picks a location and a name,
 * and the OK button sends them to the presenter. For any other type the user first enters the
 * Wi-Fi password. An EsptouchTask on a one-thread executor then sends the phone's current SSID,
 * BSSID and that password, while a one-second countdown on the handler limits the wait. The
 * listener puts the returned BSSID in the MAC field and switches to the naming pane. When the
 * presenter reports success, addDeviceSucc stores a DeviceBeanEntity locally and finishes.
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
import com.norribex.temconnect.Presenter.Add270DevicePresenter;
import com.norribex.temconnect.R;
import com.norribex.temconnect.entity.DaoSession;
import com.norribex.temconnect.entity.DeviceBeanEntity;
import com.norribex.temconnect.tools.TemUtils;
import com.norribex.temconnect.tools.ToastUtils;
import com.norribex.temconnect.tools.WifiUtil;
import com.espressif.iot.esptouch.EsptouchTask;
import com.espressif.iot.esptouch.IEsptouchListener;
import com.espressif.iot.esptouch.IEsptouchResult;
import com.example.cem.temyunhttp.config.HealthNetConfig;
import com.example.easypermissions.PermissionCallback;
import com.example.easypermissions.PermissionsHelper;
import com.tjy.Tools.log;
import com.yzq.zxinglibrary.bean.ZxingConfig;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * Three panes share one layout: adddt270gt_ll for the scan flow, conndt270kt_ll for the Wi-Fi step
 * and adddt270kt_ll for naming a device after Wi-Fi setup. button_ok is visible only with the
 * first or the last of these.
 */
public class Add270DeviceActivity extends BaseActivity<Add270DevicePresenter> implements View.OnClickListener, PermissionCallback {
    private ImageView scanner_iv, gps_iv, scanner_iv2;
    private RelativeLayout devicetype_rl;
    private Button button_ok, button_checkwifi;
    private String[] devicyeType;
    private LinearLayout adddt270gt_ll;
    private LinearLayout adddt270kt_ll;
    private LinearLayout conndt270kt_ll;
    private TextView item_wifi, item_changewifi;
    private EditText item_psw;
    private EditText dt270kt_name;

    /**
     * REQUEST_CODE_SCAN tags the camera and storage permission request, while
     * REQUEST_CODE_SCANPERMISSION tags the scanner activity result. REQUEST_CODE_GPS is used both
     * for the location permission request and for the InputTipsActivity result.
     */
    private final int REQUEST_CODE_SCAN = 200;
    private final int REQUEST_CODE_SCANPERMISSION = 201;
    private final int REQUEST_CODE_GPS = 202;
    private EditText scanner_edit;
    private EditText scanner_edit2;
    private TextView gps_edit;
    private EditText device_edit;
    private Spinner spinner;
    private TextView deviceType;
    private String deviceTpyeContent;
    private WifiUtil mWifiUtil;
    private String DefaultCity;
    /**
     * Coordinates are narrowed from double to float and stay 0 until a location fix or a picker
     * result sets them. Both are sent unchanged with addDevice.
     */
    private float latValue;
    private float logValue;
    /**
     * Becomes true only when the camera/storage grant arrives, and gates the scan icon.
     */
    private boolean hasPermisson;
    /**
     * Read only once, in initViews, from the network connected at that moment.
     */
    String ssid = null;
    private LoadingDailog dialog;
    private EsptouchTask mEsptouchTask;
    private ExecutorService mExecutorService;
    private TextView dt270kt_mac;
    /**
     * True while the naming pane reached after Wi-Fi setup is shown. onBack uses it to step back
     * one pane instead of leaving.
     */
    private boolean showAdd270kt;
    //设备配网后得到板子mac
    private IEsptouchListener mListener = new IEsptouchListener() {
        @Override
        public void onEsptouchResultAdded(final IEsptouchResult result) {
            log.e("配网信息11111111111mac=" + result.getBssid() + "  ;ip=" + result.getInetAddress());
            log.e("设备配网成功time=" + System.currentTimeMillis());
            if (result == null || result.getBssid() == null || result.getBssid().isEmpty()) {
                dialog.dismiss();
                return;
            }
            // Copies the BSSID character by character into a final builder, so the UI runnable can
            // read it; the text stays the BSSID unchanged.
            final StringBuilder builder = new StringBuilder();
            String mac = result.getBssid();
            for (int i = 0; i < mac.length(); i++) {
                builder.append(mac.charAt(i));
            }
            log.e("------------" + builder.toString());
            // Switches to the name/MAC pane and sets showAdd270kt, so the next back press returns
            // to the connect pane instead of leaving the activity. The countdown stops and is reset
            // for a later attempt.
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    handler.removeCallbacks(timeRunnalbe);
                    num = 59;
                    dt270kt_mac.setText(builder.toString());
                    dialog.setTitle(R.string.connecting_device_succ);
                    conndt270kt_ll.setVisibility(View.GONE);
                    adddt270kt_ll.setVisibility(View.VISIBLE);
                    button_ok.setVisibility(View.VISIBLE);
                    showAdd270kt = true;
                    dialog.dismiss();
                }
            });
        }
    };

    /**
     * 设备Wi-Fi配置申请
     */
    private void deviceRequest_DT270KT() {
        if (TextUtils.isEmpty(ssid)) {
            ToastUtils.show(R.string.ssid_null);
            return;
        }
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                dialog.setCancelable(false);
                dialog.show();
            }
        });
        // Starts the countdown on the main handler. It runs in parallel with the worker thread,
        // and whichever finishes first dismisses the dialog.
        calculteTime();
        mExecutorService.execute(new Runnable() {
            @Override
            public void run() {
                log.e("设备开始配网time="+System.currentTimeMillis()+"============"+mWifiUtil.getWifiConnectedBssid());
                // The BSSID is read on the worker thread at run time, while ssid comes from
                // initViews. The password is sent untrimmed, although only its trimmed form was
                // checked for emptiness.
                mEsptouchTask = new EsptouchTask(ssid, mWifiUtil.getWifiConnectedBssid(),
                        item_psw.getText().toString(), true, Add270DeviceActivity.this);
                mEsptouchTask.setEsptouchListener(mListener);
                mEsptouchTask.executeForResult();
            }
        });
    }

    @Override
    protected void onBack() {
        if (showAdd270kt) {
            showAdd270kt = false;
            conndt270kt_ll.setVisibility(View.VISIBLE);
            button_ok.setVisibility(View.GONE);
            adddt270kt_ll.setVisibility(View.GONE);
            return;
        }
        onBackPressed();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // The back key is consumed here, so that hardware back and the title-bar back both pass
        // through onBack.
        if (event.getKeyCode() == KeyEvent.KEYCODE_BACK) {
            onBack();
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    boolean isNeedCalculate = true;

    /**
     * 重新计时
     */
    public void calculteTime() {
        if (isNeedCalculate) {
            if (timeRunnalbe == null) {
                timeRunnalbe = new TimeRunnalbe();
            }
            handler.postDelayed(timeRunnalbe, 1000);
        } else {
            isNeedCalculate = true;
        }
    }

    boolean settingNet;
    /**
     * 计时任务
     */
    TimeRunnalbe timeRunnalbe;

    /**
     * 初始数值
     */
    int num = 59;


    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (mEsptouchTask != null && !mEsptouchTask.isCancelled()) {
            mEsptouchTask.interrupt();
            mEsptouchTask = null;
        }
        if (timeRunnalbe != null) {
            handler.removeCallbacks(timeRunnalbe);
        }
    }

    /**
     * 倒计时
     */
    private class TimeRunnalbe implements Runnable {
        @Override
        public void run() {
            button_checkwifi.setText(R.string.connecting_device);
            num--;
            if (num > 0) {
                calculteTime();
            } else {
                settingNet = false;
                num = 59;
                button_checkwifi.setText(getResources().getString(R.string.addMachineActivity_setting_reset));
                dialog.dismiss();
            }
        }
    }

    /**
     * The callback handles no messages. The handler only runs posted runnables, on the Looper of
     * the thread that builds the activity.
     */
    Handler handler = new Handler(new Handler.Callback() {
        @Override
        public boolean handleMessage(Message msg) {
            return false;
        }
    });

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Both permission results arrive in permissionCallback and are told apart by request code.
        // The location grant triggers an automatic location lookup.
        super.onCreate(savedInstanceState);
        //获取定位权限
        PermissionsHelper.with(this)
                .addPermission(Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION)
                .requestCode(REQUEST_CODE_GPS)
                .addPermissionCallback(this)
                .request();
        PermissionsHelper.with(this)
                .addPermission(Manifest.permission.CAMERA, Manifest.permission.READ_EXTERNAL_STORAGE)
                .requestCode(REQUEST_CODE_SCAN)
                .addPermissionCallback(this)
                .request();

        // The dialog starts cancelable. Each blocking flow calls setCancelable(false) before or
        // after showing it.
        dialog = new LoadingDailog.Builder(this)
                .setCancelable(true)
                .setCancelOutside(true)
                .create();
    }


    /**
     * 添加设备成功
     *
     * @param msg
     */
    public void addDeviceSucc(String msg) {
        // The stored id and name follow the same type switch as the OK button: for DT-270GT the
        // scanned code and the device name field, otherwise the MAC from Wi-Fi setup and its name
        // field.
        MyApplication myApplication = (MyApplication) getApplication();
        DaoSession daoSession = myApplication.getDaoSession();
        DeviceBeanEntity deviceBeanEntity = new DeviceBeanEntity();
        deviceBeanEntity.setDeviceId("DT-270GT".equals(deviceTpyeContent) ? scanner_edit2.getText().toString() : dt270kt_mac.getText().toString());
        deviceBeanEntity.setDeviceName("DT-270GT".equals(deviceTpyeContent) ? device_edit.getText().toString() : dt270kt_name.getText().toString());
        deviceBeanEntity.setDeviceType(deviceTpyeContent);
        // Owned by the current user, with sync time 0. insertOrReplace overwrites an existing row
        // that has the same key.
        deviceBeanEntity.setUserId(HealthNetConfig.getInstance().getUserID());
        deviceBeanEntity.setSyncTime(0L);
        daoSession.getDeviceBeanEntityDao().insertOrReplace(deviceBeanEntity);
        showToast(R.string.add_device_succ);
        // The dialog is dismissed and the activity finished 500 ms after the toast, via a new
        // Handler.
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                if (dialog != null && dialog.isShowing()) {
                    dialog.dismiss();
                }
                finish();
            }
        }, 500);
    }

    @Override
    public void initViews() {
        super.initViews();
        setTitleText(R.string.addDeviceTitle2);
        scanner_edit = findViewById(R.id.scanner_edit);
        scanner_edit2 = findViewById(R.id.scanner_edit2);
        scanner_iv2 = findViewById(R.id.iv_code2);
        scanner_iv2.setOnClickListener(this);
        devicetype_rl = findViewById(R.id.devicetype_rl);
        devicetype_rl.setVisibility(View.GONE);
        findViewById(R.id.adddevicei_line1).setVisibility(View.GONE);

        gps_edit = findViewById(R.id.gps_edit);
        device_edit = findViewById(R.id.device_edit);
        scanner_iv = findViewById(R.id.iv_code);
        gps_iv = findViewById(R.id.iv_gps);
        scanner_iv.setOnClickListener(this);
        gps_iv.setOnClickListener(this);
        button_ok = findViewById(R.id.button_ok);
        button_ok.setOnClickListener(this);
        spinner = findViewById(R.id.spinner);
        deviceType = findViewById(R.id.devicetype);
        devicyeType = getResources().getStringArray(R.array.devicetype);

        adddt270gt_ll = findViewById(R.id.adddt270gt_ll);
        adddt270kt_ll = findViewById(R.id.adddt270kt_ll);
        conndt270kt_ll = findViewById(R.id.conndt270kt_ll);
        // This value drives the visible pane, the fields read on OK and the type stored in the
        // local entity.
        deviceTpyeContent = getIntent().getStringExtra("devicetype");
        if (deviceTpyeContent.equals("DT-270GT")) {
            adddt270gt_ll.setVisibility(View.VISIBLE);
            adddt270kt_ll.setVisibility(View.GONE);
            conndt270kt_ll.setVisibility(View.GONE);
            button_ok.setVisibility(View.VISIBLE);
        } else {
            conndt270kt_ll.setVisibility(View.VISIBLE);
            adddt270kt_ll.setVisibility(View.GONE);
            adddt270gt_ll.setVisibility(View.GONE);
            button_ok.setVisibility(View.GONE);

        }
        item_wifi = findViewById(R.id.item_wifi);
        item_changewifi = findViewById(R.id.item_changewifi);
        item_changewifi.setOnClickListener(this);
        item_psw = findViewById(R.id.item_psw);
        dt270kt_mac = findViewById(R.id.dt270kt_mac);
        dt270kt_name = findViewById(R.id.dt270kt_name);
        button_checkwifi = findViewById(R.id.button_checkwifi);
        button_checkwifi.setOnClickListener(this);
        mWifiUtil = new WifiUtil(this);
        ssid = mWifiUtil.getWifiConnectedSsid();
        mExecutorService = Executors.newFixedThreadPool(1);
        item_wifi.setText(ssid);
    }

    @Override
    protected void setPresenter() {
        presenter = new Add270DevicePresenter(this);
    }


    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.iv_code2:
                // 二维码扫码
                if (hasPermisson) {
                    Intent intent = new Intent(this, CaptureActivity2.class);
                    ZxingConfig config = new ZxingConfig();
                    config.setShowbottomLayout(false);
                    intent.putExtra("zxingConfig", config);
                    startActivityForResult(intent, REQUEST_CODE_SCANPERMISSION, null);
                }
                break;
            case R.id.iv_gps:
                // DefaultCity stays null until getLocationSuc has run, so the picker may open with
                // no default city.
                Bundle bundle = new Bundle();
                bundle.putString("DEFAULT_CITY", DefaultCity);
                startActivityForResult(InputTipsActivity.class, bundle, REQUEST_CODE_GPS);
                break;
            case R.id.button_ok:
                String barCode;
                String location;
                String deviceName;
                // Only the code/MAC and name fields depend on the type; both flows read the
                // location from the same gps_edit.
                if (deviceTpyeContent.equals("DT-270GT")) {
                    barCode = scanner_edit2.getText().toString();
                    location = gps_edit.getText().toString();
                    deviceName = device_edit.getText().toString();
                } else {
                    barCode = dt270kt_mac.getText().toString();
                    location = gps_edit.getText().toString();
                    deviceName = dt270kt_name.getText().toString();
                }


                // An empty code/MAC or name stops here with a toast. An empty location is allowed
                // and is sent as "China" instead.
                if (barCode.isEmpty() || deviceName.isEmpty()) {
                    showToast(R.string.empty_deviceinfo);
                    break;
                }

                if (location.isEmpty()) {
                    location="China";
                }
                // Sends the current time zone and an empty last argument. The non-cancelable
                // dialog stays up until addDeviceSucc or addDeviceFail dismisses it.
                presenter.addDevice(barCode, location, logValue, latValue, deviceName, deviceTpyeContent, TemUtils.getCurrentTimeZone(), "");
                dialog.show();
                dialog.setCancelable(false);
                break;
            case R.id.item_changewifi:
                // Opens the system Wi-Fi settings.
                startActivity(new Intent(Settings.ACTION_WIFI_SETTINGS));
                break;
            case R.id.button_checkwifi:
                // A password made only of spaces counts as empty, and in that case no setup
                // starts.
                if (TextUtils.isEmpty(item_psw.getText().toString().trim())) {
                    showToast(R.string.addMachineActivity_no_password);
                } else {
                    deviceRequest_DT270KT();
                }
                break;
            default:
                break;
        }
    }


    @Override
    public void permissionCallback(String[] permissions, int returnRusults, int requestCode) {
        // The helper calls back only on a grant. A callback for REQUEST_CODE_SCAN enables
        // scanning, and a GPS callback before or after it leaves that as it is.
        hasPermisson |= requestCode == REQUEST_CODE_SCAN;
        // The fix comes back through getLocationSuc, which fills the location field and the
        // coordinates.
        if (requestCode == REQUEST_CODE_GPS) {
            presenter.getLocation();
        }
    }


    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // The scanner is started with REQUEST_CODE_SCANPERMISSION, not REQUEST_CODE_SCAN.
        if (requestCode == REQUEST_CODE_SCANPERMISSION && resultCode == RESULT_OK && data != null) {
            String codedContent = data.getStringExtra("codedContent");
            scanner_edit2.setText(codedContent);
            return;
        }
        // A picked place overwrites both the address text and the coordinates; missing extras give
        // 0.
        if (requestCode == REQUEST_CODE_GPS && resultCode == RESULT_OK) {
            gps_edit.setText(data.getStringExtra("address"));
            latValue = (float) data.getDoubleExtra("latitude", 0);
            logValue = (float) data.getDoubleExtra("longitude", 0);
        }
    }

    @Override
    protected int createLayout() {
        return R.layout.activity_add_device;
    }

    /**
     * Joins the address parts with no separators. It keeps the city as the default for the place
     * picker and overwrites any coordinates set before.
     */
    public void getLocationSuc(AMapLocation aMapLocation) {
        log.e(aMapLocation.toStr());
        String country = aMapLocation.getCountry();
        String province = aMapLocation.getProvince();
        String city = aMapLocation.getCity();
        String district = aMapLocation.getDistrict();
        String street = aMapLocation.getStreet();
        String aoiname = aMapLocation.getAoiName();
        DefaultCity = city;
        gps_edit.setText(country + province + city + district + street + aoiname);
        latValue = (float) aMapLocation.getLatitude();
        logValue = (float) aMapLocation.getLongitude();
    }

    public void getLocationFail() {

    }

    /**
     * Dismisses the non-cancelable dialog shown on OK, then shows the presenter's message, so the
     * user can edit and retry.
     */
    public void addDeviceFail(String s) {
        dialog.dismiss();
        showToast(s);
    }
}
