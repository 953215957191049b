/*
 * Runs the settings screen for one DT182e device, opened with its id, name and type as intent
 * extras. It shows a main panel and can swap in an info panel or a parameter panel over it. On
 * each resume it asks the presenter for the device info and its settings, and the reply callbacks
 * store them and fill the views. Parameter edits go through MyDialog, are range-checked, and then
 * uploadParams sends the upload interval, collect rate and temperature unit together. Renaming and
 * removal also go through the presenter; on success they update the local database and close the
 * screen after a one-second pause.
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
import com.norribex.temconnect.Presenter.SettingDT182ePresenter;
import com.norribex.temconnect.R;
import com.norribex.temconnect.entity.DaoSession;
import com.norribex.temconnect.entity.DeviceBeanEntity;
import com.norribex.temconnect.entity.MearsureBeanEntity;
import com.norribex.temconnect.entity.MearsureBeanEntityDao;
import com.norribex.temconnect.tools.DaoHelp;
import com.norribex.temconnect.tools.InputNumLengthFilter;
import com.norribex.temconnect.tools.NetCheckUtil;
import com.norribex.temconnect.tools.ToastUtils;
import com.norribex.temconnect.view.MyDialog;
import com.example.cem.temyunhttp.bean.DT182eDeviceBean;
import com.example.cem.temyunhttp.bean.DT182eDeviceSettingInfo;
import com.example.cem.temyunhttp.bean.DT182eParameter;
import com.example.cem.temyunhttp.config.HealthNetConfig;
import com.example.easypermissions.PermissionCallback;
import com.example.easypermissions.PermissionsHelper;

import java.util.ArrayList;
import java.util.List;

/**
 * DT182e设备设置页面
 */

public class SettingDT182eActivity extends BaseActivity<SettingDT182ePresenter>
        implements PermissionCallback, View.OnClickListener {

    /**
     * Id of the device this screen manages, read from the intent. Every presenter call, the
     * rename, the removal and the local database cleanup use it, and when it is empty loadInfo
     * sends no request.
     */
    private String deviceId;
    private String deviceName;
    private String deviceType;
    /**
     * True while the main panel is shown. The info and parameter buttons clear it, and onBack
     * reads it to choose between leaving the screen and returning to the main panel.
     */
    private boolean show182eSet = true;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setTitleText(R.string.device);

        deviceId = getIntent().getStringExtra("deviceId");
        deviceName = getIntent().getStringExtra("deviceName");
        deviceType = getIntent().getStringExtra("deviceType");

        Bundle mBundle = new Bundle();
        mBundle.putString("deviceId", deviceId);
        mBundle.putString("deviceName", deviceName);

        // One loading dialog is shared by the rename, removal and fault replies. It is built
        // cancelable, but measurePoint and remove turn that off while their request runs.
        dialog = new LoadingDailog.Builder(this)
                .setCancelable(true)
                .setCancelOutside(true).create();

        // The location permission request uses the same request code that onActivityResult checks
        // for a returned location.
        PermissionsHelper.with(this)
                .addPermission(Manifest.permission.ACCESS_FINE_LOCATION,
                        Manifest.permission.ACCESS_COARSE_LOCATION)
                .requestCode(REQUEST_CODE_GPS)
                .addPermissionCallback(this)
                .request();

        // Header text is label, colon, value: a name of X shows the name label followed by ":X".
        // These views are assigned in initViews, so they must be found before this runs.
        device_name.setText(String.format("%s%s%s", getString(R.string.device_name), ":", deviceName));
        device_id.setText(String.format("%s%s%s", getString(R.string.device_id), ":", deviceId));
    }

    @Override
    protected int createLayout() {
        return R.layout.activity_setting_dt182e;
    }

    @Override
    protected void initViews() {
        super.initViews();
        // Two labels, open then close, built from string resources.
        spinnerRes = new String[]{
                getString(R.string.parameter_warn_open),
                getString(R.string.parameter_warn_close)};

        parameter_interval_rl = findViewById(R.id.parameter_interval_rl);
        parameter_rate_rl = findViewById(R.id.parameter_rate_rl);
        parameter_unit_rl = findViewById(R.id.parameter_unit_rl);

        // Each of the three parameter rows opens its own editor through onClick and
        // showEditParameter.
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

        device_parameter.setOnClickListener(this);
        device_info.setOnClickListener(this);
        bt_remove_out.setOnClickListener(this);

        // The name row has no field; it is only wired to open the rename dialog.
        findViewById(R.id.rl_device_name).setOnClickListener(this);

    }

    @Override
    protected void setPresenter() {
        presenter = new SettingDT182ePresenter(this);
    }

    @Override
    public void permissionCallback(String[] permissions, int result, int requestCode) {
        // Only the request code is checked, not the result, so the location fetch starts even when
        // the permission was refused.
        if (requestCode == REQUEST_CODE_GPS) {
            presenter.getLocation();
        }

    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A returned location replaces the current one. The doubles are narrowed to float, and a
        // missing coordinate becomes 0.
        if (requestCode == REQUEST_CODE_GPS && resultCode == RESULT_OK) {
            address = data.getStringExtra("address");
            latValue = (float) data.getDoubleExtra("latitude", 0.0);
            logValue = (float) data.getDoubleExtra("longitude", 0.0);


        }
    }

    /**
     * Resets to no address and 0,0 coordinates, so a later rename sends these values and not an
     * older location.
     */
    public void getLocationFail() {
        address = "";
        logValue = 0;
        latValue = 0;
    }

    public void getLocationSuc(AMapLocation aMapLocation) {
        // The address parts are joined with no separator, in the order country, province, city,
        // district, street and area of interest name.
        address = aMapLocation.getCountry() + aMapLocation.getProvince() + aMapLocation.getCity()
                + aMapLocation.getDistrict() + aMapLocation.getStreet() + aMapLocation.getAoiName();
        latValue = (float) aMapLocation.getLatitude();
        logValue = (float) aMapLocation.getLongitude();
    }

    /**
     * Sends a rename together with the last known address and coordinates; longitude comes before
     * latitude in the presenter call. The name is kept so MeasurePointSucc can write it to the
     * local record.
     */
    public void measurePoint(String deviceId, String deviceName) {
        this.newDeviceName = deviceName;
        presenter.measurePoint(deviceId, address, logValue, latValue, deviceName);
        dialog.show();
        // Made non-cancelable after show so the user cannot close it while the request runs; the
        // success and fail callbacks dismiss it.
        dialog.setCancelable(false);
    }

    /**
     * Asks the presenter to remove the device; RemoveSucc or RemoveFail then closes the loading
     * dialog.
     */
    public void remove(String deviceid) {
        presenter.remove(deviceid);
        dialog.show();
        dialog.setCancelable(false);
    }

    /**
     * Forwards a fault report unchanged; unlike rename and removal, it does not show the loading
     * dialog, though its callbacks dismiss it.
     */
    public void faultSubmit(ArrayList<String> imgs, String describeText, String devicesid, long errorTime, String errorInfo) {
        presenter.faultSubmit(imgs, describeText, devicesid, errorTime, errorInfo);
    }


    /**
     * 参数弹框*
     */
    private MyDialog paramDialog;

    /**
     * The second argument to showEditParameter matters only for the unit editor, where 2 turns on
     * its pick and confirm listeners.
     */
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.parameter_interval_rl:
                showEditParameter(1, 0);
                break;
            case R.id.parameter_unit_rl:
                showEditParameter(3, 2);
                break;
            case R.id.parameter_rate_rl:
                showEditParameter(2, 1);
                break;
            // The info and parameter buttons hide the main panel and show the scroll view with one
            // of the two panels; onBack reverses this.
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
            case R.id.bt_remove_out:
                remove(deviceId);
                break;
            case R.id.rl_device_name:
                modifyDeviceName();
                break;
            default:
                break;
        }
    }

    /**
     * Shows a rename dialog. The builder is named dialog, which hides the loading-dialog field
     * inside this method, but measurePoint still uses the field.
     */
    private void modifyDeviceName() {
        AlertDialog.Builder dialog = new AlertDialog.Builder(this);
        dialog.setTitle(getString(R.string.modify_device_name));
        View view = LayoutInflater.from(getApplicationContext()).inflate(R.layout.layout_modify_device_dialog, null);
        dialog.setView(view);
        EditText etName = view.findViewById(R.id.et_name);
        dialog.setPositiveButton(R.string.sure, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                String name = etName.getText().toString().trim();
                // An AlertDialog button closes the dialog after its listener runs. An empty name
                // or no network therefore only shows a toast, and the user must open the dialog
                // again.
                if (TextUtils.isEmpty(name)){
                    ToastUtils.show(getString(R.string.please_input_device_name));
                    return;
                }
                if (!NetCheckUtil.checkNet(getApplicationContext())) {
                    ToastUtils.show(getString(R.string.UnstableNetwork));
                    return;
                }
                measurePoint(deviceId, name);

            }
        });
        dialog.setNegativeButton(R.string.cancel, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {

            }
        });
        AlertDialog alertDialog = dialog.create();
        alertDialog.show();
    }

    /**
     * 上限\下限*
     */
    private void showUpAndLowDialog(final int titileResid) {
        // Replaces the shared paramDialog with a hint dialog titled from the given string
        // resource; no listener is attached.
        paramDialog = new MyDialog(this, MyDialog.HINT_DIALOG2);
        paramDialog.setTitile(getString(titileResid));
        paramDialog.show();
    }

    /**
     * 根据下拉框的选项,判断改变的是哪一项*
     */
    private void changeFandC(int position, String val) {
        // Only position 2 triggers an upload; any other position does nothing. The picked unit is
        // held only from here on, so a cancelled pick is never sent.
        if (position == 2) {
            spinner270gtStr = val;

            uploadParams();
        }
    }


    /**
     * 设置参数页面*
     */
    private void showEditParameter(int id,int position) {
        // paramDialog is replaced for each id from 1 to 3 and shown at the end. The edit dialogs
        // are prefilled from the last loaded settings, or left empty before those arrive.
        switch (id) {
            case 1:
                paramDialog = new MyDialog(this, MyDialog.EDIT_DIALOG);
                paramDialog.setTitile(getString(R.string.parameter_interval));
                paramDialog.setSubTitile(getString(R.string.dt182_parameter_interval_sub));
                paramDialog.setInputTypeFirst(InputType.TYPE_CLASS_NUMBER);
                paramDialog.setEdit1Filter(new InputNumLengthFilter(0, 2));
                paramDialog.setEdit1Text(dt182eDeviceSettingInfo != null ? dt182eDeviceSettingInfo.getUploadDataRate() + "" : "");
                paramDialog.setEditDialogListener(new MyDialog.EditDialogListener() {

                    @Override
                    public void okCallback(String s) {
                        // Float parsing only checks that the text is a number; the range test
                        // below parses it again as an integer.
                        try {
                            Float.valueOf(s);
                        } catch (NumberFormatException e) {
                            showToast(getString(R.string.please_input_correct_number));
                            e.printStackTrace();
                            return;
                        }
                        // The upload interval must lie in 1 to 60 inclusive: 0 and 61 are refused,
                        // and 60 is accepted.
                        if ((Integer.valueOf(s) < 1 || Integer.valueOf(s) > 60)) {
                            showToast(R.string.parameter_legal_value);
                            return;
                        }
                        if (!NetCheckUtil.checkNet(getApplicationContext())) {
                            ToastUtils.show(getResources().getString(R.string.UnstableNetwork));
                            return;
                        }
                        // The new value is held before upload. If the upload fails, the reload in
                        // set_parameter_dt182eFail brings the held value back to the server's once
                        // the settings reply arrives.
                        dt182euploadDataRate = s;
                        uploadParams();
                    }

                    @Override
                    public void cancelCallback() {

                    }
                });
                break;
            case 2:
                paramDialog = new MyDialog(this, MyDialog.EDIT_DIALOG);
                paramDialog.setTitile(getString(R.string.parameter_rate));
                paramDialog.setSubTitile(getString(R.string.parameter_rate_sub));
                paramDialog.setInputTypeFirst(InputType.TYPE_CLASS_NUMBER);
                paramDialog.setEdit1Filter(new InputNumLengthFilter(0, 4));
                paramDialog.setEdit1Text(dt182eDeviceSettingInfo != null ? dt182eDeviceSettingInfo.getCollectRate() + "" : "");
                paramDialog.setEditDialogListener(new MyDialog.EditDialogListener() {

                    @Override
                    public void okCallback(String s) {
                        try {
                            Float.valueOf(s);
                        } catch (NumberFormatException e) {
                            showToast(getString(R.string.please_input_correct_number));
                            e.printStackTrace();
                            return;
                        }


                        // The collect rate must lie in 2 to 3600 inclusive: 1 is refused, and 2
                        // and 3600 are accepted.
                        if ((Integer.valueOf(s) < 2 || Integer.valueOf(s) > 3600)) {
                            showToast(R.string.parameter_legal_value);
                            return;
                        }

                        if (!NetCheckUtil.checkNet(getApplicationContext())) {
                            ToastUtils.show(getResources().getString(R.string.UnstableNetwork));
                            return;
                        }
                        // Held like the interval; uploadParams sends it along with the held
                        // interval and unit.
                        dt182ecollectRate = s;
                        uploadParams();
                    }

                    @Override
                    public void cancelCallback() {

                    }
                });
                break;
            case 3:
                paramDialog = new MyDialog(this, MyDialog.SPINNER_DIALOG);
                paramDialog.setTitile(getString(R.string.parameter_unit));
                paramDialog.setSpinnerList(spinnerData);
                // Only position 2 wires up the unit choice; any other position shows the spinner
                // with no listener to confirm it.
                if (position == 2) {
                    // Preselects index 0 when the current unit is the Celsius sign, and index 1
                    // otherwise.
                    paramDialog.setSpinnerPosition(spinnerData[0].equals(spinner270gtStr) ? 0 : 1);
                    // The pick starts as the current unit, so confirming with no change resends
                    // the unit already set.
                    spinnerPickStr = spinner270gtStr;
                    paramDialog.setSpinnerListener(new AdapterView.OnItemSelectedListener() {
                        @Override
                        public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                            // The choice is held apart as soon as it is picked. Only the left button
                            // of the dialog takes it as the unit and sends it to the device.
                            spinnerPickStr = spinnerData[position];
                        }

                        @Override
                        public void onNothingSelected(AdapterView<?> parent) {

                        }
                    });
                    paramDialog.setHintDialogListener(new MyDialog.HintDialogListener() {
                        @Override
                        public void leftCallback() {
                            // Left confirms the pick; right does nothing and leaves the unit as it
                            // was.
                            changeFandC(2, spinnerPickStr);
                        }

                        @Override
                        public void rightCallback() {

                        }
                    });
                }
                break;
        }
        paramDialog.show();
    }

    /**
     * Sends all three parameters in one request, so editing one of them resends the other two as
     * last held.
     */
    private void uploadParams() {
        // Until the settings and the device info have come from the server there is nothing to
        // send the other values from, so the save fails and the screen stays as loaded.
        if (dt182eDeviceSettingInfo == null || dt182eDeviceBean == null) {
            ToastUtils.show(getString(R.string.save_failure));
            return;
        }
        showLoadingDialog(false);
        DT182eParameter parameter = new DT182eParameter();
        // Integer.valueOf parses the held strings. They come from the last settings reply or from
        // an edit that passed its range test.
        parameter.setUploadDataRate(Integer.valueOf(dt182euploadDataRate));
        parameter.setDeviceId(deviceId);
        parameter.setCollectRate(Integer.valueOf(dt182ecollectRate));
        // Index 0 of spinnerData maps to "C" and anything else to "F", so ℉ sends "F".
        parameter.setTmpUnit(spinnerData[0].equals(spinner270gtStr) ? "C" : "F");
        presenter.set_parameter_dt182e(parameter);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Runs on every return to the screen, so values changed elsewhere are reloaded and
        // overwrite the held ones.
        loadInfo();
    }

    /**
     * Fires the info and settings requests one after the other. Their replies come in separate
     * callbacks in no fixed order, and uploadParams needs both.
     */
    private void loadInfo() {
        if (!TextUtils.isEmpty(deviceId)) {
            presenter.getDT182eDevices_info(deviceId);
            presenter.devices_settinginfo_dt182e(deviceId);
        }
    }

    @Override
    protected void onBack() {
        // Leaves the screen only from the main panel. From the info or parameter panel, it
        // restores the main panel, the title and the top-bar items instead.
        if (show182eSet) {
            onBackPressed();
        } else {
            show182eSet = true;
            setTitleText(R.string.device);
            setTopImageRight(View.INVISIBLE, null, -1);
            setTopTitleRight(View.GONE, null);
            setting_scrollview.setVisibility(View.INVISIBLE);
            setting182e_rl.setVisibility(View.VISIBLE);
            device_info_182e.setVisibility(View.INVISIBLE);
            device_parameter_182e.setVisibility(View.GONE);
        }
    }

    /**
     * Last known location, sent with a rename; it is empty and zero until a result arrives, and
     * again after a failure.
     */
    private String address;
    private float latValue;
    private float logValue;

    /**
     * Both values are held as strings and parsed back to int in uploadParams; each settings reply
     * and each accepted edit replaces them.
     */
    private String dt182euploadDataRate;// 上传数据速率
    private String dt182ecollectRate;// 采集数据速率

    private LinearLayout device_info_182e;
    private LinearLayout device_parameter_182e;
    private String[] spinnerRes;// 开关
    /**
     * Index 0 is Celsius and index 1 Fahrenheit; the dialog preselection and uploadParams both
     * rely on this order.
     */
    private String[] spinnerData = {"℃", "℉"};
    /**
     * Confirmed unit shown in the parameter panel. It starts as Celsius and is replaced by each
     * device info reply and each confirmed pick.
     */
    private String spinner270gtStr = spinnerData[0];// 270gt下拉框的温度单位
    /**
     * The unit picked in the open unit dialog, not yet confirmed.
     */
    private String spinnerPickStr;

    private ScrollView setting_scrollview;
    private RelativeLayout setting182e_rl;
    private LoadingDailog dialog;

    private TextView device_parameter;
    private TextView device_info;

    private Button bt_remove_out;

    private String newDeviceName;

    private RelativeLayout parameter_unit_rl;
    private RelativeLayout parameter_interval_rl;
    private RelativeLayout parameter_rate_rl;
    /**
     * Both stay null until their first successful reply, and uploadParams refuses to send while
     * either one is null.
     */
    private DT182eDeviceBean dt182eDeviceBean;
    private DT182eDeviceSettingInfo dt182eDeviceSettingInfo;

    private TextView device_name_content;
    private TextView device_type_content;
    private TextView device_id_content;
    private TextView device_net_content;
    private TextView device_card_content;
    private TextView device_address_content;

    private TextView parameter_interval_182econtent;
    private TextView parameter_rate_182econtent;
    private TextView parameter_unit_182econtent;



    /**
     * Shared by the permission request and onActivityResult.
     */
    private final int REQUEST_CODE_GPS = 0xCA;     //获取GPS权限的requestCode

    private TextView device_name;
    private TextView device_id;


    /**
     * A null reply is ignored and the earlier values stay. The collect rate is shown with the
     * seconds label and the upload interval with the minutes label.
     */
    public void DevicesSettingInfo_dt182eSucc(DT182eDeviceSettingInfo dt182eDeviceSettingInfo) {
        if (dt182eDeviceSettingInfo != null) {
            this.dt182eDeviceSettingInfo = dt182eDeviceSettingInfo;
            dt182euploadDataRate = dt182eDeviceSettingInfo.getUploadDataRate() + "";
            dt182ecollectRate = dt182eDeviceSettingInfo.getCollectRate() + "";

            parameter_rate_182econtent.setText(dt182eDeviceSettingInfo.getCollectRate() + getString(R.string.parameter_second));
            parameter_interval_182econtent.setText(dt182eDeviceSettingInfo.getUploadDataRate() + getString(R.string.parameter_minite));
        }
    }

    /**
     * A failed settings load leaves the held values and the views unchanged.
     */
    public void DevicesSettingInfo_dt182eFail(String errorInfo) {

    }

    /**
     * Both save callbacks reload from the server, so the panel shows the stored values after a
     * failed or successful save.
     */
    public void set_parameter_dt182eFail(String errorInfo) {
        dismissDialog();
        ToastUtils.show(getString(R.string.save_failure));
        loadInfo();
    }

    public void set_parameter_dt182eSucc(String err) {
        dismissDialog();
        ToastUtils.show(getString(R.string.send_command_success));
        loadInfo();
    }



    /**
     * Stores the device and fills the info panel; the same reply also sets the held unit.
     */
    public void GetDeviceInfo_dt182eSucc(DT182eDeviceBean dt182eDeviceBean) {
        if (dt182eDeviceBean != null) {
            this.dt182eDeviceBean = dt182eDeviceBean;

            device_name_content.setText(dt182eDeviceBean.getDeviceName());
            device_type_content.setText(dt182eDeviceBean.getDeviceType());
            device_id_content.setText(dt182eDeviceBean.getDeviceId());
            // "1" shows online; any other value shows offline.
            device_net_content.setText(dt182eDeviceBean.getOnLine().equals("1") ?
                    R.string.device_state_online : R.string.device_state_offline);
            device_card_content.setText(dt182eDeviceBean.getSn());
            device_address_content.setText(dt182eDeviceBean.getAddress());

            // "C" maps to ℃; any other value, "F" included, maps to ℉.
            spinner270gtStr = dt182eDeviceBean.getTmpUnit().equals("C") ? spinnerData[0] : spinnerData[1];
            parameter_unit_182econtent.setText(spinner270gtStr);
        }
    }

    /**
     * A failed info load leaves dt182eDeviceBean as it was, so uploadParams keeps refusing until
     * one load succeeds.
     */
    public void GetDeviceInfo_dt182eFail(String errorInfo) {

    }


    /**
     * Writes the sent name into the local device row, shows the server message, and then closes
     * the screen.
     */
    public void MeasurePointSucc(String err) {
        DaoSession daoSession = ((MyApplication) getApplication()).getDaoSession();
        DeviceBeanEntity dt = DaoHelp.queryDevice(deviceId, HealthNetConfig.getInstance().getUserID());
        // The local device record takes the name that was sent, so lists read from the database
        // match the server. The row may be absent, as in RemoveSucc.
        if (dt != null) {
            dt.setDeviceName(newDeviceName);
            daoSession.getDeviceBeanEntityDao().update(dt);
        }
        showToast(err);


        // The one-second delay keeps the toast on screen before the dialog is dismissed and the
        // activity finishes.
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                dialog.dismiss();
                finish();
            }
        }, 1000);
    }

    /**
     * On failure the screen stays open, and the name is not written locally.
     */
    public void MeasurePointFail(String errorinfo) {
        showToast(errorinfo);
        dialog.dismiss();
    }

    /**
     * Closes after one second like a rename, but changes no local data.
     */
    public void FaultsubmitSucc(String err) {
        showToast(err);
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                dialog.dismiss();
                finish();
            }
        }, 1000);

    }

    public void FaultsubmitFail(String errorinfo) {
        showToast(errorinfo);
        dialog.dismiss();
    }

    /**
     * After the server removes the device, its local row is deleted along with every local
     * measurement row that has this device id; the measurement query does not filter by user.
     */
    public void RemoveSucc(String err) {
        DaoSession daoSession = ((MyApplication) getApplication()).getDaoSession();
        DeviceBeanEntity dt = DaoHelp.queryDevice(deviceId, HealthNetConfig.getInstance().getUserID());
        if (dt != null) {
            daoSession.getDeviceBeanEntityDao().delete(dt);
        }
        List<MearsureBeanEntity> list = daoSession.getMearsureBeanEntityDao().queryBuilder().where(MearsureBeanEntityDao.Properties.DeviceId.eq(deviceId)).list();
        for (MearsureBeanEntity ms : list) {
            daoSession.getMearsureBeanEntityDao().delete(ms);
        }
        showToast(R.string.remove_succ);
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                // Checked for null and for showing before dismissing, unlike the other delayed
                // closes.
                if (dialog != null)
                    if (dialog.isShowing())
                        dialog.dismiss();
                finish();
            }
        }, 1000);
    }

    public void RemoveFail(String errorinfo) {
        dialog.dismiss();
        // A null message shows no toast.
        if (errorinfo != null) showToast(errorinfo);
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // The back key is consumed and routed to onBack, so it first returns from a sub-panel
        // before leaving the screen.
        if (event.getKeyCode() == KeyEvent.KEYCODE_BACK) {
            onBack();
            return true;
        } else {
            return super.onKeyDown(keyCode, event);
        }
    }
}
