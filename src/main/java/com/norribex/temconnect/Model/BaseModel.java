/*
 * Base for the screen models. It holds the presenter, the view and the request library, and it
 * receives every network reply through CemNetworkResponse. Subclasses call super first, so a token
 * error wipes the stored login and device tables, clears the HealthNetConfig instance and shows a
 * re-login dialog before the subclass reports the failure. setConnectListener must run before any
 * request, since it creates cemRequestLib with this model as listener and supplies the view that
 * the dialog and database access need. setOnceLocationListener lets subclasses run single AMap
 * fixes that release their client afterward.
 */
package com.norribex.temconnect.Model;

import android.content.Intent;

import com.amap.api.location.AMapLocation;
import com.amap.api.location.AMapLocationClient;
import com.amap.api.location.AMapLocationListener;

import com.norribex.temconnect.BaseView;
import com.norribex.temconnect.MyApplication;
import com.norribex.temconnect.Presenter.BasePresenter;
import com.norribex.temconnect.R;
import com.norribex.temconnect.activity.LoginActivity;
import com.norribex.temconnect.entity.DaoSession;
import com.norribex.temconnect.view.MyDialog;
import com.example.cem.temyunhttp.CEMRequestLib;
import com.example.cem.temyunhttp.config.HealthNetConfig;
import com.example.cem.temyunhttp.help.ConnectMsgObj;
import com.example.cem.temyunhttp.help.ErrorApi;

public abstract class BaseModel<P extends BasePresenter> implements CEMRequestLib.RequestListener {
    protected P presenter;
    protected BaseView baseView;
    protected CEMRequestLib cemRequestLib;
    /**
     * Built on the first token error and reused afterwards, so later token errors show this same
     * dialog instead of creating another.
     */
    private MyDialog exitDilog=null;

    public BaseModel(P presenter) {
        this.presenter = presenter;
    }

    public void setConnectListener(BaseView baseView) {
        this.baseView = baseView;
        // Each call makes a new library instance with this model as its listener, replacing any
        // earlier one.
        cemRequestLib = new CEMRequestLib(this);
    }

    @Override
    public void CemNetworkResponse(ConnectMsgObj connectMsg) {
        // Any of the four token errors leads to the same reset. Other errors are left for the
        // subclass to handle.
        if (connectMsg.errorApi == ErrorApi.TOKEN_TIMEOUT || connectMsg.errorApi == ErrorApi.TOKEN_ERROR
                || connectMsg.errorApi == ErrorApi.TOKEN_FAIL || connectMsg.errorApi == ErrorApi.TOKEN_NULL) {
            // baseView must be set and its application must be a MyApplication, or this line
            // throws.
            DaoSession mSession = ((MyApplication) baseView.getApplication()).getDaoSession();
            mSession.getLoginBeanEntityDao().deleteAll();
            mSession.getDeviceBeanEntityDao().deleteAll();
            mSession.getDT9860EntityDao().deleteAll();
            mSession.getDT182eEntityDao().deleteAll();
            mSession.getDT270ktEntityDao().deleteAll();
            mSession.getDT270gtEntityDao().deleteAll();
            // All six entity tables are emptied and the config is cleared before the dialog is
            // shown.
            HealthNetConfig.getInstance().clearAll();
            showReLoginDialog();
        }
    }

    private void showReLoginDialog() {
        if (exitDilog == null) {
            // The title and right-button text come from string resources, read through the view.
            exitDilog = new MyDialog(baseView, "1010");
            exitDilog.setTitile(baseView.getResources().getString(R.string.token_expried));
            exitDilog.setRight(baseView.getResources().getString(R.string.ok));
            exitDilog.setHintDialogListener(new MyDialog.HintDialogListener() {
                @Override
                public void leftCallback() {
                    // The left callback opens LoginActivity and finishes the current screen. The
                    // right callback does nothing.
                    Intent intent = new Intent(baseView, LoginActivity.class);
                    baseView.startActivity(intent);
                    baseView.finish();
                }

                @Override
                public void rightCallback() {

                }
            });
        }

        // These are set on every show, so neither the back key nor an outside touch can close the
        // dialog.
        exitDilog.setCancelable(false);
        exitDilog.setCanceledOnTouchOutside(false);
        exitDilog.show();
    }

    /**
     * Hands a one-shot location client's fix to listener, then destroys the client.
     */
    protected static void setOnceLocationListener(final AMapLocationClient client, final AMapLocationListener listener) {
        client.setLocationListener(new AMapLocationListener() {
            @Override
            public void onLocationChanged(AMapLocation aMapLocation) {
                // The caller's listener runs first, so it reads the fix before the client is
                // released.
                listener.onLocationChanged(aMapLocation);
                client.onDestroy(); //单次定位已返回，释放定位客户端
            }
        });
    }
}
