/*
 * Shows one day of stored readings for one DT9860 device, as a chart or a list, and keeps that day
 * in step with the server. On creation and on each resume, the selected day is read from the local
 * database off the UI thread. When that read ends, today triggers a fetch of only rows newer than
 * the stored sync time plus a 10-second poll, while a past day triggers a whole-day fetch and
 * stops the poll. Server replies arrive through the presenter in curve_datas_dt9860Succ, which
 * saves the rows in a background task and hands them to the fragments. The date popup marks days
 * with data in the shown month, and the export action writes the shown rows to a tab-separated
 * UTF-16 file and a chart image.
 */
package com.norribex.temconnect.activity;

import android.Manifest;
import android.content.Intent;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.app.FragmentManager;
import android.support.v4.content.FileProvider;
import android.view.View;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.Toast;

import com.android.tu.loadingdialog.LoadingDailog;
import com.norribex.temconnect.Base.BaseActivity;
import com.norribex.temconnect.MyApplication;
import com.norribex.temconnect.Presenter.Data9860ListPresenter;
import com.norribex.temconnect.R;
import com.norribex.temconnect.entity.DT9860Entity;
import com.norribex.temconnect.entity.DT9860EntityDao;
import com.norribex.temconnect.entity.DaoSession;
import com.norribex.temconnect.entity.DeviceBeanEntity;
import com.norribex.temconnect.entity.LoginBeanEntity;
import com.norribex.temconnect.fragment.HistoryDT9860GraphFragment;
import com.norribex.temconnect.fragment.HistoryDT9860ListFragment;
import com.norribex.temconnect.tools.CSVUtil;
import com.norribex.temconnect.tools.ChartTimeTool;
import com.norribex.temconnect.tools.DaoHelp;
import com.norribex.temconnect.tools.DateTimeUtils;
import com.norribex.temconnect.tools.PollingUtil;
import com.norribex.temconnect.tools.SortListUtil;
import com.norribex.temconnect.tools.TemUtils;
import com.norribex.temconnect.view.MyDialog;
import com.example.cem.cemview.DatePopWindow.ClendarInfo;
import com.example.cem.cemview.DatePopWindow.DatePopWindow;
import com.example.cem.temyunhttp.bean.DT9860HistoryData;
import com.example.cem.temyunhttp.bean.DatasHistoryBean;
import com.example.cem.temyunhttp.config.HealthNetConfig;
import com.example.cem.temyunhttp.help.ServiceApi;
import com.example.easypermissions.PermissionCallback;
import com.example.easypermissions.PermissionsHelper;
import com.tjy.Tools.log;

import java.io.File;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

/**
 * DT9860 历史界面
 *
 */
public class Data9860ListActivity extends BaseActivity<Data9860ListPresenter> implements RadioGroup.OnCheckedChangeListener, DatePopWindow.onItemClickListenner, PermissionCallback, View.OnClickListener, DatePopWindow.OnMonthChangeListener {

    private RadioGroup radioGroup;
    private FragmentManager fragmentManager;
    /**
     * Both fragments are added once to the same container and switched with show/hide, so each
     * keeps its own state while hidden.
     */
    private HistoryDT9860GraphFragment graphFragment;
    private HistoryDT9860ListFragment listFragment;

    /**
     * Read in initViews. Its user id tags every saved row and filters the day query, and its
     * access token is appended to report download URLs.
     */
    private LoginBeanEntity loginBeanEntity;

    /**
     * Posts the polling runnable on a main-looper handler; it runs only while today is the
     * selected day.
     */
    private PollingUtil pollingUtil;

    /**
     * Rows currently shown and exported. The list object is swapped for the list returned by each
     * load or save, and fragment switching and exportData read whichever list is current.
     */
    private List<DT9860Entity> dt9860EntityList;

    private RadioButton radio_graph, radio_list;


    private MyDialog dateDialog;
    private MyDialog exitDilog;
    private DatePopWindow popWindow;

    /**
     * selectTime is the shown day as yyyy-MM-dd. startTime is the start of the export range set by
     * the range dialog and equals selectTime for a single day. devcieType is handed to both
     * fragments and to the alarm screen.
     */
    private String startTime, selectTime, devcieType;

    /**
     * Set once in initViews; comparing selectTime with it decides between live polling and a
     * one-off whole-day fetch.
     */
    private String nowTime;
    private Date selectDate = null, nowDate = null;


    /**
     * Loading dialog shown by the save tasks, made non-cancelable while a save runs.
     */
    private LoadingDailog dialog;

    private RelativeLayout no_data_rl;
    private ImageView delete_daydata;
    private String deviceId;

    private String tempUnit;

    private String newTime;

    private String deviceName;

    /**
     * Last sync time stored for the device, in seconds, because it is compared with millisecond
     * bounds divided by 1000. It is sent as the lower bound of today's fetch, and 0 asks for the
     * whole day.
     */
    private long syncTime = 0;
    /**
     * Destination of the downloaded report, built in ExportDataSucc and read in loadFileToPathSucc
     * to attach it.
     */
    private String filePath;
    /**
     * Attachment list reused between shares and cleared before each one.
     */
    private ArrayList<Uri> dataPathStrings;

    private final int REQUEST_READ_WRITE = 200;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Storage read/write permissions are requested at creation; the result arrives in
        // permissionCallback under REQUEST_READ_WRITE.
        String[] permissions = new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE};

        PermissionsHelper.with(this).
                addPermission(permissions).
                requestCode(REQUEST_READ_WRITE).
                addPermissionCallback(this).
                request();
    }

    @Override
    protected void initViews() {
        super.initViews();

        // The handler is bound to the main looper, so each poll tick runs on the UI thread, where
        // presenter calls and view updates are made.
        pollingUtil = new PollingUtil(new Handler(getMainLooper()));
        loginBeanEntity = readLoginInfo();
        dialog = new LoadingDailog.Builder(this)
                .setCancelable(true)
                .setCancelOutside(true)
                .create();

        nowDate = new Date();
        nowTime = new SimpleDateFormat("yyyy-MM-dd").format(nowDate);
        // Extras read here are deviceType, deviceId, an optional newTime day to open, deviceName
        // and tmpUnit.
        devcieType = getIntent().getStringExtra("deviceType");
        deviceId = getIntent().getStringExtra("deviceId");
        newTime = getIntent().getStringExtra("newTime");

        deviceName = getIntent().getStringExtra("deviceName");
        tempUnit = getIntent().getStringExtra("tmpUnit");
        fragmentManager = getSupportFragmentManager();
        dt9860EntityList = new ArrayList<>();

        // The alarm button opens the device's alarm screen and passes the shown day as "date".
        setTopImageRight(View.VISIBLE, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(Data9860ListActivity.this, AlarmMessageDT9860Activity.class);
                intent.putExtra("deviceId", deviceId);
                intent.putExtra("deviceType", devcieType);
                intent.putExtra("deviceName", deviceName);
                intent.putExtra("date", selectTime);
                startActivity(intent);
            }
        }, R.mipmap.alarm);

        setTopTitleRight(getString(R.string.export), View.VISIBLE, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                exportData();
            }
        });

        no_data_rl = findViewById(R.id.no_data_rl);
        no_data_rl.setVisibility(View.GONE);
        radioGroup = findViewById(R.id.radio_group);

        delete_daydata = findViewById(R.id.delete_daydata);

        delete_daydata.setOnClickListener(this);


        radioGroup.setOnCheckedChangeListener(this);
        radio_graph = findViewById(R.id.radio_graph);
        radio_list = findViewById(R.id.radio_list);


        // One argument bundle carrying tempUnit is shared by both fragments.
        Bundle args = new Bundle();
        args.putString("tempUnit", tempUnit);
        graphFragment = HistoryDT9860GraphFragment.newInstance(args);
        graphFragment.setDeviceType(devcieType);
        listFragment = HistoryDT9860ListFragment.newInstance(args);
        listFragment.setDeviceType(devcieType);
        // Both fragments go in one transaction; setFragmentIndex(0) at the end of this method
        // hides the list one.
        fragmentManager.beginTransaction().add(R.id.fragment_layout, graphFragment).
                add(R.id.fragment_layout, listFragment).commit();


        popWindow = new DatePopWindow(this);
        // With no newTime extra the screen opens on today. Otherwise the extra is parsed and
        // reformatted, so the stored text is always zero-padded yyyy-MM-dd.
        try {
            if (newTime == null || newTime.isEmpty()) {
                selectDate = new Date();
                selectTime = new SimpleDateFormat("yyyy-MM-dd").format(selectDate);
            } else {
                selectDate = new SimpleDateFormat("yyyy-MM-dd").parse(newTime);
                selectTime = new SimpleDateFormat("yyyy-MM-dd").format(selectDate);
            }
        } catch (Exception e) {
        }
        // The export range starts as the single selected day.
        startTime = selectTime;
        setSelect_dateText(selectTime);
        popWindow.setCurrentDate(selectDate);
        popWindow.setOnItemClickListenner(this);
        popWindow.setOnMonthChangeListener(this);

        setTopSelectDate(View.VISIBLE, new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                popWindow.showPopupWindow(getTopView());
            }
        });

        // The graph is the first view shown.
        setFragmentIndex(0);
    }


    /**
     * Builds the export range dialog on first use and reuses it afterwards; every show resets the
     * message to the selected day. The day, week and month choices set startTime to selectTime, to
     * seven days earlier, or to one calendar month earlier, and show the range as "start - end".
     */
    private void showDateSelectDialog() {

        if (dateDialog == null) {
            dateDialog = new MyDialog(this, MyDialog.EXPORT_DATE).setShareModeListener(new MyDialog.ShareModeListener() {
                @Override
                public void leftCallback() {
                    dateDialog.dismiss();
                }

                @Override
                public void rightCallback() {
                    // Only shows the loading dialog as non-cancelable; nothing else is started
                    // from here.
                    dialog.show();
                    dialog.setCancelable(false);
                }

                @Override
                public void dayCallback() {
                    startTime = selectTime;
                    dateDialog.setMessage(selectTime);
                }

                @Override
                public void weekCallback() {

                    try {
                        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");
                        Calendar date = Calendar.getInstance();
                        date.setTime(sdf.parse(selectTime));
                        // Example: a selected 15th gives a week start of the 8th, crossing into
                        // the previous month when needed.
                        date.add(Calendar.DATE, -7);
                        Date startDate = date.getTime();
                        String day = sdf.format(startDate);
                        startTime = day;
                        dateDialog.setMessage(day + " - " + selectTime);
                    } catch (Exception e) {
                    }
                }

                @Override
                public void monthCallback() {

                    try {
                        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");
                        Calendar date = Calendar.getInstance();
                        date.setTime(sdf.parse(selectTime));
                        // Calendar clamps the day when subtracting a month, so a selected 31st
                        // starts on the last day of a shorter previous month.
                        date.add(Calendar.MONTH, -1);
                        Date startDate = date.getTime();
                        String day = sdf.format(startDate);
                        startTime = day;
                        dateDialog.setMessage(day + " - " + selectTime);
                    } catch (Exception e) {
                    }
                }
            });
        }
        dateDialog.show();
        dateDialog.setMessage(selectTime);
        dateDialog.setShareModeColor(0);
    }


    /**
     * Loads the selected day's stored rows for this user and device, then chooses the server
     * refresh. Only the query runs off the UI thread; list and view updates happen in onPreExecute
     * and onPostExecute.
     */
    private class ReadCurrent9860Async extends AsyncTask<Void, Void, List<DT9860Entity>> {


        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            // Empties the shown rows before the query, so an export during the load finds no stale
            // rows.
            dt9860EntityList.clear();
        }

        @Override
        protected void onPostExecute(List<DT9860Entity> DT9860EntityList) {
            super.onPostExecute(DT9860EntityList);


            // An empty day hides the delete button and the chart/list toggle and shows the no-data
            // layout.
            if (!DT9860EntityList.isEmpty()) {
                dt9860EntityList.addAll(DT9860EntityList);
                showDT9860DataBeans(dt9860EntityList);
            } else {
                delete_daydata.setVisibility(View.GONE);
                radioGroup.setVisibility(View.GONE);

                no_data_rl.setVisibility(View.VISIBLE);
            }

            // This branch runs whether or not local rows were found, so the server is always asked
            // after a load. Today gets an incremental fetch and polling; any other day gets one
            // whole-day fetch and polling is stopped.
            if (selectTime.equals(nowTime)) {
                refreshNowDateData();
                startTimer();
            } else {
                refreshOtherDayData();
                stopTimer();
            }
        }

        @Override
        protected List<DT9860Entity> doInBackground(Void... params) {

            DaoSession daoSession = ((MyApplication) getApplication()).getDaoSession();
            // Matches on user id, device id and the Day column equal to the yyyy-MM-dd selectTime
            // text.
            return daoSession.getDT9860EntityDao().queryBuilder().where(DT9860EntityDao.Properties.UserId.eq(loginBeanEntity.getUserId()), DT9860EntityDao.Properties.DeviceId.eq(deviceId),
                    DT9860EntityDao.Properties.Day.eq(selectTime)).list();
        }
    }


    /**
     * 存入数据库的异步
     */
    class DT9860EntitySaveNewCsvTask extends AsyncTask<Void, Void, List<DT9860Entity>> {
        /**
         * Server reply for a past day, saved whole. Every row is written with insertOrReplace, so
         * fetching the same day again replaces stored rows that have the same key instead of
         * adding copies.
         */
        private DT9860HistoryData dt9860HistoryData;

        public DT9860EntitySaveNewCsvTask(DT9860HistoryData dt9860HistoryData) {
            this.dt9860HistoryData = dt9860HistoryData;
        }

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            dialog.show();
            dialog.setCancelable(false);
        }

        @Override
        protected List<DT9860Entity> doInBackground(Void... params) {
            // Collects entities in reply order; sorting by time happens later in
            // showDT9860DataBeans.
            List<DT9860Entity> DT9860EntityList = new ArrayList<>();
            DaoSession daoSession = ((MyApplication) getApplication()).getDaoSession();

            List<DT9860HistoryData.ListBean> listBeans = dt9860HistoryData.getList();

            for (int i = 0; i < listBeans.size(); i++) {

                DT9860HistoryData.ListBean listBean = listBeans.get(i);

                DT9860Entity dt9860Entity = new DT9860Entity();
                // Device id and user id come from the activity rather than the reply, so saved
                // rows match the filters ReadCurrent9860Async queries with.
                dt9860Entity.setDeviceId(deviceId);
                dt9860Entity.setUserId(loginBeanEntity.getUserId());
                dt9860Entity.setDataId(listBeans.get(i).getDataId());
                dt9860Entity.setTmpInfraredLast(listBean.getTmpInfraredLast());
                dt9860Entity.setTmpProbe(listBean.getTmpProbe());

                dt9860Entity.setTmpAir(listBean.getTmpAir());
                dt9860Entity.setHumidityAir(listBean.getHumidityAir());
                dt9860Entity.setTmpAirDewpoint(listBean.getTmpAirDewpoint());
                dt9860Entity.setTmpAirWetbulb(listBean.getTmpAirWetbulb());

                dt9860Entity.setTmpBody(listBean.getTmpBody());
                dt9860Entity.setTmpInfraredMax(listBean.getTmpInfraredMax());
                dt9860Entity.setTmpInfraredMin(listBean.getTmpInfraredMin());
                dt9860Entity.setTmpInfraredAvg(listBean.getTmpInfraredAvg());
                dt9860Entity.setTmpInfraredDif(listBean.getTmpInfraredDif());

                dt9860Entity.setTmpUnit(listBean.getTmpUnit());

                dt9860Entity.setTime(listBeans.get(i).getTime());

                daoSession.getDT9860EntityDao().insertOrReplace(dt9860Entity);


                DT9860EntityList.add(dt9860Entity);
            }


            return DT9860EntityList;
        }

        @Override
        protected void onPostExecute(List<DT9860Entity> dt9860EntityList) {
            // The saved rows become the shown list, replacing what the local read displayed.
            dialog.dismiss();
            showDT9860DataBeans(dt9860EntityList);
        }
    }


    class NowDT9860EntityEntSaveNewCsvTask extends AsyncTask<Void, Void, List<DT9860Entity>> {
        /**
         * Server reply for today. This task records its sync time on the device record, inserts
         * only rows not stored yet, and then reloads the whole stored day.
         */
        private DT9860HistoryData dt9860HistoryData;

        /**
         * Filled in doInBackground and read in onPostExecute. AsyncTask runs the second after the
         * first, so the UI thread sees the finished list.
         */
        private List<DT9860Entity> allDt9860EntityList = new ArrayList<>();


        public NowDT9860EntityEntSaveNewCsvTask(DT9860HistoryData dt9860HistoryData) {
            this.dt9860HistoryData = dt9860HistoryData;
        }

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            dialog.show();
            dialog.setCancelable(false);
        }

        @Override
        protected List<DT9860Entity> doInBackground(Void... params) {
            List<DT9860Entity> DT9860EntityList = new ArrayList<>();
            DaoSession daoSession = ((MyApplication) getApplication()).getDaoSession();


            // Creates the device record if it is missing, otherwise updates its sync time. The
            // next refreshNowDateData then sends this value, so the server returns only later
            // rows.
            DeviceBeanEntity deviceBeanEntity = DaoHelp.queryDevice(deviceId, HealthNetConfig.getInstance().getUserID());
            if (deviceBeanEntity == null) {
                DeviceBeanEntity beanEntity = new DeviceBeanEntity();
                beanEntity.setDeviceId(deviceId);
                beanEntity.setDeviceName(deviceName);
                beanEntity.setSyncTime(dt9860HistoryData.getSyncTime());
                beanEntity.setUserId(HealthNetConfig.getInstance().getUserID());
                daoSession.getDeviceBeanEntityDao().insert(beanEntity);
            } else {
                deviceBeanEntity.setSyncTime(dt9860HistoryData.getSyncTime());
                daoSession.getDeviceBeanEntityDao().update(deviceBeanEntity);
            }


            List<DT9860HistoryData.ListBean> listBeans = dt9860HistoryData.getList();

            if (null != listBeans && listBeans.size() > 0) {
                for (int i = 0; i < listBeans.size(); i++) {

                    // A row whose data id is already stored is skipped, so overlapping replies
                    // from successive polls never insert the same reading twice; only new rows
                    // reach the returned list.
                    DT9860Entity dt9860Entity_old = daoSession.getDT9860EntityDao().queryBuilder().where(DT9860EntityDao.Properties.DataId.eq(listBeans.get(i).getDataId())).unique();
                    DT9860HistoryData.ListBean listBean = listBeans.get(i);

                    if (dt9860Entity_old == null) {
                        DT9860Entity dt9860Entity = new DT9860Entity();
                        dt9860Entity.setDeviceId(deviceId);
                        dt9860Entity.setUserId(loginBeanEntity.getUserId());
                        dt9860Entity.setDataId(listBeans.get(i).getDataId());
                        dt9860Entity.setTime(listBeans.get(i).getTime());

                        dt9860Entity.setTmpInfraredLast(listBean.getTmpInfraredLast());
                        dt9860Entity.setTmpProbe(listBean.getTmpProbe());

                        dt9860Entity.setTmpAir(listBean.getTmpAir());
                        dt9860Entity.setHumidityAir(listBean.getHumidityAir());
                        dt9860Entity.setTmpAirDewpoint(listBean.getTmpAirDewpoint());
                        dt9860Entity.setTmpAirWetbulb(listBean.getTmpAirWetbulb());

                        dt9860Entity.setTmpBody(listBean.getTmpBody());
                        dt9860Entity.setTmpInfraredMax(listBean.getTmpInfraredMax());
                        dt9860Entity.setTmpInfraredMin(listBean.getTmpInfraredMin());
                        dt9860Entity.setTmpInfraredAvg(listBean.getTmpInfraredAvg());
                        dt9860Entity.setTmpInfraredDif(listBean.getTmpInfraredDif());
                        dt9860Entity.setTmpUnit(listBean.getTmpUnit());

                        dt9860Entity.setTime(listBeans.get(i).getTime());

                        daoSession.getDT9860EntityDao().insert(dt9860Entity);
                        DT9860EntityList.add(dt9860Entity);
                    }
                }

            }

            // Reloads every stored row of this device for the selected day, including the ones
            // just inserted, to give the full day for display.
            List<DT9860Entity> dt9860Entity_old_other = daoSession.getDT9860EntityDao().queryBuilder().where(DT9860EntityDao.Properties.DeviceId.eq(deviceId), DT9860EntityDao.Properties.Day.eq(selectTime)).list();

            allDt9860EntityList.addAll(dt9860Entity_old_other);

            return DT9860EntityList;
        }

        @Override
        protected void onPostExecute(List<DT9860Entity> dt9860EntityList) {
            dialog.dismiss();
            // Passes the whole day and the newly inserted rows separately, so the fragments can
            // append instead of redrawing.
            showDT9860SelectTimeTempBeans(allDt9860EntityList, dt9860EntityList);
        }
    }


    private void readCurrentDayData() {
        new ReadCurrent9860Async().execute();

    }

    /**
     * Each return to the foreground re-reads the selected day, reloads the marked days of its
     * month and refreshes warnings.
     */
    @Override
    protected void onResume() {
        super.onResume();
        readCurrentDayData();
        refreshHasDataDay();
        refreshNowWarnData();
    }


    /**
     * Poll tick: fetches today's rows newer than the stored sync time.
     */
    Runnable runnable = new Runnable() {

        @Override
        public void run() {
            refreshNowDateData();
            refreshNowWarnData();
        }

    };


    private void startTimer() {
        // The 10000 ms interval means one incremental fetch every ten seconds while today is
        // shown.
        pollingUtil.startPolling(runnable, 10000, false);
    }

    private void stopTimer() {
        pollingUtil.endPolling(runnable);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Stops the poll so the handler stops posting fetches after the activity is destroyed.
        stopTimer();
    }

    private void refreshHasDataDay() {
        // Asks for the days with data in selectDate's month (yyyy-MM); the answer arrives in
        // DaysSucc or DaysFail.
        presenter.days_dt9860(deviceId, new SimpleDateFormat("yyyy-MM").format(selectDate), TemUtils.getCurrentTimeZone());
    }

    private void refreshOtherDayData() {
        // A sync time of 0 asks for the whole selected day.
        presenter.curve_datas_dt9860(deviceId, selectTime, 0, TemUtils.getCurrentTimeZone());
    }

    /**
     * Works out the lower bound for today's fetch from the device record's sync time.
     */
    private void refreshNowDateData() {
        DaoSession daoSession = ((MyApplication) getApplication()).getDaoSession();
        DeviceBeanEntity deviceBeanEntity = DaoHelp.queryDevice(deviceId, HealthNetConfig.getInstance().getUserID());
        if (deviceBeanEntity != null) {
            syncTime = deviceBeanEntity.getSyncTime();
        }

        Date nowStartDate = ChartTimeTool.getInstance().getStartTime(nowDate);
        Date nowEndDate = ChartTimeTool.getInstance().getEndTime(nowDate);

        // Both bounds are divided by 1000 to compare in seconds. A stored sync time outside the
        // bounds ChartTimeTool gives for nowDate, such as one from the previous evening, becomes
        // 0, so the whole of today is fetched.
        if (syncTime < nowStartDate.getTime() / 1000 || syncTime > nowEndDate.getTime() / 1000) {
            syncTime = 0;
        }
        log.e(nowTime + "=====开始拉今天的数据111111111======" + syncTime);
        presenter.curve_datas_dt9860(deviceId, nowTime, syncTime, TemUtils.getCurrentTimeZone());
    }


    private void refreshNowWarnData() {
    }


    /**
     * Expects a bracketed, comma-separated list of yyyy-MM-dd days. It strips the brackets, splits
     * on commas and marks each day in the popup with the circle background. An entry that fails to
     * parse ends the loop in the catch, and updateData is then not called.
     */
    public void DaysSucc(String data) {
        try {
            String data1 = data.replace("]", "");
            String data2 = data1.replace("[", "");
            String[] dayArray = data2.split(",");

            for (int i = 0; i < dayArray.length; i++) {

                Date date = new SimpleDateFormat("yyyy-MM-dd").parse(dayArray[i]);
                popWindow.addNote(date, "吃饭睡觉打豆豆", false, R.drawable.date_circle_icon_bg);
            }

            popWindow.updateData();

        } catch (Exception e) {
        }

    }

    /**
     * Shows one fragment, hides the other and pushes the current rows to the one shown. This is
     * needed because showDT9860DataBeans only notifies whichever fragment is visible.
     */
    private void setFragmentIndex(int index) {
        switch (index) {
            case 0:
                fragmentManager.beginTransaction().show(graphFragment).hide(listFragment).commit();
                if (dt9860EntityList != null)
                    graphFragment.notifyDT9860Data(dt9860EntityList);
                break;
            case 1:
                fragmentManager.beginTransaction().show(listFragment).hide(graphFragment).commit();
                if (dt9860EntityList != null)
                    listFragment.notifyDT9860Data(dt9860EntityList);

                break;
        }
    }

    @Override
    protected int createLayout() {
        return R.layout.activity_data_9860list;
    }

    @Override
    protected void setPresenter() {

        // The presenter holds this activity and calls back its public ...Succ and ...Fail methods.
        presenter = new Data9860ListPresenter(this);
    }

    /**
     * Switches the visible fragment and swaps text colour and background between the two buttons.
     * In the list case the rows are pushed a second time when there are any.
     */
    @Override
    public void onCheckedChanged(RadioGroup group, int checkedId) {
        if (checkedId == R.id.radio_graph) {
            setFragmentIndex(0);
            radio_graph.setTextColor(getResources().getColor(R.color.home_blue));
            radio_graph.setBackgroundResource(R.drawable.history_bottom_bg);
            radio_list.setTextColor(getResources().getColor(R.color.white_c));
            radio_list.setBackground(null);

        } else if (checkedId == R.id.radio_list) {
            setFragmentIndex(1);
            radio_list.setTextColor(getResources().getColor(R.color.home_blue));
            radio_graph.setTextColor(getResources().getColor(R.color.white_c));
            radio_list.setBackgroundResource(R.drawable.history_bottom_bg);
            radio_graph.setBackground(null);

            if (!dt9860EntityList.isEmpty())
                listFragment.notifyDT9860Data(dt9860EntityList);
        }
    }


    /**
     * Picking a day closes the popup and sets both selectTime and startTime to it, which resets
     * the export range to that day. It then reloads the day and its month's marked days.
     */
    @Override
    public void onItemClick(Object object, int position) {

        if (popWindow != null && popWindow.isShowing())
            popWindow.dismiss();
        selectDate = ((ClendarInfo) object).getDate();
        selectTime = startTime = new SimpleDateFormat("yyyy-MM-dd").format(selectDate);
        setSelect_dateText(selectTime);
        readCurrentDayData();
        refreshHasDataDay();
    }

    private void setSelect_dateText(String selectTime) {

        select_date.setText(selectTime);
    }


    /**
     * The alarm icon turns red when the count is positive and goes back to normal otherwise.
     */
    public void amountSucc(int count) {
        if (count > 0) {
            iv_left.setImageResource(R.mipmap.alarm_redicon);
        } else {
            iv_left.setImageResource(R.mipmap.alarm);
        }
    }


    public void amountFail(String erro) {

    }


    public void DaysFail(String erro) {
        showToast(erro);
    }

    public void DeleteDatasFail(String erro) {

    }

    public void DeleteDatasSucc(String message) {

    }

    public void CurveDatasSucc(DatasHistoryBean curveDatas) {
    }

    /**
     * Only the first row's time is checked. The selected day's dashes become slashes, so times are
     * expected to begin with yyyy/MM/dd.
     */
    public void curve_datas_dt9860Succ(DT9860HistoryData dt9860HistoryData) {
        //存数据库

        if (null != dt9860HistoryData && dt9860HistoryData.getList() != null && dt9860HistoryData.getList().size() > 0
                && dt9860HistoryData.getList().get(0).getTime().startsWith(selectTime.replace('-', '/'))) {

            // The save task depends on whether the selected day is today: past days are saved
            // whole, today only adds unseen rows. A null or empty response, or one whose rows are
            // not of the selected day (a poll for today answered after another day was picked, or
            // the reverse), saves nothing, but polling still stops for a past day.
            if (!selectTime.equals(nowTime)) {

                new DT9860EntitySaveNewCsvTask(dt9860HistoryData).execute();
            } else {
                new NowDT9860EntityEntSaveNewCsvTask(dt9860HistoryData).execute();
            }
        }

        if (!selectTime.equals(nowTime)) {


            stopTimer();

        }


    }

    /**
     * Sorts by the "time" field in ascending order, makes the list the current one and notifies
     * only the visible fragment. The delete button becomes INVISIBLE, which keeps its layout
     * space, while the toggle shows and the no-data layout goes.
     */
    private void showDT9860DataBeans(List<DT9860Entity> dt9860EntityList) {

        SortListUtil.sort(dt9860EntityList, "time", "asc");
        this.dt9860EntityList = dt9860EntityList;

        if (graphFragment != null && !graphFragment.isHidden())
            graphFragment.notifyDT9860Data(dt9860EntityList);
        else if (listFragment != null && !listFragment.isHidden())
            listFragment.notifyDT9860Data(dt9860EntityList);


        delete_daydata.setVisibility(View.INVISIBLE);
        radioGroup.setVisibility(View.VISIBLE);
        no_data_rl.setVisibility(View.GONE);
    }


    /**
     * An empty stored day shows the no-data layout. Otherwise the whole day becomes the current
     * list, and the fragments hear only of added rows: the graph gets the new rows and the list
     * gets the whole day plus the new rows. A poll that added nothing leaves both untouched.
     */
    private void showDT9860SelectTimeTempBeans(List<DT9860Entity> all_dt9860EntityList, List<DT9860Entity> dt9860EntityList) {

        if (all_dt9860EntityList == null || all_dt9860EntityList.isEmpty()) {
            delete_daydata.setVisibility(View.GONE);
            radioGroup.setVisibility(View.GONE);
            no_data_rl.setVisibility(View.VISIBLE);
            return;
        }

        SortListUtil.sort(all_dt9860EntityList, "time", "asc");
        this.dt9860EntityList.clear();
        this.dt9860EntityList = all_dt9860EntityList;

        if (graphFragment != null && dt9860EntityList != null && dt9860EntityList.size() > 0)
            graphFragment.notifyDT9860AddData(dt9860EntityList);
        if (listFragment != null && dt9860EntityList != null && dt9860EntityList.size() > 0)
            listFragment.notifyDT9860AddData(all_dt9860EntityList, dt9860EntityList);


        delete_daydata.setVisibility(View.INVISIBLE);
        radioGroup.setVisibility(View.VISIBLE);
        no_data_rl.setVisibility(View.GONE);
    }


    /**
     * The argument is the report's server path. The download URL joins the base URL, that path and
     * the access token as a query parameter. The file is saved in the app's external files
     * directory under the path with "/report/" removed; for example, "/report/a.csv" becomes
     * "a.csv".
     */
    public void ExportDataSucc(String data) {

        String addressStr = ServiceApi.baseUrl + data + "?" + "access_token=" + loginBeanEntity.getAccess_token();


        File file = getExternalFilesDir(null);

        presenter.loadFileToPath(addressStr, file.getAbsolutePath(), data.replace("/report/", ""));
        filePath = file.getAbsolutePath() + "/" + data.replace("/report/", "");

    }

    public void ExportDataFail(String erro) {
        dialog.dismiss();
        showToast(erro);
    }

    /**
     * On download success the loading dialog closes and the saved file is offered for sharing.
     */
    public void loadFileToPathSucc(String data) {

        dialog.dismiss();

        shareFileEmail(filePath);
    }

    public void loadFileToPathFail(String erro) {

    }

    public void CurveDatasFail(String erro) {
        showToast(erro);
    }


    @Override
    public void permissionCallback(String[] permissions, int result, int requestCode) {

    }


    /**
     * Looks up the stored login record for the user id held in HealthNetConfig.
     */
    public LoginBeanEntity readLoginInfo() {
        HealthNetConfig mConfig = HealthNetConfig.getInstance();
        return DaoHelp.getUserInfo(mConfig.getUserID());
    }


    public void shareFileEmail(String path) {
        Intent email = new Intent(Intent.ACTION_SEND_MULTIPLE);
        email.putExtra(Intent.EXTRA_SUBJECT, getText(R.string.app_name)); // 主题

        if (dataPathStrings == null || dataPathStrings.isEmpty()) {
            dataPathStrings = new ArrayList<>();
        } else {
            dataPathStrings.clear();
        }

        File file = new File(path);
        Uri uri;
        if (Build.VERSION.SDK_INT > Build.VERSION_CODES.M) {
            uri = FileProvider.getUriForFile(this, "com.norribex.temconnect.smart.foreign.provider", file);
        } else {
            uri = Uri.fromFile(file);
        }
        dataPathStrings.add(uri);

        email.putParcelableArrayListExtra(Intent.EXTRA_STREAM, dataPathStrings);
        email.setType("image/*");
        email.setType("message/rfc822");
        startActivity(Intent.createChooser(email, getText(R.string.app_name)));
    }


    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.delete_daydata:

                showDeleteDayData();
                break;

        }
    }

    /**
     * Builds the delete-confirmation dialog on first use and reuses it on later taps.
     */
    private void showDeleteDayData() {
        if (exitDilog == null) {
            exitDilog = new MyDialog(this, MyDialog.HINT_DIALOG).setTitile(getResources().getString(R.string.delete_day_data)).setLeft(getResources().getString(R.string.sure))
                    .setRight(getResources().getString(R.string.cancel)).setHintDialogListener(new MyDialog.HintDialogListener() {
                        @Override
                        public void leftCallback() {

                        }

                        @Override
                        public void rightCallback() {

                        }
                    });

        }
        exitDilog.show();

    }

    /**
     * Clamp bounds per export column: infrared readings use -55 to 1020, the probe -55 to 1380,
     * air, dew point and wet bulb -1 to 51, and humidity 0 to 100.
     */
    private float[] IR_MAX_MIN_RANGE = new float[]{-55, 1020};
    private float[] TK_RANGE = new float[]{-55, 1380};
    private float[] DB_RANGE = new float[]{-1, 51};
    private float[] RH_RANGE = new float[]{0, 100};

    /**
     * Writes the shown rows, in their current order, to Export/DT9860_<yyyy-MM-dd HH:mm:ss>.csv
     * under the app's external files directory, then has the graph fragment save a chart image.
     * Any exception, including a failed write or a chart failure after the CSV was written, leads
     * to the failure toast.
     */
    private void exportData() {

        try {
            if (dt9860EntityList == null || dt9860EntityList.size() <= 0) {
                Toast.makeText(getApplicationContext(), getString(R.string.null_data), Toast.LENGTH_SHORT).show();
                return;
            }
            showLoading();

            String exportPath = this.getExternalFilesDir(null).getAbsoluteFile() + "/Export/";
            File file = new File(exportPath);
            if (!file.exists())
                file.mkdirs();
            String exportFileName = "DT9860" + "_" + DateTimeUtils.formatDateTime(System.currentTimeMillis(), "yyyy-MM-dd HH:mm:ss") + ".csv";
            String filePath = exportPath + exportFileName;

            List<String> dataList = new ArrayList<>();


            int size = dt9860EntityList.size();
            // Temperature and air columns carry the unit_c suffix and humidity carries
            // parameter_rh2; the last, difference column has no suffix.
            String tmpUnit = getString(R.string.unit_c);
            String airUnit = getString(R.string.unit_c);
            String rhUnit = getString(R.string.parameter_rh2);
            // The header has eleven tab-separated titles in the same order as the values in each
            // row below.
            dataList.add(
                    getString(R.string.time) + "\t" +
                            getString(R.string.tmpInfraredLast) + "\t" +
                            getString(R.string.tmpProbe) + "\t" +
                            getString(R.string.tmpAir) + "\t" +
                            getString(R.string.humidityAir) + "\t" +
                            getString(R.string.tmpAirDewpoint) + "\t" +
                            getString(R.string.tmpAirWetbulb) + "\t" +
                            getString(R.string.tmpInfraredMax) + "\t" +
                            getString(R.string.tmpInfraredMin) + "\t" +
                            getString(R.string.tmpInfraredAvg) + "\t" +
                            getString(R.string.tmpInfraredDif));
            for (int i = 0; i < size; i++) {
                DT9860Entity dt9860Entity = dt9860EntityList.get(i);
                StringBuilder ss = new StringBuilder();
                ss.append(dt9860Entity.getTime()).append("\t")
                        .append(validRangeFilter(dt9860Entity.getTmpInfraredLast(), IR_MAX_MIN_RANGE)).append(tmpUnit).append("\t")
                        .append(validRangeFilter(dt9860Entity.getTmpProbe(), TK_RANGE)).append(tmpUnit).append("\t")
                        .append(validRangeFilter(dt9860Entity.getTmpAir(), DB_RANGE)).append(airUnit).append("\t")
                        .append(validRangeFilter(dt9860Entity.getHumidityAir(), RH_RANGE)).append(rhUnit).append("\t")
                        .append(validRangeFilter(dt9860Entity.getTmpAirDewpoint(), DB_RANGE)).append(tmpUnit).append("\t")
                        .append(validRangeFilter(dt9860Entity.getTmpAirWetbulb(), DB_RANGE)).append(tmpUnit).append("\t")
                        .append(validRangeFilter(dt9860Entity.getTmpInfraredMax(), IR_MAX_MIN_RANGE)).append(tmpUnit).append("\t")
                        .append(validRangeFilter(dt9860Entity.getTmpInfraredMin(), IR_MAX_MIN_RANGE)).append(tmpUnit).append("\t")
                        .append(validRangeFilter(dt9860Entity.getTmpInfraredAvg(), IR_MAX_MIN_RANGE)).append(tmpUnit).append("\t")
                        .append(validRangeFilter(dt9860Entity.getTmpInfraredDif(), IR_MAX_MIN_RANGE));
                dataList.add(ss.toString());
            }

            // The file is written as UTF-16; a failed write shows the failure toast below.
            if (!CSVUtil.exportCsv(filePath, dataList, StandardCharsets.UTF_16)) {
                throw new IOException(filePath);
            }

            // The chart image is saved only after the CSV succeeds, and both output paths are
            // shown in toasts.
            File chartFile = graphFragment.exportChartPhoto();
            log.e("exportChartPhoto:" + chartFile.getAbsolutePath());

            Toast.makeText(getApplicationContext(), getString(R.string.export_tip_success, getString(R.string.history_list)) + " " + filePath, Toast.LENGTH_LONG).show();
            Toast.makeText(getApplicationContext(), getString(R.string.export_tip_success, getString(R.string.history_graph)) + " " + chartFile.getAbsolutePath(), Toast.LENGTH_LONG).show();
            dismissLoading();
        } catch (Exception e) {
            Toast.makeText(getApplicationContext(), getString(R.string.export_tip_failure), Toast.LENGTH_SHORT).show();
            dismissLoading();
        }


    }

    /**
     * Clamps a value into [range[0], range[1]]; values equal to a bound come back as that bound.
     * With DB_RANGE {-1, 51}, 60 gives 51, -5 gives -1 and 20 stays 20. NaN fails both comparisons
     * and is returned unchanged.
     */
    private float validRangeFilter(float value, float[] range) {

        if (value <= range[0]) {

            return range[0];
        } else if (value >= range[1]) {
            return range[1];
        } else {

            return value;
        }

    }

    /**
     * Paging the popup to another month asks for that month's days with data; DaysSucc then marks
     * them.
     */
    @Override
    public void onMonthChange(Date date) {
        if (null != presenter) {
            String selectMonth = new SimpleDateFormat("yyyy-MM").format(date);
            presenter.days_dt9860(deviceId, selectMonth, TemUtils.getCurrentTimeZone());
        }
    }
}
