/*
 * Shows one device's DT182e readings for a chosen day, as a graph or a list, loading the day's
 * stored rows from the local database first and then asking the presenter for server data. Each
 * resume or date pick starts ReadCurrent182eAsync. When it finishes, today's data is polled every
 * ten seconds from the device's last sync time, while a past day is fetched once in full and
 * polling stops. Replies reach curve_datas_dt182eSucc, which hands them to a save task: today's
 * merges new rows by data id, and a past day's replaces the day's rows. The date popup, the export
 * dialog and the tasks share selectTime, startTime, nowTime and dt182eEntityList. Export runs from
 * the presenter's export call through ExportDataSucc, which downloads the file, to
 * loadFileToPathSucc, which shares it.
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

import com.android.tu.loadingdialog.LoadingDailog;
import com.norribex.temconnect.Base.BaseActivity;
import com.norribex.temconnect.MyApplication;
import com.norribex.temconnect.Presenter.Data182eListPresenter;
import com.norribex.temconnect.R;
import com.norribex.temconnect.entity.DT182eEntity;
import com.norribex.temconnect.entity.DT182eEntityDao;
import com.norribex.temconnect.entity.DaoSession;
import com.norribex.temconnect.entity.DeviceBeanEntity;
import com.norribex.temconnect.entity.LoginBeanEntity;
import com.norribex.temconnect.fragment.History182eGraphFragment;
import com.norribex.temconnect.fragment.History182eListFragment;
import com.norribex.temconnect.tools.ChartTimeTool;
import com.norribex.temconnect.tools.DaoHelp;
import com.norribex.temconnect.tools.PollingUtil;
import com.norribex.temconnect.tools.SortListUtil;
import com.norribex.temconnect.tools.TemUtils;
import com.norribex.temconnect.view.MyDialog;
import com.example.cem.cemview.DatePopWindow.ClendarInfo;
import com.example.cem.cemview.DatePopWindow.DatePopWindow;
import com.example.cem.temyunhttp.bean.DT182eHistoryData;
import com.example.cem.temyunhttp.bean.DatasHistoryBean;
import com.example.cem.temyunhttp.config.HealthNetConfig;
import com.example.cem.temyunhttp.help.ServiceApi;
import com.example.easypermissions.PermissionCallback;
import com.example.easypermissions.PermissionsHelper;
import com.tjy.Tools.log;

import java.io.File;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

/**
 * Listens for the graph/list radio switch, day picks and month paging in the date popup, the
 * delete-day button and the permission result. The presenter is created in setPresenter and
 * reached through the inherited presenter field.
 */
public class Data182eListActivity extends BaseActivity<Data182eListPresenter> implements RadioGroup.OnCheckedChangeListener, DatePopWindow.onItemClickListenner, PermissionCallback, View.OnClickListener, DatePopWindow.OnMonthChangeListener {
    private RelativeLayout no_data_rl;
    private FragmentManager fragmentManager;
    private History182eListFragment listFragment;
    private History182eGraphFragment graphFragment;
    private RadioGroup radioGroup;
    private RadioButton radio_graph, radio_list;
    private DatePopWindow popWindow;
    /**
     * 弹窗获取的选择时间
     */
    private String selectTime;
    /**
     * Today as yyyy-MM-dd, fixed in initViews. Comparing it with selectTime decides between
     * polling and a one-time full fetch.
     */
    private String nowTime;
    /**
     * Optional intent extra. When it is non-empty it sets the initially selected day, otherwise
     * the current date is used.
     */
    private String newTime;
    private Date selectDate = null;
    private Date nowDate = null;
    private LoginBeanEntity loginBeanEntity;
    private MyDialog dateDialog, exitDilog;
    /**
     * Passed to both fragments and to AlertActivity.
     */
    private String devcieType;
    /**
     * 加载框
     */
    private LoadingDailog dialog;
    private String deviceName;
    private String deviceId;
    /**
     * First day of the export range. Each day pick and each showing of the export dialog resets it
     * to selectTime, and the week and month callbacks move it back.
     */
    private String startTime;
    /**
     * Request code for the storage permission request made in onCreate.
     */
    private final int REQUEST_READ_WRITE = 200;
    /**
     * Rows currently shown, sorted by time. The show methods replace this reference rather than
     * copying into it, and ReadCurrent182eAsync clears it before each read.
     */
    private List<DT182eEntity> dt182eEntityList;

    /**
     * Where the downloaded export is saved. ExportDataSucc sets it and loadFileToPathSucc reads
     * it.
     */
    private String filePath;
    /**
     * Uri list for the share intent, kept across shares and cleared before each use.
     */
    private ArrayList<Uri> dataPathStrings;
    /**
     * Last sync time in seconds, since it is compared with millisecond dates divided by 1000. A
     * value of 0 asks the server for today from the start.
     */
    private long syncTime = 0;
    /**
     * Runs runnable on the main looper, so each poll's presenter calls are made from the UI
     * thread.
     */
    private PollingUtil pollingUtil;
    private ImageView delete_daydata;
    /**
     * 导出数据的温度单位类型
     */
    private int tempUnitType = 1;
    /**
     * Raw "tmpUnit" extra, passed to both fragments in a shared bundle.
     */
    private String tempUnit = "";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The result arrives in permissionCallback, which ignores it.
        PermissionsHelper.with(this)
                .addPermission(Manifest.permission.WRITE_EXTERNAL_STORAGE
                        , Manifest.permission.READ_EXTERNAL_STORAGE
                )
                .requestCode(REQUEST_READ_WRITE)
                .addPermissionCallback(this)
                .request();
    }

    @Override
    protected void initViews() {
        super.initViews();
        pollingUtil = new PollingUtil(new Handler(getMainLooper()));
        loginBeanEntity = readLoginInfo();
        dialog = new LoadingDailog.Builder(this)
                .setCancelable(true)
                .setCancelOutside(true)
                .create();
        nowDate = new Date();
        nowTime = new SimpleDateFormat("yyyy-MM-dd").format(nowDate);
        devcieType = getIntent().getStringExtra("deviceType");
        deviceId = getIntent().getStringExtra("deviceId");
        newTime = getIntent().getStringExtra("newTime");
        deviceName = getIntent().getStringExtra("deviceName");
        tempUnit = getIntent().getStringExtra("tmpUnit");
        // "C" maps to 1, and any other value, null included, maps to 2; for example "F" gives 2.
        tempUnitType = "C".equals(tempUnit) ? 1 : 2;
        fragmentManager = getSupportFragmentManager();
        dt182eEntityList = new ArrayList<>();
        // The right top icon opens the export range dialog.
        setTopImageRight(View.VISIBLE, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showDateSelectDialog();
            }
        }, R.mipmap.share);
        // The left icon starts invisible. Clicking it opens AlertActivity for the selected day,
        // and amountSucc switches its image to the red alarm icon when the count is positive.
        setTopImageLeft(View.INVISIBLE, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(Data182eListActivity.this, AlertActivity.class);
                intent.putExtra("deviceId", deviceId);
                intent.putExtra("deviceType", devcieType);
                intent.putExtra("deviceName", deviceName);
                intent.putExtra("date", selectTime);
                startActivity(intent);
            }
        }, R.mipmap.alarm);
        no_data_rl = findViewById(R.id.no_data_rl);
        no_data_rl.setVisibility(View.GONE);
        radioGroup = findViewById(R.id.radio_group);
        delete_daydata = findViewById(R.id.delete_daydata);
        delete_daydata.setOnClickListener(this);
        radioGroup.setOnCheckedChangeListener(this);

        radio_graph = findViewById(R.id.radio_graph);
        radio_list = findViewById(R.id.radio_list);
        Bundle bundle = new Bundle();
        bundle.putString("tempUnit", tempUnit);
        graphFragment = History182eGraphFragment.newInstance(bundle);
        graphFragment.setDeviceType(devcieType);
        listFragment = History182eListFragment.newInstance(bundle);
        listFragment.setDeviceType(devcieType);
        // Both fragments share one container. setFragmentIndex(0) at the end of this method shows
        // the graph and hides the list.
        fragmentManager.beginTransaction().add(R.id.fragment_layout, graphFragment)
                .add(R.id.fragment_layout, listFragment).commit();
        popWindow = new DatePopWindow(this);
        // newTime is expected as yyyy-MM-dd. Parsing and then formatting again normalises it to
        // the zero-padded pattern. A parse failure is swallowed.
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
        // Tapping the date title opens the calendar popup anchored under the top view.
        setTopSelectDate(View.VISIBLE, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                popWindow.showPopupWindow(getTopView());

            }
        });
        setFragmentIndex(0);
    }

    /**
     * The export range always ends at selectTime. The day, week and month choices only move
     * startTime, and confirming sends both to the presenter together with the unit type.
     */
    private void showDateSelectDialog() {
        if (dateDialog == null) {
            // The dialog and its callbacks are built once and reused. Each showing starts again
            // from the single selected day.
            dateDialog = new MyDialog(this, MyDialog.EXPORT_DATE).setShareModeListener(new MyDialog.ShareModeListener() {
                @Override
                public void leftCallback() {
                    dateDialog.dismiss();
                }

                @Override
                public void rightCallback() {
                    //发送选择日期和单位
                    presenter.export_data_dt182e(deviceId, startTime, selectTime, "en",
                            TemUtils.getCurrentTimeZone(), tempUnitType);
                    // The loading dialog is made non-cancelable until ExportDataFail,
                    // loadFileToPathSucc or loadFileToPathFail dismisses it.
                    dialog.show();
                    dialog.setCancelable(false);
                }

                @Override
                public void dayCallback() {
                    // One-day range: start and end are both the selected day.
                    startTime = selectTime;
                    dateDialog.setMessage(selectTime);
                }

                // Moves the start back seven calendar days from the selected day, so a selected
                // day D gives the range D-7 to D. A parse failure leaves startTime and the message
                // unchanged.
                @Override
                public void weekCallback() {
                    try {
                        SimpleDateFormat SDF = new SimpleDateFormat("yyyy-MM-dd");
                        Calendar calendar = Calendar.getInstance();
                        calendar.setTime(SDF.parse(selectTime));
                        calendar.add(Calendar.DATE, -7);
                        Date date = calendar.getTime();
                        startTime = SDF.format(date);
                        dateDialog.setMessage(startTime + " - " + selectTime);
                    } catch (Exception e) {
                    }
                }

                @Override
                public void monthCallback() {
                    try {
                        SimpleDateFormat SDF = new SimpleDateFormat("yyyy-MM-dd");
                        Calendar calendar = Calendar.getInstance();
                        calendar.setTime(SDF.parse(selectTime));
                        // Calendar adds a month by clamping the day, so the 31st goes back to the
                        // 30th of a 30-day previous month. A parse failure leaves startTime
                        // unchanged.
                        calendar.add(Calendar.MONTH, -1);
                        Date date = calendar.getTime();
                        startTime = SDF.format(date);
                        dateDialog.setMessage(startTime + " - " + selectTime);
                    } catch (Exception e) {
                    }
                }
            });
        }
        // Reset on every showing so that a week or month range chosen earlier does not carry over.
        startTime = selectTime;
        dateDialog.show();
        dateDialog.setMessage(selectTime);
        dateDialog.setShareModeColor(0);
    }

    @Override
    protected int createLayout() {
        return R.layout.activity_data_182elist;
    }


    /**
     * A new AsyncTask instance is needed per call, since each instance can execute only once.
     */
    private void readCurrentDayData() {
        new ReadCurrent182eAsync().execute();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Reloads the stored rows for the selected day, which also decides whether to poll, then
        // the marked days of the selected month and today's alarm count.
        readCurrentDayData();
        refreshHasDataDay();
        refreshNowWarnData();
    }

    /**
     * The period is 10,000 ms, so the poll runs every ten seconds.
     */
    private void startTimer() {
        pollingUtil.startPolling(runnable, 1000 * 10, false);
    }

    private void stopTimer() {
        pollingUtil.endPolling(runnable);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Polling stops here. Choosing a day other than today also stops it, through
        // ReadCurrent182eAsync and curve_datas_dt182eSucc.
        stopTimer();
    }

    /**
     * Each tick refreshes today's data and today's alarm count, using nowTime rather than
     * selectTime.
     */
    Runnable runnable = new Runnable() {
        @Override
        public void run() {
            refreshNowDateData();
            refreshNowWarnData();
        }
    };

    /**
     * 查询网络当月有效日期
     */
    private void refreshHasDataDay() {
        // Requests the marked days for selectDate's month, formatted as yyyy-MM. The result
        // arrives in DaysSucc or DaysFail.
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM");
        String dateTime = sdf.format(selectDate);
        presenter.days_dt182e(deviceId, dateTime, TemUtils.getCurrentTimeZone());
    }

    /**
     * 非今天的数据从头拉取
     */
    private void refreshOtherDayData() {
        // A sync time of 0 asks for the whole day. The reply replaces the day's stored rows.
        presenter.curve_datas_dt182e(deviceId, selectTime, 0, TemUtils.getCurrentTimeZone());
    }

    /**
     * 刷新今天的数据 以最后一个同步时间同步
     */
    private void refreshNowDateData() {
        DaoSession daoSession = ((MyApplication) getApplication()).getDaoSession();
        DeviceBeanEntity deviceBeanEntity = DaoHelp.queryDevice(deviceId, HealthNetConfig.getInstance().getUserID());
        if (deviceBeanEntity != null) {
            syncTime = deviceBeanEntity.getSyncTime();
        }
        // The stored sync time is kept only if it falls within today's start and end, in seconds.
        // A value from an earlier day is below startDate/1000 and resets to 0, which fetches the
        // whole of today.
        Date startDate = ChartTimeTool.getInstance().getStartTime(nowDate);
        Date endDate = ChartTimeTool.getInstance().getEndTime(nowDate);
        if (syncTime < startDate.getTime() / 1000 || syncTime > endDate.getTime() / 1000) {
            syncTime = 0;
        }
        log.e(nowTime+"=====开始拉今天的数据111111111======"+syncTime);
        presenter.curve_datas_dt182e(deviceId, nowTime, syncTime, TemUtils.getCurrentTimeZone());
    }

    /**
     * Expects a bracketed, comma-separated list of yyyy-MM-dd days, such as "[d1,d2]", and marks
     * each day in the calendar. One unparsable entry throws, which ends the loop and skips
     * updateData.
     */
    public void DaysSucc(String s) {
        try {
            s = s.replace("]", "");
            s = s.replace("[", "");
            String[] split = s.split(",");
            for (int i = 0; i < split.length; i++) {
                SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");
                Date d = sdf.parse(split[i]);
                popWindow.addNote(d, "吃饭睡觉打豆豆", false, R.drawable.date_circle_icon_bg);
            }
            popWindow.updateData();
        } catch (Exception e) {

        }
    }

    public void DaysFail(String s) {
        showToast(s);
    }

    public void CurveDatasSucc(DatasHistoryBean s) {

    }

    public void CurveDatasFail(String s) {
        showToast(s);
    }

    /**
     * s is a server path. The download URL is baseUrl plus s plus the access token as a query
     * parameter. The file name is s without "/report/", so "/report/a.csv" is saved as "a.csv" in
     * the app's external files directory.
     */
    public void ExportDataSucc(String s) {
        String downLoadName = ServiceApi.baseUrl + s + "?access_token=" + loginBeanEntity.getAccess_token();
        File externalDir = getExternalFilesDir(null);
        presenter.loadFileToPath(downLoadName, externalDir.getAbsolutePath(), s.replace("/report/", ""));
        filePath = externalDir.getAbsolutePath() + "/" + s.replace("/report/", "");
    }

    /**
     * Dismisses the loading dialog shown when the export was confirmed, then offers the file to
     * share.
     */
    public void loadFileToPathSucc(String s) {
        dialog.dismiss();
        shareFileEmail(filePath);
    }

    public void loadFileToPathFail(String s) {
        dialog.dismiss();
        showToast(s);
    }

    @Override
    public void permissionCallback(String[] permissionList, int result, int requestCode) {
    }

    public void ExportDataFail(String s) {
        dialog.dismiss();
        showToast(s);

    }

    /**
     * Sends one file through a SEND_MULTIPLE intent and a chooser. Above Android M the Uri comes
     * from FileProvider, whose authority string must match the provider declared for the app.
     * Older versions use a plain file Uri.
     */
    public void shareFileEmail(String filePath) {
        Intent intent = new Intent(Intent.ACTION_SEND_MULTIPLE);
        intent.putExtra(Intent.EXTRA_SUBJECT, getText(R.string.app_name));
        // The list is created when it is null or empty and cleared otherwise, so it holds only
        // this file.
        if (dataPathStrings == null || dataPathStrings.isEmpty())
            dataPathStrings = new ArrayList<>();
        else
            dataPathStrings.clear();
        File file = new File(filePath);
        Uri uri;
        if (Build.VERSION.SDK_INT > Build.VERSION_CODES.M) {
            uri = FileProvider.getUriForFile(this,
                    "com.norribex.temconnect.smart.foreign.provider", file);
        } else {
            uri = Uri.fromFile(file);
        }
        dataPathStrings.add(uri);
        intent.putParcelableArrayListExtra(Intent.EXTRA_STREAM, dataPathStrings);
        intent.setType("image/*");
        // setType replaces the type set on the line before, so the intent carries message/rfc822.
        intent.setType("message/rfc822");
        startActivity(Intent.createChooser(intent, getText(R.string.app_name)));
    }

    public void DeleteDatasSucc(String s) {

    }

    public void DeleteDatasFail(String s) {

    }

    /**
     * A positive count of today's alarms switches the left icon to the red alarm image.
     */
    public void amountSucc(int num) {
        if (num > 0) {
            iv_left.setImageResource(R.mipmap.alarm_redicon);
        }
    }

    public void amountFail(String s) {

    }

    @Override
    protected void setPresenter() {
        presenter = new Data182eListPresenter(this);
    }

    /**
     * Swaps the text colours and the underline background between the two buttons and shows the
     * matching fragment. The list fragment is given the current rows again when there are any.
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
            if (!dt182eEntityList.isEmpty())
                listFragment.notify182eData(dt182eEntityList);
        }

    }

    /**
     * Picking a day resets both ends of the export range to that day, reloads its stored rows
     * (which starts or stops polling) and marks the days of its month.
     */
    @Override
    public void onItemClick(Object object, int position) {
        if (popWindow != null && popWindow.isShowing()) {
            popWindow.dismiss();
        }
        ClendarInfo clendarInfo = (ClendarInfo) object;
        selectDate = clendarInfo.getDate();
        selectTime = startTime = new SimpleDateFormat("yyyy-MM-dd").format(selectDate);
        setSelect_dateText(selectTime);
        readCurrentDayData();
        refreshHasDataDay();
    }

    /**
     * 设置日期
     *
     * @param selectTime
     */
    private void setSelect_dateText(String selectTime) {
        select_date.setText(selectTime);
    }

    public LoginBeanEntity readLoginInfo() {
        return DaoHelp.getUserInfo(HealthNetConfig.getInstance().getUserID());
    }

    /**
     * Always asks for today's alarm count, whatever day is selected. The result arrives in
     * amountSucc or amountFail.
     */
    private void refreshNowWarnData() {
        presenter.amount(deviceId, nowTime, TemUtils.getCurrentTimeZone());
    }

    /**
     * 网络请求到的 DT182eHistoryData 保持到本地库 然后查询全部的数据 显示页面
     */
    public void curve_datas_dt182eSucc(DT182eHistoryData data) {
        // Server times use '/' separators, so yyyy-MM-dd becomes a yyyy/MM/dd prefix. Only the
        // first row's time is checked.
        if (data != null) {
            // A reply whose rows are not of the selected day (a poll for today answered after
            // another day was picked, or the reverse) is dropped.
            if (data.getList() != null && data.getList().size() > 0 && data.getList().get(0).getTime().startsWith(selectTime.replace('-', '/'))) {
                // Today's reply is merged into the stored rows, and any other day's reply replaces
                // them.
                if (!selectTime.equals(nowTime)) {
                    new DT182eEntitySaveNewCsvTask(data).execute();
                } else {
                    new NowDT182eEntityEntSaveNewCsvTask(data).execute();
                }
            }
        }
        // This check runs even when the reply was dropped or empty, so polling stops as soon as
        // another day is selected.
        if (!selectTime.equals(nowTime)) {
            stopTimer();
        }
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
     * The confirm dialog is built once and reused on later clicks.
     */
    private void showDeleteDayData() {
        if (exitDilog == null) {
            exitDilog = new MyDialog(this, MyDialog.HINT_DIALOG)
                    .setTitile(getResources().getString(R.string.delete_day_data))
                    .setLeft(getResources().getString(R.string.sure))
                    .setRight(getResources().getString(R.string.cancel))
                    .setHintDialogListener(new MyDialog.HintDialogListener() {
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
     * 读取所选日期的本地DT182e数据
     */
    private class ReadCurrent182eAsync extends AsyncTask<Void, Void, List<DT182eEntity>> {

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            // Clearing runs on the UI thread before the query, so the fragments' list is emptied
            // before the new rows arrive.
            dt182eEntityList.clear();
        }

        @Override
        protected void onPostExecute(List<DT182eEntity> list) {
            super.onPostExecute(list);
            // An empty result shows the no-data panel and hides the switch and the delete button.
            // The server refresh below can still fill the day.
            if (!list.isEmpty()) {
                dt182eEntityList.addAll(list);
                showDT182eDataBeans(dt182eEntityList);
            } else {
                delete_daydata.setVisibility(View.GONE);
                radioGroup.setVisibility(View.GONE);
                no_data_rl.setVisibility(View.VISIBLE);
            }
            //调用定时刷新表格数据
            if (selectTime.equals(nowTime)) {
                refreshNowDateData();
                startTimer();
            } else {
                refreshOtherDayData();
                stopTimer();
            }
        }

        @Override
        protected List<DT182eEntity> doInBackground(Void... params) {
            MyApplication app = (MyApplication) getApplication();
            DaoSession daoSession = app.getDaoSession();
            // Matches user id, device id and the Day column against selectTime as yyyy-MM-dd.
            return daoSession.getDT182eEntityDao().queryBuilder().where(DT182eEntityDao.Properties.UserId.eq(loginBeanEntity.getUserId()), DT182eEntityDao.Properties.DeviceId.eq(deviceId),
                    DT182eEntityDao.Properties.Day.eq(selectTime)).list();
        }
    }

    /**
     * Merges one poll reply for today. It records the reply's sync time on the device record and
     * inserts only rows whose data id is not stored yet. It returns those new rows and collects
     * all of the day's rows for display.
     */
    class NowDT182eEntityEntSaveNewCsvTask extends AsyncTask<Void, Void, List<DT182eEntity>> {
        private DT182eHistoryData dt182eHistoryData;
        private List<DT182eEntity> allDt182eEntityList;

        public NowDT182eEntityEntSaveNewCsvTask(DT182eHistoryData data) {
            allDt182eEntityList = new ArrayList<>();
            dt182eHistoryData = data;
        }

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            // Shown for each reply that passed the day check, and dismissed in onPostExecute.
            dialog.show();
            dialog.setCancelable(false);
        }

        @Override
        protected List<DT182eEntity> doInBackground(Void... voids) {
            List<DT182eEntity> folderRecordEntityList = new ArrayList<>();
            MyApplication app = (MyApplication) getApplication();
            DaoSession daoSession = app.getDaoSession();
            // The device record is created on first sync or updated otherwise. The reply's sync
            // time becomes the starting point of the next refreshNowDateData.
            DeviceBeanEntity deviceBeanEntity = DaoHelp.queryDevice(deviceId, HealthNetConfig.getInstance().getUserID());
            if (deviceBeanEntity == null) {
                deviceBeanEntity = new DeviceBeanEntity();
                deviceBeanEntity.setDeviceId(deviceId);
                deviceBeanEntity.setDeviceName(deviceName);
                deviceBeanEntity.setSyncTime(dt182eHistoryData.getSyncTime());
                deviceBeanEntity.setUserId(HealthNetConfig.getInstance().getUserID());
                daoSession.getDeviceBeanEntityDao().insert(deviceBeanEntity);
            } else {
                deviceBeanEntity.setSyncTime(dt182eHistoryData.getSyncTime());
                daoSession.getDeviceBeanEntityDao().update(deviceBeanEntity);
            }
            List<DT182eHistoryData.ListBean> listBeans = dt182eHistoryData.getList();
            if (listBeans != null && listBeans.size() > 0) {
                for (int i = 0; i < listBeans.size(); i++) {
                    // Looks up each data id. Rows already stored are skipped, so a repeated poll
                    // adds nothing twice.
                    DT182eEntity dt182eEntity = daoSession.getDT182eEntityDao().queryBuilder().
                            where(DT182eEntityDao.Properties.DataId.eq(listBeans.get(i).getDataId())).unique();
                    if (dt182eEntity == null) {
                        dt182eEntity = new DT182eEntity();
                        dt182eEntity.setDeviceId(deviceId);
                        dt182eEntity.setUserId(loginBeanEntity.getUserId());
                        dt182eEntity.setDataId(listBeans.get(i).getDataId());
                        dt182eEntity.setTime(listBeans.get(i).getTime());
                        dt182eEntity.setTmpIn(listBeans.get(i).getTmpIn());
                        dt182eEntity.setCo2In(listBeans.get(i).getCo2In());
                        dt182eEntity.setHumidityIn(listBeans.get(i).getHumidityIn());
                        daoSession.getDT182eEntityDao().insert(dt182eEntity);
                        folderRecordEntityList.add(dt182eEntity);
                    }
                }
            }
            // Loads every stored row of this device for selectTime, old and new, for the list
            // fragment.
            List<DT182eEntity> dtAllEntitys = daoSession.getDT182eEntityDao().queryBuilder().where(DT182eEntityDao.Properties.DeviceId.
                            eq(deviceId),
                    DT182eEntityDao.Properties.Day.eq(selectTime)).list();
            allDt182eEntityList.addAll(dtAllEntitys);
            return folderRecordEntityList;
        }

        @Override
        protected void onPostExecute(List<DT182eEntity> newdt182s) {
            dialog.dismiss();
            showDT182eSelectTimeTempBeans(allDt182eEntityList, newdt182s);
        }
    }


    /**
     * 保存非当天的网络数据到本地库并显示
     */
    class DT182eEntitySaveNewCsvTask extends AsyncTask<Void, Void, List<DT182eEntity>> {
        private DT182eHistoryData dt182eHistoryData;

        public DT182eEntitySaveNewCsvTask(DT182eHistoryData data) {
            dt182eHistoryData = data;
        }

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            dialog.show();
            dialog.setCancelable(false);
        }

        @Override
        protected List<DT182eEntity> doInBackground(Void... voids) {
            List<DT182eEntity> folderRecordEntityList = new ArrayList<>();
            MyApplication app = (MyApplication) getApplication();
            DaoSession daoSession = app.getDaoSession();
            List<DT182eHistoryData.ListBean> listBeans = dt182eHistoryData.getList();
            // The reply is the whole day, so it replaces the day's stored rows.
            daoSession.getDT182eEntityDao().queryBuilder().where(DT182eEntityDao.Properties.UserId.eq(loginBeanEntity.getUserId()),
                    DT182eEntityDao.Properties.DeviceId.eq(deviceId), DT182eEntityDao.Properties.Day.eq(selectTime)).buildDelete().executeDeleteWithoutDetachingEntities();
            // Every row of the reply is inserted as new, since the day's earlier rows were just
            // deleted.
            for (int i = 0; i < listBeans.size(); i++) {
                DT182eEntity dt182eEntity = new DT182eEntity();
                dt182eEntity.setDeviceId(deviceId);
                dt182eEntity.setUserId(loginBeanEntity.getUserId());
                dt182eEntity.setDataId(listBeans.get(i).getDataId());
                dt182eEntity.setHumidityIn(listBeans.get(i).getHumidityIn());
                dt182eEntity.setTmpIn(listBeans.get(i).getTmpIn());
                dt182eEntity.setCo2In(listBeans.get(i).getCo2In());
                dt182eEntity.setTime(listBeans.get(i).getTime());
                daoSession.getDT182eEntityDao().insert(dt182eEntity);
                folderRecordEntityList.add(dt182eEntity);
            }
            return folderRecordEntityList;
        }

        @Override
        protected void onPostExecute(List<DT182eEntity> folderRecordEntityList) {
            dialog.dismiss();
            showDT182eDataBeans(folderRecordEntityList);
        }
    }

    /**
     * 显示DT182e数据
     *
     * @param dt182eEntityList
     */
    private void showDT182eDataBeans(List<DT182eEntity> dt182eEntityList) {
        // Sorts by the "time" field in ascending order. Only the visible fragment is updated here.
        // The hidden one receives the rows from setFragmentIndex when the user switches.
        SortListUtil.sort(dt182eEntityList, "time", "asc");
        this.dt182eEntityList = dt182eEntityList;
        if (graphFragment != null && !graphFragment.isHidden()) {
            graphFragment.notify182eData(dt182eEntityList);
        } else if (listFragment != null && !listFragment.isHidden()) {
            listFragment.notify182eData(dt182eEntityList);
        }
        // The delete button stays invisible but keeps its layout space, unlike GONE in the no-data
        // case.
        delete_daydata.setVisibility(View.INVISIBLE);
        radioGroup.setVisibility(View.VISIBLE);
        no_data_rl.setVisibility(View.GONE);
    }

    /**
     * 追加数据添加到UI界面
     * allDt182eEntityList ->全部数据
     * newAddDt182eEntityList--->刚刚一次性刷新来的数据
     */
    private void showDT182eSelectTimeTempBeans(List<DT182eEntity> allDt182eEntityList, List<DT182eEntity> newAddDt182eEntityList) {
        // An empty full list shows the no-data panel and returns without touching the fragments.
        if (allDt182eEntityList == null || allDt182eEntityList.isEmpty()) {
            delete_daydata.setVisibility(View.GONE);
            radioGroup.setVisibility(View.GONE);
            no_data_rl.setVisibility(View.VISIBLE);
            return;
        }
        SortListUtil.sort(allDt182eEntityList, "time", "asc");
        dt182eEntityList.clear();
        // Takes over the task's list reference instead of copying it.
        dt182eEntityList = allDt182eEntityList;
        // The graph receives the incremental points, the list fragment the full list.
        if (graphFragment != null && newAddDt182eEntityList != null && newAddDt182eEntityList.size() > 0) {//如果有新增数据
            graphFragment.notify182eAddData(newAddDt182eEntityList);
        }
        if (listFragment != null && newAddDt182eEntityList != null) {
            listFragment.notify182eAddData(dt182eEntityList, newAddDt182eEntityList);
        }
        delete_daydata.setVisibility(View.INVISIBLE);
        radioGroup.setVisibility(View.VISIBLE);
        no_data_rl.setVisibility(View.GONE);
    }


    /**
     * Index 0 shows the graph and 1 shows the list. Each case hides the other fragment and pushes
     * the current rows to the one shown.
     */
    private void setFragmentIndex(int index) {
        switch (index) {
            case 0:
                fragmentManager.beginTransaction().show(graphFragment).hide(listFragment).commit();
                if (dt182eEntityList != null)
                    graphFragment.notify182eData(dt182eEntityList);
                break;
            case 1:
                fragmentManager.beginTransaction().show(listFragment).hide(graphFragment).commit();
                if (dt182eEntityList != null)
                    listFragment.notify182eData(dt182eEntityList);
                break;
        }
    }

    /**
     * Paging the calendar to another month requests that month's marked days. selectDate and the
     * shown data stay unchanged.
     */
    @Override
    public void onMonthChange(Date date) {
        String stateTime = new SimpleDateFormat("yyyy-MM").format(date);
        presenter.days_dt182e(deviceId, stateTime, TemUtils.getCurrentTimeZone());
    }

}
