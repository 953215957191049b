/*
 * Registers a new device of the type named by the "devicetype" intent extra. For the type literal
 * checked in initViews, a form (MAC from a QR scan, a location, a name) is shown straight away.
 * For any other type, Wi-Fi provisioning runs first: an EsptouchTask on a one-thread executor is
 * given the connected SSID and BSSID plus the typed password, while a once-per-second countdown on
 * handler updates the button. When a device reports a BSSID, mListener switches to the form.
 * Pressing OK sends the fields through presenter.add_dt182e, and the public methods addDeviceSucc,
 * addDeviceFail and getLocationSuc take the outcomes.
 */
package com.norribex.temconnect.activity;

import android.app.Activity;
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
import com.norribex.temconnect.Presenter.Add182eDevicePresenter;
import com.norribex.temconnect.R;
import com.norribex.temconnect.entity.DaoSession;
import com.norribex.temconnect.entity.DeviceBeanEntity;
import com.norribex.temconnect.tools.TemUtils;
import com.norribex.temconnect.tools.ToastUtils;
import com.norribex.temconnect.tools.WifiUtil;
import com.espressif.iot.esptouch.EsptouchTask;
import com.espressif.iot.esptouch.IEsptouchListener;
import com.espressif.iot.esptouch.IEsptouchResult;
import com.example.cem.temyunhttp.bean.DT182eDeviceIdBean;
import com.example.cem.temyunhttp.config.HealthNetConfig;
import com.example.easypermissions.PermissionCallback;
import com.example.easypermissions.PermissionsHelper;
import com.tjy.Tools.log;
import com.yzq.zxinglibrary.bean.ZxingConfig;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public class Add182eDeviceActivity extends BaseActivity<Add182eDevicePresenter> implements View.OnClickListener, PermissionCallback {
    /**
     * REQUEST_CODE_SCAN is used as the camera permission request code, and
     * REQUEST_CODE_SCANPERMISSION is the result code of the scanner activity. REQUEST_CODE_GPS
     * serves both the location permission request and the place picker result.
     */
    private final int REQUEST_CODE_SCAN = 200;
    private final int REQUEST_CODE_SCANPERMISSION = 201;
    private final int REQUEST_CODE_GPS = 202;
    private ImageView scanner_iv, gps_iv;
    private TextView gps_edit, item_wifi, item_changewifi, deviceType, dt182e_mac;
    private EditText scanner_edit, device_edit, item_psw, dt182e_name;
    private Button button_ok, button_checkwifi;
    private Spinner spinner;
    private RelativeLayout devicetype_rl;
    private LinearLayout conndt270kt_ll, adddt270gt_ll, adddt270kt_ll;
    private LoadingDailog dialog;
    /**
     * Read once in initViews from the connected Wi-Fi and never refreshed, so returning from Wi-Fi
     * settings leaves the old value. An empty value blocks provisioning.
     */
    String ssid = null;

    /**
     * Gates the scan icon; it only becomes true through permissionCallback.
     */
    private boolean hasPermisson;

    /**
     * Stay 0 unless getLocationSuc or the picker result fills them, and are sent with the add
     * request as given.
     */
    private float latValue;
    private float logValue;
    private String[] devicyeType;
    /**
     * Passed to the picker as DEFAULT_CITY; null until a location fix arrives.
     */
    private String DefaultCity;

    private EsptouchTask mEsptouchTask;
    private WifiUtil mWifiUtil;
    private String deviceTpyeContent;
    TimeRunnalbe timeRunnalbe;
    /**
     * Countdown ticks. The first attempt starts at 60 and runs 60 one-second ticks. The timeout
     * and success paths reset it to 59, so later attempts get 59 ticks.
     */
    int num = 60;
    boolean settingNet = false;
    /**
     * True while the form step reached after provisioning is shown; onBack uses it to step back
     * instead of leaving.
     */
    private boolean showAdd182e;
    /**
     * A single worker thread, so provisioning tasks from repeated taps run one after another,
     * never in parallel.
     */
    private ExecutorService mExecutorService;
    //是否需要计时器重新开始计时
    boolean isNeedCalculate = true;

    /**
     * executeForResult is called on the executor rather than the UI thread, and results arrive
     * through mListener. The dialog is made non-cancelable first, so the user cannot dismiss it
     * mid-attempt.
     */
    private void deviceRequest_DT182e() {
        if (!TextUtils.isEmpty(ssid)) {
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    dialog.setCancelable(false);
                    dialog.show();
                }
            });
            // The first tick fires one second after the tap.
            calculteTime();
            mExecutorService.execute(new Runnable() {
                @Override
                public void run() {
                    mEsptouchTask = new EsptouchTask(ssid, mWifiUtil.getWifiConnectedBssid(), item_psw.getText().toString(), true, Add182eDeviceActivity.this);
                    mEsptouchTask.setEsptouchListener(mListener);
                    mEsptouchTask.executeForResult();
                }
            });
        } else {
            ToastUtils.show(R.string.ssid_null);
        }

    }

    /**
     * From the form step this restores the Wi-Fi step and hides OK; otherwise it leaves the
     * activity.
     */
    @Override
    protected void onBack() {
        if (showAdd182e){
            showAdd182e = false;
            conndt270kt_ll.setVisibility(View.VISIBLE);
            button_ok.setVisibility(View.GONE);
            adddt270kt_ll.setVisibility(View.GONE);
        }else {
            onBackPressed();
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Routes the hardware back key through onBack so the form step is undone before the
        // activity closes.
        if (event.getKeyCode() == KeyEvent.KEYCODE_BACK) {
            onBack();
            return true;
        }
        return super.onKeyDown(keyCode,event);
    }

    /**
     * The single TimeRunnalbe instance is reused so removeCallbacks(timeRunnalbe) can cancel the
     * pending tick. When isNeedCalculate is false, one scheduling is skipped and the flag is
     * re-armed.
     */
    public void calculteTime() {
        if (isNeedCalculate) {
            if (timeRunnalbe == null) {
                timeRunnalbe = new TimeRunnalbe();
            }
            //交给Handler处理
            handler.postDelayed(timeRunnalbe, 1000);
        } else {
            isNeedCalculate = true;
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Interrupting the task and dropping the pending tick keep neither the task nor the
        // countdown running against this activity after destroy.
        if (mEsptouchTask != null && !mEsptouchTask.isCancelled()) {
            mEsptouchTask.interrupt();
            mEsptouchTask = null;
        }
        if (timeRunnalbe != null) {
            handler.removeCallbacks(timeRunnalbe);
        }

    }

    /**
     * Posted through handler, which is created on the main thread, so it may touch views and the
     * dialog directly.
     */
    private class TimeRunnalbe implements Runnable {
        @Override
        public void run() {
            button_checkwifi.setText(R.string.connecting_device);
            num--;
            if (num > 0) {//重复取消息
                calculteTime();
            } else//取消发送
            {
                // Timeout: the button shows the reset text, the dialog closes, and num is prepared
                // for the next attempt.
                settingNet = false;
                num = 59;
                button_checkwifi.setText(getResources().getString(R.string.addMachineActivity_setting_reset));
                dialog.dismiss();
            }
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Each request is matched by its code in permissionCallback: a location grant starts
        // presenter.getLocation, and a camera grant enables scanning.
        PermissionsHelper.with(this).addPermission("android.permission.ACCESS_FINE_LOCATION", "android.permission.ACCESS_COARSE_LOCATION")
                .requestCode(REQUEST_CODE_GPS).addPermissionCallback(this).request();
        PermissionsHelper.with(this).addPermission("android.permission.CAMERA", "android.permission.READ_EXTERNAL_STORAGE").requestCode(REQUEST_CODE_SCAN).addPermissionCallback(this).request();
        // Built cancelable here; provisioning and submission switch it to non-cancelable when they
        // show it.
        dialog = new LoadingDailog.Builder(Add182eDeviceActivity.this).setCancelable(true).setCancelOutside(true).create();
    }

    public void addDeviceSucc(DT182eDeviceIdBean bean) {
        //添加成功后，将设备信息存到数据库
        DaoSession daoSession = ((MyApplication) getApplication()).getDaoSession();
        DeviceBeanEntity deviceBeanEntity = new DeviceBeanEntity();
        deviceBeanEntity.setDeviceId(bean.getDeviceId());
        // The name field is chosen by the same type test as in onClick, so the stored name matches
        // the one submitted.
        deviceBeanEntity.setDeviceName(deviceTpyeContent.equals("DT-270GT") ? device_edit.getText().toString() : dt182e_name.getText().toString());
        deviceBeanEntity.setDeviceType(deviceTpyeContent);
        deviceBeanEntity.setUserId(HealthNetConfig.getInstance().getUserID());
        deviceBeanEntity.setSyncTime(0L);
        // insertOrReplace overwrites a stored row with the same key instead of failing on a
        // duplicate.
        daoSession.getDeviceBeanEntityDao().insertOrReplace(deviceBeanEntity);
        showToast(R.string.add_device_succ);
        // The dialog is dismissed and the activity finished 500 ms later, through a new Handler
        // bound to the calling thread.
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                if (dialog != null && dialog.isShowing()){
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
        // The extra must be present, since equals is called on it here and again in onClick and
        // addDeviceSucc.
        deviceTpyeContent = getIntent().getStringExtra("devicetype");
        // Selects the starting step: the form directly, or the Wi-Fi provisioning layout with OK
        // hidden.
        if (deviceTpyeContent.equals("DT-270GT")){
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
        dt182e_mac = findViewById(R.id.dt270kt_mac);
        dt182e_name = findViewById(R.id.dt270kt_name);
        button_checkwifi = findViewById(R.id.button_checkwifi);
        button_checkwifi.setOnClickListener(this);
        mWifiUtil = new WifiUtil(this);
        ssid = mWifiUtil.getWifiConnectedSsid();
        // Created after the views, and before any provisioning tap can reach deviceRequest_DT182e.
        mExecutorService = Executors.newFixedThreadPool(1);

        item_wifi.setText(ssid);

    }

    @Override
    protected void setPresenter() {
        presenter = new Add182eDevicePresenter(this);
    }

    @Override
    public void onClick(View view) {
        int vId = view.getId();
        switch (vId) {
            case R.id.button_ok:
                String mac, gps, name;
                // Both branches take the MAC from scanner_edit; only the name field differs by
                // type.
                if (deviceTpyeContent.equals("DT-270GT")){
                    mac = scanner_edit.getText().toString();
                    gps = gps_edit.getText().toString();
                    name = device_edit.getText().toString();
                }else {
                    mac = scanner_edit.getText().toString();
                    gps = gps_edit.getText().toString();
                    name = dt182e_name.getText().toString();
                }
                // A missing MAC or name stops with a toast, and nothing is sent.
                if (mac.isEmpty()||name.isEmpty()) {
                    showToast(R.string.empty_deviceinfo);
                    break;
                }
                // An empty location falls back to the literal "China"; the coordinates are sent as
                // they stand, 0 if never set.
                if (gps.isEmpty()){
                    gps = "China";
                }

                presenter.add_dt182e(mac, gps, logValue, latValue, name, deviceTpyeContent, TemUtils.getCurrentTimeZone(), "");
                // Shown only after the request is issued; addDeviceSucc or addDeviceFail dismisses
                // it.
                dialog.show();
                dialog.setCancelable(false);
                break;
            case R.id.button_checkwifi:
                boolean pswdEmpty = item_psw.getText().toString() == null || item_psw.getText().toString().isEmpty();
                // Provisioning needs a non-empty password; an empty one shows a toast instead.
                if (!pswdEmpty) {
                    deviceRequest_DT182e();
                } else {
                    showToast(R.string.addMachineActivity_no_password);
                }
                break;
            case R.id.iv_code:
                // Without the camera grant, a tap on the scan icon does nothing.
                if (hasPermisson) {
                    Intent intent = new Intent(this, CaptureActivity2.class);
                    ZxingConfig config = new ZxingConfig();
                    config.setShowbottomLayout(false);
                    intent.putExtra("zxingConfig", config);
                    startActivityForResult(intent, REQUEST_CODE_SCANPERMISSION, null);
                }
                break;
            case R.id.iv_gps:
                Bundle bundle = new Bundle();
                bundle.putString("DEFAULT_CITY", DefaultCity);
                startActivityForResult(InputTipsActivity.class, bundle, REQUEST_CODE_GPS);
                break;
            case R.id.item_changewifi:
                Intent intent = new Intent(Settings.ACTION_WIFI_SETTINGS);
                startActivity(intent);
                break;
            default:
                break;
        }
    }


    @Override
    public void permissionCallback(String[] permissions, int result, int requestCode) {
        // The helper calls back only on a grant: scan sets the flag, and a GPS callback before or
        // after it leaves it as it is.
        hasPermisson |= requestCode == REQUEST_CODE_SCAN;
        if (requestCode == REQUEST_CODE_GPS) {
            presenter.getLocation();
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Scanner result: the decoded text replaces the MAC field; a cancelled or data-less return
        // changes nothing.
        if (requestCode == REQUEST_CODE_SCANPERMISSION && resultCode == Activity.RESULT_OK && data != null) {
            //扫码回来
            String codedContent = data.getStringExtra("codedContent");
            scanner_edit.setText(codedContent);
        }
        if (requestCode == REQUEST_CODE_GPS) {

            // Picker result: the address text and its coordinates replace any earlier fix, with a
            // missing coordinate read as 0.0 before narrowing to float.
            if (resultCode == Activity.RESULT_OK) {
                gps_edit.setText(data.getStringExtra("address"));
                latValue = (float) data.getDoubleExtra("latitude", 0.0);
                logValue = (float) data.getDoubleExtra("longitude", 0.0);

            }
        }
    }

    public void getLocationSuc(AMapLocation aMapLocation) {
        log.e(aMapLocation.toStr());
        String country = aMapLocation.getCountry();
        String province = aMapLocation.getProvince();
        String city = aMapLocation.getCity();
        String district = aMapLocation.getDistrict();
        String street = aMapLocation.getStreet();
        String aoiName = aMapLocation.getAoiName();


        // Kept so a later picker launch opens on the located city.
        DefaultCity = city;
        // The parts are concatenated with no separators; for example, country A, province B and
        // city C give "ABC…".
        gps_edit.setText("" + country + province + city + district + street + aoiName);
        latValue = (float) aMapLocation.getLatitude();
        logValue = (float) aMapLocation.getLongitude();
    }

    /**
     * Does nothing, so the location fields keep their earlier values.
     */
    public void getLocationFail() {

    }

    public void addDeviceFail(String errorMsg) {
        // The error text from the caller is appended directly to the localized failure prefix.
        dialog.dismiss();
        showToast(getString(R.string.add_device_fail) + errorMsg);
    }

    @Override
    protected int createLayout() {
        return R.layout.activity_add_device;
    }

    /**
     * Success is judged by a non-empty BSSID in the result. An empty one only closes the dialog,
     * and the countdown keeps running until timeout.
     */
    private IEsptouchListener mListener = new IEsptouchListener() {
        @Override
        public void onEsptouchResultAdded(final IEsptouchResult esptouchResult) {

            log.e("配网信息" + "11111111111" + "mac=" + esptouchResult.getBssid() + "  ;ip=" + esptouchResult.getInetAddress());
            log.e("设备配网成功" + "time=" + System.currentTimeMillis());
            if (esptouchResult == null || esptouchResult.getBssid() == null || esptouchResult.getBssid().isEmpty()) {
                dialog.dismiss();
            } else {
                // Builds a copy of the BSSID one character at a time; the copy is what the MAC
                // label shows.
                StringBuilder sb = new StringBuilder();

                String bssid = esptouchResult.getBssid();
                for (int i = 0; i < bssid.length();i++){
                    sb.append(bssid.charAt(i));
                    if (i%2 ==1) {
                        bssid.length();
                    }
                }

                log.e("------------" + sb.toString());
                // The form step becomes visible only after a device reported a BSSID. showAdd182e
                // makes back return to the Wi-Fi step. The countdown stops and is reset for a later
                // attempt.
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        // Cancelling the pending tick stops the countdown from later resetting the
                        // button text or dismissing the dialog again.
                        handler.removeCallbacks(timeRunnalbe);
                        num = 59;
                        dt182e_mac.setText(sb.toString());
                        dialog.setTitle(R.string.connecting_device_succ);
                        conndt270kt_ll.setVisibility(View.GONE);

                        adddt270kt_ll.setVisibility(View.VISIBLE);
                        button_ok.setVisibility(View.VISIBLE);
                        showAdd182e = true;
                        dialog.dismiss();
                    }
                });


            }
        }
    };

    /**
     * The callback returns false and handles no messages, so this handler only runs the posted
     * Runnables, on the main thread where the field is initialised.
     */
    Handler handler = new Handler(new Handler.Callback() {
        @Override
        public boolean handleMessage(Message msg) {
            return false;
        }
    });

}
