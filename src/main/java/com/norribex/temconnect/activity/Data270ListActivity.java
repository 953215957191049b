/*
 * Shows one device's temperature and humidity history for a single selected day, as a chart or a
 * list, for the two device types "DT-270GT" and "DT-270KT". Each load first reads that day's rows
 * from the local DAO session on a background task. Then the presenter is asked for newer rows:
 * from the last sync point for today, which is polled again, or from zero for any other day.
 * Replies are written to the database and then pushed into the visible fragment. selectTime is
 * shared by every task and reply check and decides which path runs. A calendar popup marks the
 * days that have data, and a share dialog exports a date range and sends the downloaded file
 * through a chooser.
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
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;

import com.android.tu.loadingdialog.LoadingDailog;
import com.norribex.temconnect.Base.BaseActivity;
import com.norribex.temconnect.MyApplication;
import com.norribex.temconnect.Presenter.Data270ListPresenter;
import com.norribex.temconnect.R;
import com.norribex.temconnect.entity.DT270gtEntity;
import com.norribex.temconnect.entity.DT270gtEntityDao;
import com.norribex.temconnect.entity.DT270ktEntity;
import com.norribex.temconnect.entity.DT270ktEntityDao;
import com.norribex.temconnect.entity.DaoSession;
import com.norribex.temconnect.entity.DeviceBeanEntity;
import com.norribex.temconnect.entity.LoginBeanEntity;
import com.norribex.temconnect.fragment.History270GraphFragment;
import com.norribex.temconnect.fragment.History270ListFragment;
import com.norribex.temconnect.tools.ChartTimeTool;
import com.norribex.temconnect.tools.DaoHelp;
import com.norribex.temconnect.tools.PollingUtil;
import com.norribex.temconnect.tools.SortListUtil;
import com.norribex.temconnect.tools.TemUtils;
import com.norribex.temconnect.view.MyDialog;
import com.example.cem.cemview.DatePopWindow.ClendarInfo;
import com.example.cem.cemview.DatePopWindow.DatePopWindow;
import com.example.cem.temyunhttp.bean.DT270HistoryData;
import com.example.cem.temyunhttp.bean.DT270KTHistoryData;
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
 * Both history fragments live in one container, and only one is shown at a time. The rows for the
 * selected day are kept in dt270gtEntityList or dt270ktEntityList, and each fragment is handed
 * that list when it is shown or when new rows arrive.
 */
public class Data270ListActivity extends BaseActivity<Data270ListPresenter> implements RadioGroup
        .OnCheckedChangeListener, DatePopWindow.onItemClickListenner, PermissionCallback, View
        .OnClickListener {

    private RadioGroup radioGroup;
    private ImageView delete_daydata;
    private DatePopWindow popWindow;

    /**
     * selectDate and selectTime always describe the same day. selectTime is the "yyyy-MM-dd" text
     * of selectDate, and it is the key used in every Day query and every reply check.
     */
    private Date selectDate = null;
    private Date nowDate = null;

    /**
     * newTime is the optional starting day taken from the launching intent; when it is empty, the
     * screen opens on the current date.
     */
    private String selectTime;
    private String newTime;

    /**
     * startTime is the first day of the export range. It is reset to selectTime whenever a day is
     * picked or the share dialog opens, and only the week and month choices move it earlier.
     */
    private String startTime;
    private String nowTime;

    private RadioButton radio_graph;
    private RadioButton radio_list;

    private RelativeLayout no_data_rl;

    private LoginBeanEntity loginBeanEntity;
    private String filePath;
    private LoadingDailog dialog;

    private History270GraphFragment graphFragment;
    private History270ListFragment listFragment;

    private FragmentManager fragmentManager;

    /**
     * The row lists belong to the selected day only. Each ReadCurrent task clears the matching
     * list before it reads, and the show methods replace it with the newest sorted rows.
     */
    private List<DT270gtEntity> dt270gtEntityList;
    private List<DT270ktEntity> dt270ktEntityList;

    private String devcieType;
    private String deviceId;
    private String deviceName;
    private String tempUnit;

    /**
     * The share list is kept between shares. It is cleared and refilled on each share, so it never
     * holds more than the one exported file.
     */
    private ArrayList<Uri> dataPathStrings;
    private final int REQUEST_READ_WRITE = 200;
    /**
     * 1 stands for a "C" unit extra and 2 for any other value. It is sent with the export request
     * so the file uses the unit the screen shows.
     */
    private int tempUnitType = 1;
    private MyDialog dateDialog;
    private MyDialog exitDilog;


    @Override
    protected int createLayout() {
        return R.layout.activity_data_270list;
    }

    /**
     * Asks for external storage read and write permission under request code 200 on every
     * creation, before the export file is written and shared.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        PermissionsHelper.with(this)
                .addPermission(Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission
                        .READ_EXTERNAL_STORAGE)
                .requestCode(REQUEST_READ_WRITE)
                .addPermissionCallback(this)
                .request();
    }

    @Override
    protected void initViews() {
        super.initViews();
        // The poller posts to the main looper, so the polled refreshes and the later view updates
        // run on the UI thread.
        pollingUtil = new PollingUtil(new Handler(getMainLooper()));
        loginBeanEntity = readLoginInfo();
        dialog =new LoadingDailog.Builder(this)
                .setCancelable(true)
                .setCancelOutside(true)
                .create();
        // nowDate and nowTime are fixed once when the views are created. "Today" keeps meaning
        // that day for as long as this activity lives, even if the clock passes midnight.
        nowDate = new Date();
        SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd");
        nowTime = format.format(nowDate);

        devcieType = getIntent().getStringExtra("deviceType");
        deviceId = getIntent().getStringExtra("deviceId");
        newTime = getIntent().getStringExtra("newTime");
        deviceName = getIntent().getStringExtra("deviceName");
        tempUnit = getIntent().getStringExtra("tmpUnit");
        // A "C" extra gives 1, and anything else, including "F", gives 2.
        tempUnitType = getIntent().getStringExtra("tmpUnit").equals("C") ? 1 : 2;


        fragmentManager = getSupportFragmentManager();
        dt270gtEntityList = new ArrayList<>();
        dt270ktEntityList = new ArrayList<>();

        //分享历史数据
        setTopImageRight(View.VISIBLE, new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The share icon opens the export dialog for the currently selected day.
                showDateSelectDialog();
            }
        }, R.mipmap.share);


        setTopImageLeft(View.VISIBLE, new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The alarm screen is opened for the same device and for the day that is selected
                // at the moment of the click.
                Intent intent = new Intent(Data270ListActivity.this, AlertActivity.class);
                intent.putExtra("deviceId", deviceId);
                intent.putExtra("deviceType", devcieType);
                intent.putExtra("deviceName", deviceName);
                // selectTime is read when the click happens, not when the listener is built, so
                // the alarm screen always gets the latest picked day.
                intent.putExtra("date", selectTime);
                startActivity(intent);
            }
        }, R.mipmap.alarm);


        no_data_rl = findViewById(R.id.no_data_rl);
        // The empty-state panel stays hidden until a read finds no rows for the selected day.
        no_data_rl.setVisibility(View.GONE);

        radioGroup = findViewById(R.id.radio_group);
        delete_daydata = findViewById(R.id.delete_daydata);
        delete_daydata.setOnClickListener(this);

        radioGroup.setOnCheckedChangeListener(this);
        radio_graph = findViewById(R.id.radio_graph);
        radio_list = findViewById(R.id.radio_list);


        // Both fragments get the same unit bundle, so chart and list label temperatures alike.
        Bundle bundle = new Bundle();
        bundle.putString("tempUnit", tempUnit);

        //历史图表数据fragment
        graphFragment = History270GraphFragment.newInstance(bundle);
        graphFragment.setDeviceType(devcieType);
        //历史列表数据fragment
        listFragment = History270ListFragment.newInstance(bundle);
        listFragment.setDeviceType(devcieType);

        // Both fragments are added once into the same container. Switching between them only shows
        // and hides them, so each keeps its own view state.
        fragmentManager.beginTransaction()
                .add(R.id.fragment_layout, graphFragment).add(R.id.fragment_layout, listFragment)
                .commit();


        popWindow = new DatePopWindow(this);
        // If newTime does not parse as "yyyy-MM-dd", the exception is swallowed and selectDate and
        // selectTime keep their earlier values.
        try {
            if (!TextUtils.isEmpty(newTime)) {
                selectDate = format.parse(newTime);
                selectTime = format.format(selectDate);

            } else {
                selectDate = new Date();
                selectTime = format.format(selectDate);
            }
        } catch (Exception e) {
        }
        // The export range starts as the single selected day.
        startTime = selectTime;

        setSelect_dateText(startTime);
        // The popup calendar opens on the selected day's month, and picking a day or changing the
        // month calls back into this activity.
        popWindow.setCurrentDate(selectDate);
        popWindow.setOnItemClickListenner(this);
        // When the user pages to another month, onMonthChange asks for that month's days with
        // data, so the dots follow the shown month.
        popWindow.setOnMonthChangeListener(this::onMonthChange);
        setTopSelectDate(View.VISIBLE, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                popWindow.showPopupWindow(getTopView());
            }
        });

        // The chart is shown first. The row lists are still empty at this point, so the fragments
        // get data only once onResume starts the read.
        setFragmentIndex(0);
    }

    /**
     * Shows the share dialog for exporting history. The dialog and its listener are built only
     * once, but each callback reads the current fields, so it always works from the latest
     * selectTime. Each showing starts from the single selected day; each day, week or month choice
     * moves only startTime; selectTime is always the end of the exported range.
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
                    // The export covers startTime to selectTime with a fixed "en" language code
                    // and the device's current time zone. Day, week or month only change startTime
                    // before this runs.
                    presenter.export_data_dt270gt(deviceId, startTime, selectTime, "en", TemUtils.getCurrentTimeZone(), tempUnitType);
                }

                @Override
                public void dayCallback() {
                    startTime = selectTime;
                    dateDialog.setMessage(selectTime);
                }

                @Override
                public void weekCallback() {
                    try {
                        SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy-MM-dd");
                        Calendar calendar = Calendar.getInstance();
                        calendar.setTime(simpleDateFormat.parse(selectTime));
                        // The week choice starts seven calendar days before the selected day. For
                        // a selected day numbered 10, startTime becomes day 3 of the same month,
                        // and Calendar rolls into the previous month when needed.
                        calendar.add(Calendar.DATE, -7);
                        Date startDate = calendar.getTime();
                        startTime = simpleDateFormat.format(startDate);
                        dateDialog.setMessage(startTime + " - " + selectTime);
                    } catch (Exception e) {

                    }
                }

                @Override
                public void monthCallback() {
                    //获取一个月的数据
                    try{
                        SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy-MM-dd");
                        Calendar calendar = Calendar.getInstance();
                        calendar.setTime(simpleDateFormat.parse(selectTime));
                        // Going back one month keeps the day number where it can. A day 31 becomes
                        // the last day of a shorter previous month, because Calendar clamps the
                        // day-of-month.
                        calendar.add(Calendar.MONTH, -1);
                        Date monthDate = calendar.getTime();
                        startTime = simpleDateFormat.format(monthDate);
                        dateDialog.setMessage(startTime + " - " + selectTime);
                    }catch (Exception e){

                    }
                }
            });
        }
        // Without this reset, a week or month range left from the last share would be exported for
        // a newly picked day.
        startTime = selectTime;
        dateDialog.show();
        // The message is reset to the single selected day each time the dialog opens, as is
        // startTime above.
        dateDialog.setMessage(selectTime);
        dateDialog.setShareModeColor(0);
    }

    /**
     * Picks the local-read task by device type; any other type string loads nothing. Each task
     * then decides whether to fetch from the network and whether polling runs.
     */
    private void readCurrentDayData() {

        if (devcieType.equals("DT-270GT")) {

            new ReadCurrent270GTAsync().execute();

        } else if (devcieType.equals("DT-270KT")) {

            new ReadCurrent270KTAsync().execute();

        }


    }

    /**
     * Each return to the screen re-reads the selected day from the database, refreshes the
     * calendar dots for its month and updates the alarm icon.
     */
    @Override
    protected void onResume() {
        super.onResume();
        readCurrentDayData();
        refreshHasDataDay();
        refreshNowWarnData();
    }

    /**
     * Asks for the days with data in the month of selectDate ("yyyy-MM"). The reply goes to
     * DaysSucc, which marks them in the popup.
     */
    private void refreshHasDataDay() {
        //刷新有数据的日期
        presenter.days_dt270gt(deviceId, new SimpleDateFormat("yyyy-MM").format(selectDate), TemUtils.getCurrentTimeZone());
    }

    /**
     * For a day other than today, 0 is sent as the sync time, which asks for the whole day rather
     * than only the rows after the last sync.
     */
    private void refreshOtherDayData() {
        //其他日期刷新
        if (devcieType.equals("DT-270GT")) {
            presenter.curve_datas_dt270gt(deviceId, selectTime, 0, TemUtils.getCurrentTimeZone());
        } else if (devcieType.equals("DT-270KT")) {
            presenter.curve_datas_dt270kt(deviceId, selectTime, 0, TemUtils.getCurrentTimeZone());
        }
    }

    /**
     * syncTime is the point, in seconds, from which today's rows are requested. It is read from
     * the stored device row before each request and kept here between polls.
     */
    private long syncTime = 0;

    /**
     * Requests today's rows only, always for nowTime whatever day is selected. Each poll tick
     * calls this too, so today's data keeps growing while today is the selected day.
     */
    private void refreshNowDateData() {
        //获取当天数据
        MyApplication myApplication = (MyApplication) getApplication();
        DaoSession daoSession = myApplication.getDaoSession();
        DeviceBeanEntity deviceBeanEntity = DaoHelp.queryDevice(deviceId, HealthNetConfig.getInstance().getUserID());
        // With no stored device row, the previous value of this field is used, or 0 on the first
        // call.
        if (deviceBeanEntity != null) {
            syncTime = deviceBeanEntity.getSyncTime();
        }
        //增加一条预防意外情况
        Date berDayTime = ChartTimeTool.getInstance().getStartTime(nowDate);
        Date endDayTime = ChartTimeTool.getInstance().getEndTime(nowDate);
        //限制只能获取当天的数据
        if (syncTime < (berDayTime.getTime() / 1000) || syncTime > (endDayTime.getTime() / 1000)) {
            syncTime = 0;
        }


        // The reply comes back as curve_datas_dt270gtSucc or curve_datas_dt270ktSucc, which check
        // that the rows belong to selectTime before saving them.
        if (devcieType.equals("DT-270GT")) {

            presenter.curve_datas_dt270gt(deviceId, nowTime, syncTime, TemUtils.getCurrentTimeZone());
        } else if (devcieType.equals("DT-270KT")) {

            presenter.curve_datas_dt270kt(deviceId, nowTime, syncTime, TemUtils.getCurrentTimeZone());
        }
    }

    /**
     * Takes a bracketed, comma separated day list such as "[a,b]". It strips both brackets, splits
     * on commas and parses each part as "yyyy-MM-dd".
     */
    public void DaysSucc(String days) {
        try {
            // Only square brackets are removed, so any quotes or spaces stay in the parts, and a
            // part that does not parse ends the loop through the catch.
            String substring = days.replace("]", "").replace("[", "");
            String[] split = substring.split(",");
            for (int i = 0; i < split.length; i++) {
                SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd");
                // A new formatter is built on each pass; one created outside the loop would behave
                // the same.
                Date date = format.parse(split[i]);
                //传入日期，日期后的数字，需要结尾的字或者是图片
                popWindow.addNote(date, "吃饭睡觉打豆豆", false, R.drawable.date_circle_icon_bg);
            }
            // The popup redraws only after all the notes are added. If any part fails to parse,
            // this line is skipped and the notes added so far may not show until the next
            // updateData.
            popWindow.updateData();
        } catch (Exception e) {
        }
    }

    //fragment 切换
    private void setFragmentIndex(int index) {
        // Index 0 shows the chart and 1 shows the list; other values change nothing. The current
        // rows are pushed into the fragment that becomes visible, because the show methods only
        // update the visible one.
        switch (index) {
            case 0:
                // Show and hide are done in one transaction, so the two fragments never appear
                // together.
                fragmentManager.beginTransaction().show(graphFragment).hide(listFragment).commit();

                if (devcieType.equals("DT-270GT")) {
                    if (dt270gtEntityList != null) {
                        graphFragment.notify270GTData(dt270gtEntityList);
                    }
                } else if (devcieType.equals("DT-270KT")) {
                    if (dt270ktEntityList != null) {
                        graphFragment.notify270KTData(dt270ktEntityList);
                    }
                }
                break;

            case 1:
                fragmentManager.beginTransaction().show(listFragment).hide(graphFragment).commit();

                if (devcieType.equals("DT-270GT")) {
                    if (dt270gtEntityList != null) {
                        listFragment.notify270GTData(dt270gtEntityList);
                    }
                } else if (devcieType.equals("DT-270KT")) {
                    if (dt270ktEntityList != null) {
                        listFragment.notify270KTData(dt270ktEntityList);
                    }
                }
                break;

            default:
                break;
        }
    }

    /**
     * The presenter is built with this activity, and the request methods it offers are the ones
     * used throughout this class.
     */
    @Override
    protected void setPresenter() {
        presenter = new Data270ListPresenter(this);
    }

    /**
     * The selected tab gets the blue text and the bottom-bar background, and the other tab is
     * reset to white text with no background.
     */
    @Override
    public void onCheckedChanged(RadioGroup radioGroup, int id) {

        if (id == R.id.radio_graph) {

            setFragmentIndex(0);
            radio_graph.setTextColor(getResources().getColor(R.color.home_blue));
            radio_graph.setBackgroundResource(R.drawable.history_bottom_bg);

            radio_list.setTextColor(getResources().getColor(R.color.white_c));
            radio_list.setBackground(null);

        } else if (id == R.id.radio_list) {

            setFragmentIndex(1);
            radio_list.setTextColor(getResources().getColor(R.color.home_blue));
            radio_graph.setTextColor(getResources().getColor(R.color.white_c));
            radio_list.setBackgroundResource(R.drawable.history_bottom_bg);
            radio_graph.setBackground(null);

            // Only a non-empty list is pushed here. An empty day leaves the list fragment with
            // what setFragmentIndex gave it.
            if (devcieType.equals("DT-270GT")) {
                if (!dt270gtEntityList.isEmpty()) {
                    listFragment.notify270GTData(dt270gtEntityList);
                }
            } else if (devcieType.equals("DT-270KT")) {
                if (!dt270ktEntityList.isEmpty()) {
                    listFragment.notify270KTData(dt270ktEntityList);
                }
            }
        }
    }

    /**
     * Picking a day closes the popup, makes that day the selection and the single-day export
     * range, and reloads it from the database first.
     */
    @Override
    public void onItemClick(Object day, int position) {

        if (popWindow != null && popWindow.isShowing()) {
            popWindow.dismiss();
        }
        // The popup hands the day back as an Object, which is cast to ClendarInfo to get its Date.
        selectDate = ((ClendarInfo) day).getDate();
        SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy-MM-dd");
        selectTime = simpleDateFormat.format(selectDate);
        startTime = selectTime;
        setSelect_dateText(selectTime);
        // The reload decides on its own whether to poll: only when the picked day equals nowTime.
        readCurrentDayData();
        refreshHasDataDay();
    }

    private void setSelect_dateText(String selectTime) {
        select_date.setText(selectTime);
    }

    public void DaysFail(String error) {
        dialog.dismiss();
        showToast(error);
    }

    public void ExportDataFail(String error) {
        dialog.dismiss();
        showToast(error);
    }

    public void ExportDataSucc(String msg) {
        // msg is a server path beginning with "/report/". It is joined to the base URL and the
        // saved access token to give the download address.
        String url = ServiceApi.baseUrl + msg + "?access_token=" + loginBeanEntity.getAccess_token();
        File file = getExternalFilesDir(null);
        // The file goes to the app's own external files directory under the name left after
        // "/report/" is removed. "/report/x.csv" is saved as "x.csv".
        presenter.loadFileToPath(url, file.getAbsolutePath(), msg.replace("/report/", ""));
        // filePath repeats the download's target path so that loadFileToPathSucc can share the
        // same file.
        filePath = file.getAbsolutePath() + "/" + msg.replace("/report/", "");
    }

    /**
     * Shares the downloaded export and then dismisses the loading dialog.
     */
    public void loadFileToPathSucc(String msg) {
        shareFileEmail(filePath);
        dialog.dismiss();
    }

    /**
     * Wraps the single file in ACTION_SEND_MULTIPLE with the app name as subject and opens a
     * chooser titled the same.
     */
    public void shareFileEmail(String path) {
        Intent intent = new Intent(Intent.ACTION_SEND_MULTIPLE);
        intent.putExtra(Intent.EXTRA_SUBJECT, getText(R.string.app_name));
        // The existing list is emptied instead of replaced, so each share sends exactly one URI.
        if (dataPathStrings != null && !dataPathStrings.isEmpty()) {
            dataPathStrings.clear();
        } else {
            dataPathStrings = new ArrayList<>();
        }

        File file = new File(path);
        Uri uri;
        if (Build.VERSION.SDK_INT > Build.VERSION_CODES.M) {
            uri = FileProvider.getUriForFile(this, "com.norribex.temconnect.smart.foreign.provider", file);

        } else {
            uri = Uri.fromFile(file);
        }
        dataPathStrings.add(uri);
        intent.putParcelableArrayListExtra(Intent.EXTRA_STREAM, dataPathStrings);
        intent.setType("image/*");
        // The second setType replaces the first, so the intent is sent as "message/rfc822", which
        // favours mail apps in the chooser.
        intent.setType("message/rfc822");
        startActivity(Intent.createChooser(intent, getText(R.string.app_name)));

    }

    /**
     * Loads the saved login record for the current user ID. Its user ID and access token are used
     * by the download URL and every database query here.
     */
    public LoginBeanEntity readLoginInfo() {

        String userID = HealthNetConfig.getInstance().getUserID();
        return DaoHelp.getUserInfo(userID);
    }

    /**
     * The permission result is not acted on here; the screen behaves the same whether or not
     * storage access was granted.
     */
    @Override
    public void permissionCallback(String[] permissions, int result, int requestCode) {

    }

    public void loadFileToPathFail(String msg) {
        dialog.dismiss();
        showToast(msg);
    }

    @Override
    public void onClick(View view) {
        int id = view.getId();
        if (id == R.id.delete_daydata) {
            //删除当天数据
            showDeleteDayData();
        }

    }

    /**
     * The delete-day dialog is built once, on first use, and reused on later clicks.
     */
    private void showDeleteDayData() {
        if (exitDilog == null) {
            exitDilog = new MyDialog(this, MyDialog.HINT_DIALOG)
                    .setTitile(getResources().getString(R.string.delete_day_data))
                    .setLeft(getResources().getString(R.string.sure))
                    .setRight(getResources().getString(R.string.cancel))
                    .setHintDialogListener(new MyDialog.HintDialogListener() {
                        @Override
                        public void rightCallback() {
                            log.e("------");
                        }

                        @Override
                        public void leftCallback() {

                        }
                    });
        }

        exitDilog.show();
    }

    /**
     * Created in initViews, so startTimer and stopTimer rely on initViews having run.
     */
    private PollingUtil pollingUtil;

    /**
     * Starts repeating the today refresh with an interval of 10000 passed to the poller. It runs
     * only while the selected day is today.
     */
    private void startTimer() {
        pollingUtil.startPolling(runnable, 10000, false);
    }

    private void stopTimer() {
        pollingUtil.endPolling(runnable);
    }

    /**
     * Polling stops when the activity is destroyed, so the runnable no longer triggers requests
     * for a finished screen.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        stopTimer();
    }

    /**
     * Each tick refreshes today's new rows and today's alarm count together.
     */
    Runnable runnable = new Runnable() {
        @Override
        public void run() {
            refreshNowDateData();
            refreshNowWarnData();
        }
    };

    public void DeleteDatasSucc(String msg) {
    }

    public void DeleteDatasFail(String msg) {
    }

    /**
     * Always counts alarms for nowTime, not for the selected day, so the alarm icon reflects
     * today.
     */
    private void refreshNowWarnData() {
        //判断是否有告警信息
        presenter.amount(deviceId, nowTime, TemUtils.getCurrentTimeZone());
    }

    /**
     * A positive count shows the red alarm icon; zero or a negative count shows the normal one.
     */
    public void amountSucc(int amount) {
        //amount 0 表示没有告警
        if (amount > 0) {
            iv_left.setImageResource(R.mipmap.alarm_redicon);
        } else {
            iv_left.setImageResource(R.mipmap.alarm);
        }
    }

    public void amountFail(String msg) {
    }

    //270
    public void curve_datas_dt270gtSucc(DT270HistoryData dt270HistoryData) {
        // A reply whose rows are not of the selected day (a poll for today answered after another
        // day was picked, or the reverse) is dropped.
        if (dt270HistoryData != null && dt270HistoryData.getList() != null && dt270HistoryData.getList().size() > 0
                && dt270HistoryData.getList().get(0).getTime().startsWith(selectTime.replace('-', '/'))) {
            // The other-day task saves the reply as the day's full set. The today task keeps what
            // is stored and adds only rows with unseen data IDs.
            if (!selectTime.equals(nowTime)) {
                new DT270gtEntitySaveNewCsvTask(dt270HistoryData).execute();
            } else {
                new NowDT270gtEntityEntSaveNewCsvTask(dt270HistoryData).execute();
            }
        }
        // Polling stops whenever the selected day is not today, even when the reply was dropped.
        if (!selectTime.equals(nowTime)) {
            stopTimer();
        }
    }



    /**
     * Replaces the displayed rows with the given list, sorted by time in ascending order, and
     * shows the data views.
     */
    private void showDT270gtDataBeans(List<DT270gtEntity> dt270gtEntities) {
        // The sort runs in place, so a caller passing dt270gtEntityList sees its own list
        // reordered.
        SortListUtil.sort(dt270gtEntities, "time", "asc");
        dt270gtEntityList = dt270gtEntities;

        // Only the visible fragment is updated. The hidden one gets the rows later from
        // setFragmentIndex when the user switches.
        if (graphFragment != null && !graphFragment.isHidden())
            graphFragment.notify270GTData(dt270gtEntities);
        else if (listFragment != null && !listFragment.isHidden())
            listFragment.notify270GTData(dt270gtEntities);

        delete_daydata.setVisibility(View.INVISIBLE);
        radioGroup.setVisibility(View.VISIBLE);
        no_data_rl.setVisibility(View.GONE);
    }

    //获取当前正在连接的设备数据
    private void showDT270gtSelectTimeTempBeans(List<DT270gtEntity> allDT270gtEntityList, List<DT270gtEntity> dt270gtEntities) {
        // allDT270gtEntityList is every stored row for the selected day. dt270gtEntities holds
        // only the rows inserted by this reply. An empty full set shows the no-data panel.
        if (allDT270gtEntityList != null && !allDT270gtEntityList.isEmpty()) {
            SortListUtil.sort(allDT270gtEntityList, "time", "asc");
            dt270gtEntityList.clear();
            // The field now refers to the full sorted day. The cleared earlier list is no longer
            // used here.
            dt270gtEntityList = allDT270gtEntityList;
            // The chart gets only the new rows to append, and only when this reply inserted any.
            if (graphFragment != null && dt270gtEntities != null && dt270gtEntities.size() > 0) {
                graphFragment.notify270GTAddData(dt270gtEntities);
            }
            // The list gets both the full day and the new rows.
            if (listFragment != null && dt270gtEntities != null && dt270gtEntities.size() > 0) {
                listFragment.notify270GTAddData(dt270gtEntityList, dt270gtEntities);
            }
            delete_daydata.setVisibility(View.INVISIBLE);
            radioGroup.setVisibility(View.VISIBLE);
            no_data_rl.setVisibility(View.GONE);
        } else {
            // No rows for the day hides the tabs and the delete icon and shows the empty-state
            // panel.
            delete_daydata.setVisibility(View.GONE);
            radioGroup.setVisibility(View.GONE);
            no_data_rl.setVisibility(View.VISIBLE);
        }
    }


    /**
     * The same day check and save split as the GT reply, for the KT model and its entity tasks.
     */
    public void curve_datas_dt270ktSucc(DT270KTHistoryData dt270KTHistoryData) {
        if (dt270KTHistoryData != null && dt270KTHistoryData.getList() != null && dt270KTHistoryData.getList().size() > 0
                && dt270KTHistoryData.getList().get(0).getTime().startsWith(selectTime.replace('-', '/'))) {
            if (!selectTime.equals(nowTime)) {
                new DT270ktEntitySaveNewCsvTask(dt270KTHistoryData).execute();
            } else {
                new NowDT270ktEntityEntSaveNewCsvTask(dt270KTHistoryData).execute();
            }
        }
        // Polling stops whenever the selected day is not today, whether or not the rows were
        // saved.
        if (!selectTime.equals(nowTime)) {
            stopTimer();
        }
    }

    /**
     * Works like showDT270gtDataBeans for KT rows: sorts in place by time ascending, stores the
     * list and updates only the visible fragment.
     */
    private void showDT270ktDataBeans(List<DT270ktEntity> dt270ktEntities) {

        SortListUtil.sort(dt270ktEntities, "time", "asc");
        dt270ktEntityList = dt270ktEntities;

        if (graphFragment != null && !graphFragment.isHidden())
            graphFragment.notify270KTData(dt270ktEntities);
        else if (listFragment != null && !listFragment.isHidden())
            listFragment.notify270KTData(dt270ktEntities);

        delete_daydata.setVisibility(View.INVISIBLE);
        radioGroup.setVisibility(View.VISIBLE);
        no_data_rl.setVisibility(View.GONE);
    }

    //获取当前正在连接的设备数据
    private void showDT270ktSelectTimeTempBeans(List<DT270ktEntity> allDT270ktEntityList, List<DT270ktEntity> dt270ktEntities) {
        // Works like the GT merge: the full day is stored and shown, and only newly inserted rows
        // are appended to the fragments.
        if (allDT270ktEntityList != null && !allDT270ktEntityList.isEmpty()) {
            SortListUtil.sort(allDT270ktEntityList, "time", "asc");
            dt270ktEntityList.clear();
            dt270ktEntityList = allDT270ktEntityList;
            if (graphFragment != null && dt270ktEntities != null && dt270ktEntities.size() > 0) {
                graphFragment.notify270KTAddData(dt270ktEntities);
            }
            if (listFragment != null && dt270ktEntities != null && dt270ktEntities.size() > 0) {
                listFragment.notify270KTAddData(dt270ktEntityList, dt270ktEntities);
            }
            delete_daydata.setVisibility(View.INVISIBLE);
            radioGroup.setVisibility(View.VISIBLE);
            no_data_rl.setVisibility(View.GONE);
        } else {
            delete_daydata.setVisibility(View.GONE);
            radioGroup.setVisibility(View.GONE);
            no_data_rl.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Used for days other than today. The reply is the whole day, so it replaces the day's stored
     * rows, and the inserted rows replace the displayed list.
     */
    class DT270gtEntitySaveNewCsvTask extends AsyncTask<Void, Void, List<DT270gtEntity>> {

        private DT270HistoryData dt270HistoryData;

        public DT270gtEntitySaveNewCsvTask(DT270HistoryData dt270HistoryData) {
            this.dt270HistoryData = dt270HistoryData;
        }

        @Override
        protected List<DT270gtEntity> doInBackground(Void... params) {
            List<DT270gtEntity> dT270gtEntities = new ArrayList<>();
            MyApplication myApplication = (MyApplication) getApplication();
            DaoSession daoSession = myApplication.getDaoSession();
            List<DT270HistoryData.ListBean> list = dt270HistoryData.getList();
            // Removes every stored row of this user, device and selected day before the insert, so
            // the reply becomes that day's only data. The delete keeps already loaded entity
            // objects attached to the session.
            daoSession.getDT270gtEntityDao().queryBuilder().where(DT270gtEntityDao.Properties.UserId.eq(loginBeanEntity.getUserId()),
                    DT270gtEntityDao.Properties.DeviceId.eq(deviceId), DT270gtEntityDao.Properties.Day.eq(selectTime)).buildDelete().executeDeleteWithoutDetachingEntities();
            // Each reply row is copied into a new entity, inserted and collected, so the returned
            // list matches the reply's order before sorting.
            for (int i = 0; i < list.size(); i++) {
                DT270gtEntity dt270gtEntity = new DT270gtEntity();

                dt270gtEntity.setDeviceId(deviceId);
                dt270gtEntity.setUserId(loginBeanEntity.getUserId());
                dt270gtEntity.setDataId(list.get(i).getDataId());
                dt270gtEntity.setHumidityIn(list.get(i).getHumidityIn());
                dt270gtEntity.setHumidityOut(list.get(i).getHumidityOut());
                dt270gtEntity.setTmpIn(list.get(i).getTmpIn());
                dt270gtEntity.setTmpOut(list.get(i).getTmpOut());
                dt270gtEntity.setTmpUnit(list.get(i).getTmpUnit());
                dt270gtEntity.setTime(list.get(i).getTime());
                daoSession.getDT270gtEntityDao().insert(dt270gtEntity);
                dT270gtEntities.add(dt270gtEntity);
            }
            return dT270gtEntities;
        }

        @Override
        protected void onPostExecute(List<DT270gtEntity> dt270gtEntities) {
            showDT270gtDataBeans(dt270gtEntities);
        }

    }

    /**
     * Merges a reply for today into the database. It first stores the reply's sync time on the
     * device row, which sets where the next poll starts. It then inserts only rows whose data ID
     * is not stored yet and reloads the full day for display.
     */
    class NowDT270gtEntityEntSaveNewCsvTask extends AsyncTask<Void, Void, List<DT270gtEntity>> {

        /**
         * Filled in the background and read in onPostExecute, which runs after doInBackground
         * returns on the UI thread.
         */
        private List<DT270gtEntity> allDt270gtEntityList = new ArrayList<>();
        private DT270HistoryData dt270HistoryData;

        public NowDT270gtEntityEntSaveNewCsvTask(DT270HistoryData dt270HistoryData) {
            this.dt270HistoryData = dt270HistoryData;
        }

        @Override
        protected List<DT270gtEntity> doInBackground(Void... params) {
            List<DT270gtEntity> dT270gtEntities = new ArrayList<>();
            MyApplication myApplication = (MyApplication) getApplication();
            DaoSession daoSession = myApplication.getDaoSession();

            // A missing device row is created with the reply's sync time, and an existing one is
            // updated. refreshNowDateData reads this value for the next request.
            DeviceBeanEntity deviceBeanEntity = DaoHelp.queryDevice(deviceId, HealthNetConfig.getInstance().getUserID());
            if (deviceBeanEntity == null) {
                DeviceBeanEntity newDeviceBeanEntity = new DeviceBeanEntity();
                newDeviceBeanEntity.setDeviceId(deviceId);
                newDeviceBeanEntity.setDeviceName(deviceName);
                newDeviceBeanEntity.setSyncTime(dt270HistoryData.getSyncTime());
                newDeviceBeanEntity.setUserId(HealthNetConfig.getInstance().getUserID());
                daoSession.getDeviceBeanEntityDao().insert(newDeviceBeanEntity);
            } else {
                deviceBeanEntity.setSyncTime(dt270HistoryData.getSyncTime());
                daoSession.getDeviceBeanEntityDao().update(deviceBeanEntity);
            }


            List<DT270HistoryData.ListBean> list = dt270HistoryData.getList();


            // A null or empty list still reaches the full-day reload below, so the screen
            // refreshes from the database.
            if (list != null && list.size() > 0) {
                for (int i = 0; i < list.size(); i++) {

                    // A row is matched by data ID alone, so a row already stored under any day or
                    // device is not inserted again.
                    DT270gtEntity stored = daoSession.getDT270gtEntityDao().queryBuilder().where(DT270gtEntityDao.Properties.DataId
                            .eq(list.get(i).getDataId())).unique();
                    // Only new rows go into the returned list, which becomes the append list for
                    // the fragments.
                    if (stored == null) {
                        DT270gtEntity dt270gtEntity = new DT270gtEntity();

                        dt270gtEntity.setDeviceId(deviceId);
                        dt270gtEntity.setUserId(loginBeanEntity.getUserId());
                        dt270gtEntity.setDataId(list.get(i).getDataId());
                        dt270gtEntity.setTime(list.get(i).getTime());
                        dt270gtEntity.setTmpUnit(list.get(i).getTmpUnit());
                        dt270gtEntity.setTmpOut(list.get(i).getTmpOut());
                        dt270gtEntity.setTmpIn(list.get(i).getTmpIn());
                        dt270gtEntity.setHumidityOut(list.get(i).getHumidityOut());
                        dt270gtEntity.setHumidityIn(list.get(i).getHumidityIn());
                        daoSession.getDT270gtEntityDao().insert(dt270gtEntity);
                        dT270gtEntities.add(dt270gtEntity);
                    }
                }
            }
            // The full day is read after the inserts, so it includes both the earlier and the new
            // rows for selectTime.
            List<DT270gtEntity> dt270gtEntities = daoSession.getDT270gtEntityDao().queryBuilder().where(DT270gtEntityDao.Properties.DeviceId
                    .eq(deviceId), DT270gtEntityDao.Properties.Day.eq(selectTime)).list();
            allDt270gtEntityList.addAll(dt270gtEntities);
            // The method returns only the new rows. The full day travels in the field set above.
            return dT270gtEntities;
        }

        @Override
        protected void onPostExecute(List<DT270gtEntity> dt270gtEntities) {
            // Runs on the UI thread with both lists, and merges them into the views.
            showDT270gtSelectTimeTempBeans(allDt270gtEntityList, dt270gtEntities);
        }

    }

    /**
     * KT version of the today merge. It updates the device sync time, inserts rows with unseen
     * data IDs and reloads the selected day from the database.
     */
    class NowDT270ktEntityEntSaveNewCsvTask extends AsyncTask<Void, Void, List<DT270ktEntity>> {

        private List<DT270ktEntity> allDt270ktEntityList = new ArrayList<>();
        private DT270KTHistoryData dt270ktHistoryData;

        public NowDT270ktEntityEntSaveNewCsvTask(DT270KTHistoryData dt270ktHistoryData) {
            this.dt270ktHistoryData = dt270ktHistoryData;
        }

        @Override
        protected List<DT270ktEntity> doInBackground(Void... params) {
            List<DT270ktEntity> dT270ktEntities = new ArrayList<>();
            MyApplication myApplication = (MyApplication) getApplication();
            DaoSession daoSession = myApplication.getDaoSession();

            DeviceBeanEntity deviceBeanEntity = DaoHelp.queryDevice(deviceId, HealthNetConfig.getInstance().getUserID());
            if (deviceBeanEntity == null) {
                DeviceBeanEntity newDeviceBeanEntity = new DeviceBeanEntity();
                newDeviceBeanEntity.setDeviceId(deviceId);
                newDeviceBeanEntity.setDeviceName(deviceName);
                newDeviceBeanEntity.setSyncTime(dt270ktHistoryData.getSyncTime());
                newDeviceBeanEntity.setUserId(HealthNetConfig.getInstance().getUserID());
                daoSession.getDeviceBeanEntityDao().insert(newDeviceBeanEntity);
            } else {
                deviceBeanEntity.setSyncTime(dt270ktHistoryData.getSyncTime());
                daoSession.getDeviceBeanEntityDao().update(deviceBeanEntity);
            }


            List<DT270KTHistoryData.ListBean> list = dt270ktHistoryData.getList();


            // An empty list simply skips the loop, as the size check does in the GT task.
            if (list != null) {
                for (int i = 0; i < list.size(); i++) {

                    DT270ktEntity stored = daoSession.getDT270ktEntityDao().queryBuilder().where(DT270ktEntityDao.Properties.DataId
                            .eq(list.get(i).getDataId())).unique();
                    if (stored == null) {
                        DT270ktEntity dt270ktEntity = new DT270ktEntity();

                        dt270ktEntity.setDeviceId(deviceId);
                        dt270ktEntity.setUserId(loginBeanEntity.getUserId());
                        dt270ktEntity.setDataId(list.get(i).getDataId());
                        dt270ktEntity.setTime(list.get(i).getTime());
                        dt270ktEntity.setTmpUnit(list.get(i).getTmpUnit());
                        dt270ktEntity.setTmpOut1(list.get(i).getTmpOut1());
                        dt270ktEntity.setTmpOut2(list.get(i).getTmpOut2());
                        dt270ktEntity.setTmpIn(list.get(i).getTmpIn());
                        dt270ktEntity.setHumidityIn(list.get(i).getHumidityIn());
                        daoSession.getDT270ktEntityDao().insert(dt270ktEntity);
                        dT270ktEntities.add(dt270ktEntity);
                    }
                }
            }
            // Reads the stored rows for this device and day after the inserts, so the display
            // includes what was just added.
            List<DT270ktEntity> dt270ktEntities = daoSession.getDT270ktEntityDao().queryBuilder().where(DT270ktEntityDao.Properties.DeviceId
                    .eq(deviceId), DT270ktEntityDao.Properties.Day.eq(selectTime)).list();
            allDt270ktEntityList.addAll(dt270ktEntities);
            return dT270ktEntities;
        }

        @Override
        protected void onPostExecute(List<DT270ktEntity> dt270ktEntities) {
            showDT270ktSelectTimeTempBeans(allDt270ktEntityList, dt270ktEntities);
        }

    }

    /**
     * Saves a KT reply for a day other than today. Every row in the reply is inserted as a new
     * entity, and the inserted rows replace the displayed list.
     */
    class DT270ktEntitySaveNewCsvTask extends AsyncTask<Void, Void, List<DT270ktEntity>> {

        private DT270KTHistoryData dt270ktHistoryData;

        public DT270ktEntitySaveNewCsvTask(DT270KTHistoryData dt270KTHistoryData) {
            this.dt270ktHistoryData = dt270KTHistoryData;
        }

        @Override
        protected List<DT270ktEntity> doInBackground(Void... params) {
            List<DT270ktEntity> dT270ktEntities = new ArrayList<>();
            MyApplication myApplication = (MyApplication) getApplication();
            DaoSession daoSession = myApplication.getDaoSession();
            List<DT270KTHistoryData.ListBean> list = dt270ktHistoryData.getList();

            // Each reply row is copied field by field into a new entity and inserted, in reply
            // order.
            for (int i = 0; i < list.size(); i++) {
                DT270ktEntity dt270ktEntity = new DT270ktEntity();

                dt270ktEntity.setDeviceId(deviceId);
                dt270ktEntity.setUserId(loginBeanEntity.getUserId());
                dt270ktEntity.setDataId(list.get(i).getDataId());
                dt270ktEntity.setHumidityIn(list.get(i).getHumidityIn());
                dt270ktEntity.setTmpIn(list.get(i).getTmpIn());
                dt270ktEntity.setTmpOut2(list.get(i).getTmpOut2());
                dt270ktEntity.setTmpOut1(list.get(i).getTmpOut1());
                dt270ktEntity.setTmpUnit(list.get(i).getTmpUnit());
                dt270ktEntity.setTime(list.get(i).getTime());
                daoSession.getDT270ktEntityDao().insert(dt270ktEntity);
                dT270ktEntities.add(dt270ktEntity);
            }
            return dT270ktEntities;
        }

        @Override
        protected void onPostExecute(List<DT270ktEntity> dt270ktEntities) {
            showDT270ktDataBeans(dt270ktEntities);
        }

    }

    /**
     * Loads the KT rows of this user, device and selected day from the database, shows them or the
     * empty state, and then decides on a network refresh and on polling.
     */
    private class ReadCurrent270KTAsync extends AsyncTask<Void, Void, List<DT270ktEntity>> {

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            // Clearing on the UI thread before the query means a failed or slow read never shows
            // rows from the previously selected day.
            dt270ktEntityList.clear();
        }

        @Override
        protected void onPostExecute(List<DT270ktEntity> dt270ktEntities) {
            super.onPostExecute(dt270ktEntities);
            // Found rows are copied into the shared list, which is then passed on to be sorted and
            // shown.
            if (!dt270ktEntities.isEmpty()) {
                dt270ktEntityList.addAll(dt270ktEntities);

                showDT270ktDataBeans(dt270ktEntityList);
            } else {
                delete_daydata.setVisibility(View.GONE);
                radioGroup.setVisibility(View.GONE);
                no_data_rl.setVisibility(View.VISIBLE);

            }
            // Today always triggers an immediate incremental fetch and starts polling, even when
            // the database held rows for today.
            if (selectTime.equals(nowTime)) {
                refreshNowDateData();
                startTimer();
            } else {
                // For another day, the network is asked only when nothing is stored. Stored rows
                // are treated as that day's full data and polling stops.
                if (dt270ktEntities.isEmpty()) {
                    refreshOtherDayData();
                } else {
                    stopTimer();
                }

            }
        }

        @Override
        protected List<DT270ktEntity> doInBackground(Void... params) {
            MyApplication myApplication = (MyApplication) getApplication();
            DaoSession daoSession = myApplication.getDaoSession();
            // Filters on user, device and the Day value equal to selectTime, so only the selected
            // day is loaded.
            return daoSession.getDT270ktEntityDao().queryBuilder().where(DT270ktEntityDao.Properties.UserId
                    .eq(loginBeanEntity.getUserId()), DT270ktEntityDao.Properties.DeviceId
                    .eq(deviceId), DT270ktEntityDao.Properties.Day.eq(selectTime)).list();
        }

    }


    /**
     * GT version of the local day read. Unlike the KT task, it asks the network for any day other
     * than today even when rows are stored, so a past day is always replaced by the server's copy.
     */
    private class ReadCurrent270GTAsync extends AsyncTask<Void, Void, List<DT270gtEntity>> {

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            // The shared list is emptied before the background query, so stale rows cannot stay
            // visible.
            dt270gtEntityList.clear();
        }

        @Override
        protected void onPostExecute(List<DT270gtEntity> dt270gtEntities) {
            super.onPostExecute(dt270gtEntities);
            if (!dt270gtEntities.isEmpty()) {
                dt270gtEntityList.addAll(dt270gtEntities);

                showDT270gtDataBeans(dt270gtEntityList);
            } else {
                delete_daydata.setVisibility(View.GONE);
                radioGroup.setVisibility(View.GONE);
                no_data_rl.setVisibility(View.VISIBLE);
            }
            // For today the incremental fetch runs at once and polling then repeats it.
            if (selectTime.equals(nowTime)) {
                refreshNowDateData();
                startTimer();
            } else {
                // The fetch for the other day is sent before polling is stopped. Its reply
                // replaces that day's stored rows.
                refreshOtherDayData();
                stopTimer();
            }
        }

        @Override
        protected List<DT270gtEntity> doInBackground(Void... unused) {
            MyApplication myApplication = (MyApplication) getApplication();
            DaoSession daoSession = myApplication.getDaoSession();
            // Matches on the user, the device and the selected day, like the KT read.
            return daoSession.getDT270gtEntityDao().queryBuilder().where(DT270gtEntityDao.Properties.UserId
                    .eq(loginBeanEntity.getUserId()), DT270gtEntityDao.Properties.DeviceId
                    .eq(deviceId), DT270gtEntityDao.Properties.Day.eq(selectTime)).list();
        }


    }

    /**
     * Takes a generic curve reply and leaves the screen unchanged.
     */
    public void CurveDatasSucc(DatasHistoryBean datasHistoryBean) {
    }

    public void CurveDatasFail(String error) {
        dialog.dismiss();
        showToast(error);
    }

    /**
     * The presenter is checked for null because the popup can report a month change before a
     * presenter exists. The request uses the shown month, not selectDate.
     */
    public void onMonthChange(Date month) {
        //判断月份变化了，重新计算当前历史数据
        if (presenter != null) {
            presenter.days_dt270gt(deviceId, new SimpleDateFormat("yyyy-MM").format(month), TemUtils.getCurrentTimeZone());
        }
    }
}
