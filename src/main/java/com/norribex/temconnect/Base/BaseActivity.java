/*
 * Supplies a base screen for activities that each pair with a presenter of type P. onCreate first
 * restores the device's initial display density, then sets a shared frame with a top bar, calls
 * setPresenter, inflates the subclass layout into the userView container, and runs initViews and
 * then initData. The top-bar setters work on views that initViews finds, so they only work once
 * onCreate has reached initViews. getResources pins the font scale to 1, so text ignores the
 * system font-size setting. The remaining helpers cover loading indicators, toasts, activity
 * navigation and permission dialogs.
 */
package com.norribex.temconnect.Base;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.provider.Settings;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.norribex.temconnect.BaseView;
import com.norribex.temconnect.Presenter.BasePresenter;
import com.norribex.temconnect.R;
import com.norribex.temconnect.view.LoadingPopWindows;
import com.norribex.temconnect.view.WaitDialog;
import com.example.easypermissions.PermissionsHelper;

import java.lang.reflect.Method;

public abstract class BaseActivity<P extends BasePresenter> extends BaseView<P> {

    /**
     * Uses the runtime class name, so each subclass logs under its own name.
     */
    public String TAG = getClass().getName();
    private ViewGroup userView;
    protected View topView;
    protected TextView title,top_title_right,select_date;
    protected ImageView leftBack,iv_right,iv_left;
    /**
     * This is set only by the task that initViews posts, so it stays null until that task runs;
     * showLoading and dismissLoading check for null to cover that gap.
     */
    private LoadingPopWindows loadingPopWindows;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Runs before setContentView so that the layout is inflated with the restored density.
        setDefaultDisplay(this);
        setContentView(R.layout.activity_base);
        // This is called before initViews and initData, so those hooks run after it.
        setPresenter();

        userView = findViewById(R.id.userView);
        topView =  findViewById(R.id.base_top);
        View createView;

        // A createLayout of 0 shows only the base frame and top bar. createLayout is called twice
        // here, so it must return the same id each time.
        if (createLayout() != 0){
             // Inflating with a null root drops the XML root's layout params, so addView supplies
             // MATCH_PARENT for both width and height.
             createView = LayoutInflater.from(this).inflate(createLayout(),null);
            userView.addView(createView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        }
        initViews();
        initData();
    }
    @Override
    public Resources getResources() {
        Resources res = super.getResources();
        Configuration config = res.getConfiguration();
        DisplayMetrics dm = res.getDisplayMetrics();
        if (res != null && config.fontScale != 1) {// 非默认值
            config.fontScale = 1;
            if (Build.VERSION.SDK_INT >= 17) {
                Context configurationContext = createConfigurationContext(config);
                res = configurationContext.getResources();
                //通知系统各个大小属性值更新
                dm.scaledDensity = dm.density * config.fontScale;
            } else {
                //更新资源配置对象
                //最后将当前dm覆盖在系统dm上遍可以修改字体大小
                res.updateConfiguration(config, dm);
            }
        }
        return res;
    }

    /**
     * Reflects into the hidden WindowManagerGlobal service to read the initial density of display
     * 0, the default display. Any failure on the way, such as a missing class or method, denied
     * access, or a bad cast, is printed and returns -1.
     */
    public static int getDefaultDisplayDensity() {
        try {
            Class<?> aClass = Class.forName("android.view.WindowManagerGlobal");
            Method getServiceMethod = aClass.getMethod("getWindowManagerService");
            getServiceMethod.setAccessible(true);
            // getWindowManagerService is static, so it is invoked with a null receiver.
            Object iWindowManager = getServiceMethod.invoke(null);
            Method getInitialDisplayDensity = iWindowManager.getClass().getMethod("getInitialDisplayDensity",int.class);
            getInitialDisplayDensity.setAccessible(true);
            Object densityDpi = getInitialDisplayDensity.invoke(iWindowManager, 0);
            return  (Integer) densityDpi;
        } catch (Exception e) {
            e.printStackTrace();
            return  -1;
        }
    }

    /**
     * Applies only on API 24 and up. It writes the initial density into the context's
     * Configuration and pushes it through updateConfiguration. For example, if a 420 dpi device
     * shows 480 after the user picks a larger display size, layouts get 420 again.
     */
    public static void setDefaultDisplay(Context mContext) {
        if (Build.VERSION.SDK_INT > 23) {
            Configuration config = mContext.getResources().getConfiguration();
            int densityDpi = getDefaultDisplayDensity();
            if (densityDpi > 0) { // -1: the hidden call failed, the current density stays
                config.densityDpi = densityDpi; //设置默认分辨率
                mContext.getResources().updateConfiguration(config, mContext.getResources().getDisplayMetrics());
            }
        }
    }

    /**
     * Takes a resource id, because setBackgroundResource is used; a raw ARGB color int will not
     * work here.
     */
    protected void setTopColor(int color){
        topView.setBackgroundResource(color);
    }
    protected void showTopView(boolean flag){
        topView.setVisibility(flag == true ? View.VISIBLE : View.GONE);
    }
    /**
     * The presenter re-registers its connection listener on every resume, not only the first one.
     * The null check lets this work when no presenter was set.
     */
    @Override
    protected void onResume() {
        super.onResume();
        if (presenter != null){
            presenter.setConnectListener();
        }
    }

    /**
     * The popup is anchored on the top bar. Calls made before the posted creation task has run do
     * nothing.
     */
    protected void showLoading(){
        if (loadingPopWindows != null){
            loadingPopWindows.showPopupWindow(topView);
        }
    }

    protected void dismissLoading(){
        if (loadingPopWindows != null){
            loadingPopWindows.dismiss();
        }
    }
    /**
     * Created lazily once and reused by both showLoadingDialog overloads.
     */
    private Dialog loadingDialog;

    /**
     * The dialog is not created while the activity is finishing. It is not shown after the
     * activity is destroyed, and it is not shown again while already visible, so repeated calls
     * never stack dialogs.
     */
    protected void showLoadingDialog() {
        if (loadingDialog == null && !isFinishing()) {
            loadingDialog = WaitDialog.createLoadingDialog(this, null);
        }

        if (loadingDialog != null && !loadingDialog.isShowing() && !isDestroyed()) {
            loadingDialog.show();
        }
    }

    /**
     * The cancelable flag is applied only when the dialog is about to be shown. Calling this while
     * the dialog is visible leaves the earlier flag in place.
     */
    protected void showLoadingDialog(boolean cancelable) {
        if (loadingDialog == null && !isFinishing()) {
            loadingDialog = WaitDialog.createLoadingDialog(this, null);
        }

        if (loadingDialog != null && !loadingDialog.isShowing() && !isDestroyed()) {
            loadingDialog.setCancelable(cancelable);
            loadingDialog.show();
        }
    }

    /**
     * The field is not cleared here, so the next showLoadingDialog reuses the same dialog object.
     */
    protected void dismissDialog() {
        WaitDialog.closeDialog(loadingDialog);
    }

    /**
     * Returns the layout id of the subclass content, or 0 for none.
     */
    protected abstract int createLayout();
    /**
     * Runs last in onCreate, after initViews.
     */
    protected  void initData(){};

    /**
     * 隐藏软键盘
     */
    protected void hideSoftKeybord(){this.getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN);}

    /**
     * Subclasses that override this must call super. Otherwise the top-bar fields stay null and
     * every top-bar setter throws. By default the back button is shown and calls onBack, while
     * both icons and the date selector are hidden.
     */
    protected void initViews(){
        title = findViewById(R.id.top_title);
        select_date =findViewById(R.id.select_date);
        top_title_right = findViewById(R.id.top_title_right);
        leftBack = findViewById(R.id.top_leftbtn);
        iv_right = findViewById(R.id.iv_right_right);

        leftBack.setVisibility(View.VISIBLE);
        leftBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBack();
            }
        });

        iv_left = findViewById(R.id.iv_right_left);

        iv_left.setVisibility(View.GONE);
        iv_right.setVisibility(View.GONE);
        // Posting delays creation of the popup until the view's message queue runs this task,
        // which is after onCreate returns.
        topView.post(new Runnable() {
            @Override
            public void run() {
                loadingPopWindows = new LoadingPopWindows(BaseActivity.this);
            }
        });

        select_date.setVisibility(View.GONE);
    }

    /**
     * visible takes a View visibility constant such as VISIBLE or GONE; the same applies to the
     * other top-bar setters.
     */
    protected void setTopSelectDate(int visible,View.OnClickListener onclick){
        select_date.setVisibility(visible);
        select_date.setOnClickListener(onclick);
    }

    /**
     * This is the default handler for the top-left button; override it to run other steps before
     * or instead of finishing.
     */
    protected void onBack(){
        BaseActivity.this.finish();
    }

    protected void setTitleText(String text){
        title.setText(text);
    }
    protected void setTitleText(int text){
        title.setText(text);
    }
    /**
     * Replaces the listener that initViews set, so onBack no longer runs from this button.
     */
    protected void setTopLeft(int visible, View.OnClickListener onClickListener){
        leftBack.setVisibility(visible);
        leftBack.setOnClickListener(onClickListener);
    }
    //return the top view
    protected View getTopView(){
       return topView;
    }

    protected void setTopImageRight(int visible, View.OnClickListener onClickListener, int resID){
        iv_right.setVisibility(visible);
        iv_right.setImageResource(resID);
        iv_right.setOnClickListener(onClickListener);
    }
    protected void setTopImageLeft(int visible, View.OnClickListener onClickListener, int resID){
        iv_left.setVisibility(visible);
        iv_left.setImageResource(resID);
        iv_left.setOnClickListener(onClickListener);
    }

    protected void setTopTitleRight(int visible, View.OnClickListener onClickListener){
        top_title_right.setVisibility(visible);
        top_title_right.setOnClickListener(onClickListener);
    }
    protected void setTopTitleRight(String title,int visible, View.OnClickListener onClickListener){
        top_title_right.setText(title);
        top_title_right.setVisibility(visible);
        top_title_right.setOnClickListener(onClickListener);
    }

    /**
     * Delegates with no extras. Start failures, such as ActivityNotFoundException, are printed and
     * swallowed.
     */
    protected void startActivity(Class clazz){
        startActivity(clazz,null);
    }

    protected void startActivity(Class clazz, Bundle bundle){
        try {
            Intent intent = new Intent(BaseActivity.this, clazz);
            if(bundle != null){
                intent.putExtras(bundle);
            }
            startActivity(intent);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Unlike startActivity above, this has no try/catch, so a failure to start reaches the caller.
     */
    protected void startActivityForResult(Class clazz, Bundle bundle, int requestCode){
        Intent intent = new Intent(this, clazz);
        if(bundle != null){
            intent.putExtras(bundle);
        }
        startActivityForResult(intent, requestCode);
    }

    protected void showToast(String message){
        android.widget.Toast.makeText(BaseActivity.this, message, Toast.LENGTH_SHORT).show();
    }

    protected void showToast(int message){
        Toast.makeText(BaseActivity.this, message, Toast.LENGTH_SHORT).show();
    }
    /**
     * Request codes used by the permission request and the settings screen.
     */
    public static final int REQUEST_CODE_ASK_PERMISSIONS = 100;
    public static final int SETTINGS_REQUEST_CODE = 200;
    /**
     * Takes a single permission name. Confirm requests it through PermissionsHelper under
     * REQUEST_CODE_ASK_PERMISSIONS, and cancel only closes the dialog. Because the dialog cannot
     * be cancelled, back or an outside tap will not close it.
     */
    protected void showRationaleDialog(final String permissions) {
        new AlertDialog.Builder(this)
                .setTitle("提示")
                .setMessage("为了应用可以正常使用，请您点击确认赋予权限")
                .setPositiveButton("确认", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        PermissionsHelper.with(BaseActivity.this)
                                .requestCode(REQUEST_CODE_ASK_PERMISSIONS)
                                .addPermission(permissions)
                                .request();
                    }
                })
                .setNegativeButton("取消", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                    }
                })
                .setCancelable(false)
                .show();
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
    }

    /**
     * Confirm finishes this activity and then opens the system app-details settings page for this
     * package in a new task. Cancel only closes the dialog.
     */
    private void showPermissionSettingDialog() {
        new AlertDialog.Builder(this)
                .setTitle("提示")
                .setMessage("必须的权限被拒绝")
                .setPositiveButton("去设置", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                        BaseActivity.this.finish();
                        String packageName = getPackageName();
                        Intent intent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
                        intent.setData(Uri.parse("package:" + packageName));
                        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                        startActivityForResult(intent, SETTINGS_REQUEST_CODE);
                    }
                })
                .setNegativeButton("取消", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                    }
                })
                .setCancelable(false)
                .show();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
    }
}
