/*
 * Shows a history line chart of CO2, temperature and humidity, plus a readout row for the point
 * the user taps. onInitView sets up the three checkboxes and the chart with three named lines.
 * notify182eData replaces the held list and notify182eAddData merges into it; both sort by time
 * ascending and redraw every point, so a point's x equals its index in dt182eEntityList.
 * onValueSelected reads that list at the tapped x to fill the readout. Checkbox changes toggle
 * both the chart line and the matching readout, but the readout stays hidden until the first
 * selection clears nodataSelect.
 */
package com.norribex.temconnect.fragment;

import android.os.Bundle;
import android.view.View;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.TextView;

import com.norribex.temconnect.Base.BaseFragment;
import com.norribex.temconnect.R;
import com.norribex.temconnect.entity.DT182eEntity;
import com.norribex.temconnect.tools.SortListUtil;
import com.norribex.temconnect.tools.TemUtils;
import com.example.cem.cemview.linechart.CEMLineChart;
import com.example.cem.cemview.linechart.CEMLineChartEnum;
import com.example.cem.cemview.linechart.LineBean;
import com.github.mikephil.charting.components.YAxis;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.highlight.Highlight;
import com.github.mikephil.charting.listener.OnChartValueSelectedListener;
import com.tjy.Tools.log;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

public class History182eGraphFragment extends BaseFragment implements OnChartValueSelectedListener, CompoundButton.OnCheckedChangeListener {

    private CheckBox checkBox_tem , checkBox_rh  ;
    private TextView select_temp  ,select_humidity ,select_co2;
    private TextView select_time , select_nodata,temp_tv,rh_tv  ;
    private CEMLineChart cemLineChart;
    private String devcieType;
    /**
     * Entries kept in ascending time order; an entry's index is the x of its chart point, which is
     * how onValueSelected finds the entry for a tap.
     */
    private List<DT182eEntity> dt182eEntityList = new ArrayList<>();
    /**
     * Parses entry time strings to get the chart's date span. A time in another pattern throws,
     * the notify methods swallow the exception, and the chart is left cleared.
     */
    private SimpleDateFormat formatter = new SimpleDateFormat("yyyy/MM/dd HH:mm:ss");
    private CheckBox checkBox_co2;
    /**
     * "C" shows stored Celsius values as they are; any other value, including null when the
     * argument key is absent, converts them with TemUtils.cToF.
     */
    private String tempUnit = "C";
    /**
     * Stays true until the first point is selected. While it is true, the checkbox handlers leave
     * readout visibility alone, so the no-data placeholder stays on its own.
     */
    private boolean nodataSelect = true;
    /**
     * isCheck1, isCheck2 and isCheck3 mirror the temperature, RH and CO2 checkboxes, so
     * showAllDataView can restore each readout's visibility when the first selection arrives.
     */
    private boolean isCheck1;
    private boolean isCheck2;
    private boolean isCheck3;

    /**
     * The bundle becomes the fragment arguments, and initData later reads its "tempUnit" key.
     */
    public static History182eGraphFragment newInstance(Bundle args) {
        History182eGraphFragment fragment = new History182eGraphFragment() ;
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public int setContentView() {
        return R.layout.fragment182e_historygraph;
    }

    public void setDeviceType(String devcieType) {
        this.devcieType = devcieType;
    }

    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        // The names passed to checkLine must match the LineBean names registered in onInitView
        // ("TEMP", "RH", "Co2"), including case.
        switch (buttonView.getId()){
            case R.id.checkBox_tem:
                if(!nodataSelect) {
                    if (isChecked) {
                        select_temp.setVisibility(View.VISIBLE);
                    } else {
                        select_temp.setVisibility(View.INVISIBLE);
                    }
                }
                isCheck1 = isChecked;
                cemLineChart.checkLine("TEMP",isChecked);

                break;
            case R.id.checkBox_rh:
                if(!nodataSelect) {
                    if (isChecked) {
                        select_humidity.setVisibility(View.VISIBLE);
                    } else {

                        select_humidity.setVisibility(View.INVISIBLE);
                    }
                }
                isCheck2 = isChecked;
                cemLineChart.checkLine("RH",isChecked);

                break;
            case R.id.checkBox_co2:

                if(!nodataSelect) {
                    if (isChecked) {
                        select_co2.setVisibility(View.VISIBLE);
                    } else {

                        select_co2.setVisibility(View.INVISIBLE);
                    }
                }
                isCheck3 = isChecked;
               cemLineChart.checkLine("Co2", isChecked);
                break;
        }

    }

    @Override
    public void onInitView() {
        checkBox_tem = findViewById(R.id.checkBox_tem);
        checkBox_rh  = findViewById(R.id.checkBox_rh);
        checkBox_co2  = findViewById(R.id.checkBox_co2);
        // The boxes are checked before the listener is attached at 116. This keeps
        // onCheckedChanged from running here, while cemLineChart is still unassigned until 127.
        checkBox_tem.setChecked(true);
        checkBox_rh.setChecked(true);
        checkBox_co2.setChecked(true);
        isCheck1 = true;
        isCheck2 = true;
        isCheck3 = true;
        checkBox_tem.setOnCheckedChangeListener(this);
        checkBox_rh.setOnCheckedChangeListener(this);
        checkBox_co2.setOnCheckedChangeListener(this);
        select_temp = findViewById(R.id.select_temp);
        select_humidity = findViewById(R.id.select_humidity);
        select_co2 = findViewById(R.id.select_co2);
        select_time = findViewById(R.id.select_time);
        select_nodata = findViewById(R.id.select_nodata);
        temp_tv = findViewById(R.id.temp_tv);
        rh_tv = findViewById(R.id.rh_tv);
        // Before any selection, only the no-data placeholder is visible.
        hideAllDataView() ;
        cemLineChart = findViewById(R.id.cem_line_chart);
        cemLineChart.setBackgroundColor(getResources().getColor(R.color.white));
        cemLineChart.getLineChart().setGridBackgroundColor(getResources().getColor(R.color.white));
        cemLineChart.setDrawValues(false);
        cemLineChart.setDrawCircles(true);
        cemLineChart.setShowMode(2);
        cemLineChart.setLineType(CEMLineChartEnum.History);
        cemLineChart.setChartEnum(CEMLineChartEnum.FormatterDate);
        cemLineChart.setLeftPrecision(1);
        cemLineChart.getLineChart().setDoubleTapToZoomEnabled(false);

        List<LineBean> lineBeans = new ArrayList<>();
        select_temp.setText(R.string.out_tem);
        select_humidity.setText(R.string.out_rh);
        // The float arrays built in both notify methods list their values in this same order: CO2,
        // temperature, humidity.
        lineBeans.add(new LineBean("Co2", "PPM", getResources().getColor(R.color.color_tmpOut), CEMLineChartEnum.Left));
        lineBeans.add(new LineBean("TEMP", "PPM", getResources().getColor(R.color.color_tmpIn), CEMLineChartEnum.Left));
        lineBeans.add(new LineBean("RH", "RH%", getResources().getColor(R.color.color_humidityIn), CEMLineChartEnum.Right));



        cemLineChart.setLineBeanList(lineBeans);
        cemLineChart.getRightSpinnerView().setVisibility(View.INVISIBLE);
        cemLineChart.getLeftSpinnerView().setVisibility(View.INVISIBLE);
        // Routes taps on chart points to onValueSelected in this fragment.
        cemLineChart.getLineChart().setOnChartValueSelectedListener(this);
        cemLineChart.getLeftShowLineView().setVisibility(View.GONE);
        cemLineChart.getLineChart().getAxis(YAxis.AxisDependency.LEFT);
        cemLineChart.rightYEnable(false);
        cemLineChart.notifyDataChanged();
        // Runs last, so tempUnit keeps its default "C" until onInitView has completed.
        initData();

    }

    private void initData() {
        Bundle args = getArguments();
        if(args != null){
            String tempUnit = args.getString("tempUnit");
            this.tempUnit = tempUnit ;
        }
    }

    @Override
    public void onValueSelected(Entry e, Highlight h) {
        // The x value is the entry index, because each notify method adds one point per entry in
        // list order.
        int x = (int) e.getX();
        if(x >= 0){
            if(nodataSelect){
                showAllDataView() ;
            }

            String unit = "";

            // With "F", a stored tmpIn of 20 is shown as TemUtils.cToF(20) followed by the
            // Fahrenheit unit string. The entry itself keeps its Celsius value.
            if("C".equals(tempUnit)){
                unit = getString(R.string.unit_c);
            }else{
                unit = getString(R.string.unit_f);
            }

            // A value of -500 is shown as "----" for CO2 here and for temperature below; humidity
            // is printed without this check.
            if(dt182eEntityList.get(x).getCo2In()==-500) {
                select_co2.setText( "----");
            }else{
                select_co2.setText(dt182eEntityList.get(x).getCo2In()+"PPM");
            }
            select_humidity.setText(dt182eEntityList.get(x).getHumidityIn() + getString(R.string.parameter_rh2));
            if(dt182eEntityList.get(x).getTmpIn()==-500) {

                select_temp.setText( "----");
            }else {
                if (unit.equals(getString(R.string.unit_f))) {
                    select_temp.setText(TemUtils.cToF(dt182eEntityList.get(x).getTmpIn()) + unit);
                } else {
                    select_temp.setText(dt182eEntityList.get(x).getTmpIn() + unit);
                }
            }

            select_time.setText(dt182eEntityList.get(x).getTime());
        }

    }

    @Override
    public void onNothingSelected() {

    }

    /**
     * Restores each readout according to its checkbox, shows the time and hides the placeholder.
     * Clearing nodataSelect lets later checkbox changes toggle the readouts directly.
     */
    private void showAllDataView(){
        if(isCheck1){
            select_temp.setVisibility(View.VISIBLE);
        }else{
            select_temp.setVisibility(View.INVISIBLE);
        }

        if(isCheck2){
            select_humidity.setVisibility(View.VISIBLE);

        }else{
            select_humidity.setVisibility(View.INVISIBLE);

        }

        if(isCheck3){
            select_co2.setVisibility(View.VISIBLE);
        }else{
            select_co2.setVisibility(View.INVISIBLE);
        }


        select_time.setVisibility(View.VISIBLE);
        select_nodata.setVisibility(View.INVISIBLE);
        nodataSelect = false ;
    }

    /**
     * Leaves nodataSelect unchanged, so it only sets the view state; onInitView calls it before
     * any selection.
     */
    private void hideAllDataView(){
        select_temp.setVisibility(View.INVISIBLE);
        select_humidity.setVisibility(View.INVISIBLE);
        select_co2.setVisibility(View.INVISIBLE);
        select_time.setVisibility(View.INVISIBLE);
        select_nodata.setVisibility(View.VISIBLE);
    }

    public void notify182eData(List<DT182eEntity> entities) {
        log.e("----------"+entities.size());
        // If the incoming entries are exactly those already held, the method returns without
        // redrawing. A smaller or empty list replaces the chart.
        if(dt182eEntityList.size() == entities.size() && dt182eEntityList.containsAll(entities)){
            return ;
        }
        dt182eEntityList.clear();
        // Sorts the caller's list by "time" ascending, so entry 0 and the last entry bound the
        // chart's date range below.
        SortListUtil.sort(entities , "time" , "asc");
        dt182eEntityList.addAll(entities);
        cemLineChart.clearAllData();
        // The try block covers date parsing and drawing. On failure the held list is already
        // replaced, but the chart stays cleared.
        if(entities!=null && entities.size()>0){
            try {

                cemLineChart.rightYEnable(true);
                Date firstDate = formatter.parse(entities.get(0).getTime());
                Date lastDate = formatter.parse(entities.get(entities.size() - 1).getTime());
                // The first and last parsed times give the x-axis date span for the FormatterDate
                // chart mode.
                cemLineChart.setDate(firstDate, lastDate);

                if(entities!=null && entities.size()!=0){

                    cemLineChart.setLeftUnit("PPM" , getResources().getColor(R.color.home_blue));

                    cemLineChart.setRightUnit(getString(R.string.parameter_rh) , getResources().getColor(R.color.home_blue));

                    for(int i=0;i<entities.size();i++){
                        DT182eEntity entity = entities.get(i);
                        // Each point gets its time label and three values. Temperature is
                        // converted to Fahrenheit only for the chart; the entities stay unchanged.
                        if("C".equals(tempUnit)){
                            cemLineChart.addDatas(entity.getTime() , new float[]{entities.get(i).getCo2In(),entities.get(i).getTmpIn(),entities.get(i).getHumidityIn()});
                        }else{
                            cemLineChart.addDatas(entity.getTime() , new float[]{entities.get(i).getCo2In(),TemUtils.cToF(entities.get(i).getTmpIn()) ,entities.get(i).getHumidityIn()});

                        }
                    }

                    cemLineChart.notifyDataChanged();
                    // Turns on highlighting for the first dataset, so a tap can mark a point and
                    // report it to onValueSelected.
                    cemLineChart.getLineChart().getLineData().getDataSets().get(0).setHighlightEnabled(true);
                    // Resets any zoom or pan so that the full new data span is visible.
                    cemLineChart.getLineChart().fitScreen();
                }


            }catch (Exception e){

            }
        }
    }

    public void notify182eAddData(List<DT182eEntity> entities){
        // The held list gets the new entries appended and is then re-sorted, and the date span
        // comes from the whole merged list. The chart is redrawn from the whole list, so each
        // point's x stays its entry's index.
        dt182eEntityList.addAll(entities);
        SortListUtil.sort(dt182eEntityList , "time" , "asc");
        try{
            // If the merged list is empty, nothing inside runs, and the chart keeps its previous
            // points instead of being cleared.
            if(dt182eEntityList!=null && dt182eEntityList.size()>0){

                cemLineChart.clearAllData();
                cemLineChart.rightYEnable(true);

                Date firstDate = formatter.parse(dt182eEntityList.get(0).getTime());
                Date lastDate = formatter.parse(dt182eEntityList.get(dt182eEntityList.size() - 1).getTime());

                cemLineChart.setDate(firstDate , lastDate);

                cemLineChart.setLeftUnit("PPM" , getResources().getColor(R.color.home_blue));

                cemLineChart.setRightUnit(getString(R.string.parameter_rh) , getResources().getColor(R.color.home_blue));

                // Iterates the merged list, not just the new entries, because clearAllData above
                // removed every point.
                for(int i=0;i<dt182eEntityList.size();i++){
                    DT182eEntity entity = dt182eEntityList.get(i);
                    if("C".equals(tempUnit)){
                        cemLineChart.addDatas(entity.getTime() , new float[]{entity.getCo2In(),entity.getTmpIn() , entity.getHumidityIn()});
                    }else{
                        cemLineChart.addDatas(entity.getTime() , new float[]{entity.getCo2In(),TemUtils.cToF(entity.getTmpIn() ),entity.getHumidityIn()});

                    }

                }

                cemLineChart.notifyDataChanged();
                cemLineChart.getLineChart().getLineData().getDataSets().get(0).setHighlightEnabled(true);
                cemLineChart.getLineChart().fitScreen();
            }

        }catch (Exception e){

        }

    }
}
