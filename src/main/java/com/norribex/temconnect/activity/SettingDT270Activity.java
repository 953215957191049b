/*
 * Shows and edits the settings of one DT-270GT or DT-270KT device, chosen by the deviceType extra,
 * and also renames or removes it. On every resume, loadDeviceInfo asks the presenter for the
 * device record and for the settings of that type. DevicesInfo_dt270gtSucc or
 * DevicesInfo_dt270ktSucc then copies the reply into per-type fields and row texts. Tapping a row
 * calls showEditParameter with a dialog kind and a row flag. Its confirm callback checks the
 * input, writes one field and calls uploadParams, which sends the whole set; the set_parameter_*
 * callbacks then reload from the server. Location found after the permission request is kept and
 * sent with a rename.
 */
package com.norribex.temconnect.activity;

import android.Manifest;
import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.support.v7.app.AlertDialog;
import android.text.InputType;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import com.amap.api.location.AMapLocation;
import com.android.tu.loadingdialog.LoadingDailog;
import com.norribex.temconnect.Base.BaseActivity;
import com.norribex.temconnect.MyApplication;
import com.norribex.temconnect.Presenter.SettingDT270Presenter;
import com.norribex.temconnect.R;
import com.norribex.temconnect.entity.DaoSession;
import com.norribex.temconnect.entity.DeviceBeanEntity;
import com.norribex.temconnect.entity.MearsureBeanEntity;
import com.norribex.temconnect.entity.MearsureBeanEntityDao;
import com.norribex.temconnect.tools.DaoHelp;
import com.norribex.temconnect.tools.InputNumLengthFilter;
import com.norribex.temconnect.tools.NetCheckUtil;
import com.norribex.temconnect.tools.TemUtils;
import com.norribex.temconnect.tools.ToastUtils;
import com.norribex.temconnect.view.MyDialog;
import com.example.cem.temyunhttp.bean.DT270DeviceBean;
import com.example.cem.temyunhttp.bean.DT270DeviceSettingInfo;
import com.example.cem.temyunhttp.bean.DT270KTDeviceSettingInfo;
import com.example.cem.temyunhttp.bean.DT270KTParameter;
import com.example.cem.temyunhttp.bean.DT270Parameter;
import com.example.cem.temyunhttp.config.HealthNetConfig;
import com.example.easypermissions.PermissionCallback;
import com.example.easypermissions.PermissionsHelper;

import java.util.ArrayList;
import java.util.List;

/**
 * Acts as the click listener for every row, tab and button registered in initViews, and as the
 * PermissionCallback for the location request made in onCreate. Screen state lives in fields: the
 * last server reply per type, local copies of each setting that dialogs edit and uploadParams
 * sends, switch texts, and location values for the rename call.
 */
public class SettingDT270Activity extends BaseActivity<SettingDT270Presenter> implements PermissionCallback, View.OnClickListener {

    /**
     * Read from the intent extra. It keys every presenter call and both local database lookups;
     * when it is null or empty, loadDeviceInfo does nothing.
     */
    private String deviceId;
    private String deviceName;
    /**
     * Compared exactly against "DT-270GT" and "DT-270KT" in onClick, uploadParams and
     * loadDeviceInfo. Any other string gets no parameter panel, no settings load and no upload.
     */
    private String deviceType;
    private TextView device_id;
    private TextView device_name;
    private ScrollView setting_scrollview;
    private RelativeLayout setting270_rl;
    private LinearLayout device_info_270;
    private LinearLayout device_parameter_270gt;
    private LinearLayout device_parameter_270kt;
    private TextView device_parameter;
    private TextView device_info;
    private Button bt_remove_out;
    private TextView device_name_content;
    private TextView device_type_content;
    private TextView device_id_content;
    private TextView device_net_content;
    private TextView device_card_content;
    /**
     * True while the main page is shown. The two tab handlers in onClick set it false, and onBack
     * uses it to choose between leaving the activity and returning to the main page.
     */
    private boolean show270Set = true;
    private TextView parameter_outtemp_warn_270gtcontent;
    private TextView parameter_outtemp_warn_high_270gtcontent;
    private TextView parameter_outtemp_warn_low_270gtcontent;
    private LoadingDailog dialog;
    /**
     * One code shared by the permission request in onCreate, permissionCallback and
     * onActivityResult, so all three refer to the same location flow.
     */
    private final int REQUEST_CODE_GPS = 202;
    /**
     * Location values sent by measurePoint with a rename. They stay null and zero until
     * getLocationSuc, getLocationFail or onActivityResult sets them, so a rename sent before any
     * of these carries no location.
     */
    private String address;
    private float logValue;
    private float latValue;
    /**
     * The last GT settings reply. It stays null until DevicesInfo_dt270gtSucc runs, and
     * showEditParameter opens nothing while both this and dt270KTDeviceInfo are null.
     */
    private DT270DeviceSettingInfo dt270GTDeviceInfo;
    private TextView parameter_outrh_warn_270gtcontent;
    private TextView parameter_outrh_warn_high_270gtcontent;
    private TextView parameter_outrh_warn_low_270gtcontent;
    private TextView parameter_intemp_warn_270gtcontent;
    private TextView parameter_intemp_warn_high_270gtcontent;
    private TextView parameter_intemp_warn_low_270gtcontent;
    private TextView parameter_inrh_warn_270gtcontent;
    private TextView parameter_inrh_warn_high_270gtcontent;
    private TextView parameter_inrh_warn_low_270gtcontent;
    /**
     * Set by measurePoint and read by MeasurePointSucc. The local row is renamed to this value
     * only after the server accepts the rename.
     */
    private String newDeviceName;
    /**
     * Cleared by the first loadDeviceInfo that gets past the network check, so only that load
     * shows the loading dialog. Later reloads on resume and after saves run without it.
     */
    private boolean isFirst = true;
    /**
     * Taken from whichever settings reply came last and sent back by uploadParams. The GT and KT
     * replies share it, so each upload carries the id of the latest load.
     */
    private int mDeviceSettingId;
    /**
     * Both GT rates are kept as decimal strings. The dialogs store the entered text and
     * uploadParams turns it back into an int with Integer.valueOf.
     */
    private String dt270GTuploadDataRate;
    private String dt270GTcollectRate;
    /**
     * Holds one of the two symbols in spinnerData, not the server letter. uploadParams maps it
     * back to "C" or "F", and every range check and conversion compares against spinnerData.
     */
    private String dt270GTtmpUnit;
    /**
     * The server's switch flags are copied into these fields, but uploadParams sends the
     * spinner270gt*Str texts instead, so changing one of these fields alone changes nothing that
     * is sent.
     */
    private String dt270GTtmpOutAlarmEnable;
    /**
     * The temperature limits are floats in the unit named by dt270GTtmpUnit. changeFandC converts
     * all four GT limits together when that unit changes.
     */
    private float dt270GTtmpOutUpLimitAlarm;
    private float dt270GTtmpOutLowLimitAlarm;
    private String dt270GThumidityOutAlarmEnable;
    private float dt270GThumidityOutUpLimitAlarm;
    private float dt270GThumidityOutLowLimitAlarm;
    private String dt270GTmpInAlarmEnable;
    private float dt270GTtmpInUpLimitAlarm;
    private float dt270GTtmpInLowLimitAlarm;
    private String dt270GThumidityInAlarmEnable;
    private float dt270GThumidityInUpLimitAlarm;
    private float dt270GThumidityInLowLimitAlarm;
    private TextView parameter_interval_270gtcontent;
    private TextView parameter_rate_270gtcontent;
    private TextView parameter_unit_270gtcontent;
    /**
     * Index 0 is Celsius and index 1 is Fahrenheit. The index is the spinner position in the unit
     * dialog, and every unit test in this class compares against one of these two entries.
     */
    private String[] spinnerData = new String[]{"℃", "℉"};
    /**
     * The unit last picked in the GT unit dialog, applied only by its left button. It starts at
     * Celsius and is not reset when the dialog reopens.
     */
    private String spinner270gtStr = spinnerData[0];
    private String spinner270ktStr = spinnerData[0];
    /**
     * The last KT settings reply, null until DevicesInfo_dt270ktSucc runs. The KT dialogs prefill
     * the interval and rate from it and read its unit letter for their subtitles.
     */
    private DT270KTDeviceSettingInfo dt270KTDeviceInfo;
    private TextView parameter_outtemp_warn1_270ktcontent;
    private TextView parameter_outtemp_warn_high1_270ktcontent;
    private TextView parameter_outtemp_warn_low1_270ktcontent;
    private TextView parameter_outtemp_warn2_270ktcontent;
    private TextView parameter_outtemp_warn_high2_270ktcontent;
    private TextView parameter_outtemp_warn_low2_270ktcontent;
    private TextView parameter_intemp_warn_270ktcontent;
    private TextView parameter_intemp_warn_high_270ktcontent;
    private TextView parameter_intemp_warn_low_270ktcontent;
    private TextView parameter_inrh_warn_270ktcontent;
    private TextView parameter_inrh_warn_high_270ktcontent;
    private TextView parameter_inrh_warn_low_270ktcontent;
    /**
     * The KT fields mirror the GT ones for the KT reply. There are two outer temperature probes,
     * one inner temperature and one inner humidity, and no outer humidity.
     */
    private String dt270KTuploadDataRate;
    private String dt270KTcollectRate;
    private String dt270KTtmpUnit;
    private String dt270KTtmpOut1AlarmEnable;
    private float dt270KTtmpOut1UpLimitAlarm;
    private float dt270KTtmpOut1LowLimitAlarm;
    private String dt270KTtmpOut2AlarmEnable;
    private float dt270KTtmpOut2UpLimitAlarm;
    private float dt270KTtmpOut2LowLimitAlarm;
    private String dt270KTtmpInAlarmEnable;
    private float dt270KTtmpInUpLimitAlarm;
    private float dt270KTtmpInLowLimitAlarm;
    private String dt270KThumidityInAlarmEnable;
    private float dt270KThumidityInUpLimitAlarm;
    private float dt270KThumidityInLowLimitAlarm;
    private TextView parameter_interval_270ktcontent;
    private TextView parameter_rate_270ktcontent;
    private TextView parameter_unit_270ktcontent;
    private RelativeLayout parameter_interval_rl;
    private RelativeLayout parameter_rate_rl;
    private RelativeLayout parameter_unit_rl;
    private RelativeLayout parameter_outtemp_warn_rl;
    private RelativeLayout parameter_outtemp_warn_high_rl;
    private RelativeLayout parameter_outtemp_warn_low_rl;
    private RelativeLayout parameter_outrh_warn_rl;
    private RelativeLayout parameter_outrh_warn_high_rl;
    private RelativeLayout parameter_outrh_warn_low_rl;
    private RelativeLayout parameter_intemp_warn_rl;
    private RelativeLayout parameter_intemp_warn_high_rl;
    private RelativeLayout parameter_intemp_warn_low_rl;
    private RelativeLayout parameter_inrh_warn_rl;
    private RelativeLayout parameter_inrh_warn_high_rl;
    private RelativeLayout parameter_inrh_warn_low_rl;
    private RelativeLayout parameter_interval_270kt_rl;
    private RelativeLayout parameter_rate_270kt_rl;
    private RelativeLayout parameter_unit_270kt_rl;
    private RelativeLayout parameter_outtemp_warn1_rl;
    private RelativeLayout parameter_outtemp_warn_high1_rl;
    private RelativeLayout parameter_outtemp_warn_low1_rl;
    private RelativeLayout parameter_outtemp_warn2_rl;
    private RelativeLayout parameter_outtemp_warn_high2_rl;
    private RelativeLayout parameter_outtemp_warn_low2_rl;
    private RelativeLayout parameter_intemp_warn_270kt_rl;
    private RelativeLayout parameter_intemp_warn_high_270kt_rl;
    private RelativeLayout parameter_intemp_warn_low_270kt_rl;
    private RelativeLayout parameter_inrh_warn_270kt_rl;
    private RelativeLayout parameter_inrh_warn_high_270kt_rl;
    private RelativeLayout parameter_inrh_warn_low_270kt_rl;
    /**
     * One slot for whichever dialog is open. showEditParameter and showUpAndLowDialog each
     * overwrite it with a new MyDialog before showing it.
     */
    private MyDialog paramDialog;
    /**
     * Index 0 is the open text and index 1 the closed text. Switch dialogs use it as their list,
     * and the index is the spinner position.
     */
    private String[] spinnerRes;
    /**
     * Switch states are held as the displayed open or closed text. uploadParams sends "1" when a
     * text equals the open string and "0" otherwise.
     */
    private String spinner270gtOutTempStr;
    private String spinner270gtInTempStr;
    private String spinner270ktInTempStr;
    private String spinner270ktOutTemp1Str;
    private String spinner270ktOutTemp2Str;
    private String spinner270gtOutRhStr;
    private String spinner270gtInRhStr;
    private String spinner270ktInRhStr;
    /**
     * The switch text picked in the open switch dialog, not yet confirmed.
     */
    private String spinnerPickStr;

    /**
     * Reads the extras, prepares the loading dialog, starts the location permission request and
     * labels the top of the settings page. Settings are not loaded here but in onResume, which
     * follows.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setTitleText(R.string.device);
        // Missing extras come back as null. With a null deviceId the load in loadDeviceInfo is
        // skipped.
        deviceId = getIntent().getStringExtra("deviceId");
        deviceName = getIntent().getStringExtra("deviceName");
        deviceType = getIntent().getStringExtra("deviceType");
        Bundle bundle = new Bundle();
        bundle.putString("deviceId", deviceId);
        bundle.putString("deviceName", deviceName);
        // The dialog is built cancelable, but measurePoint and remove switch cancelling off after
        // showing it, so a rename or remove in flight cannot be dismissed by the user.
        dialog = new LoadingDailog.Builder(this)
                .setCancelable(true)
                .setCancelOutside(true)
                .create();
        // The result reaches permissionCallback with REQUEST_CODE_GPS, which asks the presenter
        // for the location that a later rename will carry.
        PermissionsHelper.with(this)
                .addPermission(Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION)
                .requestCode(REQUEST_CODE_GPS)
                .addPermissionCallback(this).request();
        // device_name and device_id are assigned only in initViews, so these calls rely on it
        // having run inside super.onCreate. The format joins label, colon and value with no space:
        // label "ID" and id "A1" give "ID:A1".
        device_name.setText(String.format("%s%s%s",getString(R.string.device_name),":",deviceName));
        device_id.setText(String.format("%s%s%s",getString(R.string.device_id),":",deviceId));

    }

    /**
     * Supplies this screen's layout resource to BaseActivity through the override.
     */
    @Override
    protected int createLayout() {
        return R.layout.activity_setting_dt270;
    }

    /**
     * Looks up every view and registers this activity as the click listener. onClick turns each
     * row id into the type and flag pair passed to showEditParameter.
     */
    @Override
    protected void initViews() {
        super.initViews();
        // Built here rather than in a field initializer because getString needs the activity's
        // resources, which are not ready while the object is being constructed.
        spinnerRes = new String[]{getString(R.string.parameter_warn_open)
                , getString(R.string.parameter_warn_close)};
        // Every switch starts as "open" until the server reply replaces the strings in
        // DevicesInfo_dt270gtSucc / DevicesInfo_dt270ktSucc.
        spinner270gtOutTempStr = spinnerRes[0];
        spinner270gtInTempStr = spinnerRes[0];
        spinner270ktOutTemp1Str = spinnerRes[0];
        spinner270ktOutTemp2Str = spinnerRes[0];
        spinner270ktInTempStr = spinnerRes[0];
        spinner270gtOutRhStr = spinnerRes[0];
        spinner270gtInRhStr = spinnerRes[0];
        spinner270ktInRhStr = spinnerRes[0];
        // GT rows. Each has a content text view that DevicesInfo_dt270gtSucc fills, and a row view
        // whose click opens the matching dialog.
        parameter_interval_rl = findViewById(R.id.parameter_interval_rl);
        parameter_rate_rl = findViewById(R.id.parameter_rate_rl);
        parameter_unit_rl = findViewById(R.id.parameter_unit_rl);
        parameter_outtemp_warn_rl = findViewById(R.id.parameter_outtemp_warn_rl);
        parameter_outtemp_warn_high_rl = findViewById(R.id.parameter_outtemp_warn_high_rl);
        parameter_outtemp_warn_low_rl = findViewById(R.id.parameter_outtemp_warn_low_rl);
        parameter_outrh_warn_rl = findViewById(R.id.parameter_outrh_warn_rl);
        parameter_outrh_warn_high_rl = findViewById(R.id.parameter_outrh_warn_high_rl);
        parameter_outrh_warn_low_rl = findViewById(R.id.parameter_outrh_warn_low_rl);
        parameter_intemp_warn_rl = findViewById(R.id.parameter_intemp_warn_rl);
        parameter_intemp_warn_high_rl = findViewById(R.id.parameter_intemp_warn_high_rl);
        parameter_intemp_warn_low_rl = findViewById(R.id.parameter_intemp_warn_low_rl);
        parameter_inrh_warn_rl = findViewById(R.id.parameter_inrh_warn_rl);
        parameter_inrh_warn_high_rl = findViewById(R.id.parameter_inrh_warn_high_rl);
        parameter_inrh_warn_low_rl = findViewById(R.id.parameter_inrh_warn_low_rl);
        parameter_interval_rl.setOnClickListener(this);
        parameter_unit_rl.setOnClickListener(this);
        parameter_rate_rl.setOnClickListener(this);
        parameter_outtemp_warn_rl.setOnClickListener(this);
        parameter_outtemp_warn_high_rl.setOnClickListener(this);
        parameter_outtemp_warn_low_rl.setOnClickListener(this);
        parameter_outrh_warn_rl.setOnClickListener(this);
        parameter_outrh_warn_high_rl.setOnClickListener(this);
        parameter_outrh_warn_low_rl.setOnClickListener(this);
        parameter_intemp_warn_rl.setOnClickListener(this);
        parameter_intemp_warn_high_rl.setOnClickListener(this);
        parameter_intemp_warn_low_rl.setOnClickListener(this);
        parameter_inrh_warn_rl.setOnClickListener(this);
        parameter_inrh_warn_high_rl.setOnClickListener(this);
        parameter_inrh_warn_low_rl.setOnClickListener(this);

        // KT rows, registered the same way. Their flags in onClick run from 15 to 29, so one
        // showEditParameter can serve both device types.
        parameter_interval_270kt_rl = findViewById(R.id.parameter_interval_270kt_rl);
        parameter_rate_270kt_rl = findViewById(R.id.parameter_rate_270kt_rl);
        parameter_unit_270kt_rl = findViewById(R.id.parameter_unit_270kt_rl);
        parameter_outtemp_warn1_rl = findViewById(R.id.parameter_outtemp_warn1_rl);
        parameter_outtemp_warn_high1_rl = findViewById(R.id.parameter_outtemp_warn_high1_rl);
        parameter_outtemp_warn_low1_rl = findViewById(R.id.parameter_outtemp_warn_low1_rl);
        parameter_outtemp_warn2_rl = findViewById(R.id.parameter_outtemp_warn2_rl);
        parameter_outtemp_warn_high2_rl = findViewById(R.id.parameter_outtemp_warn_high2_rl);
        parameter_outtemp_warn_low2_rl = findViewById(R.id.parameter_outtemp_warn_low2_rl);

        parameter_intemp_warn_270kt_rl = findViewById(R.id.parameter_intemp_warn_270kt_rl);
        parameter_intemp_warn_high_270kt_rl = findViewById(R.id.parameter_intemp_warn_high_270kt_rl);
        parameter_intemp_warn_low_270kt_rl = findViewById(R.id.parameter_intemp_warn_low_270kt_rl);
        parameter_inrh_warn_270kt_rl = findViewById(R.id.parameter_inrh_warn_270kt_rl);
        parameter_inrh_warn_high_270kt_rl = findViewById(R.id.parameter_inrh_warn_high_270kt_rl);
        parameter_inrh_warn_low_270kt_rl = findViewById(R.id.parameter_inrh_warn_low_270kt_rl);

        parameter_interval_270kt_rl.setOnClickListener(this);
        parameter_rate_270kt_rl.setOnClickListener(this);
        parameter_unit_270kt_rl.setOnClickListener(this);
        parameter_outtemp_warn1_rl.setOnClickListener(this);
        parameter_outtemp_warn_high1_rl.setOnClickListener(this);
        parameter_outtemp_warn_low1_rl.setOnClickListener(this);
        parameter_outtemp_warn2_rl.setOnClickListener(this);
        parameter_outtemp_warn_high2_rl.setOnClickListener(this);
        parameter_outtemp_warn_low2_rl.setOnClickListener(this);
        parameter_intemp_warn_270kt_rl.setOnClickListener(this);
        parameter_intemp_warn_high_270kt_rl.setOnClickListener(this);
        parameter_intemp_warn_low_270kt_rl.setOnClickListener(this);
        parameter_inrh_warn_270kt_rl.setOnClickListener(this);
        parameter_inrh_warn_high_270kt_rl.setOnClickListener(this);
        parameter_inrh_warn_low_270kt_rl.setOnClickListener(this);
        // The name row opens the rename dialog; it has no field because nothing else touches it.
        findViewById(R.id.rl_device_name).setOnClickListener(this);


        // Page containers and the device info texts. onClick and onBack toggle the containers'
        // visibility to move between the main page, the info page and the parameter page.
        device_id = findViewById(R.id.device_id);
        device_name = findViewById(R.id.device_name);
        setting_scrollview = findViewById(R.id.setting_scrollview);
        setting270_rl = findViewById(R.id.setting270_rl);
        device_info_270 = findViewById(R.id.device_info_270);
        device_parameter_270gt = findViewById(R.id.device_parameter_270gt);
        device_parameter_270kt = findViewById(R.id.device_parameter_270kt);
        device_parameter = findViewById(R.id.device_parameter);
        device_info = findViewById(R.id.device_info);
        bt_remove_out = findViewById(R.id.bt_remove_out);
        device_name_content = findViewById(R.id.device_name_content);
        device_type_content = findViewById(R.id.device_type_content);
        device_id_content = findViewById(R.id.device_id_content);
        device_net_content = findViewById(R.id.device_net_content);
        device_card_content = findViewById(R.id.device_card_content);
        // GT row texts, written only by DevicesInfo_dt270gtSucc. A local edit shows here only
        // after the reload that follows a save.
        parameter_interval_270gtcontent = findViewById(R.id.parameter_interval_270gtcontent);
        parameter_rate_270gtcontent = findViewById(R.id.parameter_rate_270gtcontent);
        parameter_unit_270gtcontent = findViewById(R.id.parameter_unit_270gtcontent);
        parameter_outtemp_warn_270gtcontent = findViewById(R.id.parameter_outtemp_warn_270gtcontent);
        parameter_outtemp_warn_high_270gtcontent = findViewById(R.id.parameter_outtemp_warn_high_270gtcontent);
        parameter_outtemp_warn_low_270gtcontent = findViewById(R.id.parameter_outtemp_warn_low_270gtcontent);
        parameter_outrh_warn_270gtcontent = findViewById(R.id.parameter_outrh_warn_270gtcontent);
        parameter_outrh_warn_high_270gtcontent = findViewById(R.id.parameter_outrh_warn_high_270gtcontent);
        parameter_outrh_warn_low_270gtcontent = findViewById(R.id.parameter_outrh_warn_low_270gtcontent);
        parameter_intemp_warn_270gtcontent = findViewById(R.id.parameter_intemp_warn_270gtcontent);
        parameter_intemp_warn_high_270gtcontent = findViewById(R.id.parameter_intemp_warn_high_270gtcontent);
        parameter_intemp_warn_low_270gtcontent = findViewById(R.id.parameter_intemp_warn_low_270gtcontent);
        parameter_inrh_warn_270gtcontent = findViewById(R.id.parameter_inrh_warn_270gtcontent);
        parameter_inrh_warn_high_270gtcontent = findViewById(R.id.parameter_inrh_warn_high_270gtcontent);
        parameter_inrh_warn_low_270gtcontent = findViewById(R.id.parameter_inrh_warn_low_270gtcontent);

        // KT row texts, written only by DevicesInfo_dt270ktSucc in the same way.
        parameter_interval_270ktcontent = findViewById(R.id.parameter_interval_270ktcontent);
        parameter_rate_270ktcontent = findViewById(R.id.parameter_rate_270ktcontent);
        parameter_unit_270ktcontent = findViewById(R.id.parameter_unit_270ktcontent);
        parameter_outtemp_warn1_270ktcontent = findViewById(R.id.parameter_outtemp_warn1_270ktcontent);
        parameter_outtemp_warn_high1_270ktcontent = findViewById(R.id.parameter_outtemp_warn_high1_270ktcontent);
        parameter_outtemp_warn_low1_270ktcontent = findViewById(R.id.parameter_outtemp_warn_low1_270ktcontent);
        parameter_outtemp_warn2_270ktcontent = findViewById(R.id.parameter_outtemp_warn2_270ktcontent);
        parameter_outtemp_warn_high2_270ktcontent = findViewById(R.id.parameter_outtemp_warn_high2_270ktcontent);
        parameter_outtemp_warn_low2_270ktcontent = findViewById(R.id.parameter_outtemp_warn_low2_270ktcontent);

        parameter_intemp_warn_270ktcontent = findViewById(R.id.parameter_intemp_warn_270ktcontent);
        parameter_intemp_warn_high_270ktcontent = findViewById(R.id.parameter_intemp_warn_high_270ktcontent);
        parameter_intemp_warn_low_270ktcontent = findViewById(R.id.parameter_intemp_warn_low_270ktcontent);
        parameter_inrh_warn_270ktcontent = findViewById(R.id.parameter_inrh_warn_270ktcontent);
        parameter_inrh_warn_high_270ktcontent = findViewById(R.id.parameter_inrh_warn_high_270ktcontent);
        parameter_inrh_warn_low_270ktcontent = findViewById(R.id.parameter_inrh_warn_low_270ktcontent);

        // The two tabs switch pages inside this activity; the remove button starts the removal at
        // once.
        device_parameter.setOnClickListener(this);
        device_info.setOnClickListener(this);
        bt_remove_out.setOnClickListener(this);
    }

    /**
     * 各种条目对应的弹窗
     * @param type 弹窗类型
     * @param flag 对应的条目
     */
    private void showEditParameter(int type,int flag) {
        // Every dialog starts from, and every save sends, the settings the server last gave;
        // before they have come there is nothing to edit.
        if (dt270GTDeviceInfo == null && dt270KTDeviceInfo == null) {
            return;
        }
        // type selects the dialog kind and its common setup, and flag selects the row, which fixes
        // the value to prefill and the field to write. GT rows use flags 0 to 14 and KT rows 15 to
        // 29. For example, the pair 6 and 19 is the KT first outer probe's upper limit.
        switch (type) {//1:上传间隔 2:采集频率 3:温度单位 4:温度报警开关 5:湿度报警开关 6:温度上下限 7:湿度上下限
            case 1: {
                // Numeric keyboard with no decimal or sign flag, so the entered text is expected
                // to be digits only.
                paramDialog = new MyDialog(this, MyDialog.EDIT_DIALOG);
                paramDialog.setTitile(getString(R.string.parameter_interval));
                paramDialog.setSubTitile(getString(R.string.parameter_interval_sub));
                paramDialog.setInputTypeFirst(InputType.TYPE_CLASS_NUMBER);
                paramDialog.setEdit1Filter(new InputNumLengthFilter(0, 2));
                switch (flag){
                    case 0:{
                        // Prefilled from the last server reply rather than the local string; both
                        // are set together when the reply arrives.
                        paramDialog.setEdit1Text(dt270GTDeviceInfo.getUploadDataRate() + "");
                        paramDialog.setEditDialogListener(new MyDialog.EditDialogListener() {
                            @Override
                            public void okCallback(String content) {
                                // Float.valueOf is used only as a parse check: empty or
                                // non-numeric text gets the "correct number" toast. The value
                                // itself is then read with Integer.valueOf.
                                try {
                                    Float.valueOf(content);
                                } catch (NumberFormatException e) {
                                    showToast(getString(R.string.please_input_correct_number));
                                    e.printStackTrace();
                                    return;
                                }
                                // Accepts 5 to 60 inclusive: "4" and "61" are refused with the
                                // legal-value toast, and "5" and "60" pass.
                                if(Integer.valueOf(content) < 5 || Integer.valueOf(content) > 60){
                                    showToast(R.string.parameter_legal_value);
                                    return;
                                }
                                // The network check comes after validation, so bad input is
                                // reported even when offline.
                                if(!NetCheckUtil.checkNet(getApplicationContext())) {
                                    ToastUtils.show(getResources().getString(R.string.UnstableNetwork));
                                    return;
                                }
                                // The field changes only after every check has passed, so a
                                // refused value never reaches uploadParams. A passing value is
                                // sent together with all the other current GT settings.
                                dt270GTuploadDataRate = content;
                                uploadParams();
                            }
                            @Override
                            public void cancelCallback() {
                            }
                        });
                    }break;
                    // Flag 15, the KT interval row. It uses the same 5 to 60 rule but writes
                    // dt270KTuploadDataRate.
                    case 15:{
                        paramDialog.setEdit1Text(dt270KTDeviceInfo.getUploadDataRate() + "");
                        paramDialog.setEditDialogListener(new MyDialog.EditDialogListener() {
                            @Override
                            public void okCallback(String content) {
                                try {
                                    Float.valueOf(content);
                                } catch (NumberFormatException e) {
                                    showToast(getString(R.string.please_input_correct_number));
                                    e.printStackTrace();
                                    return;
                                }
                                if(Integer.valueOf(content) < 5 || Integer.valueOf(content) > 60){
                                    showToast(R.string.parameter_legal_value);
                                    return;
                                }
                                if(!NetCheckUtil.checkNet(getApplicationContext())) {
                                    ToastUtils.show(getResources().getString(R.string.UnstableNetwork));
                                    return;
                                }
                                dt270KTuploadDataRate = content;
                                uploadParams();
                            }
                            @Override
                            public void cancelCallback() {
                            }
                        });
                    }break;
                }
            }
            break;
            // Sampling rate dialog. The input is again digits only, and the shared setup differs
            // from the interval dialog only in title, subtitle and filter.
            case 2: {
                paramDialog = new MyDialog(this, MyDialog.EDIT_DIALOG);
                paramDialog.setTitile(getString(R.string.parameter_rate));
                paramDialog.setSubTitile(getString(R.string.parameter_rate_sub2));
                paramDialog.setInputTypeFirst(InputType.TYPE_CLASS_NUMBER);
                paramDialog.setEdit1Filter(new InputNumLengthFilter(0, 4));
                switch (flag){
                    case 1:{
                        paramDialog.setEdit1Text(dt270GTDeviceInfo.getCollectRate() + "");
                        paramDialog.setEditDialogListener(new MyDialog.EditDialogListener() {
                            @Override
                            public void okCallback(String content) {
                                try {
                                    Float.valueOf(content);
                                } catch (NumberFormatException e) {
                                    showToast(getString(R.string.please_input_correct_number));
                                    e.printStackTrace();
                                    return;
                                }
                                // Accepts 1 to 3600 inclusive: "0" and "3601" are refused, and "1"
                                // and "3600" pass.
                                if(Integer.valueOf(content) < 1 || Integer.valueOf(content) > 3600){
                                    showToast(R.string.parameter_legal_value);
                                    return;
                                }
                                if(!NetCheckUtil.checkNet(getApplicationContext())) {
                                    ToastUtils.show(getResources().getString(R.string.UnstableNetwork));
                                    return;
                                }
                                dt270GTcollectRate = content;
                                uploadParams();
                            }
                            @Override
                            public void cancelCallback() {
                            }
                        });
                    }break;
                    // Flag 16, the KT rate row. It uses the same 1 to 3600 rule but writes
                    // dt270KTcollectRate.
                    case 16:{
                        paramDialog.setEdit1Text(dt270KTDeviceInfo.getCollectRate() + "");
                        paramDialog.setEditDialogListener(new MyDialog.EditDialogListener() {
                            @Override
                            public void okCallback(String content) {
                                try {
                                    Float.valueOf(content);
                                } catch (NumberFormatException e) {
                                    showToast(getString(R.string.please_input_correct_number));
                                    e.printStackTrace();
                                    return;
                                }
                                if(Integer.valueOf(content) < 1 || Integer.valueOf(content) > 3600){
                                    showToast(R.string.parameter_legal_value);
                                    return;
                                }
                                if(!NetCheckUtil.checkNet(getApplicationContext())) {
                                    ToastUtils.show(getResources().getString(R.string.UnstableNetwork));
                                    return;
                                }
                                dt270KTcollectRate = content;
                                uploadParams();
                            }
                            @Override
                            public void cancelCallback() {
                            }
                        });
                    }break;
                }

            }
            break;
            // Unit dialog. It lists the two symbols in spinnerData and starts on position 0 when
            // the stored unit is Celsius, otherwise on position 1.
            case 3: {
                paramDialog = new MyDialog(this, MyDialog.SPINNER_DIALOG);
                paramDialog.setTitile(getString(R.string.parameter_unit));
                paramDialog.setSpinnerList(spinnerData);
                switch (flag){
                    case 2:{
                        paramDialog.setSpinnerPosition(dt270GTtmpUnit.equals(spinnerData[0])?0:1);
                        paramDialog.setSpinnerListener(new AdapterView.OnItemSelectedListener() {
                            @Override
                            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                                // Only records the pick; nothing is converted or sent until the
                                // left button confirms.
                                spinner270gtStr = spinnerData[position];
                            }
                            @Override
                            public void onNothingSelected(AdapterView<?> parent) {
                            }
                        });
                        paramDialog.setHintDialogListener(new MyDialog.HintDialogListener() {
                            @Override
                            public void leftCallback() {
                                // An offline confirm returns before changeFandC, so neither the
                                // limits nor the unit change.
                                if(!NetCheckUtil.checkNet(getApplicationContext())) {
                                    ToastUtils.show(getResources().getString(R.string.UnstableNetwork));
                                    return;
                                }
                                // changeFandC must run before the unit field is overwritten. It
                                // compares the new pick with the stored unit, and after the
                                // assignment the two would be equal, so no limit would be
                                // converted.
                                changeFandC(2,spinner270gtStr);
                                dt270GTtmpUnit = spinner270gtStr;
                                uploadParams();
                            }
                            @Override
                            public void rightCallback() {
                            }
                        });
                    }break;
                    case 17:{
                        // Flag 17, the KT unit row. It follows the same order: convert the six KT
                        // limits with id 17, then store the unit, then upload.
                        paramDialog.setSpinnerPosition(dt270KTtmpUnit.equals(spinnerData[0])?0:1);
                        paramDialog.setSpinnerListener(new AdapterView.OnItemSelectedListener() {
                            @Override
                            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                                spinner270ktStr = spinnerData[position];
                            }
                            @Override
                            public void onNothingSelected(AdapterView<?> parent) {
                            }
                        });
                        paramDialog.setHintDialogListener(new MyDialog.HintDialogListener() {
                            @Override
                            public void leftCallback() {
                                if(!NetCheckUtil.checkNet(getApplicationContext())) {
                                    ToastUtils.show(getResources().getString(R.string.UnstableNetwork));
                                    return;
                                }
                                changeFandC(17,spinner270ktStr);
                                dt270KTtmpUnit = spinner270ktStr;
                                uploadParams();
                            }
                            @Override
                            public void rightCallback() {
                            }
                        });
                    }break;
                }

            }
            break;
            case 4: {
                // Switch dialogs share the open/closed list. Each flag below sets its own title
                // and works on its own switch text.
                paramDialog = new MyDialog(this, MyDialog.SPINNER_DIALOG);
                paramDialog.setSpinnerList(spinnerRes);
                switch (flag){
                    case 3:{
                        paramDialog.setTitile(getString(R.string.parameter_outtemp_warn));
                        // Position 0 when the stored text equals the open text, otherwise 1. The
                        // closed state and any other text both show as position 1.
                        paramDialog.setSpinnerPosition(spinner270gtOutTempStr.equals(spinnerRes[0])?0:1);
                        // Seeded with the current state, so a confirm without moving the spinner
                        // sends the state unchanged.
                        spinnerPickStr = spinner270gtOutTempStr;
                        paramDialog.setSpinnerListener(new AdapterView.OnItemSelectedListener() {
                            @Override
                            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                                // The selection is held apart until the left button takes it
                                // into the field that uploadParams reads, so a cancelled pick is
                                // never sent.
                                spinnerPickStr = spinnerRes[position];
                            }
                            @Override
                            public void onNothingSelected(AdapterView<?> parent) {
                            }
                        });
                        paramDialog.setHintDialogListener(new MyDialog.HintDialogListener() {
                            @Override
                            public void leftCallback() {
                                if(!NetCheckUtil.checkNet(getApplicationContext())) {
                                    ToastUtils.show(getResources().getString(R.string.UnstableNetwork));
                                    return;
                                }
                                // The pick becomes the state that uploadParams turns into "1" or
                                // "0" for the outer temperature switch.
                                spinner270gtOutTempStr = spinnerPickStr;
                                uploadParams();
                            }
                            @Override
                            public void rightCallback() {
                            }
                        });
                    }break;
                    // Flag 9, the GT inner temperature switch, handled the same way with
                    // spinner270gtInTempStr.
                    case 9:{
                        paramDialog.setTitile(getString(R.string.parameter_intemp_warn));
                        paramDialog.setSpinnerPosition(spinner270gtInTempStr.equals(spinnerRes[0])?0:1);
                        spinnerPickStr = spinner270gtInTempStr;
                        paramDialog.setSpinnerListener(new AdapterView.OnItemSelectedListener() {
                            @Override
                            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                                spinnerPickStr = spinnerRes[position];
                            }
                            @Override
                            public void onNothingSelected(AdapterView<?> parent) {
                            }
                        });
                        paramDialog.setHintDialogListener(new MyDialog.HintDialogListener() {
                            @Override
                            public void leftCallback() {
                                if(!NetCheckUtil.checkNet(getApplicationContext())) {
                                    ToastUtils.show(getResources().getString(R.string.UnstableNetwork));
                                    return;
                                }
                                spinner270gtInTempStr = spinnerPickStr;
                                uploadParams();
                            }
                            @Override
                            public void rightCallback() {
                            }
                        });
                    }break;
                    // Flag 18, the KT first outer probe switch. Its title text is the same one
                    // flag 21 uses.
                    case 18:{
                        paramDialog.setTitile(getString(R.string.parameter_outtemp_warn));
                        paramDialog.setSpinnerPosition(spinner270ktOutTemp1Str.equals(spinnerRes[0])?0:1);
                        spinnerPickStr = spinner270ktOutTemp1Str;
                        paramDialog.setSpinnerListener(new AdapterView.OnItemSelectedListener() {
                            @Override
                            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                                spinnerPickStr = spinnerRes[position];
                            }
                            @Override
                            public void onNothingSelected(AdapterView<?> parent) {
                            }
                        });
                        paramDialog.setHintDialogListener(new MyDialog.HintDialogListener() {
                            @Override
                            public void leftCallback() {
                                if(!NetCheckUtil.checkNet(getApplicationContext())) {
                                    ToastUtils.show(getResources().getString(R.string.UnstableNetwork));
                                    return;
                                }
                                spinner270ktOutTemp1Str = spinnerPickStr;
                                uploadParams();
                            }
                            @Override
                            public void rightCallback() {
                            }
                        });
                    }break;
                    // Flag 21, the KT second outer probe switch, stored in
                    // spinner270ktOutTemp2Str.
                    case 21:{
                        paramDialog.setTitile(getString(R.string.parameter_outtemp_warn));
                        paramDialog.setSpinnerPosition(spinner270ktOutTemp2Str.equals(spinnerRes[0])?0:1);
                        spinnerPickStr = spinner270ktOutTemp2Str;
                        paramDialog.setSpinnerListener(new AdapterView.OnItemSelectedListener() {
                            @Override
                            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                                spinnerPickStr = spinnerRes[position];
                            }
                            @Override
                            public void onNothingSelected(AdapterView<?> parent) {
                            }
                        });
                        paramDialog.setHintDialogListener(new MyDialog.HintDialogListener() {
                            @Override
                            public void leftCallback() {
                                if(!NetCheckUtil.checkNet(getApplicationContext())) {
                                    ToastUtils.show(getResources().getString(R.string.UnstableNetwork));
                                    return;
                                }
                                spinner270ktOutTemp2Str = spinnerPickStr;
                                uploadParams();
                            }
                            @Override
                            public void rightCallback() {
                            }
                        });
                    }break;
                    // Flag 24, the KT inner temperature switch, stored in spinner270ktInTempStr.
                    case 24:{
                        paramDialog.setTitile(getString(R.string.parameter_intemp_warn));
                        paramDialog.setSpinnerPosition(spinner270ktInTempStr.equals(spinnerRes[0])?0:1);
                        spinnerPickStr = spinner270ktInTempStr;
                        paramDialog.setSpinnerListener(new AdapterView.OnItemSelectedListener() {
                            @Override
                            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                                spinnerPickStr = spinnerRes[position];
                            }
                            @Override
                            public void onNothingSelected(AdapterView<?> parent) {
                            }
                        });
                        paramDialog.setHintDialogListener(new MyDialog.HintDialogListener() {
                            @Override
                            public void leftCallback() {
                                if(!NetCheckUtil.checkNet(getApplicationContext())) {
                                    ToastUtils.show(getResources().getString(R.string.UnstableNetwork));
                                    return;
                                }
                                spinner270ktInTempStr = spinnerPickStr;
                                uploadParams();
                            }
                            @Override
                            public void rightCallback() {
                            }
                        });
                    }break;
                }

            }
            break;
            case 5: {
                // Humidity switches: flag 6 is GT outer, flag 12 is GT inner and flag 27 is KT
                // inner. The KT device has no outer humidity row.
                paramDialog = new MyDialog(this, MyDialog.SPINNER_DIALOG);
                paramDialog.setSpinnerList(spinnerRes);
                switch (flag){
                    case 6:{
                        paramDialog.setTitile(getString(R.string.parameter_outrh_warn));
                        paramDialog.setSpinnerPosition(spinner270gtOutRhStr.equals(spinnerRes[0])?0:1);
                        spinnerPickStr = spinner270gtOutRhStr;
                        paramDialog.setSpinnerListener(new AdapterView.OnItemSelectedListener() {
                            @Override
                            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                                spinnerPickStr = spinnerRes[position];
                            }
                            @Override
                            public void onNothingSelected(AdapterView<?> parent) {
                            }
                        });
                        paramDialog.setHintDialogListener(new MyDialog.HintDialogListener() {
                            @Override
                            public void leftCallback() {
                                if(!NetCheckUtil.checkNet(getApplicationContext())) {
                                    ToastUtils.show(getResources().getString(R.string.UnstableNetwork));
                                    return;
                                }
                                spinner270gtOutRhStr = spinnerPickStr;
                                uploadParams();
                            }
                            @Override
                            public void rightCallback() {
                            }
                        });
                    }break;
                    case 12:{
                        paramDialog.setTitile(getString(R.string.parameter_inrh_warn));
                        paramDialog.setSpinnerPosition(spinner270gtInRhStr.equals(spinnerRes[0])?0:1);
                        spinnerPickStr = spinner270gtInRhStr;
                        paramDialog.setSpinnerListener(new AdapterView.OnItemSelectedListener() {
                            @Override
                            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                                spinnerPickStr = spinnerRes[position];
                            }
                            @Override
                            public void onNothingSelected(AdapterView<?> parent) {
                            }
                        });
                        paramDialog.setHintDialogListener(new MyDialog.HintDialogListener() {
                            @Override
                            public void leftCallback() {
                                if(!NetCheckUtil.checkNet(getApplicationContext())) {
                                    ToastUtils.show(getResources().getString(R.string.UnstableNetwork));
                                    return;
                                }
                                spinner270gtInRhStr = spinnerPickStr;
                                uploadParams();
                            }
                            @Override
                            public void rightCallback() {
                            }
                        });
                    }break;
                    case 27:{
                        paramDialog.setTitile(getString(R.string.parameter_inrh_warn));
                        paramDialog.setSpinnerPosition(spinner270ktInRhStr.equals(spinnerRes[0])?0:1);
                        spinnerPickStr = spinner270ktInRhStr;
                        paramDialog.setSpinnerListener(new AdapterView.OnItemSelectedListener() {
                            @Override
                            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                                spinnerPickStr = spinnerRes[position];
                            }
                            @Override
                            public void onNothingSelected(AdapterView<?> parent) {
                            }
                        });
                        paramDialog.setHintDialogListener(new MyDialog.HintDialogListener() {
                            @Override
                            public void leftCallback() {
                                if(!NetCheckUtil.checkNet(getApplicationContext())) {
                                    ToastUtils.show(getResources().getString(R.string.UnstableNetwork));
                                    return;
                                }
                                spinner270ktInRhStr = spinnerPickStr;
                                uploadParams();
                            }
                            @Override
                            public void rightCallback() {
                            }
                        });
                    }break;
                }

            }
            break;
            case 6: {
                // Temperature limits accept a signed decimal, since the lower bound is below zero.
                paramDialog = new MyDialog(this, MyDialog.EDIT_DIALOG);
                paramDialog.setInputTypeFirst(InputType.TYPE_CLASS_NUMBER | InputType.TYPE_NUMBER_FLAG_DECIMAL | InputType.TYPE_NUMBER_FLAG_SIGNED);
                paramDialog.setEdit1Filter(new InputNumLengthFilter(1, 6));
                switch (flag){
                    case 4:{
                        paramDialog.setTitile(getString(R.string.parameter_outtemp_warn_high));
                        // The subtitle follows the unit letter in the last GT reply: "C" picks the
                        // Celsius hint and any other letter the Fahrenheit one.
                        paramDialog.setSubTitile(dt270GTDeviceInfo.getTmpUnit().equals("C")?getString(R.string.parameter_tempc_sub):getString(R.string.parameter_tempf_sub));
                        // Prefilled from the local float, so a stored 30 shows as "30.0". After a
                        // unit change this is the converted value.
                        paramDialog.setEdit1Text(dt270GTtmpOutUpLimitAlarm + "");
                        paramDialog.setEditDialogListener(new MyDialog.EditDialogListener() {
                            @Override
                            public void okCallback(String content) {
                                try {
                                    Float.valueOf(content);
                                } catch (NumberFormatException e) {
                                    showToast(getString(R.string.please_input_correct_number));
                                    e.printStackTrace();
                                    return;
                                }
                                // Range depends on the local unit: -40 to 85 in Celsius, -40 to
                                // 185 in Fahrenheit. Both cover the same span, since -40 is the
                                // same in both scales and 85 °C is 185 °F. The branches differ
                                // only in that bound.
                                if (dt270GTtmpUnit.equals(spinnerData[0])) {
                                    if (Float.valueOf(content) > 85 || Float.valueOf(content) < -40) {
                                        showToast(R.string.parameter_legal_value);
                                        return;
                                    }
                                    if(!NetCheckUtil.checkNet(getApplicationContext())) {
                                        ToastUtils.show(getResources().getString(R.string.UnstableNetwork));
                                        return;
                                    }
                                    // The upper limit must be strictly above the stored lower
                                    // limit. With a lower limit of 10, entering 10 opens the
                                    // warning dialog and 10.5 is accepted.
                                    if (Float.valueOf(content) <= dt270GTtmpOutLowLimitAlarm) {
                                        showUpAndLowDialog(R.string.parameter_outtemp_uplow_toast);
                                        return;
                                    }
                                    dt270GTtmpOutUpLimitAlarm = Float.valueOf(content);
                                    uploadParams();
                                } else if (dt270GTtmpUnit.equals(spinnerData[1])) {
                                    if (Float.valueOf(content) > 185 || Float.valueOf(content) < -40) {
                                        showToast(R.string.parameter_legal_value);
                                        return;
                                    }
                                    if(!NetCheckUtil.checkNet(getApplicationContext())) {
                                        ToastUtils.show(getResources().getString(R.string.UnstableNetwork));
                                        return;
                                    }
                                    if (Float.valueOf(content) <= dt270GTtmpOutLowLimitAlarm) {
                                        showUpAndLowDialog(R.string.parameter_outtemp_uplow_toast);
                                        return;
                                    }
                                    dt270GTtmpOutUpLimitAlarm = Float.valueOf(content);
                                    uploadParams();
                                }
                            }
                            @Override
                            public void cancelCallback() {
                            }
                        });
                    }break;
                    // Flag 5, the GT outer lower limit. It must stay strictly below
                    // dt270GTtmpOutUpLimitAlarm, so with an upper limit of 40, entering 40 is
                    // refused and 39.9 is accepted.
                    case 5:{
                        paramDialog.setTitile(getString(R.string.parameter_outtemp_warn_low));
                        paramDialog.setSubTitile(dt270GTDeviceInfo.getTmpUnit().equals("C")?getString(R.string.parameter_tempc_sub):getString(R.string.parameter_tempf_sub));
                        paramDialog.setEdit1Text(dt270GTtmpOutLowLimitAlarm + "");
                        paramDialog.setEditDialogListener(new MyDialog.EditDialogListener() {
                            @Override
                            public void okCallback(String content) {
                                try {
                                    Float.valueOf(content);
                                } catch (NumberFormatException e) {
                                    showToast(getString(R.string.please_input_correct_number));
                                    e.printStackTrace();
                                    return;
                                }
                                if (dt270GTtmpUnit.equals(spinnerData[0])) {
                                    if (Float.valueOf(content) > 85 || Float.valueOf(content) < -40) {
                                        showToast(R.string.parameter_legal_value);
                                        return;
                                    }
                                    if(!NetCheckUtil.checkNet(getApplicationContext())) {
                                        ToastUtils.show(getResources().getString(R.string.UnstableNetwork));
                                        return;
                                    }
                                    // Equality is refused here too, so the pair can never become
                                    // equal through these dialogs.
                                    if (Float.valueOf(content) >= dt270GTtmpOutUpLimitAlarm) {
                                        showUpAndLowDialog(R.string.parameter_outtemp_uplow_toast);
                                        return;
                                    }
                                    dt270GTtmpOutLowLimitAlarm = Float.valueOf(content);
                                    uploadParams();
                                } else if (dt270GTtmpUnit.equals(spinnerData[1])) {
                                    if (Float.valueOf(content) > 185 || Float.valueOf(content) < -40) {
                                        showToast(R.string.parameter_legal_value);
                                        return;
                                    }
                                    if(!NetCheckUtil.checkNet(getApplicationContext())) {
                                        ToastUtils.show(getResources().getString(R.string.UnstableNetwork));
                                        return;
                                    }
                                    if (Float.valueOf(content) >= dt270GTtmpOutUpLimitAlarm) {
                                        showUpAndLowDialog(R.string.parameter_outtemp_uplow_toast);
                                        return;
                                    }
                                    dt270GTtmpOutLowLimitAlarm = Float.valueOf(content);
                                    uploadParams();
                                }
                            }
                            @Override
                            public void cancelCallback() {
                            }
                        });
                    }break;
                    // Flag 10, the GT inner upper limit. It uses the same range and is checked
                    // against dt270GTtmpInLowLimitAlarm, with the inner-temperature warning text.
                    case 10:{
                        paramDialog.setTitile(getString(R.string.parameter_intemp_warn_high));
                        paramDialog.setSubTitile(dt270GTDeviceInfo.getTmpUnit().equals("C")?getString(R.string.parameter_tempc_sub):getString(R.string.parameter_tempf_sub));
                        paramDialog.setEdit1Text(dt270GTtmpInUpLimitAlarm + "");
                        paramDialog.setEditDialogListener(new MyDialog.EditDialogListener() {
                            @Override
                            public void okCallback(String content) {
                                try {
                                    Float.valueOf(content);
                                } catch (NumberFormatException e) {
                                    showToast(getString(R.string.please_input_correct_number));
                                    e.printStackTrace();
                                    return;
                                }
                                if (dt270GTtmpUnit.equals(spinnerData[0])) {
                                    if (Float.valueOf(content) > 85 || Float.valueOf(content) < -40) {
                                        showToast(R.string.parameter_legal_value);
                                        return;
                                    }
                                    if(!NetCheckUtil.checkNet(getApplicationContext())) {
                                        ToastUtils.show(getResources().getString(R.string.UnstableNetwork));
                                        return;
                                    }
                                    if (Float.valueOf(content) <= dt270GTtmpInLowLimitAlarm) {
                                        showUpAndLowDialog(R.string.parameter_intemp_uplow_toast);
                                        return;
                                    }
                                    dt270GTtmpInUpLimitAlarm = Float.valueOf(content);
                                    uploadParams();
                                } else if (dt270GTtmpUnit.equals(spinnerData[1])) {
                                    if (Float.valueOf(content) > 185 || Float.valueOf(content) < -40) {
                                        showToast(R.string.parameter_legal_value);
                                        return;
                                    }
                                    if(!NetCheckUtil.checkNet(getApplicationContext())) {
                                        ToastUtils.show(getResources().getString(R.string.UnstableNetwork));
                                        return;
                                    }
                                    if (Float.valueOf(content) <= dt270GTtmpInLowLimitAlarm) {
                                        showUpAndLowDialog(R.string.parameter_intemp_uplow_toast);
                                        return;
                                    }
                                    dt270GTtmpInUpLimitAlarm = Float.valueOf(content);
                                    uploadParams();
                                }
                            }
                            @Override
                            public void cancelCallback() {
                            }
                        });
                    }break;
                    // Flag 11, the GT inner lower limit. It must stay below
                    // dt270GTtmpInUpLimitAlarm.
                    case 11:{
                        paramDialog.setTitile(getString(R.string.parameter_intemp_warn_low));
                        paramDialog.setSubTitile(dt270GTDeviceInfo.getTmpUnit().equals("C")?getString(R.string.parameter_tempc_sub):getString(R.string.parameter_tempf_sub));
                        paramDialog.setEdit1Text(dt270GTtmpInLowLimitAlarm + "");
                        paramDialog.setEditDialogListener(new MyDialog.EditDialogListener() {
                            @Override
                            public void okCallback(String content) {
                                try {
                                    Float.valueOf(content);
                                } catch (NumberFormatException e) {
                                    showToast(getString(R.string.please_input_correct_number));
                                    e.printStackTrace();
                                    return;
                                }
                                if (dt270GTtmpUnit.equals(spinnerData[0])) {
                                    if (Float.valueOf(content) > 85 || Float.valueOf(content) < -40) {
                                        showToast(R.string.parameter_legal_value);
                                        return;
                                    }
                                    if(!NetCheckUtil.checkNet(getApplicationContext())) {
                                        ToastUtils.show(getResources().getString(R.string.UnstableNetwork));
                                        return;
                                    }
                                    if (Float.valueOf(content) >= dt270GTtmpInUpLimitAlarm) {
                                        showUpAndLowDialog(R.string.parameter_intemp_uplow_toast);
                                        return;
                                    }
                                    dt270GTtmpInLowLimitAlarm = Float.valueOf(content);
                                    uploadParams();
                                } else if (dt270GTtmpUnit.equals(spinnerData[1])) {
                                    if (Float.valueOf(content) > 185 || Float.valueOf(content) < -40) {
                                        showToast(R.string.parameter_legal_value);
                                        return;
                                    }
                                    if(!NetCheckUtil.checkNet(getApplicationContext())) {
                                        ToastUtils.show(getResources().getString(R.string.UnstableNetwork));
                                        return;
                                    }
                                    if (Float.valueOf(content) >= dt270GTtmpInUpLimitAlarm) {
                                        showUpAndLowDialog(R.string.parameter_intemp_uplow_toast);
                                        return;
                                    }
                                    dt270GTtmpInLowLimitAlarm = Float.valueOf(content);
                                    uploadParams();
                                }
                            }
                            @Override
                            public void cancelCallback() {
                            }
                        });
                    }break;
                    // Flag 19, the KT first outer probe's upper limit. The range branch reads
                    // dt270KTtmpUnit, and the order check uses dt270KTtmpOut1LowLimitAlarm.
                    case 19:{
                        paramDialog.setTitile(getString(R.string.parameter_outtemp_warn_high1));
                        paramDialog.setSubTitile(dt270KTDeviceInfo.getUnit().equals(spinnerData[0])?getString(R.string.parameter_tempc_sub):getString(R.string.parameter_tempf_sub));
                        paramDialog.setEdit1Text(dt270KTtmpOut1UpLimitAlarm + "");
                        paramDialog.setEditDialogListener(new MyDialog.EditDialogListener() {
                            @Override
                            public void okCallback(String content) {
                                try {
                                    Float.valueOf(content);
                                } catch (NumberFormatException e) {
                                    showToast(getString(R.string.please_input_correct_number));
                                    e.printStackTrace();
                                    return;
                                }
                                if (dt270KTtmpUnit.equals(spinnerData[0])) {
                                    if (Float.valueOf(content) > 85 || Float.valueOf(content) < -40) {
                                        showToast(R.string.parameter_legal_value);
                                        return;
                                    }
                                    if(!NetCheckUtil.checkNet(getApplicationContext())) {
                                        ToastUtils.show(getResources().getString(R.string.UnstableNetwork));
                                        return;
                                    }
                                    if (Float.valueOf(content) <= dt270KTtmpOut1LowLimitAlarm) {
                                        showUpAndLowDialog(R.string.parameter_outtemp_uplow_toast);
                                        return;
                                    }
                                    dt270KTtmpOut1UpLimitAlarm = Float.valueOf(content);
                                    uploadParams();
                                } else if (dt270KTtmpUnit.equals(spinnerData[1])) {
                                    if (Float.valueOf(content) > 185 || Float.valueOf(content) < -40) {
                                        showToast(R.string.parameter_legal_value);
                                        return;
                                    }
                                    if(!NetCheckUtil.checkNet(getApplicationContext())) {
                                        ToastUtils.show(getResources().getString(R.string.UnstableNetwork));
                                        return;
                                    }
                                    if (Float.valueOf(content) <= dt270KTtmpOut1LowLimitAlarm) {
                                        showUpAndLowDialog(R.string.parameter_outtemp_uplow_toast);
                                        return;
                                    }
                                    dt270KTtmpOut1UpLimitAlarm = Float.valueOf(content);
                                    uploadParams();
                                }
                            }
                            @Override
                            public void cancelCallback() {
                            }
                        });
                    }break;
                    // Flag 20, the KT first outer probe's lower limit. It must stay below
                    // dt270KTtmpOut1UpLimitAlarm.
                    case 20:{
                        paramDialog.setTitile(getString(R.string.parameter_outtemp_warn_low1));
                        paramDialog.setSubTitile(dt270KTDeviceInfo.getUnit().equals(spinnerData[0])?getString(R.string.parameter_tempc_sub):getString(R.string.parameter_tempf_sub));
                        paramDialog.setEdit1Text(dt270KTtmpOut1LowLimitAlarm + "");
                        paramDialog.setEditDialogListener(new MyDialog.EditDialogListener() {
                            @Override
                            public void okCallback(String content) {
                                try {
                                    Float.valueOf(content);
                                } catch (NumberFormatException e) {
                                    showToast(getString(R.string.please_input_correct_number));
                                    e.printStackTrace();
                                    return;
                                }
                                if (dt270KTtmpUnit.equals(spinnerData[0])) {
                                    if (Float.valueOf(content) > 85 || Float.valueOf(content) < -40) {
                                        showToast(R.string.parameter_legal_value);
                                        return;
                                    }
                                    if(!NetCheckUtil.checkNet(getApplicationContext())) {
                                        ToastUtils.show(getResources().getString(R.string.UnstableNetwork));
                                        return;
                                    }
                                    if (Float.valueOf(content) >= dt270KTtmpOut1UpLimitAlarm) {
                                        showUpAndLowDialog(R.string.parameter_outtemp_uplow_toast);
                                        return;
                                    }
                                    dt270KTtmpOut1LowLimitAlarm = Float.valueOf(content);
                                    uploadParams();
                                } else if (dt270KTtmpUnit.equals(spinnerData[1])) {
                                    if (Float.valueOf(content) > 185 || Float.valueOf(content) < -40) {
                                        showToast(R.string.parameter_legal_value);
                                        return;
                                    }
                                    if(!NetCheckUtil.checkNet(getApplicationContext())) {
                                        ToastUtils.show(getResources().getString(R.string.UnstableNetwork));
                                        return;
                                    }
                                    if (Float.valueOf(content) >= dt270KTtmpOut1UpLimitAlarm) {
                                        showUpAndLowDialog(R.string.parameter_outtemp_uplow_toast);
                                        return;
                                    }
                                    dt270KTtmpOut1LowLimitAlarm = Float.valueOf(content);
                                    uploadParams();
                                }
                            }
                            @Override
                            public void cancelCallback() {
                            }
                        });
                    }break;
                    // Flag 22, the KT second outer probe's upper limit, checked against
                    // dt270KTtmpOut2LowLimitAlarm.
                    case 22:{
                        paramDialog.setTitile(getString(R.string.parameter_outtemp_warn_high2));
                        paramDialog.setSubTitile(dt270KTDeviceInfo.getUnit().equals(spinnerData[0])?getString(R.string.parameter_tempc_sub):getString(R.string.parameter_tempf_sub));
                        paramDialog.setEdit1Text(dt270KTtmpOut2UpLimitAlarm + "");
                        paramDialog.setEditDialogListener(new MyDialog.EditDialogListener() {
                            @Override
                            public void okCallback(String content) {
                                try {
                                    Float.valueOf(content);
                                } catch (NumberFormatException e) {
                                    showToast(getString(R.string.please_input_correct_number));
                                    e.printStackTrace();
                                    return;
                                }
                                if (dt270KTtmpUnit.equals(spinnerData[0])) {
                                    if (Float.valueOf(content) > 85 || Float.valueOf(content) < -40) {
                                        showToast(R.string.parameter_legal_value);
                                        return;
                                    }
                                    if(!NetCheckUtil.checkNet(getApplicationContext())) {
                                        ToastUtils.show(getResources().getString(R.string.UnstableNetwork));
                                        return;
                                    }
                                    if (Float.valueOf(content) <= dt270KTtmpOut2LowLimitAlarm) {
                                        showUpAndLowDialog(R.string.parameter_outtemp_uplow_toast);
                                        return;
                                    }
                                    dt270KTtmpOut2UpLimitAlarm = Float.valueOf(content);
                                    uploadParams();
                                } else if (dt270KTtmpUnit.equals(spinnerData[1])) {
                                    if (Float.valueOf(content) > 185 || Float.valueOf(content) < -40) {
                                        showToast(R.string.parameter_legal_value);
                                        return;
                                    }
                                    if(!NetCheckUtil.checkNet(getApplicationContext())) {
                                        ToastUtils.show(getResources().getString(R.string.UnstableNetwork));
                                        return;
                                    }
                                    if (Float.valueOf(content) <= dt270KTtmpOut2LowLimitAlarm) {
                                        showUpAndLowDialog(R.string.parameter_outtemp_uplow_toast);
                                        return;
                                    }
                                    dt270KTtmpOut2UpLimitAlarm = Float.valueOf(content);
                                    uploadParams();
                                }
                            }
                            @Override
                            public void cancelCallback() {
                            }
                        });
                    }break;
                    // Flag 23, the KT second outer probe's lower limit. It must stay below
                    // dt270KTtmpOut2UpLimitAlarm.
                    case 23:{
                        paramDialog.setTitile(getString(R.string.parameter_outtemp_warn_low2));
                        paramDialog.setSubTitile(dt270KTDeviceInfo.getUnit().equals(spinnerData[0])?getString(R.string.parameter_tempc_sub):getString(R.string.parameter_tempf_sub));
                        paramDialog.setEdit1Text(dt270KTtmpOut2LowLimitAlarm + "");
                        paramDialog.setEditDialogListener(new MyDialog.EditDialogListener() {
                            @Override
                            public void okCallback(String content) {
                                try {
                                    Float.valueOf(content);
                                } catch (NumberFormatException e) {
                                    showToast(getString(R.string.please_input_correct_number));
                                    e.printStackTrace();
                                    return;
                                }
                                if (dt270KTtmpUnit.equals(spinnerData[0])) {
                                    if (Float.valueOf(content) > 85 || Float.valueOf(content) < -40) {
                                        showToast(R.string.parameter_legal_value);
                                        return;
                                    }
                                    if(!NetCheckUtil.checkNet(getApplicationContext())) {
                                        ToastUtils.show(getResources().getString(R.string.UnstableNetwork));
                                        return;
                                    }
                                    if (Float.valueOf(content) >= dt270KTtmpOut2UpLimitAlarm) {
                                        showUpAndLowDialog(R.string.parameter_outtemp_uplow_toast);
                                        return;
                                    }
                                    dt270KTtmpOut2LowLimitAlarm = Float.valueOf(content);
                                    uploadParams();
                                } else if (dt270KTtmpUnit.equals(spinnerData[1])) {
                                    if (Float.valueOf(content) > 185 || Float.valueOf(content) < -40) {
                                        showToast(R.string.parameter_legal_value);
                                        return;
                                    }
                                    if(!NetCheckUtil.checkNet(getApplicationContext())) {
                                        ToastUtils.show(getResources().getString(R.string.UnstableNetwork));
                                        return;
                                    }
                                    if (Float.valueOf(content) >= dt270KTtmpOut2UpLimitAlarm) {
                                        showUpAndLowDialog(R.string.parameter_outtemp_uplow_toast);
                                        return;
                                    }
                                    dt270KTtmpOut2LowLimitAlarm = Float.valueOf(content);
                                    uploadParams();
                                }
                            }
                            @Override
                            public void cancelCallback() {
                            }
                        });
                    }break;
                    // Flag 25, the KT inner upper limit, checked against dt270KTtmpInLowLimitAlarm
                    // with the inner-temperature warning.
                    case 25:{
                        paramDialog.setTitile(getString(R.string.parameter_intemp_warn_high));
                        paramDialog.setSubTitile(dt270KTDeviceInfo.getUnit().equals(spinnerData[0])?getString(R.string.parameter_tempc_sub):getString(R.string.parameter_tempf_sub));
                        paramDialog.setEdit1Text(dt270KTtmpInUpLimitAlarm + "");
                        paramDialog.setEditDialogListener(new MyDialog.EditDialogListener() {
                            @Override
                            public void okCallback(String content) {
                                try {
                                    Float.valueOf(content);
                                } catch (NumberFormatException e) {
                                    showToast(getString(R.string.please_input_correct_number));
                                    e.printStackTrace();
                                    return;
                                }
                                if (dt270KTtmpUnit.equals(spinnerData[0])) {
                                    if (Float.valueOf(content) > 85 || Float.valueOf(content) < -40) {
                                        showToast(R.string.parameter_legal_value);
                                        return;
                                    }
                                    if(!NetCheckUtil.checkNet(getApplicationContext())) {
                                        ToastUtils.show(getResources().getString(R.string.UnstableNetwork));
                                        return;
                                    }
                                    if (Float.valueOf(content) <= dt270KTtmpInLowLimitAlarm) {
                                        showUpAndLowDialog(R.string.parameter_intemp_uplow_toast);
                                        return;
                                    }
                                    dt270KTtmpInUpLimitAlarm = Float.valueOf(content);
                                    uploadParams();
                                } else if (dt270KTtmpUnit.equals(spinnerData[1])) {
                                    if (Float.valueOf(content) > 185 || Float.valueOf(content) < -40) {
                                        showToast(R.string.parameter_legal_value);
                                        return;
                                    }
                                    if(!NetCheckUtil.checkNet(getApplicationContext())) {
                                        ToastUtils.show(getResources().getString(R.string.UnstableNetwork));
                                        return;
                                    }
                                    if (Float.valueOf(content) <= dt270KTtmpInLowLimitAlarm) {
                                        showUpAndLowDialog(R.string.parameter_intemp_uplow_toast);
                                        return;
                                    }
                                    dt270KTtmpInUpLimitAlarm = Float.valueOf(content);
                                    uploadParams();
                                }
                            }
                            @Override
                            public void cancelCallback() {
                            }
                        });
                    }break;
                    // Flag 26, the KT inner lower limit. It must stay below
                    // dt270KTtmpInUpLimitAlarm.
                    case 26:{
                        paramDialog.setTitile(getString(R.string.parameter_intemp_warn_low));
                        paramDialog.setSubTitile(dt270KTDeviceInfo.getUnit().equals(spinnerData[0])?getString(R.string.parameter_tempc_sub):getString(R.string.parameter_tempf_sub));
                        paramDialog.setEdit1Text(dt270KTtmpInLowLimitAlarm + "");
                        paramDialog.setEditDialogListener(new MyDialog.EditDialogListener() {
                            @Override
                            public void okCallback(String content) {
                                try {
                                    Float.valueOf(content);
                                } catch (NumberFormatException e) {
                                    showToast(getString(R.string.please_input_correct_number));
                                    e.printStackTrace();
                                    return;
                                }
                                if (dt270KTtmpUnit.equals(spinnerData[0])) {
                                    if (Float.valueOf(content) > 85 || Float.valueOf(content) < -40) {
                                        showToast(R.string.parameter_legal_value);
                                        return;
                                    }
                                    if(!NetCheckUtil.checkNet(getApplicationContext())) {
                                        ToastUtils.show(getResources().getString(R.string.UnstableNetwork));
                                        return;
                                    }
                                    if (Float.valueOf(content) >= dt270KTtmpInUpLimitAlarm) {
                                        showUpAndLowDialog(R.string.parameter_intemp_uplow_toast);
                                        return;
                                    }
                                    dt270KTtmpInLowLimitAlarm = Float.valueOf(content);
                                    uploadParams();
                                } else if (dt270KTtmpUnit.equals(spinnerData[1])) {
                                    if (Float.valueOf(content) > 185 || Float.valueOf(content) < -40) {
                                        showToast(R.string.parameter_legal_value);
                                        return;
                                    }
                                    if(!NetCheckUtil.checkNet(getApplicationContext())) {
                                        ToastUtils.show(getResources().getString(R.string.UnstableNetwork));
                                        return;
                                    }
                                    if (Float.valueOf(content) >= dt270KTtmpInUpLimitAlarm) {
                                        showUpAndLowDialog(R.string.parameter_intemp_uplow_toast);
                                        return;
                                    }
                                    dt270KTtmpInLowLimitAlarm = Float.valueOf(content);
                                    uploadParams();
                                }
                            }
                            @Override
                            public void cancelCallback() {
                            }
                        });
                    }break;
                }
            }
            break;
            case 7: {
                // Humidity limits take an unsigned decimal. They share one subtitle and have no
                // unit branch, because humidity is not converted between units.
                paramDialog = new MyDialog(this, MyDialog.EDIT_DIALOG);
                paramDialog.setInputTypeFirst(InputType.TYPE_CLASS_NUMBER | InputType.TYPE_NUMBER_FLAG_DECIMAL);
                paramDialog.setSubTitile(getString(R.string.parameter_rh_sub));
                paramDialog.setEdit1Filter(new InputNumLengthFilter(1, 4));
                switch (flag){
                    case 7:{
                        paramDialog.setTitile(getString(R.string.parameter_outrh_warn_high));
                        paramDialog.setEdit1Text(dt270GThumidityOutUpLimitAlarm + "");
                        paramDialog.setEditDialogListener(new MyDialog.EditDialogListener() {
                            @Override
                            public void okCallback(String content) {
                                try {
                                    Float.valueOf(content);
                                } catch (NumberFormatException e) {
                                    showToast(getString(R.string.please_input_correct_number));
                                    e.printStackTrace();
                                    return;
                                }
                                // Accepts 0 to 100 inclusive: "100" passes and "100.5" or "-1" is
                                // refused.
                                if (Float.valueOf(content) > 100 || Float.valueOf(content) < 0) {
                                    showToast(R.string.parameter_legal_value);
                                    return;
                                }
                                if(!NetCheckUtil.checkNet(getApplicationContext())) {
                                    ToastUtils.show(getResources().getString(R.string.UnstableNetwork));
                                    return;
                                }
                                // The same strict ordering as for temperature: with an outer lower
                                // limit of 30, an upper limit of 30 brings up the warning.
                                if (Float.valueOf(content) <= dt270GThumidityOutLowLimitAlarm) {
                                    showUpAndLowDialog(R.string.parameter_outrh_uplow_toast);
                                    return;
                                }
                                dt270GThumidityOutUpLimitAlarm = Float.valueOf(content);
                                uploadParams();
                            }
                            @Override
                            public void cancelCallback() {
                            }
                        });
                    }break;
                    // Flag 8, the GT outer humidity lower limit. It must stay below
                    // dt270GThumidityOutUpLimitAlarm.
                    case 8:{
                        paramDialog.setTitile(getString(R.string.parameter_outrh_warn_low));
                        paramDialog.setEdit1Text(dt270GThumidityOutLowLimitAlarm + "");
                        paramDialog.setEditDialogListener(new MyDialog.EditDialogListener() {
                            @Override
                            public void okCallback(String content) {
                                try {
                                    Float.valueOf(content);
                                } catch (NumberFormatException e) {
                                    showToast(getString(R.string.please_input_correct_number));
                                    e.printStackTrace();
                                    return;
                                }
                                if (Float.valueOf(content) > 100 || Float.valueOf(content) < 0) {
                                    showToast(R.string.parameter_legal_value);
                                    return;
                                }
                                if(!NetCheckUtil.checkNet(getApplicationContext())) {
                                    ToastUtils.show(getResources().getString(R.string.UnstableNetwork));
                                    return;
                                }
                                if (Float.valueOf(content) >= dt270GThumidityOutUpLimitAlarm) {
                                    showUpAndLowDialog(R.string.parameter_outrh_uplow_toast);
                                    return;
                                }
                                dt270GThumidityOutLowLimitAlarm = Float.valueOf(content);
                                uploadParams();
                            }
                            @Override
                            public void cancelCallback() {
                            }
                        });
                    }break;
                    // Flag 13, the GT inner humidity upper limit, checked against
                    // dt270GThumidityInLowLimitAlarm.
                    case 13:{
                        paramDialog.setTitile(getString(R.string.parameter_inrh_warn_high));
                        paramDialog.setEdit1Text(dt270GThumidityInUpLimitAlarm + "");
                        paramDialog.setEditDialogListener(new MyDialog.EditDialogListener() {
                            @Override
                            public void okCallback(String content) {
                                try {
                                    Float.valueOf(content);
                                } catch (NumberFormatException e) {
                                    showToast(getString(R.string.please_input_correct_number));
                                    e.printStackTrace();
                                    return;
                                }
                                if (Float.valueOf(content) > 100 || Float.valueOf(content) < 0) {
                                    showToast(R.string.parameter_legal_value);
                                    return;
                                }
                                if(!NetCheckUtil.checkNet(getApplicationContext())) {
                                    ToastUtils.show(getResources().getString(R.string.UnstableNetwork));
                                    return;
                                }
                                if (Float.valueOf(content) <= dt270GThumidityInLowLimitAlarm) {
                                    showUpAndLowDialog(R.string.parameter_intrh_uplow_toast);
                                    return;
                                }
                                dt270GThumidityInUpLimitAlarm = Float.valueOf(content);
                                uploadParams();
                            }
                            @Override
                            public void cancelCallback() {
                            }
                        });
                    }break;
                    // Flag 14, the GT inner humidity lower limit. It must stay below
                    // dt270GThumidityInUpLimitAlarm.
                    case 14:{
                        paramDialog.setTitile(getString(R.string.parameter_inrh_warn_low));
                        paramDialog.setEdit1Text(dt270GThumidityInLowLimitAlarm + "");
                        paramDialog.setEditDialogListener(new MyDialog.EditDialogListener() {
                            @Override
                            public void okCallback(String content) {
                                try {
                                    Float.valueOf(content);
                                } catch (NumberFormatException e) {
                                    showToast(getString(R.string.please_input_correct_number));
                                    e.printStackTrace();
                                    return;
                                }
                                if (Float.valueOf(content) > 100 || Float.valueOf(content) < 0) {
                                    showToast(R.string.parameter_legal_value);
                                    return;
                                }
                                if(!NetCheckUtil.checkNet(getApplicationContext())) {
                                    ToastUtils.show(getResources().getString(R.string.UnstableNetwork));
                                    return;
                                }
                                if (Float.valueOf(content) >= dt270GThumidityInUpLimitAlarm) {
                                    showUpAndLowDialog(R.string.parameter_intrh_uplow_toast);
                                    return;
                                }
                                dt270GThumidityInLowLimitAlarm = Float.valueOf(content);
                                uploadParams();
                            }
                            @Override
                            public void cancelCallback() {
                            }
                        });
                    }break;
                    // Flag 28, the KT inner humidity upper limit, checked against
                    // dt270KThumidityInLowLimitAlarm.
                    case 28:{
                        paramDialog.setTitile(getString(R.string.parameter_inrh_warn_high));
                        paramDialog.setEdit1Text(dt270KThumidityInUpLimitAlarm + "");
                        paramDialog.setEditDialogListener(new MyDialog.EditDialogListener() {
                            @Override
                            public void okCallback(String content) {
                                try {
                                    Float.valueOf(content);
                                } catch (NumberFormatException e) {
                                    showToast(getString(R.string.please_input_correct_number));
                                    e.printStackTrace();
                                    return;
                                }
                                if (Float.valueOf(content) > 100 || Float.valueOf(content) < 0) {
                                    showToast(R.string.parameter_legal_value);
                                    return;
                                }
                                if(!NetCheckUtil.checkNet(getApplicationContext())) {
                                    ToastUtils.show(getResources().getString(R.string.UnstableNetwork));
                                    return;
                                }
                                if (Float.valueOf(content) <= dt270KThumidityInLowLimitAlarm) {
                                    showUpAndLowDialog(R.string.parameter_intrh_uplow_toast);
                                    return;
                                }
                                dt270KThumidityInUpLimitAlarm = Float.valueOf(content);
                                uploadParams();
                            }
                            @Override
                            public void cancelCallback() {
                            }
                        });
                    }break;
                    // Flag 29, the KT inner humidity lower limit. It must stay below
                    // dt270KThumidityInUpLimitAlarm.
                    case 29:{
                        paramDialog.setTitile(getString(R.string.parameter_inrh_warn_low));
                        paramDialog.setEdit1Text(dt270KThumidityInLowLimitAlarm + "");
                        paramDialog.setEditDialogListener(new MyDialog.EditDialogListener() {
                            @Override
                            public void okCallback(String content) {
                                try {
                                    Float.valueOf(content);
                                } catch (NumberFormatException e) {
                                    showToast(getString(R.string.please_input_correct_number));
                                    e.printStackTrace();
                                    return;
                                }
                                if (Float.valueOf(content) > 100 || Float.valueOf(content) < 0) {
                                    showToast(R.string.parameter_legal_value);
                                    return;
                                }
                                if(!NetCheckUtil.checkNet(getApplicationContext())) {
                                    ToastUtils.show(getResources().getString(R.string.UnstableNetwork));
                                    return;
                                }
                                if (Float.valueOf(content) >= dt270KThumidityInUpLimitAlarm) {
                                    showUpAndLowDialog(R.string.parameter_intrh_uplow_toast);
                                    return;
                                }
                                dt270KThumidityInLowLimitAlarm = Float.valueOf(content);
                                uploadParams();
                            }
                            @Override
                            public void cancelCallback() {
                            }
                        });
                    }break;
                }
            }
            break;
        }
        // Shows the dialog built above. Nothing is sent until one of its confirm callbacks passes
        // every check.
        paramDialog.show();
    }

    /**
     * Routes each clickable view. The parameter rows map to a dialog kind and a row flag, and the
     * remaining ids switch pages, rename or remove.
     */
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.parameter_interval_rl: {
                showEditParameter(1,0);
            }
            break;
            case R.id.parameter_rate_rl: {
                showEditParameter(2,1);
            }
            break;
            case R.id.parameter_unit_rl: {
                showEditParameter(3,2);
            }
            break;
            case R.id.parameter_outtemp_warn_rl: {
                showEditParameter(4,3);
            }
            break;
            case R.id.parameter_outtemp_warn_high_rl: {
                showEditParameter(6,4);
            }
            break;
            case R.id.parameter_outtemp_warn_low_rl: {
                showEditParameter(6,5);
            }
            break;
            case R.id.parameter_outrh_warn_rl: {
                showEditParameter(5,6);
            }
            break;
            case R.id.parameter_outrh_warn_high_rl: {
                showEditParameter(7,7);
            }
            break;
            case R.id.parameter_outrh_warn_low_rl: {
                showEditParameter(7,8);
            }
            break;
            case R.id.parameter_intemp_warn_rl: {
                showEditParameter(4,9);
            }
            break;
            case R.id.parameter_intemp_warn_high_rl: {
                showEditParameter(6,10);
            }
            break;
            case R.id.parameter_intemp_warn_low_rl: {
                showEditParameter(6,11);
            }
            break;
            case R.id.parameter_inrh_warn_rl: {
                showEditParameter(5,12);
            }
            break;
            case R.id.parameter_inrh_warn_high_rl: {
                showEditParameter(7,13);
            }
            break;
            case R.id.parameter_inrh_warn_low_rl: {
                showEditParameter(7,14);
            }
            break;
            case R.id.parameter_interval_270kt_rl: {
                showEditParameter(1,15);
            }
            break;
            case R.id.parameter_rate_270kt_rl: {
                showEditParameter(2,16);
            }
            break;
            case R.id.parameter_unit_270kt_rl: {
                showEditParameter(3,17);
            }
            break;
            case R.id.parameter_outtemp_warn1_rl: {
                showEditParameter(4,18);
            }
            break;
            case R.id.parameter_outtemp_warn_high1_rl: {
                showEditParameter(6,19);
            }
            break;
            case R.id.parameter_outtemp_warn_low1_rl: {
                showEditParameter(6,20);
            }
            break;
            case R.id.parameter_outtemp_warn2_rl: {
                showEditParameter(4,21);
            }
            break;
            case R.id.parameter_outtemp_warn_high2_rl: {
                showEditParameter(6,22);
            }
            break;
            case R.id.parameter_outtemp_warn_low2_rl: {
                showEditParameter(6,23);
            }
            break;
            case R.id.parameter_intemp_warn_270kt_rl: {
                showEditParameter(4,24);
            }
            break;
            case R.id.parameter_intemp_warn_high_270kt_rl: {
                showEditParameter(6,25);
            }
            break;
            case R.id.parameter_intemp_warn_low_270kt_rl: {
                showEditParameter(6,26);
            }
            break;
            case R.id.parameter_inrh_warn_270kt_rl: {
                showEditParameter(5,27);
            }
            break;
            case R.id.parameter_inrh_warn_high_270kt_rl: {
                showEditParameter(7,28);
            }
            break;
            case R.id.parameter_inrh_warn_low_270kt_rl: {
                showEditParameter(7,29);
            }
            break;
            // Removal starts directly, with no confirmation step in this method.
            case R.id.bt_remove_out:
                remove(deviceId);
                break;
            // Opens the parameter page. Clearing show270Set makes the next back press return to
            // the main page instead of closing.
            case R.id.device_parameter://参数设置
                show270Set = false;
                setting_scrollview.setVisibility(View.VISIBLE);
                setting270_rl.setVisibility(View.INVISIBLE);
                device_info_270.setVisibility(View.INVISIBLE);
                device_name.setVisibility(View.VISIBLE);
                device_id.setVisibility(View.VISIBLE);
                setTitleText(R.string.set);
                // Only the panel for the loaded type is shown; the other type's rows stay gone and
                // cannot be tapped.
                if (deviceType.equals("DT-270GT")) {
                    device_parameter_270gt.setVisibility(View.VISIBLE);
                    device_parameter_270kt.setVisibility(View.GONE);
                } else if (deviceType.equals("DT-270KT")) {
                    device_parameter_270gt.setVisibility(View.GONE);
                    device_parameter_270kt.setVisibility(View.VISIBLE);
                }
                break;

            // Info page: both parameter panels are hidden and the texts filled by
            // GetDeviceInfo_dt270Succ are shown.
            case R.id.device_info://设备信息
                show270Set = false;
                setTitleText(R.string.device_info);
                setting_scrollview.setVisibility(View.VISIBLE);
                setting270_rl.setVisibility(View.INVISIBLE);
                device_info_270.setVisibility(View.VISIBLE);
                device_parameter_270gt.setVisibility(View.GONE);
                device_parameter_270kt.setVisibility(View.GONE);
                break;
            case R.id.rl_device_name:
                showModifyDialog();
                break;
        }
    }

    /**
     * 修改设备名称弹框
     */
    private void showModifyDialog() {
        // Rename dialog. A confirmed, non-empty name goes through measurePoint, which also sends
        // the stored location.
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setTitle(getString(R.string.modify_device_name));
        // Inflated with the application context and no parent; the builder then hosts the view.
        View view = LayoutInflater.from(getApplicationContext()).inflate(R.layout.layout_modify_device_dialog, null);
        builder.setView(view);
        EditText etName = view.findViewById(R.id.et_name);
        builder.setPositiveButton(R.string.sure, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                // This local name hides the deviceName field, which the rename never changes; the
                // trimmed text travels on through measurePoint.
                String deviceName = etName.getText().toString().trim();
                // AlertDialog buttons close the dialog after their listener returns, so an empty
                // name or an offline device shows a toast and the dialog must be reopened.
                if(TextUtils.isEmpty(deviceName)){
                    ToastUtils.show(getString(R.string.please_input_device_name));
                    return;
                }
                if(!NetCheckUtil.checkNet(getApplicationContext())) {
                    ToastUtils.show(getString(R.string.UnstableNetwork));
                    return;
                }
                measurePoint(deviceId, deviceName);
            }
        });
        builder.setNegativeButton(R.string.cancel, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {

            }
        });
        // This local hides the loading-dialog field of the same name; the loading dialog is shown
        // later by measurePoint.
        AlertDialog dialog = builder.create();
        dialog.show();
    }

    /**
     * 上传数据
     */
    private void uploadParams() {
        // Builds the full parameter set from the local fields and sends it in one request, so
        // saving any single row also resends every other value as it is held here. All the fields
        // must have been filled by DevicesInfo_dt270gtSucc or DevicesInfo_dt270ktSucc first;
        // showEditParameter, whose dialogs alone call this, opens none before. A deviceType other
        // than the two known strings sends nothing and shows no loading dialog.
        if (deviceType.equals("DT-270GT")) {
            DT270Parameter params = new DT270Parameter();
            // Integer.valueOf parses the rate strings that DevicesInfo_*Succ or a dialog stored,
            // such as "10".
            params.setCollectRate(Integer.valueOf(dt270GTcollectRate));
            params.setDeviceId(deviceId);
            params.setDeviceSettingId(mDeviceSettingId);
            // Converts the local symbol back to the letter form: Celsius gives "C" and anything
            // else gives "F".
            params.setTempUnit(dt270GTtmpUnit.equals(spinnerData[0])?"C":"F");
            // Each switch is sent as "1" when its text equals the current open string and "0"
            // otherwise.
            params.setHumidityInAlarmEnable(spinner270gtInRhStr.equals(getString(R.string.parameter_warn_open)) ? "1":"0");
            params.setHumidityInUpLimitAlarm(dt270GThumidityInUpLimitAlarm);
            params.setHumidityInLowLimitAlarm(dt270GThumidityInLowLimitAlarm);
            params.setHumidityOutAlarmEnable(spinner270gtOutRhStr.equals(getString(R.string.parameter_warn_open)) ? "1":"0");
            params.setHumidityOutUpLimitAlarm(dt270GThumidityOutUpLimitAlarm);
            params.setHumidityOutLowLimitAlarm(dt270GThumidityOutLowLimitAlarm);
            params.setTmpInAlarmEnable(spinner270gtInTempStr.equals(getString(R.string.parameter_warn_open)) ? "1":"0");
            params.setTmpInUpLimitAlarm(dt270GTtmpInUpLimitAlarm);
            params.setTmpInLowLimitAlarm(dt270GTtmpInLowLimitAlarm);
            params.setTmpOutAlarmEnable(spinner270gtOutTempStr.equals(getString(R.string.parameter_warn_open)) ? "1":"0");
            params.setTmpOutUpLimitAlarm(dt270GTtmpOutUpLimitAlarm);
            params.setTmpOutLowLimitAlarm(dt270GTtmpOutLowLimitAlarm);
            params.setUploadDataRate(Integer.valueOf(dt270GTuploadDataRate));
            // The loading dialog opens before the request, and the set_parameter_dt270gt callbacks
            // close it.
            showLoadingDialog(false);
            presenter.set_parameter_dt270gt(params);
        } else if (deviceType.equals("DT-270KT")) {
            DT270KTParameter params = new DT270KTParameter();
            params.setCollectRate(Integer.valueOf(dt270KTcollectRate));
            params.setDeviceId(deviceId);
            params.setDeviceSettingId(mDeviceSettingId);
            params.setTempUnit(dt270KTtmpUnit.equals(spinnerData[0])?"C":"F");
            params.setTmpOut1AlarmEnable(spinner270ktOutTemp1Str.equals(getString(R.string.parameter_warn_open)) ? "1":"0");
            params.setTmpOut1UpLimitAlarm(dt270KTtmpOut1UpLimitAlarm);
            params.setTmpOut1LowLimitAlarm(dt270KTtmpOut1LowLimitAlarm);
            params.setTmpOut2AlarmEnable(spinner270ktOutTemp2Str.equals(getString(R.string.parameter_warn_open)) ? "1":"0");
            // The setter is named as the parameter class declares it.
            params.setTmpOut2tUpLimitAlarm(dt270KTtmpOut2UpLimitAlarm);
            params.setTmpOut2LowLimitAlarm(dt270KTtmpOut2LowLimitAlarm);
            params.setTmpInAlarmEnable(spinner270ktInTempStr.equals(getString(R.string.parameter_warn_open)) ? "1":"0");
            params.setTmpInUpLimitAlarm(dt270KTtmpInUpLimitAlarm);
            params.setTmpInLowLimitAlarm(dt270KTtmpInLowLimitAlarm);
            params.setHumidityInAlarmEnable(spinner270ktInRhStr.equals(getString(R.string.parameter_warn_open)) ? "1":"0");
            params.setHumidityInUpLimitAlarm(dt270KThumidityInUpLimitAlarm);
            params.setHumidityInLowLimitAlarm(dt270KThumidityInLowLimitAlarm);
            params.setUploadDataRate(Integer.valueOf(dt270KTuploadDataRate));
            showLoadingDialog(false);
            // The reply goes to set_parameter_dt270ktSucc or set_parameter_dt270ktFail, which
            // close the loading dialog and reload.
            presenter.set_parameter_dt270kt(params);
        }
    }

    /**
     * 温湿度上下限弹窗
     */
    private void showUpAndLowDialog(int id) {
        // A notice with only a title. It replaces paramDialog, and the entered value is dropped,
        // not stored.
        paramDialog = new MyDialog(this, MyDialog.HINT_DIALOG2);
        paramDialog.setTitile(getString(id));
        paramDialog.show();
    }

    /**
     * Settings are reloaded on every resume, including the first one after onCreate, so the screen
     * reflects the server after returning from elsewhere.
     */
    @Override
    protected void onResume() {
        super.onResume();
        loadDeviceInfo();
    }

    /**
     * Requests the device record and the settings for deviceType. It returns early with a toast
     * when offline, and does nothing when deviceId is null or empty.
     */
    private void loadDeviceInfo() {
        if (!TextUtils.isEmpty(deviceId)) {
            if(!NetCheckUtil.checkNet(getApplicationContext())){
                ToastUtils.show(getResources().getString(R.string.UnstableNetwork));
                return;
            }
            // Only the first load shows the loading dialog; the DevicesInfo_* callbacks dismiss
            // it.
            if (isFirst) {
                isFirst = false;
                showLoadingDialog(false);
            }
            // The general record for the info page is requested for any type; the settings request
            // only for the two known types.
            presenter.getDevices_info(deviceId);
            if (deviceType.equals("DT-270GT")) {
                presenter.devices_info_dt270gt(deviceId);
            } else if (deviceType.equals("DT-270KT")) {
                presenter.devices_info_dt270kt(deviceId);
            }
        }
    }

    /**
     * On the main page, back leaves the activity. From the info or parameter page it restores the
     * main page and title and sets show270Set again.
     */
    @Override
    protected void onBack() {
        if (show270Set) {
            onBackPressed();
        } else {
            show270Set = true;
            setTitleText(R.string.device);
            setTopImageRight(View.INVISIBLE, null, -1);
            setTopTitleRight(View.GONE, null);
            setting_scrollview.setVisibility(View.INVISIBLE);
            setting270_rl.setVisibility(View.VISIBLE);
            device_info_270.setVisibility(View.INVISIBLE);
            device_parameter_270gt.setVisibility(View.GONE);
            device_parameter_270kt.setVisibility(View.GONE);
        }
    }

    /**
     * Sends the back key through onBack and returns true, so the default handling never also
     * closes the activity from a sub-page.
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (event.getKeyCode() == KeyEvent.KEYCODE_BACK) {
            onBack();
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    /**
     * The presenter gets this activity and is kept in BaseActivity's presenter field, which every
     * request here goes through.
     */
    @Override
    protected void setPresenter() {
        presenter = new SettingDT270Presenter(this);
    }

    /**
     * Keeps the new name for MeasurePointSucc and sends it with the stored address and
     * coordinates. The loading dialog is then made non-cancelable until the reply.
     */
    public void measurePoint(String deviceId, String deviceName) {
        this.newDeviceName = deviceName;
        presenter.measurePoint(deviceId, address, logValue, latValue, deviceName);
        dialog.show();
        dialog.setCancelable(false);
    }

    /**
     * Starts removal and holds the loading dialog, non-cancelable, until RemoveSucc or RemoveFail.
     */
    public void remove(String deviceId) {
        presenter.remove(deviceId);
        dialog.show();
        dialog.setCancelable(false);
    }

    /**
     * Passes the fault report straight to the presenter and shows no loading dialog itself;
     * FaultsubmitSucc and FaultsubmitFail still dismiss it.
     */
    public void faultSubmit(ArrayList<String> imagePaths, String deviceId, String remark, long happenTime,
                            String lxr) {
        presenter.faultSubmit(imagePaths, deviceId, remark, happenTime, lxr);
    }

    /**
     * Writes the new name into the local device row for the current user, when there is one, as
     * RemoveSucc checks too.
     */
    public void MeasurePointSucc(String message) {
        MyApplication application = (MyApplication) getApplication();
        //数据库操作相关类
        DaoSession mDaoSession = application.getDaoSession();

        // Looks up the row by device id and the current user id. With no row, only the toast and
        // the delayed close run.
        DeviceBeanEntity deviceBeanEntity = DaoHelp.queryDevice(deviceId
                , HealthNetConfig.getInstance().getUserID());
        if (deviceBeanEntity != null) {
            deviceBeanEntity.setDeviceName(newDeviceName);
            mDaoSession.getDeviceBeanEntityDao().update(deviceBeanEntity);
        }
        showToast(message);
        // new Handler() binds to this thread's looper. The loading dialog is dismissed and the
        // activity finished 1000 ms later, after the toast has appeared.
        Handler handler = new Handler();
        Runnable runnable = new Runnable() {
            @Override
            public void run() {
                dialog.dismiss();
                finish();
            }

        };
        handler.postDelayed(runnable, 1000);
    }

    /**
     * The activity stays open after a failed rename, so the user can try again.
     */
    public void MeasurePointFail(String message) {
        showToast(message);
        dialog.dismiss();
    }

    /**
     * Like a successful rename, it closes the loading dialog and finishes after a 1000 ms delay.
     */
    public void FaultsubmitSucc(String message) {
        showToast(message);
        Handler handler = new Handler();
        Runnable runnable = new Runnable() {
            @Override
            public void run() {
                dialog.dismiss();
                finish();
            }

        };
        handler.postDelayed(runnable, 1000);
    }

    public void FaultsubmitFail(String message) {
        showToast(message);
        dialog.dismiss();
    }

    /**
     * Deletes the device row for the current user, then every stored measurement for this device
     * id, before closing the screen.
     */
    public void RemoveSucc(String message) {
        MyApplication application = (MyApplication) getApplication();
        //数据库操作相关类
        DaoSession mDaoSession = application.getDaoSession();
        DeviceBeanEntity deviceBeanEntity = DaoHelp.queryDevice(deviceId
                , HealthNetConfig.getInstance().getUserID());
        if (deviceBeanEntity != null) {
            mDaoSession.getDeviceBeanEntityDao().delete(deviceBeanEntity);
        }

        // Measurement rows are matched by device id alone, so rows for this id are removed
        // whatever user they came from.
        List<MearsureBeanEntity> mearsureBeanEntities = mDaoSession.getMearsureBeanEntityDao().queryBuilder().where(MearsureBeanEntityDao.Properties.DeviceId.eq(deviceId)).list();
        for (MearsureBeanEntity mearsureBeanEntity : mearsureBeanEntities) {
            mDaoSession.getMearsureBeanEntityDao().delete(mearsureBeanEntity);
        }
        showToast(R.string.remove_succ);
        Handler handler = new Handler();
        Runnable runnable = new Runnable() {
            @Override
            public void run() {
                // The dialog is checked before dismissing because it may already be gone by the
                // time the delayed runnable runs.
                if (dialog != null && dialog.isShowing())
                    dialog.dismiss();
                finish();

            }

        };
        handler.postDelayed(runnable, 1000);
    }

    /**
     * The activity stays open after a failed removal.
     */
    public void RemoveFail(String message) {
        dialog.dismiss();
        showToast(message);

    }

    /**
     * Starts the location lookup once the request returns with REQUEST_CODE_GPS. The flags
     * argument is not examined.
     */
    @Override
    public void permissionCallback(String[] permissions, int flags, int requestCode) {
        if (requestCode == REQUEST_CODE_GPS) {
            presenter.getLocation();
        }
    }

    /**
     * On RESULT_OK for REQUEST_CODE_GPS, takes the address and coordinates from the returned
     * intent. Other request codes and results leave the stored location unchanged.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent intent) {
        super.onActivityResult(requestCode, resultCode, intent);
        if (requestCode == REQUEST_CODE_GPS) {
            if (resultCode == Activity.RESULT_OK) {
                address = intent.getStringExtra("address");
                // Missing extras give 0. The cast to float keeps about seven significant digits,
                // so 31.2304166 becomes about 31.230417.
                latValue = (float) intent.getDoubleExtra("latitude", 0);
                logValue = (float) intent.getDoubleExtra("longitude", 0);
            }
        }
    }

    /**
     * Resets the location to an empty address and zero coordinates, so a later rename still sends
     * defined values.
     */
    public void getLocationFail() {
        address = "";
        logValue = 0;
        latValue = 0;
    }

    /**
     * Stores the address and coordinates that measurePoint sends with a rename.
     */
    public void getLocationSuc(AMapLocation aMapLocation) {
        String country = aMapLocation.getCountry();
        String province = aMapLocation.getProvince();
        String city = aMapLocation.getCity();
        String district = aMapLocation.getDistrict();
        String street = aMapLocation.getStreet();
        // The parts are joined with no separators. Java string concatenation writes a null part as
        // the text "null".
        address = country + province + city + district + street + aMapLocation.getAoiName();
        latValue = (float) aMapLocation.getLatitude();
        logValue = (float) aMapLocation.getLongitude();
    }

    /**
     * dismissDialog runs after super.onDestroy, for a dialog still open when the activity goes
     * away.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        dismissDialog();
    }

    /**
     * Fills the info page from the general device record.
     */
    public void GetDeviceInfo_dt270Succ(DT270DeviceBean result) {

        device_name_content.setText(result.getDeviceName());
        device_type_content.setText(result.getDeviceType());
        device_id_content.setText(result.getDeviceId());
        // The online flag "1" shows the online text; any other value shows offline.
        device_net_content.setText(getText(result.getOnLine().equals("1") ? R.string.device_state_online : R.string.device_state_offline));
        device_card_content.setText(result.getCard());
    }
    /**
     * Only reports the failure; the info page keeps whatever it showed before.
     */
    public void GetDeviceInfo_dt270Fail(String msg) {
        showToast(msg);
    }


    /**
     * F与C单位之间的切换，同时换算温度上下限
     */
    private void changeFandC(int id,String unit){
        // id is the unit dialog's flag: 2 converts the four GT limits and 17 the six KT limits. It
        // must run before the unit field is overwritten, because each branch compares the pick
        // with the stored unit.
        switch (id){
            case 2:{
                // Converts only on a real change. A GT stored in Fahrenheit that is set to Celsius
                // runs fToC on all four limits, while picking the unit already stored converts
                // nothing.
                if(unit.equals(spinnerData[0])) {
                    if(dt270GTtmpUnit.equals(spinnerData[1])) {
                        dt270GTtmpOutUpLimitAlarm = TemUtils.fToC(dt270GTtmpOutUpLimitAlarm);
                        dt270GTtmpOutLowLimitAlarm = TemUtils.fToC(dt270GTtmpOutLowLimitAlarm);
                        dt270GTtmpInUpLimitAlarm = TemUtils.fToC(dt270GTtmpInUpLimitAlarm);
                        dt270GTtmpInLowLimitAlarm = TemUtils.fToC(dt270GTtmpInLowLimitAlarm);
                    }
                }else {
                    if(dt270GTtmpUnit.equals(spinnerData[0])) {
                        dt270GTtmpOutUpLimitAlarm = TemUtils.cToF(dt270GTtmpOutUpLimitAlarm);
                        dt270GTtmpOutLowLimitAlarm = TemUtils.cToF(dt270GTtmpOutLowLimitAlarm);
                        dt270GTtmpInUpLimitAlarm = TemUtils.cToF(dt270GTtmpInUpLimitAlarm);
                        dt270GTtmpInLowLimitAlarm = TemUtils.cToF(dt270GTtmpInLowLimitAlarm);
                    }
                }
            }break;
            // The KT branch does the same for both outer probes and the inner sensor. Humidity
            // limits are left as they are.
            case 17:{
                if(unit.equals(spinnerData[0])) {
                    if(dt270KTtmpUnit.equals(spinnerData[1])) {
                        dt270KTtmpOut1UpLimitAlarm = TemUtils.fToC(dt270KTtmpOut1UpLimitAlarm);
                        dt270KTtmpOut2UpLimitAlarm = TemUtils.fToC(dt270KTtmpOut2UpLimitAlarm);
                        dt270KTtmpInUpLimitAlarm = TemUtils.fToC(dt270KTtmpInUpLimitAlarm);
                        dt270KTtmpOut1LowLimitAlarm = TemUtils.fToC(dt270KTtmpOut1LowLimitAlarm);
                        dt270KTtmpOut2LowLimitAlarm = TemUtils.fToC(dt270KTtmpOut2LowLimitAlarm);
                        dt270KTtmpInLowLimitAlarm = TemUtils.fToC(dt270KTtmpInLowLimitAlarm);
                    }
                }else {
                    if(dt270KTtmpUnit.equals(spinnerData[0])) {
                        dt270KTtmpOut1UpLimitAlarm = TemUtils.cToF(dt270KTtmpOut1UpLimitAlarm);
                        dt270KTtmpOut2UpLimitAlarm = TemUtils.cToF(dt270KTtmpOut2UpLimitAlarm);
                        dt270KTtmpInUpLimitAlarm = TemUtils.cToF(dt270KTtmpInUpLimitAlarm);
                        dt270KTtmpOut1LowLimitAlarm = TemUtils.cToF(dt270KTtmpOut1LowLimitAlarm);
                        dt270KTtmpOut2LowLimitAlarm = TemUtils.cToF(dt270KTtmpOut2LowLimitAlarm);
                        dt270KTtmpInLowLimitAlarm = TemUtils.cToF(dt270KTtmpInLowLimitAlarm);
                    }
                }
            }break;
        }
    }


    /**
     * Copies the GT reply into the local fields that dialogs edit and uploadParams sends, then
     * refreshes every GT row text. Each call overwrites local edits with the server's values.
     */
    public void DevicesInfo_dt270gtSucc(DT270DeviceSettingInfo devicesInfoDt270Info) {
        // Closes the loading dialog from the first load or from an upload.
        dismissDialog();
        dt270GTDeviceInfo = devicesInfoDt270Info;
        // Taken before anything else is read, so the next upload targets this setting record.
        mDeviceSettingId = dt270GTDeviceInfo.getDeviceSettingId();

        // Rates are turned into strings here and parsed back to int in uploadParams.
        dt270GTuploadDataRate = devicesInfoDt270Info.getUploadDataRate()+"";
        dt270GTcollectRate = devicesInfoDt270Info.getCollectRate()+"";
        // The letter "F" becomes the Fahrenheit symbol; any other letter is treated as Celsius.
        dt270GTtmpUnit = devicesInfoDt270Info.getTmpUnit().equals("F")?spinnerData[1]:spinnerData[0];

        // These switch flags are stored as received; the switch texts assigned further down are
        // what uploadParams sends.
        dt270GTtmpOutAlarmEnable = devicesInfoDt270Info.getTmpOutAlarmEnable();
        dt270GTtmpOutUpLimitAlarm = devicesInfoDt270Info.getTmpOutUpLimitAlarm();
        dt270GTtmpOutLowLimitAlarm = devicesInfoDt270Info.getTmpOutLowLimitAlarm();

        dt270GThumidityOutAlarmEnable = devicesInfoDt270Info.getHumidityOutAlarmEnable();
        dt270GThumidityOutUpLimitAlarm = devicesInfoDt270Info.getHumidityOutUpLimitAlarm();
        dt270GThumidityOutLowLimitAlarm = devicesInfoDt270Info.getHumidityOutLowLimitAlarm();

        dt270GTmpInAlarmEnable = devicesInfoDt270Info.getTmpInAlarmEnable();
        dt270GTtmpInUpLimitAlarm = devicesInfoDt270Info.getTmpInUpLimitAlarm();
        dt270GTtmpInLowLimitAlarm = devicesInfoDt270Info.getTmpInLowLimitAlarm();

        dt270GThumidityInAlarmEnable = devicesInfoDt270Info.getHumidityInAlarmEnable();
        dt270GThumidityInUpLimitAlarm = devicesInfoDt270Info.getHumidityInUpLimitAlarm();
        dt270GThumidityInLowLimitAlarm = devicesInfoDt270Info.getHumidityInLowLimitAlarm();

        // The row texts come from the reply itself, with minute and second suffixes on the two
        // rates.
        parameter_interval_270gtcontent.setText(devicesInfoDt270Info.getUploadDataRate() + getString(R.string.parameter_minite));
        parameter_rate_270gtcontent.setText(devicesInfoDt270Info.getCollectRate() + getString(R.string.parameter_second));
        parameter_unit_270gtcontent.setText(devicesInfoDt270Info.getTmpUnit().equals("F")?spinnerData[1]:spinnerData[0]);
        // Flag "1" shows the open text and any other value the closed text. The spinner string set
        // on the next line follows the same rule.
        parameter_outtemp_warn_270gtcontent.setText(devicesInfoDt270Info.getTmpOutAlarmEnable().equals("1") ? getText(R.string.parameter_warn_open) : getText(R.string.parameter_warn_close));
        // The switch text is rebuilt from the reply, so an earlier local pick is replaced by the
        // server's state.
        spinner270gtOutTempStr = devicesInfoDt270Info.getTmpOutAlarmEnable().equals("1") ? getString(R.string.parameter_warn_open) : getString(R.string.parameter_warn_close);
        // The limit text is the reply value followed by the server's unit letter, not the local
        // symbol.
        parameter_outtemp_warn_high_270gtcontent.setText(devicesInfoDt270Info.getTmpOutUpLimitAlarm() + devicesInfoDt270Info.getTmpUnit());
        parameter_outtemp_warn_low_270gtcontent.setText(devicesInfoDt270Info.getTmpOutLowLimitAlarm() + devicesInfoDt270Info.getTmpUnit());
        parameter_outrh_warn_270gtcontent.setText(devicesInfoDt270Info.getHumidityOutAlarmEnable().equals("1") ? getText(R.string.parameter_warn_open) : getText(R.string.parameter_warn_close));
        spinner270gtOutRhStr = devicesInfoDt270Info.getHumidityOutAlarmEnable().equals("1") ? getString(R.string.parameter_warn_open) : getString(R.string.parameter_warn_close);
        // Humidity rows carry the humidity suffix from resources instead of a unit letter.
        parameter_outrh_warn_high_270gtcontent.setText(devicesInfoDt270Info.getHumidityOutUpLimitAlarm() + getString(R.string.parameter_rh));
        parameter_outrh_warn_low_270gtcontent.setText(devicesInfoDt270Info.getHumidityOutLowLimitAlarm() + getString(R.string.parameter_rh));
        parameter_intemp_warn_270gtcontent.setText(devicesInfoDt270Info.getTmpInAlarmEnable().equals("1") ? getText(R.string.parameter_warn_open) : getText(R.string.parameter_warn_close));
        spinner270gtInTempStr = devicesInfoDt270Info.getTmpInAlarmEnable().equals("1") ? getString(R.string.parameter_warn_open) : getString(R.string.parameter_warn_close);
        parameter_intemp_warn_high_270gtcontent.setText(devicesInfoDt270Info.getTmpInUpLimitAlarm() + devicesInfoDt270Info.getTmpUnit());
        parameter_intemp_warn_low_270gtcontent.setText(devicesInfoDt270Info.getTmpInLowLimitAlarm() + devicesInfoDt270Info.getTmpUnit());
        parameter_inrh_warn_270gtcontent.setText(devicesInfoDt270Info.getHumidityInAlarmEnable().equals("1") ? getText(R.string.parameter_warn_open) : getText(R.string.parameter_warn_close));
        spinner270gtInRhStr = devicesInfoDt270Info.getHumidityInAlarmEnable().equals("1") ? getString(R.string.parameter_warn_open) : getString(R.string.parameter_warn_close);
        parameter_inrh_warn_high_270gtcontent.setText(devicesInfoDt270Info.getHumidityInUpLimitAlarm() + getString(R.string.parameter_rh));
        parameter_inrh_warn_low_270gtcontent.setText(devicesInfoDt270Info.getHumidityInLowLimitAlarm() + getString(R.string.parameter_rh));
    }

    /**
     * The loading dialog from the first load is closed and the failure reported. The fields stay
     * unloaded, so showEditParameter opens no dialog until a load succeeds.
     */
    public void DevicesInfo_dt270gtFail(String msg) {
        // The loading dialog is closed here as well, or a failed first load would leave it open.
        dismissDialog();
        showToast(msg);
    }


    /**
     * Does for the KT reply what DevicesInfo_dt270gtSucc does for GT: fields first, then every KT
     * row text.
     */
    public void DevicesInfo_dt270ktSucc(DT270KTDeviceSettingInfo dt270ktDeviceBean) {
        dismissDialog();
        dt270KTDeviceInfo = dt270ktDeviceBean;
        mDeviceSettingId = dt270KTDeviceInfo.getDeviceSettingId();

        dt270KTuploadDataRate = dt270ktDeviceBean.getUploadDataRate()+"";
        dt270KTcollectRate = dt270ktDeviceBean.getCollectRate()+"";
        // The KT reply names its unit through getUnit. "F" becomes the Fahrenheit symbol and any
        // other letter Celsius.
        dt270KTtmpUnit = dt270ktDeviceBean.getUnit().equals("F")?spinnerData[1]:spinnerData[0];

        dt270KTtmpOut1AlarmEnable = dt270ktDeviceBean.getTmpOut1AlarmEnable();
        dt270KTtmpOut1UpLimitAlarm = dt270ktDeviceBean.getTmpOut1UpLimitAlarm();
        dt270KTtmpOut1LowLimitAlarm = dt270ktDeviceBean.getTmpOut1LowLimitAlarm();

        dt270KTtmpOut2AlarmEnable = dt270ktDeviceBean.getTmpOut2AlarmEnable();
        // The getter is named as the KT settings class declares it.
        dt270KTtmpOut2UpLimitAlarm = dt270ktDeviceBean.getTmpOut2tUpLimitAlarm();
        dt270KTtmpOut2LowLimitAlarm = dt270ktDeviceBean.getTmpOut2LowLimitAlarm();

        dt270KTtmpInAlarmEnable = dt270ktDeviceBean.getTmpInAlarmEnable();
        dt270KTtmpInUpLimitAlarm = dt270ktDeviceBean.getTmpInUpLimitAlarm();
        dt270KTtmpInLowLimitAlarm = dt270ktDeviceBean.getTmpInLowLimitAlarm();

        dt270KThumidityInAlarmEnable = dt270ktDeviceBean.getHumidityInAlarmEnable();
        dt270KThumidityInUpLimitAlarm = dt270ktDeviceBean.getHumidityInUpLimitAlarm();
        dt270KThumidityInLowLimitAlarm = dt270ktDeviceBean.getHumidityInLowLimitAlarm();


        parameter_interval_270ktcontent.setText(dt270ktDeviceBean.getUploadDataRate() + getString(R.string.parameter_minite));
        parameter_rate_270ktcontent.setText(dt270ktDeviceBean.getCollectRate() + getString(R.string.parameter_second));
        parameter_unit_270ktcontent.setText(dt270ktDeviceBean.getUnit().equals("F")?spinnerData[1]:spinnerData[0]);
        // The KT switches follow the same rule: "1" is open, anything else closed, for both the
        // row text and the spinner string.
        parameter_outtemp_warn1_270ktcontent.setText(dt270ktDeviceBean.getTmpOut1AlarmEnable().equals("1") ? getText(R.string.parameter_warn_open) : getText(R.string.parameter_warn_close));
        spinner270ktOutTemp1Str = dt270ktDeviceBean.getTmpOut1AlarmEnable().equals("1") ? getString(R.string.parameter_warn_open) : getString(R.string.parameter_warn_close);
        // The KT limit rows append the reply's unit letter, as the GT rows do.
        parameter_outtemp_warn_high1_270ktcontent.setText(dt270ktDeviceBean.getTmpOut1UpLimitAlarm() + dt270ktDeviceBean.getUnit());
        parameter_outtemp_warn_low1_270ktcontent.setText(dt270ktDeviceBean.getTmpOut1LowLimitAlarm() + dt270ktDeviceBean.getUnit());
        parameter_outtemp_warn2_270ktcontent.setText(dt270ktDeviceBean.getTmpOut2AlarmEnable().equals("1") ? getText(R.string.parameter_warn_open) : getText(R.string.parameter_warn_close));
        spinner270ktOutTemp2Str = dt270ktDeviceBean.getTmpOut2AlarmEnable().equals("1") ? getString(R.string.parameter_warn_open) : getString(R.string.parameter_warn_close);
        parameter_outtemp_warn_high2_270ktcontent.setText(dt270ktDeviceBean.getTmpOut2tUpLimitAlarm() + dt270ktDeviceBean.getUnit());
        parameter_outtemp_warn_low2_270ktcontent.setText(dt270ktDeviceBean.getTmpOut2LowLimitAlarm() + dt270ktDeviceBean.getUnit());
        parameter_intemp_warn_270ktcontent.setText(dt270ktDeviceBean.getTmpInAlarmEnable().equals("1") ? getText(R.string.parameter_warn_open) : getText(R.string.parameter_warn_close));
        spinner270ktInTempStr = dt270ktDeviceBean.getTmpInAlarmEnable().equals("1") ? getString(R.string.parameter_warn_open) : getString(R.string.parameter_warn_close);
        parameter_intemp_warn_high_270ktcontent.setText(dt270ktDeviceBean.getTmpInUpLimitAlarm() + dt270ktDeviceBean.getUnit());
        parameter_intemp_warn_low_270ktcontent.setText(dt270ktDeviceBean.getTmpInLowLimitAlarm() + dt270ktDeviceBean.getUnit());
        parameter_inrh_warn_270ktcontent.setText(dt270ktDeviceBean.getHumidityInAlarmEnable().equals("1") ? getText(R.string.parameter_warn_open) : getText(R.string.parameter_warn_close));
        spinner270ktInRhStr = dt270ktDeviceBean.getHumidityInAlarmEnable().equals("1") ? getString(R.string.parameter_warn_open) : getString(R.string.parameter_warn_close);
        parameter_inrh_warn_high_270ktcontent.setText(dt270ktDeviceBean.getHumidityInUpLimitAlarm() + getString(R.string.parameter_rh));
        parameter_inrh_warn_low_270ktcontent.setText(dt270ktDeviceBean.getHumidityInLowLimitAlarm() + getString(R.string.parameter_rh));
    }

    /**
     * Closes the loading dialog and reports the failure, as with the GT variant.
     */
    public void DevicesInfo_dt270ktFail(String msg) {
        // Failure of the KT settings load, handled as for GT.
        dismissDialog();
        showToast(msg);
    }

    /**
     * After a save, the settings are reloaded so the rows and local fields match the server. The
     * msg argument is not shown; a fixed success text is used instead.
     */
    public void set_parameter_dt270gtSucc(String msg) {
        loadDeviceInfo();
        ToastUtils.show(getString(R.string.send_command_success));
        dismissDialog();
    }

    /**
     * A failed save also reloads. Once that reply arrives, the local fields return to the server's
     * values, undoing the failed edit, including any unit conversion.
     */
    public void set_parameter_dt270gtFail(String msg) {
        loadDeviceInfo();
        ToastUtils.show(getString(R.string.save_failure));
        dismissDialog();
    }

    /**
     * The KT save result is handled the same way: reload, fixed success text, then close the
     * loading dialog.
     */
    public void set_parameter_dt270ktSucc(String msg) {
        loadDeviceInfo();
        ToastUtils.show(getString(R.string.send_command_success));
        dismissDialog();
    }

    /**
     * The KT counterpart of a failed save: reload, failure text, close the loading dialog.
     */
    public void set_parameter_dt270ktFail(String msg) {
        loadDeviceInfo();
        ToastUtils.show(getString(R.string.save_failure));
        dismissDialog();
    }
}
