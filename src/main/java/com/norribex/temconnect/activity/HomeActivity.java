/*
 * Main screen. A navigation drawer switches three fragments (home, user, about) in one container,
 * a custom top bar opens the drawer, the map screen or the device-type picker, and a timer polls
 * the latest device data. onCreate copies the unit setting into TemUtils.displayUnit, reads the
 * stored login, wires the drawer and shows fragment 0. loadLatestData posts runnable, which calls
 * presenter.devices_latest_datas, and the success and failure callbacks update homeFragment and
 * schedule the next tick. onStop and onDestroy clear pending ticks, which ends the loop until
 * loadLatestData is called again. Back closes the drawer, returns to home, or exits after two
 * presses within 2 seconds.
 */
package com.norribex.temconnect.activity;

import android.arch.lifecycle.Lifecycle;
import android.os.Bundle;
import android.os.Handler;
import android.support.design.widget.NavigationView;
import android.support.v4.app.FragmentManager;
import android.support.v4.view.GravityCompat;
import android.support.v4.widget.DrawerLayout;
import android.view.MenuItem;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.norribex.temconnect.Base.BaseActivity;
import com.norribex.temconnect.Base.BaseFragment;
import com.norribex.temconnect.Presenter.HomePresenter;
import com.norribex.temconnect.R;
import com.norribex.temconnect.entity.LoginBeanEntity;
import com.norribex.temconnect.fragment.AboutFragment;
import com.norribex.temconnect.fragment.HomeFragment;
import com.norribex.temconnect.fragment.UserFragment;
import com.norribex.temconnect.tools.DaoHelp;
import com.norribex.temconnect.tools.MeterBoxPorConfig;
import com.norribex.temconnect.tools.TemUtils;
import com.example.cem.temyunhttp.bean.NewDeviceData;
import com.example.cem.temyunhttp.config.HealthNetConfig;
import com.tjy.Tools.log;

public class HomeActivity extends BaseActivity<HomePresenter> implements NavigationView.OnNavigationItemSelectedListener, View.OnClickListener {
    private FragmentManager fragmentManager;
    private HomeFragment homeFragment;
    private UserFragment userFragment;
    private AboutFragment aboutFragment;
    private DrawerLayout drawer;
    private TextView top_title;
    private ImageView iv_left;
    private ImageView iv_right;
    private long mExitTime;
    private LoginBeanEntity loginBeanEntity;
    private NavigationView navigationView;
    private TextView iv_back;

    @Override
    protected int createLayout() {
        return R.layout.activity_home;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        showTopView(false);
        initTopView();
        // The config is initialised with this activity before getUnitType is read below.
        meterBoxPorConfig = MeterBoxPorConfig.getInstance();
        meterBoxPorConfig.Init(this);
        // Unit type 0 selects Fahrenheit and any other value selects Celsius. The choice goes into
        // the static TemUtils.displayUnit, which every screen reads.
        if (meterBoxPorConfig.getUnitType() == 0) {
            TemUtils.displayUnit = TemUtils.TempUnit.FUnit;
        } else {
            TemUtils.displayUnit = TemUtils.TempUnit.CUnit;
        }
        // The user id comes from HealthNetConfig, so login info is whatever DaoHelp stored for the
        // current user at creation time.
        loginBeanEntity = readLoginInfo();
        navigationView = findViewById(R.id.nav_view);
        navigationView.setNavigationItemSelectedListener(this);
        View headerLayout = navigationView.getHeaderView(0);
        // Tapping the drawer header only closes the drawer. drawer is assigned a few lines below,
        // which works because the listener runs only on a later tap.
        headerLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                drawer.closeDrawers();
            }
        });
        drawer = findViewById(R.id.drawer_layout);
        // This has to come after initTopView, because setTopType writes to the top-bar views that
        // initTopView looks up.
        selectFragment(0);
    }

    private MeterBoxPorConfig meterBoxPorConfig;

    public LoginBeanEntity readLoginInfo() {
        return DaoHelp.getUserInfo(HealthNetConfig.getInstance().getUserID());
    }

    public LoginBeanEntity getLoginBeanEntity() {
        return loginBeanEntity;
    }

    /**
     * 切换子Fragment
     */
    public void selectFragment(int position) {
        // Fragments are created on first use and then reused, so switching back to a page shows
        // the same instance; replace takes the previous fragment out of the container.
        if (fragmentManager == null)
            fragmentManager = getSupportFragmentManager();
        BaseFragment fragment = null;
        switch (position) {
            case 0:
                if (homeFragment == null)
                    homeFragment = new HomeFragment();
                fragment = homeFragment;
                break;
            case 1:
                if (userFragment == null)
                    userFragment = new UserFragment();
                fragment = userFragment;
                break;
            case 2:
                if (aboutFragment == null)
                    aboutFragment = new AboutFragment();
                fragment = aboutFragment;
                break;
        }
        fragmentManager.beginTransaction().replace(R.id.home_fragment, fragment).commit();
        setTopType(position);
    }

    private void setTopType(int type) {
        // Only the home page shows iv_right, the add-device button. iv_left, the map button, is
        // hidden on all three pages.
        switch (type) {
            case 0:
                top_title.setText(R.string.home_title);
                iv_right.setVisibility(View.VISIBLE);
                iv_left.setVisibility(View.GONE);
                break;

            case 1:
                top_title.setText(R.string.userManager);
                iv_right.setVisibility(View.GONE);
                iv_left.setVisibility(View.GONE);

                break;
            case 2:
                top_title.setText(R.string.about);
                iv_right.setVisibility(View.GONE);
                iv_left.setVisibility(View.GONE);
                break;
        }

    }

    @Override
    protected void onResume() {
        super.onResume();
        log.e("onResume");
    }


    @Override
    protected void onStop() {
        super.onStop();
        // Clearing every pending tick here ends the polling chain. Responses arriving after stop
        // do not reschedule because the activity is not resumed, so polling restarts only through
        // loadLatestData.
        mHandler.removeCallbacksAndMessages(null);
    }

    /**
     * 初始化顶部
     */
    private void initTopView() {
        View homeView = findViewById(R.id.home_view);
        View topBar = homeView.findViewById(R.id.home_top_bar);
        top_title = topBar.findViewById(R.id.home_top_title);
        leftBack = topBar.findViewById(R.id.home_top_leftbtn);

        iv_left = topBar.findViewById(R.id.home_top_rightbtn1);
        iv_right = topBar.findViewById(R.id.home_top_rightbtn2);

        leftBack.setOnClickListener(this);
        iv_left.setOnClickListener(this);
        iv_right.setOnClickListener(this);

    }

    private void finishSystem() {
        // mExitTime starts at 0, so the first press always shows the toast. For example, a press
        // at 10000 ms records the time, and a second press at 11500 ms (a gap of 1500, not above
        // 2000) calls System.exit(0); a second press at 12500 ms would only show the toast again.
        if ((System.currentTimeMillis() - mExitTime) > 2000) {
            showToast(R.string.exit_app);
            mExitTime = System.currentTimeMillis();
        } else {
            System.exit(0);
        }
    }

    @Override
    public void onBackPressed() {
        if (drawer.isDrawerOpen(GravityCompat.START)) {
            drawer.closeDrawer(GravityCompat.START);
        } else {


            // homeFragment exists from the selectFragment(0) call in onCreate. If another page is
            // showing, Back returns to home instead of exiting.
            if (!homeFragment.isAdded()) {
                selectFragment(0);
            } else {
                finishSystem();
            }
        }
    }

    /**
     * 开关侧滑栏
     */
    private void openOrClose() {
        if (drawer.isDrawerOpen(GravityCompat.START)) {
            drawer.closeDrawer(GravityCompat.START);
        } else {
            drawer.openDrawer(GravityCompat.START);
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.home_top_leftbtn:
                openOrClose();
                break;
            case R.id.home_top_rightbtn1:
                // home_top_rightbtn1 is iv_left, which setTopType hides on every page, so this
                // case is reached only if that button is made visible elsewhere.
                startActivity(MapActivity.class);
                break;
            case R.id.home_top_rightbtn2:
                startActivity(AddDeviceTypeActivity.class);
                break;
        }
    }

    @SuppressWarnings("StatementWithEmptyBody")
    @Override
    public boolean onNavigationItemSelected(MenuItem item) {
        int id = item.getItemId();

        if (id == R.id.nav_home) {
            selectFragment(0);
        } else if (id == R.id.nav_user) {
            selectFragment(1);
        } else if (id == R.id.nav_set) {
            selectFragment(2);
        }
        // Any menu selection, including an id not listed above, closes the drawer and is reported
        // as handled.
        DrawerLayout drawer = findViewById(R.id.drawer_layout);
        drawer.closeDrawer(GravityCompat.START);
        return true;
    }

    @Override
    protected void setPresenter() {
        presenter = new HomePresenter(this);
    }

    /**
     * 获取182e 最新上传数据
     */
    public void getLatestDatas182e(int Offset, int MaxNum, long interval) {
        presenter.getLatestDatas182e(Offset, MaxNum, interval, TemUtils.getCurrentTimeZone());
    }

    /**
     * Offset, MaxNum and interval are passed through unchanged along with the device's current
     * time zone; each polling tick uses 1, 15 and 1440.
     */
    public void getLatestDeviceDatas(int Offset, int MaxNum, long interval) {
        presenter.devices_latest_datas(Offset, MaxNum, interval, TemUtils.getCurrentTimeZone());
    }

    public void getLatestDeviceDatasSucc(NewDeviceData mNewDeviceData) {
        log.e("==getLatestDeviceDatasSucc===");
        if (homeFragment != null) {
            homeFragment.updateLatestDatas(mNewDeviceData);
            homeFragment.finishRefresh();
        }
        // Each response schedules exactly one follow-up, giving the chain request, response,
        // 5-second wait, request; one already pending (from a response to an earlier request) is
        // replaced, so a poll started while another is awaited does not run a second chain. A
        // response that arrives after the activity leaves the resumed state ends the chain.
        if (getLifecycle().getCurrentState().isAtLeast(Lifecycle.State.RESUMED)) {
            mHandler.removeCallbacks(runnable);
            mHandler.postDelayed(runnable, 5000);
        }
    }

    /**
     * A failure passes null to updateLatestDatas and still schedules the next tick, so failed
     * requests do not stop polling while the activity is resumed.
     */
    public void getLatestDatasFail(String reason) {
        log.e("==getLatestDatasFail===" + reason);
        if (homeFragment != null) {
            homeFragment.updateLatestDatas(null);
            homeFragment.finishRefresh();
        }
        if (getLifecycle().getCurrentState().isAtLeast(Lifecycle.State.RESUMED)) {
            mHandler.removeCallbacks(runnable);
            mHandler.postDelayed(runnable, 5000);
        }
    }

    /**
     * Made during field initialisation on the main thread, so runnable and the follow-up ticks all
     * run on the main thread.
     */
    private Handler mHandler = new Handler();
    Runnable runnable = new Runnable() {
        @Override
        public void run() {
            getLatestDeviceDatas(1, 15, 1440);
            log.e("----------handler 定时轮询任务----------");
        }
    };

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Clears any tick still pending so that runnable cannot fire after the activity is gone.
        mHandler.removeCallbacksAndMessages(null);
    }

    public void loadLatestData() {
        // Starts only while resumed. It removes any pending tick, and every other message on this
        // handler, then posts at once, so repeated calls restart from a single fresh request
        // instead of adding a second chain.
        if (getLifecycle().getCurrentState().isAtLeast(Lifecycle.State.RESUMED)) {
            mHandler.removeCallbacksAndMessages(null);
            mHandler.post(runnable);
        }
    }
}
