/*
 * Shows one device's info and settings and lets the user change them. The device id, name and type
 * come from the launching Intent. Location permission is requested so the presenter can fill in
 * the address and coordinates used by a rename. Every resume asks the presenter for the device
 * record and its settings, and the settings callback copies the server values into fields and text
 * views. Each row click opens a MyDialog built by showEditParameter; confirming checks the input
 * and the network, changes one field and calls saveParameter, which sends all fields together. A
 * successful save reloads after one second and a failed save reloads at once, so the screen ends
 * up showing the server's values.
 */
package com.norribex.temconnect.activity;

import android.Manifest;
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
import com.norribex.temconnect.Presenter.SettingDT9860Presenter;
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
import com.example.cem.temyunhttp.bean.DT9860DeviceBean;
import com.example.cem.temyunhttp.bean.DT9860DeviceSettingInfo;
import com.example.cem.temyunhttp.bean.DT9860Parameter;
import com.example.cem.temyunhttp.config.HealthNetConfig;
import com.example.easypermissions.PermissionCallback;
import com.example.easypermissions.PermissionsHelper;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

public class SettingDT9860Activity extends BaseActivity<SettingDT9860Presenter>  implements PermissionCallback, View.OnClickListener {
    private TextView device_name;

    private ScrollView setting_scrollview;

    private RelativeLayout setting182e_rl;
    private LinearLayout device_info_182e, device_parameter_182e;
    private TextView device_parameter, device_info;

    /**
     * True while the top-level panel is showing. Opening the info or parameter panel clears it;
     * onBack then restores the top panel instead of leaving the screen.
     */
    private boolean show182eSet = true;
    private Button bt_remove_out;

    private TextView device_name_content, device_type_content, device_id_content, device_net_content, device_card_content, device_address_content, device_id;
    private RelativeLayout parameter_interval_rl, parameter_rate_rl, parameter_unit_rl;
    private String deviceName, deviceId, deviceType;
    /**
     * Loading dialog for rename and remove. Those calls make it non-cancelable while the request
     * runs, and the success or fail callbacks dismiss it.
     */
    private LoadingDailog dialog;
    /**
     * Longitude sent with a rename. It is set by getLocationSuc or onActivityResult and reset to 0
     * by getLocationFail.
     */
    private float logValue;
    private float latValue;
    /**
     * Location parts joined with no separator. It stays null until a location callback runs, and
     * measurePoint passes it on as it is.
     */
    private String address;
    /**
     * Kept by measurePoint so MeasurePointSucc can write the same name into the local device row.
     */
    private String newDeviceName;
    /**
     * The same code both tags the permission request and filters onActivityResult.
     */
    private final int REQUEST_CODE_GPS = 202;
    /**
     * Replaced on every showEditParameter call; only the most recent dialog is referenced.
     */
    private MyDialog paramDialog;
    /**
     * Pending spinner choices for the on/off and font color dialogs. Nothing is stored until the
     * left button confirms. enableTempStr is reset to empty when its dialog is dismissed.
     */
    private String enableTempStr = "", fontColorTempStr="";
    /**
     * Two labels: index 0 is the "open" string and index 1 the "close" string. The on/off fields
     * below hold one of these labels, not a number.
     */
    private String[] spinnerRes;
    /**
     * Localized labels from spinnerRes. They are empty until settings load, and saveParameter
     * sends anything other than the open label as 0.
     */
    private String tmpUpAlarmEnable = "", tmpLowAlarmEnable = "";
    /**
     * Alarm limits, always kept in Celsius whatever the display unit. Fahrenheit input is
     * converted with fToC before it is stored. The upper and lower checks compare against these
     * values.
     */
    private float tmpUpLimitAlarm = 0;
    private float tmpLowLimitAlarm = 0;
    private String laserEnable = "";
    private String automaticEnable = "";
    private String maxMinEnable = "";
    private String avgDifEnable = "";
    private String airTmpHumidityEnable = "";
    private String airPointBulbEnable = "";
    private String tkEnable = "";
    /**
     * Accepted range is 0.1 to 1.0 from the emissivity dialog; any server value loaded into it is
     * used as it comes.
     */
    private float emissivity = 0;
    private TextView mTv_emissivity;
    private TextView mTv_tmpUpAlarmEnable;
    private TextView mTv_tmpLowAlarmEnable;
    private TextView mTv_tmpUpLimitAlarm;
    private TextView mTv_tmpLowLimitAlarm;
    private TextView mTv_laserEnable;
    private TextView mTv_automaticEnable;
    private TextView mTv_maxMinEnable;
    private TextView mTv_avgDifEnable;
    private TextView mTv_airTmpHumidityEnable;
    private TextView mTv_airPointBulbEnable;
    private TextView mTv_tkEnable;
    private TextView mTv_dataFontColor;
    /**
     * Selected label from the font_colors array. getColorIndex turns it back into the index that
     * is sent.
     */
    private String fontColorTemp = "";
    /**
     * Alarm limit bounds in Celsius. In Fahrenheit display they are shown and checked after
     * TemUtils.cToF.
     */
    private float[] valueRange = new float[]{-50, 1000};
    /**
     * Only the first onResume calls showLoadingDialog; later resumes reload without it.
     */
    private boolean isFirst = true;
    /**
     * Unit choices. Index 0 maps to the server value "C" and index 1 to "F", both when loading and
     * in saveParameter.
     */
    private String[] spinnerData = new String[]{"\u2103", "\u2109"};
    /**
     * Unit currently shown. It decides whether alarm limits are shown and read in stored or
     * converted form. It defaults to index 0 until settings load.
     */
    private String spinner270gtStr = spinnerData[0];
    private TextView parameter_interval_182econtent, parameter_rate_182econtent, parameter_unit_182econtent;
    /**
     * Kept as strings and parsed with Integer.parseInt in saveParameter. The defaults "5" and "2"
     * are replaced by server values on each settings load.
     */
    private String dt182euploadDataRate = "5";
    private String dt182ecollectRate = "2";
    /**
     * Pending unit choice from the unit spinner; the left button copies it into spinner270gtStr.
     */
    private String spinner270gtStrTemp = "";
    private DT9860DeviceBean dt9860DeviceBean;
    /**
     * Last settings from the server, null until the first successful load. saveParameter refuses
     * to send while it is null, and the edit dialogs prefill from it.
     */
    private DT9860DeviceSettingInfo dt9860DeviceSettingInfo;



    /**
     * Layout resource id for BaseActivity to inflate.
     */
    @Override
    protected int createLayout() {
        return R.layout.activity_setting_dt9860;
    }

    /**
     * device_name and device_id are used after super.onCreate, so they must already be bound by
     * initViews by then.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setTitleText(R.string.device);
        // Any of these extras may be null. loadInfo skips both requests when deviceId is empty.
        deviceId = getIntent().getStringExtra("deviceId");
        deviceName = getIntent().getStringExtra("deviceName");
        deviceType = getIntent().getStringExtra("deviceType");

        Bundle bundle = new Bundle();
        bundle.putString("deviceId", deviceId);
        bundle.putString("deviceName", deviceName);

        // Starts out cancelable; measurePoint and remove switch cancel off after showing it.
        dialog = new LoadingDailog.Builder(SettingDT9860Activity.this)
                .setCancelable(true)
                .setCancelOutside(true)

                .create();
        // The result arrives in permissionCallback under REQUEST_CODE_GPS, which starts
        // presenter.getLocation.
        PermissionsHelper.with(this)
                .addPermission(Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION)
                .requestCode(REQUEST_CODE_GPS)
                .addPermissionCallback(this)
                .request();
        // Builds "label:value". For a device named A1 this is the device_name string followed by
        // ":A1".
        device_name.setText(String.format("%s%s%s", getString(R.string.device_name), ":", deviceName));
        device_id.setText(String.format("%s%s%s", getString(R.string.device_id), ":", deviceId));

    }

    /**
     * Binds every view and sends all row, tab and remove clicks to onClick. spinnerRes is built
     * here because it needs string resources, and the on/off dialogs read it later.
     */
    @Override
    protected void initViews() {
        super.initViews();
        spinnerRes = new String[]{getString(R.string.parameter_warn_open),getString(R.string.parameter_warn_close)};
        parameter_interval_rl = findViewById(R.id.parameter_interval_rl);
        parameter_rate_rl = findViewById(R.id.parameter_rate_rl);
        parameter_unit_rl = findViewById(R.id.parameter_unit_rl);

        parameter_interval_rl.setOnClickListener(this);
        parameter_unit_rl.setOnClickListener(this);
        parameter_rate_rl.setOnClickListener(this);
        device_id = findViewById(R.id.device_id);
        device_name = findViewById(R.id.device_name);
        setting_scrollview = findViewById(R.id.setting_scrollview);
        setting182e_rl = findViewById(R.id.setting182e_rl);
        device_info_182e = findViewById(R.id.device_info_182e);
        device_parameter_182e = findViewById(R.id.device_parameter_182e);
        device_parameter = findViewById(R.id.device_parameter);
        device_info = findViewById(R.id.device_info);
        bt_remove_out = findViewById(R.id.bt_remove_out);
        device_name_content = findViewById(R.id.device_name_content);
        device_type_content = findViewById(R.id.device_type_content);
        device_id_content = findViewById(R.id.device_id_content);
        device_net_content = findViewById(R.id.device_net_content);
        device_card_content = findViewById(R.id.device_card_content);
        device_address_content = findViewById(R.id.device_address_content);
        parameter_interval_182econtent = findViewById(R.id.parameter_interval_182econtent);
        parameter_rate_182econtent = findViewById(R.id.parameter_rate_182econtent);
        parameter_unit_182econtent = findViewById(R.id.parameter_unit_182econtent);
        mTv_emissivity = findViewById(R.id.tv_emissivity);
        mTv_tmpUpAlarmEnable = findViewById(R.id.tv_tmpUpAlarmEnable);
        mTv_tmpLowAlarmEnable = findViewById(R.id.tv_tmpLowAlarmEnable);
        mTv_tmpUpLimitAlarm = findViewById(R.id.tv_tmpUpLimitAlarm);
        mTv_tmpLowLimitAlarm = findViewById(R.id.tv_tmpLowLimitAlarm);
        mTv_laserEnable = findViewById(R.id.tv_laserEnable);
        mTv_automaticEnable = findViewById(R.id.tv_automaticEnable);
        mTv_maxMinEnable = findViewById(R.id.tv_maxMinEnable);
        mTv_avgDifEnable = findViewById(R.id.tv_avgDifEnable);
        mTv_airTmpHumidityEnable = findViewById(R.id.tv_airTmpHumidityEnable);
        mTv_airPointBulbEnable = findViewById(R.id.tv_airPointBulbEnable);
        mTv_tkEnable = findViewById(R.id.tv_tkEnable);
        mTv_dataFontColor=findViewById(R.id.tv_dataFontColor);
        findViewById(R.id.rl_emissivity).setOnClickListener(this);
        findViewById(R.id.rl_tmpUpAlarmEnable).setOnClickListener(this);
        findViewById(R.id.rl_tmpLowAlarmEnable).setOnClickListener(this);
        findViewById(R.id.rl_tmpUpLimitAlarm).setOnClickListener(this);
        findViewById(R.id.rl_tmpLowLimitAlarm).setOnClickListener(this);
        findViewById(R.id.rl_laserEnable).setOnClickListener(this);
        findViewById(R.id.rl_automaticEnable).setOnClickListener(this);
        findViewById(R.id.rl_maxMinEnable).setOnClickListener(this);
        findViewById(R.id.rl_avgDifEnable).setOnClickListener(this);
        findViewById(R.id.rl_airTmpHumidityEnable).setOnClickListener(this);
        findViewById(R.id.rl_airPointBulbEnable).setOnClickListener(this);
        findViewById(R.id.rl_tkEnable).setOnClickListener(this);
        findViewById(R.id.rl_dataFontColor).setOnClickListener(this);
        findViewById(R.id.rl_device_name).setOnClickListener(this);
        device_parameter.setOnClickListener(this);
        device_info.setOnClickListener(this);

        bt_remove_out.setOnClickListener(this);

    }

    @Override
    protected void setPresenter() {
        presenter = new SettingDT9860Presenter(this);
    }

    /**
     * Sends a rename together with the last known location. If no location callback has run yet,
     * address is null and both coordinates are 0. The dialog is shown after the request call and
     * then made non-cancelable, so only a callback can close it.
     */
    public void measurePoint(String deviceId, String deviceName) {
        this.newDeviceName = deviceName;
        presenter.measurePoint(deviceId, address, logValue, latValue, deviceName);
        dialog.show();
        dialog.setCancelable(false);

    }

    /**
     * Starts removal on the server; the local rows are deleted only in RemoveSucc.
     */
    public void remove(String device_id) {
        presenter.remove(device_id);
        dialog.show();
        dialog.setCancelable(false);

    }

    /**
     * Forwards a fault report to the presenter. It shows no loading dialog, although both fault
     * callbacks call dismiss on it.
     */
    public void faultSubmit(ArrayList<String> sbs, String symptom, String remarks, long madeTime, String contact) {
        presenter.faultSubmit(sbs, symptom, remarks, madeTime, contact);

    }

    /**
     * Called after a successful rename. It writes the new name into the local device row for the
     * current user, shows the message and leaves the screen one second later.
     */
    public void MeasurePointSucc(String msg) {
        DaoSession daoSession = ((MyApplication) (getApplication())).getDaoSession();
        DeviceBeanEntity deviceBeanEntity = DaoHelp.queryDevice(deviceId, HealthNetConfig.getInstance().getUserID());
        // The local row may be absent; the rename still stands on the server.
        if (deviceBeanEntity != null) {
            deviceBeanEntity.setDeviceName(newDeviceName);
            daoSession.getDeviceBeanEntityDao().update(deviceBeanEntity);
        }
        showToast(msg);
        // new Handler() uses the calling thread's Looper, so this callback has to arrive on the UI
        // thread for the delayed dismiss and finish to run there.
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                dialog.dismiss();
                finish();
            }
        }, 1000);


    }

    /**
     * On a failed rename the screen stays open with the old name.
     */
    public void MeasurePointFail(String msg) {
        showToast(msg);
        dialog.dismiss();

    }

    /**
     * Same delayed dismiss and finish as a successful rename, but with no local database change.
     */
    public void FaultsubmitSucc(String msg) {
        showToast(msg);
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                dialog.dismiss();
                finish();
            }
        }, 1000);
    }

    public void FaultsubmitFail(String msg) {
        showToast(msg);
        dialog.dismiss();

    }

    /**
     * Called after the server removes the device. The device row is looked up by device id and
     * user id. Measurement rows are then deleted by device id alone, so rows of that device under
     * any user are removed.
     */
    public void RemoveSucc(String msg) {
        DaoSession daoSession = ((MyApplication) (getApplication())).getDaoSession();
        DeviceBeanEntity deviceBeanEntity = DaoHelp.queryDevice(deviceId, HealthNetConfig.getInstance().getUserID());
        if (deviceBeanEntity != null) {
            daoSession.getDeviceBeanEntityDao().delete(deviceBeanEntity);
        }
        List<MearsureBeanEntity> list = daoSession.getMearsureBeanEntityDao().queryBuilder().where(MearsureBeanEntityDao.Properties.DeviceId.eq(deviceId)).list();
        // Deletes one row at a time from a list that has already been fetched, so deleting does
        // not change what the loop walks over.
        for (int i = 0; i < list.size(); i++) {
            daoSession.getMearsureBeanEntityDao().delete(list.get(i));
        }
        showToast(R.string.remove_succ);

        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                // Checked here because the dialog may already have been closed by the time the
                // delay ends.
                if (dialog != null && dialog.isShowing()) {
                    dialog.dismiss();
                }
                finish();
            }
        }, 1000);

    }

    /**
     * A null message only closes the loading dialog, with no toast.
     */
    public void RemoveFail(String failStr) {

        dialog.dismiss();
        if (failStr != null) {
            showToast(failStr);
        }

    }

    /**
     * Maps each row id to a showEditParameter (group, item) pair. 1 is upload interval, 2 is
     * collect rate, 3 is unit (item 2 is the only one wired), 4 is numeric entry (1 emissivity, 2
     * upper limit, 3 lower limit), 5 is on/off switches 1 to 9, and 6 is font color.
     */
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            // There is no confirmation step; one click sends the remove request.
            case R.id.bt_remove_out:
                remove(deviceId);
                break;
            // Opening a sub-panel clears show182eSet so the back key returns to the top panel. The
            // top panel is made INVISIBLE rather than GONE, so it keeps its layout space.
            case R.id.device_info:
                show182eSet = false;
                setTitleText(R.string.device_info);
                setting_scrollview.setVisibility(View.VISIBLE);
                setting182e_rl.setVisibility(View.INVISIBLE);
                device_info_182e.setVisibility(View.VISIBLE);
                device_parameter_182e.setVisibility(View.GONE);
                break;
            case R.id.device_parameter:
                show182eSet = false;
                setting_scrollview.setVisibility(View.VISIBLE);
                setting182e_rl.setVisibility(View.INVISIBLE);
                device_info_182e.setVisibility(View.INVISIBLE);
                setTitleText(R.string.set);
                device_parameter_182e.setVisibility(View.VISIBLE);
                break;
            case R.id.parameter_interval_rl:
                showEditParameter(1, 0);
                break;

            case R.id.parameter_rate_rl:
                showEditParameter(2, 1);
                break;
            // Item 2 is required: showEditParameter wires the unit dialog's listeners only when
            // the item is 2.
            case R.id.parameter_unit_rl:
                showEditParameter(3, 2);
                break;
            case R.id.rl_emissivity:
                showEditParameter(4, 1);
                break;
            case R.id.rl_tmpUpLimitAlarm:
                showEditParameter(4, 2);
                break;
            case R.id.rl_tmpLowLimitAlarm:
                showEditParameter(4, 3);
                break;
            case R.id.rl_tmpUpAlarmEnable:
                showEditParameter(5, 1);
                break;
            case R.id.rl_tmpLowAlarmEnable:
                showEditParameter(5, 2);
                break;
            case R.id.rl_laserEnable:
                showEditParameter(5, 3);
                break;
            case R.id.rl_automaticEnable:
                showEditParameter(5, 4);
                break;
            case R.id.rl_maxMinEnable:
                showEditParameter(5, 5);
                break;
            case R.id.rl_avgDifEnable:
                showEditParameter(5, 6);
                break;
            case R.id.rl_airTmpHumidityEnable:
                showEditParameter(5, 7);
                break;
            case R.id.rl_airPointBulbEnable:
                showEditParameter(5, 8);
                break;
            case R.id.rl_tkEnable:
                showEditParameter(5, 9);
                break;
            case R.id.rl_dataFontColor:
                showEditParameter(6, 0);
                break;
            case R.id.rl_device_name:
                showModifyDialog() ;
                break;
        }

    }

    /**
     * Sends every setting at once, built from the current fields, so each save also resends the
     * values that were not edited. Labels are turned back into wire values: the unit label becomes
     * "C" or "F", each open/close label becomes 1 or 0, and the font color label becomes its array
     * index. The limits are already in Celsius and are sent as stored.
     */
    private void saveParameter() {
        // Until the settings have come from the server there is nothing to send the other values
        // from, so the save fails and the screen stays as loaded.
        if (dt9860DeviceSettingInfo == null) {
            ToastUtils.show(getString(R.string.save_failure));
            return;
        }
        showLoadingDialog(false);
        DT9860Parameter parameter = new DT9860Parameter();
        // These strings are either server integers or input that passed a whole-number range
        // check, so parseInt receives digits.
        parameter.setUploadDataRate(Integer.parseInt(dt182euploadDataRate));
        parameter.setDeviceId(deviceId);
        parameter.setCollectRate(Integer.parseInt(dt182ecollectRate));
        // Any value other than spinnerData[0] is sent as "F".
        parameter.setTmpUnit(spinner270gtStr.equals(spinnerData[0]) ? "C" : "F");
        parameter.setEmissivity(emissivity);
        // An empty field, as before settings load, does not equal the open label and is sent as 0.
        parameter.setTmpUpAlarmEnable(getString(R.string.parameter_warn_open).equals(tmpUpAlarmEnable) ? 1 : 0);
        parameter.setTmpLowAlarmEnable(getString(R.string.parameter_warn_open).equals(tmpLowAlarmEnable) ? 1 : 0);
        parameter.setTmpUpLimitAlarm(tmpUpLimitAlarm);
        parameter.setTmpLowLimitAlarm(tmpLowLimitAlarm);
        parameter.setLaserEnable(getString(R.string.parameter_warn_open).equals(laserEnable) ? 1 : 0);
        parameter.setAutomaticEnable(getString(R.string.parameter_warn_open).equals(automaticEnable) ? 1 : 0);
        parameter.setMaxMinEnable(getString(R.string.parameter_warn_open).equals(maxMinEnable) ? 1 : 0);
        parameter.setAvgDifEnable(getString(R.string.parameter_warn_open).equals(avgDifEnable) ? 1 : 0);
        parameter.setAirTmpHumidityEnable(getString(R.string.parameter_warn_open).equals(airTmpHumidityEnable) ? 1 : 0);
        parameter.setAirPointBulbEnable(getString(R.string.parameter_warn_open).equals(airPointBulbEnable) ? 1 : 0);
        parameter.setTkEnable(getString(R.string.parameter_warn_open).equals(tkEnable) ? 1 : 0);
        // An unknown or empty label gives index 0.
        parameter.setDataFontColor(getColorIndex());
        presenter.set_parameter_dt9860(parameter);
    }

    /**
     * titleRes chooses the kind of dialog and subTitleRes chooses the field within it; every
     * caller passes a titleRes from 1 to 6. Each branch configures paramDialog and attaches a
     * confirm listener. The confirm listener checks the input, checks the network, changes one
     * field and calls saveParameter. The last line shows whichever dialog was built.
     */
    private void showEditParameter(int titleRes, int subTitleRes) {
        // Fallback prefill used when settings have not loaded yet.
        String tempValue = "";
        if (titleRes == 1) {// 上传间隔
            // Upload interval entry. It is prefilled from the loaded settings and accepts whole
            // numbers from 1 to 60.
            paramDialog = new MyDialog(this, MyDialog.EDIT_DIALOG);
            paramDialog.setTitile(getString(R.string.parameter_interval));
            paramDialog.setSubTitile(getString(R.string.parameter_interval_sub));
            paramDialog.setInputTypeFirst(InputType.TYPE_CLASS_NUMBER);
            paramDialog.setEdit1Filter(new InputNumLengthFilter(0, 2));
            paramDialog.setEdit1Text(dt9860DeviceSettingInfo != null ? dt9860DeviceSettingInfo.getUploadDataRate()+"" : tempValue);
            paramDialog.setEditDialogListener(new MyDialog.EditDialogListener() {
                // Float.valueOf rejects text that is not a number before the integer range check
                // runs.
                @Override
                public void okCallback(String edit1Str) {
                    try {
                        Float.valueOf(edit1Str);// 判断输入是否是数字
                    } catch (NumberFormatException e) {
                        showToast(getString(R.string.please_input_correct_number));
                        e.printStackTrace();
                        return;
                    }

                    // For example 15 is accepted, while 0 or 75 show the legal-value toast and
                    // leave the field unchanged.
                    if (Integer.valueOf(edit1Str) >= 1 && Integer.valueOf(edit1Str) <= 60) {
                        // The network is checked before the field changes, so an offline confirm
                        // keeps the old value.
                        if (!NetCheckUtil.checkNet(getApplicationContext())) {
                            ToastUtils.show(getResources().getString(R.string.UnstableNetwork));
                            return;
                        }
                        // The field changes before the save. If the save fails,
                        // set_parameter_dt9860Fail reloads and the settings callback restores the
                        // server value.
                        dt182euploadDataRate = edit1Str;
                        saveParameter();
                        return;
                    }
                    showToast(R.string.parameter_legal_value);
                }

                @Override
                public void cancelCallback() {
                }
            });
        } else if (titleRes == 2) {
            // 采集速率 单位是秒
            paramDialog = new MyDialog(this, MyDialog.EDIT_DIALOG);
            // Collect rate entry, in seconds, accepting whole numbers from 2 to 3600, e.g. 1 or
            // 4000 are rejected.
            paramDialog.setTitile(getString(R.string.parameter_rate));
            paramDialog.setSubTitile(getString(R.string.parameter_rate_sub));
            paramDialog.setInputTypeFirst(InputType.TYPE_CLASS_NUMBER);
            paramDialog.setEdit1Filter(new InputNumLengthFilter(0, 4));
            paramDialog.setEdit1Text(dt9860DeviceSettingInfo != null ? dt9860DeviceSettingInfo.getCollectRate()+"" : tempValue);
            paramDialog.setEditDialogListener(new MyDialog.EditDialogListener() {
                @Override
                public void okCallback(String edit1Str) {
                    try {
                        Float.valueOf(edit1Str);// 判断输入是否是数字
                    } catch (NumberFormatException e) {
                        showToast(getString(R.string.please_input_correct_number));
                        e.printStackTrace();
                        return;
                    }

                    if (Integer.valueOf(edit1Str) >= 2 && Integer.valueOf(edit1Str) <= 3600) {
                        if (!NetCheckUtil.checkNet(getApplicationContext())) {
                            ToastUtils.show(getResources().getString(R.string.UnstableNetwork));
                            return;
                        }
                        dt182ecollectRate = edit1Str;
                        saveParameter();
                        return;
                    }
                    showToast(R.string.parameter_legal_value);
                }

                @Override
                public void cancelCallback() {
                }
            });

        } else if (titleRes == 3) {
            // 温度单位
            paramDialog = new MyDialog(this, MyDialog.SPINNER_DIALOG);
            // The unit spinner offers spinnerData. Its starting position is 0 for the first unit
            // and 1 otherwise.
            paramDialog.setTitile(getString(R.string.parameter_unit));
            paramDialog.setSpinnerList(spinnerData);
            if (subTitleRes == 2) {
                paramDialog.setSpinnerPosition(spinnerData[0].equals(spinner270gtStr) ? 0 : 1);
                paramDialog.setSpinnerListener(new AdapterView.OnItemSelectedListener() {
                    @Override
                    public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                        // Only records the choice; nothing changes until the left button is
                        // pressed.
                        spinner270gtStrTemp = spinnerData[position];
                    }

                    @Override
                    public void onNothingSelected(AdapterView<?> parent) {
                    }
                });
                paramDialog.setHintDialogListener(new MyDialog.HintDialogListener() {
                    @Override
                    public void leftCallback() {
                        // An empty pending value means no spinner selection was made, so the
                        // confirm sends nothing.
                        if (!TextUtils.isEmpty(spinner270gtStrTemp)) {
                            if (!NetCheckUtil.checkNet(getApplicationContext())) {
                                ToastUtils.show(getResources().getString(R.string.UnstableNetwork));
                                return;
                            }
                            // Stores the new display unit, then changeFandC resets the Celsius
                            // limits from the loaded settings before everything is sent.
                            spinner270gtStr = spinner270gtStrTemp;
                            changeFandC(2, spinner270gtStr);
                            saveParameter();
                        }
                    }

                    @Override
                    public void rightCallback() {

                    }
                });
            }
        } else if (titleRes == 4) {
            // Numeric entry dialog shared by emissivity (item 1), upper limit (item 2) and lower
            // limit (item 3).
            paramDialog = new MyDialog(this, MyDialog.EDIT_DIALOG);
            if (subTitleRes == 1) {
                // 发射率
                paramDialog.setTitile(getString(R.string.emissivity));
                // Emissivity is prefilled from the loaded settings and takes unsigned decimal
                // input.
                paramDialog.setSubTitile(getString(R.string.emissivity_range_hint));
                paramDialog.setInputTypeFirst(InputType.TYPE_CLASS_NUMBER | InputType.TYPE_NUMBER_FLAG_DECIMAL);
                paramDialog.setEdit1Text(dt9860DeviceSettingInfo != null ? dt9860DeviceSettingInfo.getEmissivity()+"" : tempValue);
                paramDialog.setEdit1Filter(new InputNumLengthFilter(2, 1));
            } else if (subTitleRes == 2) {
                //上限值
                paramDialog.setTitile(getString(R.string.tmpUpLimitAlarm));
                // Hint and prefill follow the display unit. With the first unit they show stored
                // Celsius values; otherwise both go through cToF, so the user edits in the unit
                // shown.
                String hint = "";
                if (spinnerData[0].equals(spinner270gtStr))
                {
                    hint = String.format("%.1f ~ %.1f", valueRange[0], valueRange[1]);
                    tempValue = dt9860DeviceSettingInfo != null ? dt9860DeviceSettingInfo.getTmpUpLimitAlarm()+"" : "";
                }
                else {
                    hint = String.format("%.1f ~ %.1f", TemUtils.cToF(valueRange[0]), TemUtils.cToF(valueRange[1]));
                    tempValue =dt9860DeviceSettingInfo != null ? TemUtils.cToF(dt9860DeviceSettingInfo.getTmpUpLimitAlarm())+"" : "";
                }
                paramDialog.setSubTitile(hint);
                paramDialog.setEdit1Text(tempValue);
                paramDialog.setInputTypeFirst(InputType.TYPE_CLASS_NUMBER | InputType.TYPE_NUMBER_FLAG_SIGNED | InputType.TYPE_NUMBER_FLAG_DECIMAL);
                paramDialog.setEdit1Filter(new InputNumLengthFilter(1, 6));
            }
            else if (subTitleRes == 3) {
                //下限值
                paramDialog.setTitile(getString(R.string.tmpLowLimitAlarm));
                // Same unit handling as the upper limit, using the stored lower limit.
                String hint = "";
                if (spinnerData[0].equals(spinner270gtStr))
                {
                    hint = String.format("%.1f ~ %.1f", valueRange[0], valueRange[1]);
                    tempValue = dt9860DeviceSettingInfo != null ? dt9860DeviceSettingInfo.getTmpLowLimitAlarm()+"" : "";
                }
                else {
                    hint = String.format("%.1f ~ %.1f", TemUtils.cToF(valueRange[0]), TemUtils.cToF(valueRange[1]));
                    tempValue =dt9860DeviceSettingInfo != null ? TemUtils.cToF(dt9860DeviceSettingInfo.getTmpLowLimitAlarm())+"" : "";
                }
                paramDialog.setSubTitile(hint);
                paramDialog.setEdit1Text(tempValue);
                paramDialog.setInputTypeFirst(InputType.TYPE_CLASS_NUMBER | InputType.TYPE_NUMBER_FLAG_SIGNED | InputType.TYPE_NUMBER_FLAG_DECIMAL);
                paramDialog.setEdit1Filter(new InputNumLengthFilter(1, 6));
            }
            // Copied to a final local so the anonymous listener can read which field this dialog
            // edits.
            final int index = subTitleRes;
            paramDialog.setEditDialogListener(new MyDialog.EditDialogListener() {
                @Override
                public void okCallback(String edit1Str) {
                    // Empty text and a lone "." are rejected before parsing. For example 0.95 is
                    // accepted and stored, while 1.2 or 0.05 show the range toast.
                    if (index == 1) {
                        if (TextUtils.isEmpty(edit1Str) || ".".equals(edit1Str)) {
                            showToast(String.format("%s%s", getString(R.string.input_range),
                                    getString(R.string.emissivity_range_hint)));
                            return;
                        }
                        Float temp = Float.valueOf(edit1Str);
                        if (temp < 0.1f || temp > 1.0f) {
                            showToast(String.format("%s%s", getString(R.string.input_range),
                                    getString(R.string.emissivity_range_hint)));
                            return;
                        }
                        if (!NetCheckUtil.checkNet(getApplicationContext())) {
                            ToastUtils.show(getResources().getString(R.string.UnstableNetwork));
                            return;
                        }
                        emissivity = temp;
                        saveParameter();
                    } else if (index == 2||index==3) {
                        // An empty entry shows the range in the current unit. In Fahrenheit the
                        // bounds are cToF results cut to whole numbers by the int cast.
                        if (TextUtils.isEmpty(edit1Str)) {
                            if (spinnerData[0].equals(spinner270gtStr))
                            {
                                showToast(String.format("%s%s", getString(R.string.input_range),
                                        getString(R.string.tmpUpLimitAlarm_range_hint)));
                            }
                            else {
                                showToast(String.format("%s%s", getString(R.string.input_range),
                                        String.format("%d ~ %d", (int)TemUtils.cToF(valueRange[0]), (int)TemUtils.cToF(valueRange[1]))));
                            }

                            return;
                        }
                        // Text that does not parse shows the same range toast as an empty entry.
                        Float temp = 0f;
                        try {
                             temp = Float.valueOf(edit1Str);
                        } catch (NumberFormatException e) {

                            if (spinnerData[0].equals(spinner270gtStr))
                            {
                                showToast(String.format("%s%s", getString(R.string.input_range),
                                        getString(R.string.tmpUpLimitAlarm_range_hint)));
                            }
                            else {
                                showToast(String.format("%s%s", getString(R.string.input_range),
                                        String.format("%d ~ %d", (int)TemUtils.cToF(valueRange[0]), (int)TemUtils.cToF(valueRange[1]))));
                            }
                            e.printStackTrace();
                            return;
                        }

                        // The range check is done in the displayed unit. In Fahrenheit the input
                        // is compared with the truncated whole-number bounds that the toast shows.
                        if (spinnerData[0].equals(spinner270gtStr))
                        {
                            if (temp < valueRange[0] || temp > valueRange[1]) {
                                showToast(String.format("%s%s", getString(R.string.input_range),
                                        getString(R.string.tmpUpLimitAlarm_range_hint)));
                                return;
                            }
                        }
                        else {
                            if (temp <(int)TemUtils.cToF(valueRange[0])|| temp > (int)TemUtils.cToF(valueRange[1])) {
                                showToast(String.format("%s%s", getString(R.string.input_range),
                                        String.format("%d ~ %d", (int)TemUtils.cToF(valueRange[0]), (int)TemUtils.cToF(valueRange[1]))));
                                return;
                            }
                        }

                        // The network check comes after validation but before any limit field
                        // changes.
                        if (!NetCheckUtil.checkNet(getApplicationContext())) {
                            ToastUtils.show(getResources().getString(R.string.UnstableNetwork));
                            return;
                        }
                        if (index == 2) {
                            // Input is first rounded to one decimal via "%.1f" (with a point in
                            // every locale, so Float.valueOf reads it back), for example 100.04
                            // to 100.0. It is converted to Celsius only when Fahrenheit is
                            // displayed, so it compares in the same unit as the stored limits.
                            Float newTemp = spinnerData[0].equals(spinner270gtStr) ? Float.valueOf(String.format(Locale.US, "%.1f", temp))
                                    : TemUtils.fToC(Float.valueOf(String.format(Locale.US, "%.1f", temp)));
                            // The new upper limit must be strictly above the current lower limit,
                            // both in Celsius. For example, with a lower limit of 20.0, an upper
                            // entry of 20.0 is refused with toast2.
                            if(newTemp<=tmpLowLimitAlarm){
                                ToastUtils.show(getResources().getString(R.string.dt9860_parameter_temp_uplow_toast2));
                                return;
                            }
                            // Stores the same rounded and, if needed, converted value that was
                            // just checked.
                            if (spinnerData[0].equals(spinner270gtStr)) {
                                tmpUpLimitAlarm = Float.valueOf(String.format(Locale.US, "%.1f", temp));
                            } else {
                                tmpUpLimitAlarm = TemUtils.fToC(Float.valueOf(String.format(Locale.US, "%.1f", temp)));
                            }
                        } else {

                            // Rounded and converted the same way as the upper limit above, so both
                            // sides of the comparison are in Celsius.
                            Float newTemp = spinnerData[0].equals(spinner270gtStr) ? Float.valueOf(String.format(Locale.US, "%.1f", temp))
                                    : TemUtils.fToC(Float.valueOf(String.format(Locale.US, "%.1f", temp)));
                            // The new lower limit must be strictly below the current upper limit.
                            // For example, with an upper limit of 80.0, a lower entry of 85.0 is
                            // refused with toast1.
                            if(newTemp>=tmpUpLimitAlarm){
                                ToastUtils.show(getResources().getString(R.string.dt9860_parameter_temp_uplow_toast1));
                                return;
                            }
                            if (spinnerData[0].equals(spinner270gtStr)) {
                                tmpLowLimitAlarm = Float.valueOf(String.format(Locale.US, "%.1f", temp));
                            } else {
                                tmpLowLimitAlarm = TemUtils.fToC(Float.valueOf(String.format(Locale.US, "%.1f", temp)));
                            }
                        }
                        saveParameter();
                    }
                }

                @Override
                public void cancelCallback() {
                }
            });

        } else if (titleRes == 5) {
            // On/off dialog used for all nine switches. index picks which field both the starting
            // position and the confirm read or write.
            paramDialog = new MyDialog(this, MyDialog.SPINNER_DIALOG);
            final int index = subTitleRes;
            paramDialog.setSpinnerList(spinnerRes);
            if (subTitleRes == 1) {
                // Position 0 only when the field equals the open label, so an empty field (before
                // settings load) starts at close.
                paramDialog.setSpinnerPosition(getString(R.string.parameter_warn_open).equals(tmpUpAlarmEnable) ? 0 : 1);
                paramDialog.setTitile(getString(R.string.tmpUpAlarmEnable));
            }else if (subTitleRes == 2) {
                paramDialog.setSpinnerPosition(getString(R.string.parameter_warn_open).equals(tmpLowAlarmEnable) ? 0 : 1);
                paramDialog.setTitile(getString(R.string.tmpLowAlarmEnable));
            }else if (subTitleRes == 3) {
                paramDialog.setSpinnerPosition(getString(R.string.parameter_warn_open).equals(laserEnable) ? 0 : 1);
                paramDialog.setTitile(getString(R.string.laserEnable));
            }else if (subTitleRes == 4) {
                paramDialog.setSpinnerPosition(getString(R.string.parameter_warn_open).equals(automaticEnable) ? 0 : 1);
                paramDialog.setTitile(getString(R.string.automaticEnable));
            }else if (subTitleRes == 5) {
                paramDialog.setSpinnerPosition(getString(R.string.parameter_warn_open).equals(maxMinEnable) ? 0 : 1);
                paramDialog.setTitile(getString(R.string.maxMinEnable));
            }else if (subTitleRes == 6) {
                paramDialog.setSpinnerPosition(getString(R.string.parameter_warn_open).equals(avgDifEnable) ? 0 : 1);
                paramDialog.setTitile(getString(R.string.avgDifEnable));
            }else if (subTitleRes == 7) {
                paramDialog.setSpinnerPosition(getString(R.string.parameter_warn_open).equals(airTmpHumidityEnable) ? 0 : 1);
                paramDialog.setTitile(getString(R.string.airTmpHumidityEnable));
            }else if (subTitleRes == 8) {
                paramDialog.setSpinnerPosition(getString(R.string.parameter_warn_open).equals(airPointBulbEnable) ? 0 : 1);
                paramDialog.setTitile(getString(R.string.airPointBulbEnable));
            }else if (subTitleRes == 9) {
                paramDialog.setSpinnerPosition(getString(R.string.parameter_warn_open).equals(tkEnable) ? 0 : 1);
                paramDialog.setTitile(getString(R.string.tkEnable));
            }
            paramDialog.setSpinnerListener(new AdapterView.OnItemSelectedListener() {
                @Override
                public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                    // Records the pending label only; the left button copies it into the chosen
                    // field.
                    enableTempStr = spinnerRes[position];
                }

                @Override
                public void onNothingSelected(AdapterView<?> parent) {

                }
            });
            paramDialog.setHintDialogListener(new MyDialog.HintDialogListener() {
                @Override
                public void leftCallback() {
                    // Nothing is sent unless a spinner selection has filled enableTempStr.
                    if (!TextUtils.isEmpty(enableTempStr)) {
                        if (!NetCheckUtil.checkNet(getApplicationContext())) {
                            ToastUtils.show(getResources().getString(R.string.UnstableNetwork));
                            return;
                        }
                        if (index == 1) {
                            tmpUpAlarmEnable = enableTempStr;
                        } else if (index == 2) {
                            tmpLowAlarmEnable = enableTempStr;
                        }else if (index == 3) {
                            laserEnable = enableTempStr;
                        }else if (index == 4) {
                            automaticEnable = enableTempStr;
                        }else if (index == 5) {
                            maxMinEnable = enableTempStr;
                        }else if (index == 6) {
                            avgDifEnable = enableTempStr;
                        }else if (index == 7) {
                            airTmpHumidityEnable = enableTempStr;
                        }else if (index == 8) {
                            airPointBulbEnable = enableTempStr;
                        }else if (index == 9) {
                            tkEnable = enableTempStr;
                        }
                        saveParameter();
                    }
                }

                @Override
                public void rightCallback() {
                }
            });
            // Clears the pending label so a later switch dialog does not inherit this one's
            // choice.
            paramDialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
                @Override
                public void onDismiss(DialogInterface dialog) {
                    enableTempStr = "";
                }
            });
        }else if(titleRes==6){
            // Font color choices come from the font_colors array, and the starting position is the
            // index of the current label.
            final String[] fontColors=getResources().getStringArray(R.array.font_colors);
            paramDialog = new MyDialog(this, MyDialog.SPINNER_DIALOG);
            paramDialog.setSpinnerList(fontColors);
            paramDialog.setTitile(getString(R.string.dataFontColor));
            paramDialog.setSpinnerPosition(getColorIndex());
            paramDialog.setSpinnerListener(new AdapterView.OnItemSelectedListener() {
                @Override
                public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                    fontColorTempStr = fontColors[position];
                }

                @Override
                public void onNothingSelected(AdapterView<?> parent) {

                }
            });
            paramDialog.setHintDialogListener(new MyDialog.HintDialogListener() {
                @Override
                public void leftCallback() {
                    // Nothing is sent unless a selection has filled fontColorTempStr.
                    if (!TextUtils.isEmpty(fontColorTempStr)) {
                        if (!NetCheckUtil.checkNet(getApplicationContext())) {
                            ToastUtils.show(getResources().getString(R.string.UnstableNetwork));
                            return;
                        }
                        // Stores the label; saveParameter turns it into an index through
                        // getColorIndex.
                        fontColorTemp = fontColorTempStr;
                        saveParameter();
                    }
                }

                @Override
                public void rightCallback() {
                }
            });
        }
        paramDialog.show();
    }

    /**
     * Shows a HINT_DIALOG2 MyDialog titled with the given string resource and replaces paramDialog
     * with it.
     */
    private void showUpAndLowDialog(int titleRes) {
        paramDialog = new MyDialog(this, MyDialog.HINT_DIALOG2);
        paramDialog.setTitile(getString(titleRes));
        paramDialog.show();
    }

    /**
     * grantFlag is not checked; for this request code presenter.getLocation always runs, and it
     * reports back through getLocationSuc or getLocationFail.
     */
    @Override
    public void permissionCallback(String[] permission, int grantFlag, int requestCode) {
        if (requestCode == REQUEST_CODE_GPS) {
            presenter.getLocation();
        }
    }

    /**
     * Shares REQUEST_CODE_GPS with the permission request. On RESULT_OK it takes address and
     * coordinates from the result, using 0 for coordinates that are missing.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == REQUEST_CODE_GPS && resultCode == RESULT_OK) {
            address = data.getStringExtra("address");
            // The double extras are narrowed to float to match the fields sent with a rename.
            latValue = (float) data.getDoubleExtra("latitude", 0);
            logValue = (float) data.getDoubleExtra("longitude", 0);
        }

    }

    /**
     * Clears any earlier location, so a later rename sends an empty address and zero coordinates.
     */
    public void getLocationFail() {
        address = "";
        latValue = 0;
        logValue = 0;
    }

    /**
     * The address is the location parts joined with no separator, e.g. parts "X" and "Y" give
     * "XY". String.format writes a null part as the text null.
     */
    public void getLocationSuc(AMapLocation location) {
        address = String.format("%s%s%s%s%s%s", location.getCountry(), location.getProvince(), location.getCity(), location.getDistrict(), location.getStreet(), location.getAoiName());
        latValue = (float) location.getLatitude();
        logValue = (float) location.getLongitude();
    }

    /**
     * Reloads on every resume, so the screen refreshes after returning from another activity as
     * well as on first start.
     */
    @Override
    protected void onResume() {
        super.onResume();
        if (isFirst) {
            isFirst = false;
            showLoadingDialog(false);
        }
        loadInfo();
    }

    /**
     * Sends two separate requests. Their results arrive through GetDeviceInfo_dt9860Succ and
     * DevicesSettingInfo_dt9860Succ, and nothing here sets their order.
     */
    private void loadInfo() {
        if (!TextUtils.isEmpty(deviceId)) {
            presenter.getDT9860Devices_info(deviceId);
            presenter.devices_settinginfo_dt9860(deviceId);
        }
    }

    /**
     * Leaves the screen only from the top panel. From a sub-panel it restores the top panel, hides
     * the right-side title items and sets show182eSet again.
     */
    @Override
    protected void onBack() {
        if (show182eSet) {
            onBackPressed();
        } else {
            show182eSet = true;
            setTitleText(R.string.device);
            setTopImageRight(View.INVISIBLE, null, -1);
            setTopTitleRight(View.GONE,null);
            setting_scrollview.setVisibility(View.INVISIBLE);
            setting182e_rl.setVisibility(View.VISIBLE);
            device_info_182e.setVisibility(View.INVISIBLE);
            device_parameter_182e.setVisibility(View.GONE);
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Every back key press is consumed here and routed to onBack, so the system default back
        // action never runs from this method.
        if (event.getKeyCode() == KeyEvent.KEYCODE_BACK) {
            onBack();
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    /**
     * Only for index 2, when switching to the first unit with settings loaded, are both limits
     * reset to the server's Celsius values. Every other case leaves them unchanged.
     */
    private void changeFandC(int index, String temp) {
        if (index == 2) {
            if (dt9860DeviceSettingInfo != null && temp.equals(spinnerData[0])) {
                tmpUpLimitAlarm=dt9860DeviceSettingInfo.getTmpUpLimitAlarm();
                tmpLowLimitAlarm=dt9860DeviceSettingInfo.getTmpLowLimitAlarm() ;
            }
        }
    }

    /**
     * A null result only dismisses the loading dialog. Otherwise every setting is copied into both
     * its field and its text view. The text views show localized labels and the fields keep the
     * same labels, which saveParameter turns back into wire values.
     */
    public void DevicesSettingInfo_dt9860Succ(DT9860DeviceSettingInfo dt9860DeviceSettingInfo) {
        dismissDialog();
        if (dt9860DeviceSettingInfo != null) {
            this.dt9860DeviceSettingInfo = dt9860DeviceSettingInfo;
            dt182euploadDataRate = dt9860DeviceSettingInfo.getUploadDataRate()+"";
            dt182ecollectRate = dt9860DeviceSettingInfo.getCollectRate()+"";
            parameter_rate_182econtent.setText(dt9860DeviceSettingInfo.getCollectRate() + getString(R.string.parameter_second));
            parameter_interval_182econtent.setText(dt9860DeviceSettingInfo.getUploadDataRate() + getString(R.string.parameter_minite));
            parameter_unit_182econtent.setText("C".equals(dt9860DeviceSettingInfo.getTmpUnit()) ? spinnerData[0] : spinnerData[1]);
            // This must be set before the limit display below, because that branch reads
            // spinner270gtStr to choose between stored and converted values.
            spinner270gtStr= "C".equals(dt9860DeviceSettingInfo.getTmpUnit()) ? spinnerData[0] : spinnerData[1];
            mTv_emissivity.setText(String.valueOf(dt9860DeviceSettingInfo.getEmissivity()));
            emissivity=dt9860DeviceSettingInfo.getEmissivity();

            mTv_tmpUpAlarmEnable.setText( dt9860DeviceSettingInfo.getTmpUpAlarmEnable() == 1 ? getString(R.string.parameter_warn_open) : getString(R.string.parameter_warn_close));
            tmpUpAlarmEnable = dt9860DeviceSettingInfo.getTmpUpAlarmEnable() == 1 ? getString(R.string.parameter_warn_open) : getString(R.string.parameter_warn_close);
            mTv_tmpLowAlarmEnable.setText( dt9860DeviceSettingInfo.getTmpLowAlarmEnable() == 1 ? getString(R.string.parameter_warn_open) : getString(R.string.parameter_warn_close));
            tmpLowAlarmEnable = dt9860DeviceSettingInfo.getTmpLowAlarmEnable() == 1 ? getString(R.string.parameter_warn_open) : getString(R.string.parameter_warn_close);
            // Only the display is converted; the fields set just after stay in Celsius.
            if(spinnerData[0].equals(spinner270gtStr)){
                mTv_tmpUpLimitAlarm.setText( String.valueOf( dt9860DeviceSettingInfo.getTmpUpLimitAlarm()));
                mTv_tmpLowLimitAlarm.setText( String.valueOf( dt9860DeviceSettingInfo.getTmpLowLimitAlarm()));
            }
            else {
                mTv_tmpUpLimitAlarm.setText( String.valueOf( TemUtils.cToF( dt9860DeviceSettingInfo.getTmpUpLimitAlarm())));
                mTv_tmpLowLimitAlarm.setText( String.valueOf( TemUtils.cToF( dt9860DeviceSettingInfo.getTmpLowLimitAlarm())));
            }
            tmpLowLimitAlarm=dt9860DeviceSettingInfo.getTmpLowLimitAlarm();
            tmpUpLimitAlarm=dt9860DeviceSettingInfo.getTmpUpLimitAlarm();

            mTv_laserEnable.setText( dt9860DeviceSettingInfo.getLaserEnable() == 1 ? getString(R.string.parameter_warn_open) : getString(R.string.parameter_warn_close));
            mTv_automaticEnable.setText( dt9860DeviceSettingInfo.getAutomaticEnable() == 1 ? getString(R.string.parameter_warn_open) : getString(R.string.parameter_warn_close));
            mTv_maxMinEnable.setText( dt9860DeviceSettingInfo.getMaxMinEnable() == 1 ? getString(R.string.parameter_warn_open) : getString(R.string.parameter_warn_close));
            mTv_avgDifEnable.setText( dt9860DeviceSettingInfo.getAvgDifEnable() == 1 ? getString(R.string.parameter_warn_open) : getString(R.string.parameter_warn_close));
            mTv_airTmpHumidityEnable.setText( dt9860DeviceSettingInfo.getAirTmpHumidityEnable() == 1 ? getString(R.string.parameter_warn_open) : getString(R.string.parameter_warn_close));
            mTv_airPointBulbEnable.setText( dt9860DeviceSettingInfo.getAirPointBulbEnable() == 1 ? getString(R.string.parameter_warn_open) : getString(R.string.parameter_warn_close));
            mTv_tkEnable.setText( dt9860DeviceSettingInfo.getTkEnable() == 1 ? getString(R.string.parameter_warn_open) : getString(R.string.parameter_warn_close));

            laserEnable = dt9860DeviceSettingInfo.getLaserEnable() == 1 ? getString(R.string.parameter_warn_open) : getString(R.string.parameter_warn_close);
            automaticEnable = dt9860DeviceSettingInfo.getAutomaticEnable() == 1 ? getString(R.string.parameter_warn_open) : getString(R.string.parameter_warn_close);
            maxMinEnable =dt9860DeviceSettingInfo.getMaxMinEnable() == 1 ? getString(R.string.parameter_warn_open) : getString(R.string.parameter_warn_close);
            avgDifEnable = dt9860DeviceSettingInfo.getAvgDifEnable() == 1 ? getString(R.string.parameter_warn_open) : getString(R.string.parameter_warn_close);
            airTmpHumidityEnable = dt9860DeviceSettingInfo.getAirTmpHumidityEnable() == 1 ? getString(R.string.parameter_warn_open) : getString(R.string.parameter_warn_close);
            airPointBulbEnable = dt9860DeviceSettingInfo.getAirPointBulbEnable() == 1 ? getString(R.string.parameter_warn_open) : getString(R.string.parameter_warn_close);
            tkEnable = dt9860DeviceSettingInfo.getTkEnable() == 1 ? getString(R.string.parameter_warn_open) : getString(R.string.parameter_warn_close);

            // The server's font color index is used directly as an array index, so it must be
            // within the array's length.
            final String[] fontColors=getResources().getStringArray(R.array.font_colors);
            mTv_dataFontColor.setText(fontColors[dt9860DeviceSettingInfo.getDataFontColor()]);
            fontColorTemp=fontColors[dt9860DeviceSettingInfo.getDataFontColor()];
        }

    }

    /**
     * After a failed load the fields keep their earlier values, or their defaults if nothing has
     * loaded yet.
     */
    public void DevicesSettingInfo_dt9860Fail(String msg) {
        dismissDialog();
    }

    /**
     * Reloads so any field changed before the failed save goes back to the server's value.
     */
    public void set_parameter_dt9860Fail(String msg) {
        loadInfo();
        ToastUtils.show(msg);
        dismissDialog();
    }

    /**
     * Reloads one second after a successful save, using a view's postDelayed as the timer. The
     * loading dialog from saveParameter is closed by the reload's success or fail callback.
     */
    public void set_parameter_dt9860Succ(String msg) {
        mTv_dataFontColor.postDelayed(new Runnable() {
            @Override
            public void run() {
                loadInfo();
                ToastUtils.show(getString(R.string.send_command_success));
            }
        },1000);


    }


    /**
     * Fills the info panel. The online value "1" shows the online string and any other value shows
     * offline.
     */
    public void GetDeviceInfo_dt9860Succ(DT9860DeviceBean dt9860DeviceBean) {
        if(dt9860DeviceBean!=null){
            this.dt9860DeviceBean=dt9860DeviceBean;
            device_name_content.setText(dt9860DeviceBean.getDeviceName());
            device_type_content.setText(dt9860DeviceBean.getDeviceType());
            device_id_content.setText(dt9860DeviceBean.getDeviceId());
            device_net_content.setText(dt9860DeviceBean.getOnLine().equals("1") ? R.string.device_state_online : R.string.device_state_offline);
            device_card_content.setText(dt9860DeviceBean.getSn());
            device_address_content.setText(dt9860DeviceBean.getAddress());
        }
    }

    /**
     * A failed device info request leaves the info panel as it was.
     */
    public void GetDeviceInfo_dt9860Fail(String msg) {
    }

    /**
     * 获取当前数据字体颜色的位置
     * */
    private int getColorIndex(){
        // Linear search of font_colors. An empty label or no match gives 0, so saves made before
        // settings load send index 0.
        if(TextUtils.isEmpty(fontColorTemp))
            return 0;
        String[] colors=getResources().getStringArray(R.array.font_colors);
        for (int i=0;i<colors.length;i++){
            if(colors[i].equals(fontColorTemp))
                return i;
        }
        return 0;
    }

    /**
     * Rename dialog. The positive button trims the input; an empty name only shows a toast, and
     * the network is checked before measurePoint sends the new name. AlertDialog closes on any
     * positive click, so an empty name means reopening the dialog.
     */
    private void showModifyDialog() {
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setTitle(getString(R.string.modify_device_name));
        // Inflated with the application context and no parent view; the builder attaches it as the
        // dialog's content.
        View contentView = LayoutInflater.from(this.getApplicationContext()).inflate(R.layout.layout_modify_device_dialog, null);
        builder.setView(contentView);
        final EditText etName = contentView.findViewById(R.id.et_name);
        builder.setPositiveButton(R.string.sure, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                String newName = etName.getText().toString().trim();
                if (TextUtils.isEmpty(newName)) {
                    ToastUtils.show(getString(R.string.please_input_device_name));
                } else {
                    if (!NetCheckUtil.checkNet(getApplicationContext())) {
                        ToastUtils.show(getString(R.string.UnstableNetwork));
                        return;
                    }
                    measurePoint(deviceId,newName);
                }

            }
        });
        builder.setNegativeButton(R.string.cancel, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
            }
        });
        AlertDialog alertDialog = builder.create();
        alertDialog.show();
    }

}
