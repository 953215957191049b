/*
 * Shows one device's temperature records for a chosen day and keeps them in step with the server.
 * ReadCurrentAsync loads the day's rows from the local greenDAO database. The presenter then
 * fetches from the server: for today it sends the stored sync time and polls again on a timer, and
 * for any other day it fetches only when no local rows exist. Replies come back through the public
 * …Succ/…Fail callbacks, are saved by one of two AsyncTasks, and are shown as a count, a maximum,
 * a state pie and graph/list fragments. Shared fields (temDataBeanList, selectTime, nowTime,
 * syncTime, dataIds) carry state between these steps, as do the export, share and delete-day
 * chains.
 */
package com.norribex.temconnect.activity;

import android.Manifest;
import android.content.Intent;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.support.v4.content.FileProvider;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.android.tu.loadingdialog.LoadingDailog;
import com.norribex.temconnect.Base.BaseActivity;
import com.norribex.temconnect.MyApplication;
import com.norribex.temconnect.Presenter.DataListPresenter;
import com.norribex.temconnect.R;
import com.norribex.temconnect.bean.TemDataBean;
import com.norribex.temconnect.entity.DaoSession;
import com.norribex.temconnect.entity.DeviceBeanEntity;
import com.norribex.temconnect.entity.LoginBeanEntity;
import com.norribex.temconnect.entity.MearsureBeanEntity;
import com.norribex.temconnect.entity.MearsureBeanEntityDao;
import com.norribex.temconnect.fragment.HistoryGraphFragment;
import com.norribex.temconnect.fragment.HistoryListFragment;
import com.norribex.temconnect.tools.DaoHelp;
import com.norribex.temconnect.tools.DensityUtils;
import com.norribex.temconnect.tools.MeterBoxPorConfig;
import com.norribex.temconnect.tools.PollingUtil;
import com.norribex.temconnect.tools.SortListUtil;
import com.norribex.temconnect.tools.TemUtils;
import com.norribex.temconnect.view.ConnectPieView;
import com.norribex.temconnect.view.MyDialog;
import com.example.cem.cemview.DatePopWindow.ClendarInfo;
import com.example.cem.cemview.DatePopWindow.DatePopWindow;
import com.example.cem.temyunhttp.bean.DatasHistoryBean;
import com.example.cem.temyunhttp.config.HealthNetConfig;
import com.example.cem.temyunhttp.help.ServiceApi;
import com.example.easypermissions.PermissionCallback;
import com.example.easypermissions.PermissionsHelper;
import com.github.mikephil.charting.data.PieEntry;
import com.tjy.Tools.log;

import java.io.File;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

/**
 * The four interfaces feed this screen's inputs: the radio group switches tabs, the date popup
 * picks the day, the click listener serves the delete button, and the permission callback receives
 * the storage request result.
 */
public class DataListActivity extends BaseActivity<DataListPresenter> implements RadioGroup.OnCheckedChangeListener, DatePopWindow.onItemClickListenner, PermissionCallback,View.OnClickListener {
    private RadioGroup radioGroup;
    private RadioButton radio_graph;
    private RadioButton radio_list;
    private FragmentManager fragmentManager;
    private HistoryGraphFragment graphFragment;
    private HistoryListFragment listFragment;
    /**
     * Records of the selected day now on screen. showTempBeans and showSelectTimeTempBeans replace
     * the reference, ReadCurrentAsync clears and refills it, and DeleteCurrentDayDataAsync reads
     * the ids to delete from it.
     */
    private List<TemDataBean> temDataBeanList;
    private TextView max_tem;
    private TextView test_num;
    private ConnectPieView connectPieView;
    private RelativeLayout pie_rl;
    private RelativeLayout no_data_rl;
    //记录设备id
    private String deviceId;
    private DatePopWindow popWindow;
    /**
     * Day passed in by the intent, in yyyy-MM-dd form; when it is empty, today is selected.
     */
    private String newTime;
    private Date selectDate = null;
    private Date nowDate = null;
    private LoginBeanEntity loginBeanEntity;
    private LoadingDailog dialog;
    private String filePath;
    /**
     * Request code for the storage permission request made in onCreate.
     */
    private final int REQUEST_READ_WRITE = 200;
    /**
     * Reused by every share: emptied or created, then given the one exported file's Uri.
     */
    private ArrayList<Uri> dataPathStrings;
    private String deviceName;
    private PollingUtil pollingUtil;
    /**
     * Today's date as yyyy-MM-dd, set once in initViews. String equality with selectTime decides
     * between polling today and a one-off fetch for another day.
     */
    private String nowTime;
    /**
     * Selected day as yyyy-MM-dd. It is the Day filter for local queries and the day sent to the
     * server, and CurveDatasSucc matches replies against it.
     */
    private String selectTime;
    /**
     * Ids in the last delete request; DeleteDatasSucc removes exactly these rows locally once the
     * server confirms.
     */
    private List<Long> dataIds;
    private ImageView delete_daydata;
    private MyDialog exitDilog;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Read and write storage are requested because the export downloads a file to external
        // storage and shares it from there.
        PermissionsHelper.with(this)
                .addPermission(Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE)
                .requestCode(REQUEST_READ_WRITE).addPermissionCallback(this).request();
    }

    @Override
    protected int createLayout() {
        return R.layout.activity_data_list;
    }

    @Override
    protected void initViews() {
        super.initViews();
        pollingUtil = new PollingUtil(new Handler(getMainLooper()));
        loginBeanEntity = readLoginInfo();
        // The loading dialog covers the export chain; it starts cancelable and is made
        // non-cancelable once an export begins.
        dialog = new LoadingDailog.Builder(this)
                .setCancelable(true)
                .setCancelOutside(true)
                .create();
        nowDate = new Date();
        // Same pattern as selectTime, so the two strings compare equal exactly when today is
        // selected.
        nowTime = new SimpleDateFormat("yyyy-MM-dd").format(nowDate);
        deviceId = getIntent().getStringExtra("deviceId");
        newTime = getIntent().getStringExtra("newTime");
        deviceName = getIntent().getStringExtra("deviceName");
        fragmentManager = getSupportFragmentManager();
        temDataBeanList = new ArrayList<>();



        setTopImageRight(View.VISIBLE, new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Unit code for the export: 1 when the configured unit type is 1, otherwise 2.
                int cUnit = MeterBoxPorConfig.getInstance().getUnitType() == 1? 1:2;
                // Exports the selected day with a fixed "zh" language and the device's time zone;
                // the answer arrives in ExportDataSucc or ExportDataFail.
                presenter.ExportData(deviceId, selectTime, "zh", TemUtils.getCurrentTimeZone(), cUnit);
                dialog.show();
                // Locked until loadFileToPathSucc or a failure callback dismisses it, so the user
                // cannot close it mid-export.
                dialog.setCancelable(false);
            }
        }, R.mipmap.share);


        //初始化没数据时布局
        no_data_rl = findViewById(R.id.no_data_rl);
        no_data_rl.setVisibility(View.GONE);

        pie_rl = findViewById(R.id.pie_rl);
        connectPieView = findViewById(R.id.pie_chat1);
        // The pie is sized to a 150dp square, converted to pixels for this screen.
        connectPieView.setPieWidthAndHeight(DensityUtils.dp2px(this, 150), DensityUtils.dp2px(this, 150));
        connectPieView.setLegendTextSize(15);
        connectPieView.setLegendWidth(30);
        test_num = findViewById(R.id.test_num);
        max_tem = findViewById(R.id.max_tem);
        radioGroup = findViewById(R.id.radio_group);
        delete_daydata = findViewById(R.id.delete_daydata);
        delete_daydata.setOnClickListener(this);
        radioGroup.setOnCheckedChangeListener(this);
        radio_graph = findViewById(R.id.radio_graph);
        radio_list = findViewById(R.id.radio_list);
        graphFragment = new HistoryGraphFragment();
        listFragment = new HistoryListFragment();
        // Both fragments are added to the same container in one transaction; setFragmentIndex
        // later toggles show/hide rather than replacing them, so each keeps its own state.
        FragmentTransaction ft = fragmentManager.beginTransaction();
        ft.add(R.id.fragment_layout, graphFragment);
        ft.add(R.id.fragment_layout, listFragment);
        ft.commit();
        popWindow = new DatePopWindow(this);

        // Parsing and reformatting newTime yields a yyyy-MM-dd selectTime. Any exception here, a
        // parse failure included, is swallowed, and selectDate and selectTime stay as they were
        // (null on first entry).
        try {
            if (!newTime.isEmpty()) {
                selectDate = new SimpleDateFormat("yyyy-MM-dd").parse(newTime);
                selectTime = new SimpleDateFormat("yyyy-MM-dd").format(selectDate);

            } else {
                selectDate = new Date();
                selectTime = new SimpleDateFormat("yyyy-MM-dd").format(selectDate);
            }

        } catch (Exception e) {
        }
        // The top date label shows the selected day.
        setSelect_dateText(selectTime);

        // The calendar popup opens on the selected day, and picks on it come back to onItemClick.
        popWindow.setCurrentDate(selectDate);
        popWindow.setOnItemClickListenner(this);
        setTopSelectDate(View.VISIBLE, new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                popWindow.showPopupWindow(getTopView());
            }
        });

        // The graph tab is the one visible at start.
        setFragmentIndex(0);
    }


    /**
     * 读取当前天数数据
     */
    private void readCurrentDayData() {
        // A fresh task is made on each call, because an AsyncTask instance can run only once.
        ReadCurrentAsync async = new ReadCurrentAsync();
        async.execute();
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()){
            case R.id.delete_daydata:
                showDeleteDayData();
                break;
        }

    }

    /**
     * The dialog is built on first use and reused afterwards. Its right callback starts a
     * background task that deletes every record now shown; the left callback does nothing.
     */
    private void showDeleteDayData() {
        if (exitDilog == null) {
            exitDilog = new MyDialog(this, MyDialog.HINT_DIALOG);
            exitDilog.setTitile(getResources().getString(R.string.delete_day_data))
                    .setLeft(getResources().getString(R.string.sure))
                    .setRight(getResources().getString(R.string.cancel))
                    .setHintDialogListener(new MyDialog.HintDialogListener() {
                        @Override
                        public void leftCallback() {

                        }

                        @Override
                        public void rightCallback() {

                            log.e("------");
                            DeleteCurrentDayDataAsync deleteCurrentDayDataAsync = new DeleteCurrentDayDataAsync();
                            deleteCurrentDayDataAsync.execute();
                        }
                    });
        }
        exitDilog.show();
    }


    /**
     * Keeps the ids so DeleteDatasSucc knows which local rows to remove once the server accepts
     * the request.
     */
    public void deleteDatas(List<Long> dataIds) {
        this.dataIds = dataIds;
        presenter.deleteDatas(deviceId,dataIds);
    }

    public void DeleteDatasFail(String string) {
        showToast(string);
    }

    /**
     * Removes the confirmed ids locally with one delete query per id, without detaching cached
     * entities; three ids mean three queries. An empty list deletes nothing, but the toast and
     * reload still run.
     */
    public void DeleteDatasSucc(String string) {
        DaoSession daoSession = ((MyApplication) getApplication()).getDaoSession();
        if (!dataIds.isEmpty()){
            for (int i = 0; i < dataIds.size(); i++) {
                daoSession.getMearsureBeanEntityDao().queryBuilder().where(MearsureBeanEntityDao.Properties.DataId.eq(dataIds.get(i)))
                        .buildDelete().executeDeleteWithoutDetachingEntities();
            }
        }

        showToast(string);
        // The reload reads the day again from the database. For today it also fetches and restarts
        // polling, and for another day that is now empty it fetches from the server.
        readCurrentDayData();
    }

    /**
     * 显示温度图
     * @param temDataBeans
     */
    public void showTempBeans(List<TemDataBean> temDataBeans) {
        if (temDataBeans.isEmpty()) {
            delete_daydata.setVisibility(View.GONE);
            pie_rl.setVisibility(View.GONE);
            radioGroup.setVisibility(View.GONE);
            no_data_rl.setVisibility(View.VISIBLE);
            return;
        }
        // Temperatures are strings parsed as floats, and non-numeric text throws. Since max starts
        // at 0, pos stays 0 unless some value is above 0. For example, "97.5", "99.1", "98.0" give
        // max 99.1 at pos 1.
        float max = 0.0f;
        int pos = 0;
        for (int i = 0; i < temDataBeans.size(); i++) {
            float temp = Float.valueOf(temDataBeans.get(i).getTemperature());
            if (max < temp) {
                max = Float.valueOf(temDataBeans.get(i).getTemperature());
                pos = i;
            }
        }

        String unitName = TemUtils.displayUnit.getUnitName();
        String temperature = temDataBeans.get(pos).getTemperature();
        // Stored values are treated as Fahrenheit: they are converted with fToC only when the
        // display unit is Celsius, and shown unchanged otherwise.
        String format = temperature;
        if (TemUtils.displayUnit == TemUtils.TempUnit.CUnit) {
            double tem = Double.valueOf(temperature);
            format = TemUtils.fToC(tem) + "";
        }
        test_num.setText(getResources().getString(R.string.deviceid_totle) + temDataBeans.size());
        max_tem.setText(getResources().getString(R.string.deviceid_high) + format + unitName);
        int zc_num = 0;
        int dw_num = 0;
        int gw_num = 0;
        // 未知状态按正常计数
        for (int i = 0; i < temDataBeans.size(); i++) {
            if (temDataBeans.get(i).getState().equals("正常")) {
                zc_num = zc_num + 1;
            } else if (!temDataBeans.get(i).getState().equals("低烧")) {
                if (temDataBeans.get(i).getState().equals("高烧")) {
                    gw_num = gw_num + 1;
                } else {
                    zc_num = zc_num + 1;
                }
            } else {
                dw_num = dw_num + 1;
            }
        }

        // Entries and colors are added in the same order (normal, low fever, high fever), so each
        // slice gets the color at its own index.
        List<PieEntry> list = new ArrayList<>();
        list.add(new PieEntry(zc_num, "正常"));
        list.add(new PieEntry(dw_num, "低烧"));
        list.add(new PieEntry(gw_num, "高烧"));
        List<Integer> colorList = new ArrayList<>();
        colorList.add(connectPieView.getContext().getResources().getColor(R.color.normal));
        colorList.add(connectPieView.getContext().getResources().getColor(R.color.low_fever));
        colorList.add(connectPieView.getContext().getResources().getColor(R.color.height_fever));
        connectPieView.addDatas(list, colorList);
        // The list is sorted in place, ascending by its time field, before any fragment sees it.
        SortListUtil.sort(temDataBeans, "time", "asc");
        // The reference is kept, not copied. From ReadCurrentAsync this is the same list object
        // the field already held.
        this.temDataBeanList = temDataBeans;
        // Only the visible fragment is notified. Switching tabs sends temDataBeanList to the tab
        // brought up.
        if (graphFragment != null && !graphFragment.isHidden()) {
            graphFragment.notifyData(temDataBeans);
        } else if (listFragment != null && !listFragment.isHidden()) {
            listFragment.notifyData(temDataBeans);
        }
        delete_daydata.setVisibility(View.VISIBLE);
        pie_rl.setVisibility(View.VISIBLE);
        radioGroup.setVisibility(View.VISIBLE);
        no_data_rl.setVisibility(View.GONE);

    }


    @Override
    protected void onResume() {
        super.onResume();
        // Every return to the screen reloads the day from the database, which also restarts
        // polling when today is selected, and refreshes the calendar markers.
        readCurrentDayData();
        refreshHasDataDay();
    }

    /**
     * 开始定时器
     */
    private void startTimer() {
        // Each tick runs refreshNowDateData, with 3000 and false passed to PollingUtil.
        pollingUtil.startPolling(runnable, 3000l, false);
    }

    /**
     * 停止定时器
     */
    private void stopTimer() {
        // Polling ends when the activity is destroyed and whenever a day other than today is being
        // shown.
        pollingUtil.endPolling(runnable);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        stopTimer();
    }

    /**
     * The runnable always asks for today, whatever day is selected; CurveDatasSucc drops the reply
     * if the selection has moved.
     */
    Runnable runnable = new Runnable() {
        @Override
        public void run() {
            refreshNowDateData();
        }
    };


    /**
     * Asks for the days in selectDate's month (yyyy-MM) that have data; the answer goes to
     * DaysSucc to mark the calendar.
     */
    private void refreshHasDataDay() {
        String format = new SimpleDateFormat("yyyy-MM").format(selectDate);
        presenter.Days(deviceId, format, TemUtils.getCurrentTimeZone());
    }

    private void refreshOtherDayData() {
        // Other days are requested with 0 as the sync time, while today's request sends the stored
        // syncTime.
        presenter.CurveDatas(deviceId, selectTime, 0, TemUtils.getCurrentTimeZone());
    }

    /**
     * Reads the device row's sync time before each today request. With no device row, syncTime
     * keeps its last value (0 at first). NowTempBeanSaveNewCsvTask stores each reply's sync time
     * back into that row.
     */
    private void refreshNowDateData() {
        DaoSession daoSession = ((MyApplication) getApplication()).getDaoSession();
        //判断是否有这个设备
        DeviceBeanEntity deviceBeanEntity = DaoHelp.queryDevice(deviceId, HealthNetConfig.getInstance().getUserID());
        if (deviceBeanEntity != null) {
            syncTime = deviceBeanEntity.getSyncTime();
        }
        presenter.CurveDatas(deviceId, nowTime, syncTime, TemUtils.getCurrentTimeZone());
    }


    /**
     * Expects a bracketed, comma-separated list of yyyy-MM-dd days: the brackets are stripped and
     * each part parsed, so "[A,B]" becomes parts "A" and "B". Each day gets a fixed note and the
     * circle drawable. The try wraps the whole loop, so the first part that fails to parse ends
     * the marking silently.
     */
    public void DaysSucc(String string) {
        try {
            //去掉前后的括号
            string = string.replace("]", "");
            string = string.replace("[", "");
            String[] split = string.split(",");
            for (int i = 0; i < split.length; i++) {
                Date date = new SimpleDateFormat("yyyy-MM-dd").parse(split[i]);
                popWindow.addNote(date, "吃饭睡觉打豆豆", false, R.drawable.date_circle_icon_bg);
            }

        } catch (Exception e) {

        }
    }


    /**
     * Index 0 shows the graph and 1 shows the list; any other value changes nothing.
     */
    private void setFragmentIndex(int index) {
        switch (index) {
            case 0:

                fragmentManager.beginTransaction().show(graphFragment).hide(listFragment).commit();
                break;
            case 1:

                fragmentManager.beginTransaction().show(listFragment).hide(graphFragment).commit();
                break;
        }

    }

    @Override
    protected void setPresenter() {
        presenter = new DataListPresenter(this);
    }

    @Override
    public void onCheckedChanged(RadioGroup group, int checkedId) {
        // Besides switching fragments, both buttons swap text color and background so the active
        // tab is highlighted.
        if (checkedId == R.id.radio_graph) {
            setFragmentIndex(0);
            radio_graph.setTextColor(getResources().getColor(R.color.home_blue));
            radio_graph.setBackgroundResource(R.drawable.history_bottom_bg);
            radio_list.setTextColor(getResources().getColor(R.color.white_c));
            radio_list.setBackground(null);
            if (!temDataBeanList.isEmpty()) {
                graphFragment.notifyData(temDataBeanList);
            }
        } else if (checkedId == R.id.radio_list) {
            setFragmentIndex(1);
            radio_list.setTextColor(getResources().getColor(R.color.home_blue));
            radio_graph.setTextColor(getResources().getColor(R.color.white_c));
            radio_list.setBackgroundResource(R.drawable.history_bottom_bg);
            radio_graph.setBackground(null);
            // Each tab is refreshed on its switch, but only when there are records.
            if (!temDataBeanList.isEmpty()) {
                listFragment.notifyData(temDataBeanList);
            }

        }
    }

    /**
     * 选择日期
     *
     * @param item
     * @param position
     */

    @Override
    public void onItemClick(Object item, int position) {
        popWindow.dismiss();
        selectDate = ((ClendarInfo) item).getDate();
        selectTime = new SimpleDateFormat("yyyy-MM-dd").format(selectDate);
        setSelect_dateText(selectTime);
        readCurrentDayData();
        refreshHasDataDay();

    }

    private void setSelect_dateText(String selectTime) {
        select_date.setText(selectTime);
    }


    /**
     * Each failure callback closes the loading dialog and shows the message, whether or not the
     * dialog was open.
     */
    public void DaysFail(String msg) {
        dialog.dismiss();
        showToast(msg);

    }

    public void ExportDataFail(String msg) {
        dialog.dismiss();
        showToast(msg);
    }

    public void CurveDatasFail(String msg) {
        dialog.dismiss();
        showToast(msg);
    }

    /**
     * @Description 获取用户信息
     */
    public LoginBeanEntity readLoginInfo() {
        // Looks up the stored login for the current user id. Its userId filters the local queries
        // and tags saved rows, and its access token goes into the export download URL.
        return DaoHelp.getUserInfo(HealthNetConfig.getInstance().getUserID());
    }

    /**
     * Last sync value read from the device row and sent with every today request; it persists
     * across polls.
     */
    private long syncTime = 0;

    /**
     * A reply is taken only for the selected day: its rows' day, or for an empty reply today, must
     * match it, so a poll for today answered after another day was picked (or the reverse) is
     * dropped. Today's data goes to the merging task and anything else to the plain insert task. A
     * null body saves nothing and leaves the screen unchanged, and polling stops once a day other
     * than today is selected.
     */
    public void CurveDatasSucc(DatasHistoryBean datasHistoryBeans) {
        // The selected day is written with hyphens but record times use slashes, so the hyphens
        // are swapped for '/' before the prefix test. Only the first record's time is checked.
        if (datasHistoryBeans != null && (datasHistoryBeans.getMearsureList().isEmpty() ? selectTime.equals(nowTime)
                : datasHistoryBeans.getMearsureList().get(0).getTime().startsWith(selectTime.replace('-', '/')))) {
            if (!selectTime.equals(nowTime)) {
                TempBeanSaveNewCsvTask tempBeanSaveNewCsvTask = new TempBeanSaveNewCsvTask(datasHistoryBeans);
                tempBeanSaveNewCsvTask.execute();
            } else {
                NowTempBeanSaveNewCsvTask tempBeanSaveNewCsvTask = new NowTempBeanSaveNewCsvTask(datasHistoryBeans);
                tempBeanSaveNewCsvTask.execute();
            }
        }

        if (!selectTime.equals(nowTime)) {
            stopTimer();
        }

    }

    /**
     * 保存非当天数据更用这个做异步处理
     */
    class TempBeanSaveNewCsvTask extends AsyncTask<Void, Void, List<TemDataBean>> {

        private DatasHistoryBean datasHistoryBeans;


        public TempBeanSaveNewCsvTask(DatasHistoryBean bean) {
            datasHistoryBeans = bean;
        }

        @Override
        protected List<TemDataBean> doInBackground(Void... voids) {
            ArrayList<TemDataBean> list = new ArrayList<>();
            DaoSession daoSession = ((MyApplication) getApplication()).getDaoSession();
            List<DatasHistoryBean.MearsureBean> mearsureList = datasHistoryBeans.getMearsureList();

            for (int j = 0; j < mearsureList.size(); j++) {
                MearsureBeanEntity mearsureBeanEntity = new MearsureBeanEntity();
                mearsureBeanEntity.setDeviceId(deviceId);
                mearsureBeanEntity.setUserId(loginBeanEntity.getUserId());
                mearsureBeanEntity.setDataId(mearsureList.get(j).getDataId());
                mearsureBeanEntity.setState(mearsureList.get(j).getState());
                mearsureBeanEntity.setTime(mearsureList.get(j).getTime());
                // The numeric temperature is stored as its string form, which showTempBeans parses
                // back to a float.
                mearsureBeanEntity.setTemperature(mearsureList.get(j).getTemperature() + "");
                // A null or empty face URL is stored as "" so the column always holds a string.
                if (!TextUtils.isEmpty(mearsureList.get(j).getFaceUrl())) {
                    mearsureBeanEntity.setFaceUrl(mearsureList.get(j).getFaceUrl());
                } else {
                    mearsureBeanEntity.setFaceUrl("");
                }
                daoSession.getMearsureBeanEntityDao().insert(mearsureBeanEntity);
                TemDataBean temDataBean = new TemDataBean();
                temDataBean.setTemperature(mearsureBeanEntity.getTemperature());
                temDataBean.setState(mearsureBeanEntity.getState());
                temDataBean.setTime(mearsureBeanEntity.getTime());
                temDataBean.setDataId(mearsureBeanEntity.getDataId());
                temDataBean.setFaceUrl(mearsureBeanEntity.getFaceUrl());
                list.add(temDataBean);
            }
            return list;

        }

        @Override
        protected void onPostExecute(List<TemDataBean> temDataBeans) {
            // Runs on the UI thread, so the views can be updated directly.
            showTempBeans(temDataBeans);
        }
    }



    /**
     * 保存当天数据更用这个做异步处理
     */
    class NowTempBeanSaveNewCsvTask extends AsyncTask<Void, Void, List<TemDataBean>> {

        private DatasHistoryBean datasHistoryBeans;
        /**
         * Filled in doInBackground and read in onPostExecute, which runs after it, so no other
         * thread touches it.
         */
        private List<TemDataBean> allTempDataBeans = new ArrayList<>();


        public NowTempBeanSaveNewCsvTask(DatasHistoryBean bean) {
            datasHistoryBeans = bean;
        }

        @Override
        protected List<TemDataBean> doInBackground(Void... voids) {
            ArrayList<TemDataBean> list = new ArrayList<>();
            DaoSession daoSession = ((MyApplication) getApplication()).getDaoSession();
            //查询到设备表
            DeviceBeanEntity deviceBeanEntity = DaoHelp.queryDevice(deviceId, HealthNetConfig.getInstance().getUserID());
            if (deviceBeanEntity == null) {
                deviceBeanEntity = new DeviceBeanEntity();
                deviceBeanEntity.setDeviceId(deviceId);
                deviceBeanEntity.setDeviceName(deviceName);
                deviceBeanEntity.setSyncTime(datasHistoryBeans.getSyncTime());
                deviceBeanEntity.setUserId(HealthNetConfig.getInstance().getUserID());
                daoSession.getDeviceBeanEntityDao().insert(deviceBeanEntity);
            } else {
                // The stored sync time becomes what the next refreshNowDateData sends.
                deviceBeanEntity.setSyncTime(datasHistoryBeans.getSyncTime());
                daoSession.getDeviceBeanEntityDao().update(deviceBeanEntity);
            }
            List<DatasHistoryBean.MearsureBean> mearsureList = datasHistoryBeans.getMearsureList();

            for (int i = 0; i < mearsureList.size(); i++) {
                MearsureBeanEntity mearsureBeanEntity = new MearsureBeanEntity();
                mearsureBeanEntity.setDeviceId(deviceId);
                mearsureBeanEntity.setUserId(loginBeanEntity.getUserId());
                mearsureBeanEntity.setDataId(mearsureList.get(i).getDataId());
                mearsureBeanEntity.setState(mearsureList.get(i).getState());
                mearsureBeanEntity.setTime(mearsureList.get(i).getTime());
                mearsureBeanEntity.setTemperature(mearsureList.get(i).getTemperature() + "");
                if (!TextUtils.isEmpty(mearsureList.get(i).getFaceUrl())) {
                    mearsureBeanEntity.setFaceUrl(mearsureList.get(i).getFaceUrl());
                } else {
                    mearsureBeanEntity.setFaceUrl("");
                }
                daoSession.getMearsureBeanEntityDao().insert(mearsureBeanEntity);
            }

            // Filters by device and selected day only, not by user, so rows inserted just above
            // are part of the result.
            List<MearsureBeanEntity> dayMeasures = daoSession.getMearsureBeanEntityDao().queryBuilder().where(MearsureBeanEntityDao.Properties.DeviceId.eq(deviceId),MearsureBeanEntityDao.Properties.Day.eq(selectTime)).list();
            for (MearsureBeanEntity m : dayMeasures) {
                TemDataBean temDataBean = new TemDataBean();
                temDataBean.setTemperature(m.getTemperature());
                temDataBean.setState(m.getState());
                temDataBean.setTime(m.getTime());
                temDataBean.setDataId(m.getDataId());
                temDataBean.setFaceUrl(m.getFaceUrl());
                allTempDataBeans.add(temDataBean);

            }

            // Only this reply's records, returned so the graph can append them rather than redraw
            // the whole day.
            for (DatasHistoryBean.MearsureBean m : mearsureList) {
                TemDataBean temDataBean = new TemDataBean();
                temDataBean.setState(m.getState());
                temDataBean.setTemperature(m.getTemperature()+"");
                temDataBean.setTime(m.getTime());
                temDataBean.setFaceUrl(m.getFaceUrl());
                temDataBean.setDataId(m.getDataId());
                list.add(temDataBean);
            }
            return list;

        }

        @Override
        protected void onPostExecute(List<TemDataBean> temDataBeans) {
            // Sends the whole day for the summary and list, and the increment for the graph.
            showSelectTimeTempBeans(allTempDataBeans,temDataBeans);

        }
    }

    /**
     * 只显示当天的数据
     */

    private void showSelectTimeTempBeans(List<TemDataBean> allTempDataBeans, List<TemDataBean> temDataBeans) {
        if (allTempDataBeans == null || allTempDataBeans.isEmpty()) {
            delete_daydata.setVisibility(View.GONE);
            pie_rl.setVisibility(View.GONE);
            radioGroup.setVisibility(View.GONE);
            no_data_rl.setVisibility(View.VISIBLE);
        } else {
            float max = 0.0f;
            int pos = 0;
            for (int i = 0; i < allTempDataBeans.size(); i++) {
                float temp = Float.valueOf(allTempDataBeans.get(i).getTemperature());
                if (max < temp) {
                    max = Float.valueOf(allTempDataBeans.get(i).getTemperature());
                    pos = i;
                }
            }

            String unitName = TemUtils.displayUnit.getUnitName();
            test_num.setText(getResources().getString(R.string.deviceid_totle) + allTempDataBeans.size());
            // The maximum is converted as a float, so the shown Celsius value comes from
            // fToC(float) rather than the double overload used in showTempBeans.
            float TemperatureF = Float.valueOf(allTempDataBeans.get(pos).getTemperature());
            float unitConver = TemperatureF;
            if (TemUtils.displayUnit == TemUtils.TempUnit.CUnit) {
                unitConver = TemUtils.fToC(TemperatureF);
            }

            max_tem.setText(getResources().getString(R.string.deviceid_high) + unitConver + unitName);
            int zc_num = 0;
            int dw_num = 0;
            int gw_num = 0;
            // Records with any other state fall in no slice. With 5 records and one unknown state,
            // the count label says 5 while the slices add up to 4.
            for (int i = 0; i < allTempDataBeans.size(); i++) {
                if (allTempDataBeans.get(i).getState().equals("正常")) {
                    zc_num = zc_num + 1;
                } else if (allTempDataBeans.get(i).getState().equals("低烧")) {
                    dw_num = dw_num + 1;
                } else if (allTempDataBeans.get(i).getState().equals("高烧")) {
                    gw_num = gw_num + 1;
                }
            }

            List<PieEntry> list = new ArrayList<>();
            list.add(new PieEntry(zc_num, "正常"));
            list.add(new PieEntry(dw_num, "低烧"));
            list.add(new PieEntry(gw_num, "高烧"));
            List<Integer> colorList = new ArrayList<>();
            colorList.add(connectPieView.getContext().getResources().getColor(R.color.normal));
            colorList.add(connectPieView.getContext().getResources().getColor(R.color.low_fever));
            colorList.add(connectPieView.getContext().getResources().getColor(R.color.height_fever));
            connectPieView.addDatas(list, colorList);
            SortListUtil.sort(allTempDataBeans, "time", "asc");

            // The old list object is emptied before the field moves to allTempDataBeans, so
            // anything still holding the old object sees it empty.
            this.temDataBeanList.clear();
            this.temDataBeanList = allTempDataBeans;
            if (graphFragment != null) {
                // The graph appends only this reply's records (possibly none), while the list is
                // reloaded with the whole sorted day.
                graphFragment.notifyAddData(temDataBeans);
            }
            if (listFragment != null) {
                listFragment.notifyData(allTempDataBeans);
            }


            delete_daydata.setVisibility(View.VISIBLE);
            pie_rl.setVisibility(View.VISIBLE);
            radioGroup.setVisibility(View.VISIBLE);
            no_data_rl.setVisibility(View.GONE);
        }

    }

    /**
     * The download URL is the base plus fileUrl plus the access token. For example,
     * "/report/a.xlsx" is saved as "a.xlsx" under the external storage ("/sdcard/") plus the app name.
     */
    public void ExportDataSucc(String fileUrl) {
        //处理分享功能
        String iconUrid = ServiceApi.baseUrl + fileUrl + "?access_token=" + loginBeanEntity.getAccess_token();

        // Downloads into an app-named folder in external storage, with the "/report/" prefix
        // stripped from the file name.
        presenter.loadFileToPath(iconUrid, Environment.getExternalStorageDirectory() + "/" + getText(R.string.app_name), fileUrl.replace("/report/", ""));

        // Set to the same folder and name passed to the download, so loadFileToPathSucc shares the
        // file just written.
        filePath = Environment.getExternalStorageDirectory() + "/" + getText(R.string.app_name) + "/" + fileUrl.replace("/report/", "");

    }

    /**
     * Shares filePath, the location computed in ExportDataSucc, rather than the path argument,
     * then closes the dialog.
     */
    public void loadFileToPathSucc(String path) {
        shareFileEmail(filePath);
        dialog.dismiss();
    }

    /**
     * Sends one attachment through a chooser, using dataPathStrings as a one-element list.
     */
    public void shareFileEmail(String data) {
        Intent intent = new Intent(Intent.ACTION_SEND_MULTIPLE);
        intent.putExtra(Intent.EXTRA_SUBJECT, getText(R.string.app_name));
        if (dataPathStrings == null || dataPathStrings.isEmpty()) {
            dataPathStrings = new ArrayList<Uri>();
        } else {
            dataPathStrings.clear();
        }
        Uri uri = null;
        File file = new File(data);
        if (Build.VERSION.SDK_INT > Build.VERSION_CODES.M) {
            uri = FileProvider.getUriForFile(this, "com.norribex.temconnect.smart.foreign.provider", file);
        } else {
            uri = Uri.fromFile(file);
        }
        dataPathStrings.add(uri);
        intent.putParcelableArrayListExtra(Intent.EXTRA_STREAM, dataPathStrings);
        intent.setType("image/*");
        // The later setType replaces the earlier one, so the intent carries message/rfc822, the
        // type email apps register for.
        intent.setType("message/rfc822");
        startActivity(Intent.createChooser(intent, getText(R.string.app_name)));
    }


    /**
     * The failure closes the dialog and shows its message.
     */
    public void loadFileToPathFail(String msg) {
        dialog.dismiss();
        showToast(msg);

    }


    @Override
    public void permissionCallback(String[] permissionsGranted, int result, int requestCode) {

    }

    /**
     * Loads the selected day's rows for this user and device, fills temDataBeanList and shows
     * them. It then decides what to fetch: today always fetches and starts polling, while another
     * day fetches only when nothing is stored and otherwise stops the timer.
     */
    private class ReadCurrentAsync extends AsyncTask<Void, Void, List<MearsureBeanEntity>> {

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            // Clears on the UI thread before the query, so onPostExecute refills an empty list.
            temDataBeanList.clear();
        }

        @Override
        protected void onPostExecute(List<MearsureBeanEntity> mearsureBeanEntities) {
            super.onPostExecute(mearsureBeanEntities);
            if (!mearsureBeanEntities.isEmpty()) {
                // 显示温度结果
                for (MearsureBeanEntity mearsureBeanEntity : mearsureBeanEntities) {
                    TemDataBean bean = new TemDataBean();
                    bean.setTemperature(mearsureBeanEntity.getTemperature());
                    bean.setState(mearsureBeanEntity.getState());
                    bean.setTime(mearsureBeanEntity.getTime());
                    bean.setDataId(mearsureBeanEntity.getDataId());
                    bean.setFaceUrl(mearsureBeanEntity.getFaceUrl());
                    temDataBeanList.add(bean);
                }
                // Passes the field's own list, so showTempBeans sorts and keeps the same object.
                showTempBeans(temDataBeanList);
            } else {
                delete_daydata.setVisibility(View.GONE);
                pie_rl.setVisibility(View.GONE);
                radioGroup.setVisibility(View.GONE);
                no_data_rl.setVisibility(View.VISIBLE);
            }
            //如果需要同步最新数据 则调用
            if (selectTime.equals(nowTime)) {
                refreshNowDateData();
                startTimer();
            } else {
                //在其他天数显示数据的时候，存放的数据为0 重新从服务器获取
                if (mearsureBeanEntities.isEmpty()) {
                    refreshOtherDayData();
                } else {
                    stopTimer();
                }
            }
        }

        @Override
        protected List<MearsureBeanEntity> doInBackground(Void... params) {
            DaoSession daoSession = ((MyApplication) getApplication()).getDaoSession();
            // Day holds the same yyyy-MM-dd form as selectTime, and the result includes rows saved
            // by earlier server replies.
            return daoSession.getMearsureBeanEntityDao().queryBuilder().where(MearsureBeanEntityDao.Properties.UserId.eq(loginBeanEntity.getUserId()), MearsureBeanEntityDao.Properties.DeviceId.eq(deviceId), MearsureBeanEntityDao.Properties.Day.eq(selectTime)).list();
        }
    }

    /**
     * Collects the id of every record now shown and sends them to the server for deletion;
     * DeleteDatasSucc then removes those same ids locally and reloads.
     */
    private class DeleteCurrentDayDataAsync extends AsyncTask<Void, Void, Void> {

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
        }

        @Override
        protected void onPostExecute(Void dataStringindex) {
            super.onPostExecute(dataStringindex);
        }

        @Override
        protected Void doInBackground(Void... params) {
            // dataIds gets a fresh list filled from temDataBeanList. With no records shown, an
            // empty id list is still sent.
            dataIds = new ArrayList<>();
            dataIds.clear();
            for (int i = 0; i< temDataBeanList.size(); i++){
                dataIds.add(temDataBeanList.get(i).getDataId()) ;
            }
            presenter.deleteDatas(deviceId,dataIds);
            return null;
        }
    }
}
