/*
 * Lets the user type a place name, fetches AMap input tips for it within a chosen city, and
 * returns the picked tip's name and coordinates to the caller. Each text change starts an
 * asynchronous Inputtips request, and its result arrives in onGetInputtips, which refills the
 * RecyclerView adapter. A tap on a tip that has a point ends the activity with RESULT_OK. The
 * query city lives in the static DEFAULT_CITY. It is seeded from the launching intent and replaced
 * by the SelectCityActivity result, so later queries and later instances in the same process use
 * the latest choice.
 */
package com.norribex.temconnect.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.SearchView;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.amap.api.services.help.Inputtips;
import com.amap.api.services.help.InputtipsQuery;
import com.amap.api.services.help.Tip;
import com.norribex.temconnect.Base.BaseActivity;
import com.norribex.temconnect.R;
import com.norribex.temconnect.adapter.InputTipsAdapter;
import com.norribex.temconnect.adapter.SpacesItemDecoration;

import java.util.List;

public class InputTipsActivity extends BaseActivity implements SearchView.OnQueryTextListener,InputTipsAdapter.ItemClickListener,
        Inputtips.InputtipsListener, View.OnClickListener {
    private InputTipsAdapter mIntipAdapter;
    private List<Tip> mCurrentTipList;
    private RecyclerView mInputListView;
    //处理回调结果
    public static final int REQUEST_SUC = 1000;
    /**
     * Static, so a city set here outlives this activity and is shared by every later instance in
     * the process.
     */
    public static  String DEFAULT_CITY = "北京";
    private TextView default_city;

    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

    }

    @Override
    protected void initViews() {
        super.initViews();
        setTitleText("选择城市");
        String city = getIntent().getStringExtra("DEFAULT_CITY");
        // A missing or empty "DEFAULT_CITY" extra keeps the current static value, which starts as
        // 北京.
        DEFAULT_CITY = TextUtils.isEmpty(city) ? DEFAULT_CITY :city;
        initSearchView();
        default_city = findViewById(R.id.default_city);
        default_city.setText(DEFAULT_CITY);
        default_city.setOnClickListener(this);
        mInputListView = findViewById(R.id.inputtip_list);
        mInputListView.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false));
        mInputListView.addItemDecoration(new SpacesItemDecoration(20));
        // The adapter starts with no tips; only onGetInputtips gives it a list.
        mIntipAdapter = new InputTipsAdapter(InputTipsActivity.this,null);
        mInputListView.setAdapter(mIntipAdapter);
       mIntipAdapter.setItemClickListener(this);

    }



    /**
     * 初始化SearchView
     */
    private void initSearchView() {
        SearchView searchView = findViewById(R.id.keyWord);
        searchView.setOnQueryTextListener(this);
        searchView.setIconified(false);
        //设置SearchView默认显示方式为展开
        searchView.onActionViewExpanded();
        //设置SearchView是否是以iconified的方式，searchView的宽度大小会随之改变
        searchView.setIconifiedByDefault(true);
        //设置是否显示搜索按钮
        searchView.setSubmitButtonEnabled(false);

    }
    /**
     * 输入提示回调
     */
    @Override
    public void onGetInputtips(List<Tip> tipList, int rCode) {
        if (rCode == REQUEST_SUC) {// 正确返回
            // Keeping the list lets onItemClick see that results exist and lets an emptied query
            // clear them. Requests are never cancelled, so typing "b" then "be" fires two
            // requests, and whichever response arrives last is the one shown.
            mCurrentTipList = tipList;
            mIntipAdapter.setmListTips(tipList);
            mIntipAdapter.notifyDataSetChanged();
        }
    }
    /**
     * Item被点击
     */
    @Override
    public void onItemClick(Tip tip) {
        // A tip without a point (a category, a bus line) is no place to return.
        if (mCurrentTipList != null && tip.getPoint() != null) {
            Intent intent=new Intent();
            intent.putExtra("address",tip.getName());
            intent.putExtra("latitude",tip.getPoint().getLatitude());
            intent.putExtra("longitude",tip.getPoint().getLongitude());
            setResult(RESULT_OK,intent);
            finish();
        }
    }

    /**
     * 搜索词发生变化时的回调处理
     */
    @Override
    public boolean onQueryTextChange(String s) {
        //每次输入后调用高德给的提示方法，通过onGetInputtips方法返回
        if (!TextUtils.isEmpty(s)) {
            // Each non-empty change builds a fresh query bound to the city at that moment, so a
            // city change affects only later keystrokes.
            InputtipsQuery inputQuery = new InputtipsQuery(s, DEFAULT_CITY);
            Inputtips inputTips = new Inputtips(InputTipsActivity.this, inputQuery);
            inputTips.setInputtipsListener(this);
            inputTips.requestInputtipsAsyn();
        }else {
            if (mIntipAdapter!=null&&mCurrentTipList!=null){
                // The last result list is emptied in place, then the adapter redraws. The null
                // checks cover clearing the text before any result has arrived.
                mCurrentTipList.clear();
                mIntipAdapter.notifyDataSetChanged();
            }
        }
        // Returning true marks the text change as handled by this listener.
        return true;

    }

    @Override
    protected int createLayout() {
        return R.layout.activity_input_tips;
    }
    @Override
    protected void setPresenter() {

    }
    @Override
    public boolean onQueryTextSubmit(String s) {
        // Returning false leaves submit to the SearchView's default handling; suggestions come
        // only from text changes.
        return false;
    }
    @Override
    public void onPointerCaptureChanged(boolean hasCapture) {

    }

    @Override
    public void onClick(View v) {
        if (v.getId()==R.id.default_city){
            Bundle bundle=new Bundle();
            bundle.putString("DEFAULT_CITY",DEFAULT_CITY);
            // Request code 200 ties this launch to the branch in onActivityResult, and the current
            // city travels under the key "DEFAULT_CITY".
            startActivityForResult(SelectCityActivity.class,bundle,200);
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode==200&&resultCode==RESULT_OK){
            // The chosen city comes back under the key "defualt_city" and replaces both the static
            // query city and the label text.
            String city=data.getStringExtra("defualt_city");
            DEFAULT_CITY=city;
            default_city.setText(city);
        }
    }
}
