/*
 * Shows a fixed list of cities for a single choice. The city passed in is pre-checked and scrolled
 * into view. Tapping a row returns that city name at once and closes the screen.
 */
package com.norribex.temconnect.activity;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ListView;

import com.norribex.temconnect.Base.BaseActivity;
import com.norribex.temconnect.R;

import java.util.Arrays;

/**
 * A plain list of cities. The picked city goes back under "defualt_city" and becomes the city of
 * the address search in InputTipsActivity; the city passed in as "DEFAULT_CITY" is shown checked.
 */
public class SelectCityActivity extends BaseActivity implements AdapterView.OnItemClickListener {
    /**
     * Fixed list whose order sets the row positions. onItemClick indexes into it by position, so
     * the adapter must stay built from this same array.
     */
    private static final String[] CITIES = {"北京", "上海", "天津", "重庆", "广州", "深圳", "杭州", "南京",
            "苏州", "武汉", "成都", "西安", "长沙", "郑州", "济南", "青岛", "沈阳", "大连", "哈尔滨", "长春",
            "石家庄", "太原", "合肥", "福州", "厦门", "南昌", "南宁", "海口", "昆明", "贵阳", "兰州", "西宁",
            "银川", "乌鲁木齐", "拉萨", "呼和浩特", "香港", "澳门", "台北"};
    private ListView cityList;

    @Override
    protected int createLayout() {
        return R.layout.activity_select_city;
    }

    @Override
    protected void setPresenter() {

    }

    @Override
    protected void initViews() {
        super.initViews();
        setTitleText("选择城市");
        cityList = findViewById(R.id.city_list);
        cityList.setChoiceMode(ListView.CHOICE_MODE_SINGLE);
        cityList.setAdapter(new ArrayAdapter<>(this, android.R.layout.simple_list_item_single_choice, CITIES));
        // indexOf returns -1 when the extra is missing (null) or not in the list. For example,
        // "Paris" gives -1, so nothing is checked.
        int current = Arrays.asList(CITIES).indexOf(getIntent().getStringExtra("DEFAULT_CITY"));
        if (current >= 0) {
            // Marks the row as checked and scrolls it into view, so a long list opens at the
            // current city.
            cityList.setItemChecked(current, true);
            cityList.setSelection(current);
        }
        cityList.setOnItemClickListener(this);
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        Intent intent = new Intent();
        // The key stays spelled "defualt_city" because the caller reads it under that spelling.
        // Changing it here alone breaks the hand-off.
        intent.putExtra("defualt_city", CITIES[position]);
        // The result is set before finish, so the caller receives RESULT_OK together with the
        // city.
        setResult(RESULT_OK, intent);
        finish();
    }
}
