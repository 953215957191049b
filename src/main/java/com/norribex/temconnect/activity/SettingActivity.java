/*
 * Runs the settings page of one device, named by the deviceId and deviceName extras. It swaps a
 * menu fragment and a rename fragment in R.id.setting_fragment and asks for location permission,
 * so a fresh address and coordinates go out with a rename. Rename (measurePoint) and remove go
 * through SettingPresenter while a non-cancelable loading dialog is up. A failure dismisses the
 * dialog and shows a toast. A success updates the local database and finishes the activity one
 * second later. showUpdateName tracks which page is shown, so back leaves the rename page before
 * it leaves the screen.
 */
package com.norribex.temconnect.activity;

import android.Manifest;
import android.os.Bundle;
import android.os.Handler;
import android.view.KeyEvent;

import com.amap.api.location.AMapLocation;
import com.android.tu.loadingdialog.LoadingDailog;
import com.norribex.temconnect.Base.BaseActivity;
import com.norribex.temconnect.Base.BaseFragment;
import com.norribex.temconnect.MyApplication;
import com.norribex.temconnect.Presenter.SettingPresenter;
import com.norribex.temconnect.R;
import com.norribex.temconnect.entity.DaoSession;
import com.norribex.temconnect.entity.DeviceBeanEntity;
import com.norribex.temconnect.entity.MearsureBeanEntity;
import com.norribex.temconnect.entity.MearsureBeanEntityDao;
import com.norribex.temconnect.fragment.SetingFragment;
import com.norribex.temconnect.fragment.UpdateDeviceNameFragment;
import com.norribex.temconnect.tools.DaoHelp;
import com.example.cem.temyunhttp.config.HealthNetConfig;
import com.example.easypermissions.PermissionCallback;
import com.example.easypermissions.PermissionsHelper;

import java.util.List;

/**
 * Settings of a DT-8816H/AI-321 device: a menu (SetingFragment) with rename
 * (UpdateDeviceNameFragment) and remove.
 */
public class SettingActivity extends BaseActivity<SettingPresenter> implements PermissionCallback {
    /**
     * Checked in permissionCallback. At 202 it is unchanged by the helper's 0xffff mask.
     */
    private static final int REQUEST_CODE_GPS = 202;
    private String deviceId;
    private String deviceName;
    private String newDeviceName;
    /**
     * Stays empty until a location fix arrives. A rename sent before then carries "" with
     * coordinates 0 and 0.
     */
    private String address = "";
    /**
     * Set from the last good fix and reset to 0 when a fix fails.
     */
    private float latValue;
    private float logValue;
    private LoadingDailog dialog;
    private SetingFragment setingFragment;
    private UpdateDeviceNameFragment updateDeviceNameFragment;
    /**
     * True while the rename page is shown instead of the menu.
     */
    private boolean showUpdateName;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // BaseActivity's onCreate runs setPresenter, so the presenter exists before the permission
        // request below can call presenter.getLocation.
        super.onCreate(savedInstanceState);
        setTitleText(R.string.device);
        deviceId = getIntent().getStringExtra("deviceId");
        deviceName = getIntent().getStringExtra("deviceName");
        // Both fragments get this same Bundle object as their arguments.
        Bundle bundle = new Bundle();
        bundle.putString("deviceId", deviceId);
        bundle.putString("deviceName", deviceName);
        setingFragment = new SetingFragment();
        setingFragment.setArguments(bundle);
        updateDeviceNameFragment = new UpdateDeviceNameFragment();
        updateDeviceNameFragment.setArguments(bundle);
        // The menu is shown first. showUpdateName starts false to match.
        showFragment(setingFragment);

        // The dialog is built cancelable, but remove and measurePoint turn that off after they
        // show it.
        dialog = new LoadingDailog.Builder(this)
                .setCancelable(true)
                .setCancelOutside(true).create();
        // If both permissions are already granted, the callback runs at once, inside onCreate.
        // Otherwise it runs after the user grants them. A denial never calls back, so no location
        // is fetched and address stays "".
        PermissionsHelper.with(this)
                .addPermission(Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION)
                .requestCode(REQUEST_CODE_GPS)
                .addPermissionCallback(this)
                .request();
    }

    @Override
    protected int createLayout() {
        return R.layout.activity_setting;
    }

    @Override
    protected void setPresenter() {
        presenter = new SettingPresenter(this);
    }

    private void showFragment(BaseFragment fragment) {
        // replace leaves one fragment in the container. Nothing goes on the back stack, so onBack
        // must swap back by hand. commit runs asynchronously.
        getSupportFragmentManager().beginTransaction().replace(R.id.setting_fragment, fragment).commit();
    }

    public void showUpdateDeviceNameFragment() {
        // Set before the swap, so a back press returns to the menu instead of closing the screen.
        showUpdateName = true;
        setTitleText(R.string.device_name);
        showFragment(updateDeviceNameFragment);
    }

    /** The menu's fault-report entry; it is hidden (device_error_layout is INVISIBLE), so it opens nothing. */
    public void showDeviceErrorFragment() {
    }

    public void remove(String deviceId) {
        // The request is sent first. RemoveSucc or RemoveFail arrives later and ends the dialog.
        presenter.remove(deviceId);
        dialog.show();
        // Applied after show, so neither back nor an outside touch can dismiss the dialog while
        // the request is pending.
        dialog.setCancelable(false);
    }

    public void measurePoint(String deviceId, String newName) {
        // Kept so that MeasurePointSucc can write this exact name into the local device row.
        this.newDeviceName = newName;
        // Sends the last known address and coordinates, longitude first, in the presenter's
        // parameter order.
        presenter.measurePoint(deviceId, address, logValue, latValue, newName);
        dialog.show();
        dialog.setCancelable(false);
    }

    @Override
    public void permissionCallback(String[] permissions, int result, int requestCode) {
        // Fires only when both location permissions are granted, whether at once or after the
        // prompt.
        if (requestCode == REQUEST_CODE_GPS) {
            presenter.getLocation();
        }
    }

    public void getLocationSuc(AMapLocation aMapLocation) {
        // The parts are joined with no separator. For example, "中国" + "浙江省" + "杭州市" + district +
        // street + AOI becomes one unbroken string.
        address = aMapLocation.getCountry() + aMapLocation.getProvince() + aMapLocation.getCity()
                + aMapLocation.getDistrict() + aMapLocation.getStreet() + aMapLocation.getAoiName();
        // Narrowed from double to float, which keeps about seven significant digits. For example,
        // 30.27412345 becomes roughly 30.274124.
        latValue = (float) aMapLocation.getLatitude();
        logValue = (float) aMapLocation.getLongitude();
    }

    public void getLocationFail() {
        // Cleared so that a later rename sends no position from an earlier fix.
        address = "";
        logValue = 0;
        latValue = 0;
    }

    public void MeasurePointSucc(String msg) {
        // Looks up the local row by device and current user. If there is no row, only the toast
        // and the delayed finish happen.
        DeviceBeanEntity dt = DaoHelp.queryDevice(deviceId, HealthNetConfig.getInstance().getUserID());
        if (dt != null) {
            dt.setDeviceName(newDeviceName);
            ((MyApplication) getApplication()).getDaoSession().getDeviceBeanEntityDao().update(dt);
        }
        // The dialog stays up until finishLater closes it together with the activity.
        showToast(msg);
        finishLater();
    }

    public void MeasurePointFail(String msg) {
        // On failure the activity stays open, so the user can try again.
        dialog.dismiss();
        showToast(msg);
    }

    /**
     * Handles fault-report success the same way as a rename: a toast, then finish one second
     * later.
     */
    public void FaultsubmitSucc(String msg) {
        showToast(msg);
        finishLater();
    }

    public void FaultsubmitFail(String msg) {
        dialog.dismiss();
        showToast(msg);
    }

    /**
     * The device row and this device's measurements are deleted locally.
     */
    public void RemoveSucc(String msg) {
        DaoSession daoSession = ((MyApplication) getApplication()).getDaoSession();
        // The device row is matched by device and user, but the measurements below are matched by
        // deviceId alone.
        DeviceBeanEntity dt = DaoHelp.queryDevice(deviceId, HealthNetConfig.getInstance().getUserID());
        if (dt != null) {
            daoSession.getDeviceBeanEntityDao().delete(dt);
        }
        List<MearsureBeanEntity> list = daoSession.getMearsureBeanEntityDao().queryBuilder()
                .where(MearsureBeanEntityDao.Properties.DeviceId.eq(deviceId)).list();
        // Each matching measurement row is deleted one at a time through the DAO.
        for (MearsureBeanEntity ms : list) {
            daoSession.getMearsureBeanEntityDao().delete(ms);
        }
        // Shows a fixed string resource instead of the server's message.
        showToast(R.string.remove_succ);
        finishLater();
    }

    public void RemoveFail(String msg) {
        dialog.dismiss();
        // A null message dismisses the dialog without a toast.
        if (msg != null) showToast(msg);
    }

    private void finishLater() {
        // new Handler() binds to the calling thread's looper, so the caller must be on a looper
        // thread, such as the main thread.
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                // Checked first, because the dialog may already be gone by the time this runs.
                if (dialog.isShowing()) dialog.dismiss();
                finish();
            }
        }, 1000);
    }

    @Override
    protected void onBack() {
        // On the rename page, back restores the menu and its title. Only from the menu does it
        // finish the activity.
        if (showUpdateName) {
            showUpdateName = false;
            setTitleText(R.string.device);
            showFragment(setingFragment);
        } else {
            finish();
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // The back key is consumed here so that onBack decides what happens. Every other key gets
        // the default handling.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            onBack();
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }
}
