/*
 * Shows a recorded history from a DT-270GT or DT-270KT unit as four named series (TEMP1, RH1,
 * TEMP2, RH2) on a CEMLineChart, plus a readout panel for the tapped point. setDeviceType has to
 * run before onInitView, because onInitView picks the labels and axis sides from that model
 * string; the temperature unit comes from the "tempUnit" argument. Records arrive through
 * notify270GTData or notify270KTData, which replace what is held, or through the two Add methods,
 * which append. They are kept in a per-model list so onValueSelected can read a record back by the
 * selected point's x. The four checkboxes, the isCheck flags and nodataSelect decide together
 * which series and which readouts are visible.
 */
package com.norribex.temconnect.fragment;

import android.os.Bundle;
import android.view.View;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.TextView;

import com.norribex.temconnect.Base.BaseFragment;
import com.norribex.temconnect.R;
import com.norribex.temconnect.entity.DT270gtEntity;
import com.norribex.temconnect.entity.DT270ktEntity;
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

/**
 * desc   : 历史图表的Fragment
 */
public class History270GraphFragment extends BaseFragment implements OnChartValueSelectedListener, CompoundButton.OnCheckedChangeListener {

    /**
     * Holds the four series by name; onCheckedChanged toggles them with checkLine using the names
     * given in onInitView.
     */
    private CEMLineChart cemLineChart;

    /**
     * Set by setDeviceType and compared with "DT-270GT" and "DT-270KT"; any other value gives
     * onInitView an empty line list and makes onValueSelected leave the readouts unchanged.
     */
    private String devcieType;

    /**
     * Records in the order they were plotted; onValueSelected indexes this list by the selected
     * point's x, so its order has to match the order passed to addDatas.
     */
    private List<DT270gtEntity> dt270gtEntityList=new ArrayList<>();//DT-270GT的数据

    /**
     * Kept like the DT-270GT list: its order must match the plotted order, because onValueSelected
     * reads it by x.
     */
    private List<DT270ktEntity> dt270ktEntityList=new ArrayList<>();//DT-270KT的数据

    /**
     * Parses the first and last record times into the chart's date span; a time in another pattern
     * throws, and the silent catch in the notify methods then ends the redraw early.
     */
    private SimpleDateFormat formatter=new SimpleDateFormat("yyyy/MM/dd HH:mm:ss");

    /**
     * Only "C" means Celsius; "" (no arguments) or a null from a missing key both fall through to
     * Fahrenheit and TemUtils.cToF conversion.
     */
    private String tempUnit="";

    /**
     * In order these toggle TEMP1, RH1, TEMP2 and RH2, and their matching readouts select_tempout,
     * select_humidityOut, select_tmpIn and select_humidityIn.
     */
    private CheckBox checkBox_out_tem,checkBox_out_rh,checkBox_in_tem,checkBox_in_rh;

    private TextView select_tempout,select_humidityOut,select_humidityIn,select_tmpIn,select_time,select_nodata,temp_tv,rh_tv;

    /**
     * True until the first point is selected; while true the readouts stay hidden behind
     * select_nodata, so checkbox changes only toggle series; only showAllDataView sets it false
     * and nothing here sets it back.
     */
    private boolean nodataSelect=true;

    /**
     * Mirror the four checkboxes, so the first selection in showAllDataView shows only the
     * readouts whose series is still checked.
     */
    private boolean isCheck1,isCheck2,isCheck3,isCheck4;

    /**
     * The bundle is expected to carry "tempUnit", which onInitView reads.
     */
    public static History270GraphFragment newInstance(Bundle bundle) {
        History270GraphFragment historyGraphFragment = new History270GraphFragment();
        historyGraphFragment.setArguments(bundle);
        return historyGraphFragment;
    }
    /**
     * The value has to be set before onInitView, which builds the series and labels from it; a
     * later change only affects how onValueSelected fills the readouts.
     */
    public void setDeviceType(String devcieType){
        this.devcieType=devcieType;

    }
    /**
     * Returns the layout whose ids onInitView looks up with findViewById.
     */
    @Override
    public int setContentView() {
        return R.layout.fragment270_historygraph;
    }

    @Override
    public void onCheckedChanged(CompoundButton compoundButton, boolean b) {

        // Example: unchecking checkBox_in_rh before any tap only hides RH2; after a tap it also
        // hides select_humidityIn. Either way isCheck4 records the choice for a later first
        // selection.
        switch (compoundButton.getId()) {
            case R.id.checkBox_out_tem:
                if(!nodataSelect){
                    //未选中数据点时不改变显示
                    if(b){
                        select_tempout.setVisibility(View.VISIBLE);
                    }else{
                        select_tempout.setVisibility(View.GONE);
                    }
                }
                isCheck1=b;
                cemLineChart.checkLine("TEMP1",b);

                break;
            case R.id.checkBox_out_rh:
                if(!nodataSelect){
                    //未选中数据点时不改变显示
                    if(b){
                        select_humidityOut.setVisibility(View.VISIBLE);
                    }else{
                        select_humidityOut.setVisibility(View.GONE);
                    }
                }
                isCheck2=b;
                cemLineChart.checkLine("RH1",b);

                break;
            case R.id.checkBox_in_tem:
                if(!nodataSelect){
                    //未选中数据点时不改变显示
                    if(b){
                        select_tmpIn.setVisibility(View.VISIBLE);
                    }else{
                        select_tmpIn.setVisibility(View.GONE);
                    }
                }
                isCheck3=b;
                cemLineChart.checkLine("TEMP2",b);

                break;
            case R.id.checkBox_in_rh:
                if(!nodataSelect){
                    //未选中数据点时不改变显示
                    if(b){
                        select_humidityIn.setVisibility(View.VISIBLE);
                    }else{
                        select_humidityIn.setVisibility(View.GONE);
                    }
                }
                isCheck4=b;
                cemLineChart.checkLine("RH2",b);

                break;
        }
    }

    @Override
    public void onInitView() {

        // With no arguments tempUnit keeps its "" default, which every later check treats as
        // Fahrenheit.
        Bundle bundleData = getArguments();
        if (null != bundleData) {
            tempUnit = bundleData.getString("tempUnit");
        }
        checkBox_out_tem=findViewById(R.id.checkBox_out_tem);
        checkBox_out_rh=findViewById(R.id.checkBox_out_rh);
        checkBox_in_tem=findViewById(R.id.checkBox_in_tem);
        checkBox_in_rh=findViewById(R.id.checkBox_in_rh);
        // The boxes are checked before listeners are attached, so these calls don't reach
        // onCheckedChanged, which uses cemLineChart before it is assigned below.
        checkBox_out_tem.setChecked(true);
        checkBox_out_rh.setChecked(true);
        checkBox_in_tem.setChecked(true);
        checkBox_in_rh.setChecked(true);
        // Matches the flags to the boxes just checked, so showAllDataView starts with all four
        // readouts shown.
        isCheck1=isCheck2=isCheck3=isCheck4=true;
        checkBox_out_tem.setOnCheckedChangeListener(this);
        checkBox_out_rh.setOnCheckedChangeListener(this);
        checkBox_in_tem.setOnCheckedChangeListener(this);
        checkBox_in_rh.setOnCheckedChangeListener(this);
        select_tempout=findViewById(R.id.select_tempout);
        select_humidityOut=findViewById(R.id.select_humidityOut);
        select_humidityIn=findViewById(R.id.select_humidityIn);
        select_tmpIn=findViewById(R.id.select_tmpIn);
        select_time=findViewById(R.id.select_time);
        select_nodata=findViewById(R.id.select_nodata);
        temp_tv=findViewById(R.id.temp_tv);
        rh_tv=findViewById(R.id.rh_tv);
        // Starts with every readout hidden and the no-data text shown until the first point is
        // selected.
        hideAllDataView();
        cemLineChart = findViewById(R.id.cem_line_chart);
        cemLineChart.setBackgroundColor(getResources().getColor(R.color.white));
        cemLineChart.getLineChart().setGridBackgroundColor(getResources().getColor(R.color.white));
        // 是否显示每一个点的数字
        cemLineChart.setDrawValues(false);
        // 是否显示每一个点的小圆圈
        cemLineChart.setDrawCircles(true);
        cemLineChart.setShowMode(2);

        cemLineChart.setLineType(CEMLineChartEnum.History);
        cemLineChart.setChartEnum(CEMLineChartEnum.FormatterDate);

        cemLineChart.setLeftPrecision(1);//设置左边精确到小数点几位

        cemLineChart.getLineChart().setDoubleTapToZoomEnabled(false);

        // One LineBean per series, in the same order as the four values each notify method passes
        // to addDatas: index 0 is TEMP1, 1 is RH1, 2 is TEMP2, 3 is RH2.
        List<LineBean> listLine = new ArrayList<>();


        String unit;
        if("C".equals(tempUnit)){
            unit=getString(R.string.unit_c);
        }else {
            unit=getString(R.string.unit_f);
        }
        // DT-270GT: the two temperatures go on the left axis in the chosen unit, and the two
        // humidities go on the right in RH%.
        if("DT-270GT".equals(devcieType)){
            select_tempout.setText(R.string.out_tem);
            select_humidityOut.setText(R.string.out_rh);
            listLine.add(new LineBean("TEMP1", unit,
                    getResources().getColor(R.color.color_tmpOut), CEMLineChartEnum.Left));
            listLine.add(new LineBean("RH1", "RH%",
                    getResources().getColor(R.color.color_humidityOut), CEMLineChartEnum.Right));
            listLine.add(new LineBean("TEMP2", unit,
                    getResources().getColor(R.color.color_tmpIn), CEMLineChartEnum.Left));
            listLine.add(new LineBean("RH2", "RH%",
                    getResources().getColor(R.color.color_humidityIn), CEMLineChartEnum.Right));
        }else if("DT-270KT".equals(devcieType)){
            // DT-270KT: the series named RH1 carries the second outdoor temperature (getTmpOut2 in
            // notify270KTData), so it sits on the left axis and select_humidityOut is relabelled
            // for it.
            select_tempout.setText(R.string.out_tem1);
            select_humidityOut.setText(R.string.out_tem2);
            listLine.add(new LineBean("TEMP1", unit,
                    getResources().getColor(R.color.color_tmpOut), CEMLineChartEnum.Left));
            listLine.add(new LineBean("RH1", "RH%",
                    getResources().getColor(R.color.color_humidityOut), CEMLineChartEnum.Left));
            listLine.add(new LineBean("TEMP2", unit,
                    getResources().getColor(R.color.color_tmpIn), CEMLineChartEnum.Left));
            listLine.add(new LineBean("RH2", "RH%",
                    getResources().getColor(R.color.color_humidityIn), CEMLineChartEnum.Right));
            checkBox_out_tem.setText(R.string.out_tem1);
            checkBox_out_rh.setText(R.string.out_tem2);
            // INVISIBLE rather than GONE keeps these labels' space in the layout while hiding them
            // for this model.
            temp_tv.setVisibility(View.INVISIBLE);
            rh_tv.setVisibility(View.INVISIBLE);
        }


        cemLineChart.setLineBeanList(listLine);
        // 隐藏两侧的下拉控件
        cemLineChart.getRightSpinnerView().setVisibility(View.INVISIBLE);
        cemLineChart.getLeftSpinnerView().setVisibility(View.INVISIBLE);
        // Tapping a point calls onValueSelected, which fills the readout panel.
        cemLineChart.getLineChart().setOnChartValueSelectedListener(this);

        // 隐藏左侧曲线筛选控件
        cemLineChart.getLeftShowLineView().setVisibility(View.GONE);


        cemLineChart.getLineChart().getAxis(YAxis.AxisDependency.LEFT);
        // The right axis stays off until a notify method with data enables it.
        cemLineChart.rightYEnable(false);


        cemLineChart.notifyDataChanged();
    }



    @Override
    public void onValueSelected(Entry e, Highlight h) {

        // The point's x is used as the record's index in the per-model list; this relies on the
        // chart placing the i-th added record at x = i, and a fractional x is truncated.
        int index=(int)e.getX();
        log.e("onValueSelected:"+index);
        if(index>=0){
            // The first selection swaps the no-data text for the readouts; later selections only
            // update the text.
            if(nodataSelect){
                showAllDataView();
            }

            // The unit is picked here as in onInitView and is then compared with the unit_f string
            // to decide whether to convert.
            String unit;
            if("C".equals(tempUnit)){
                unit=getString(R.string.unit_c);
            }else {
                unit=getString(R.string.unit_f);
            }
            if("DT-270GT".equals(devcieType)){
                // A reading equal to -500 is shown as "----" instead of being formatted. The
                // humidities are printed as stored, with no such check.
                if(dt270gtEntityList.get(index).getTmpOut()==-500){
                    select_tempout.setText("----");
                }else{
                    // Stored values are the unconverted readings; they are converted here with
                    // TemUtils.cToF, as the notify methods do for plotted points, before the unit
                    // is appended.
                    if(unit.equals(getString(R.string.unit_f))){
                        select_tempout.setText(TemUtils.cToF(dt270gtEntityList.get(index).getTmpOut())+unit);
                    }else{
                        select_tempout.setText(dt270gtEntityList.get(index).getTmpOut()+unit);
                    }
                }
                select_humidityOut.setText(dt270gtEntityList.get(index).getHumidityOut()+getString(R.string.parameter_rh2));
                select_humidityIn.setText(dt270gtEntityList.get(index).getHumidityIn()+getString(R.string.parameter_rh2));
                if(dt270gtEntityList.get(index).getTmpIn()==-500){
                    select_tmpIn.setText("----");
                }else{
                    if(unit.equals(getString(R.string.unit_f))){
                        select_tmpIn.setText(TemUtils.cToF(dt270gtEntityList.get(index).getTmpIn())+unit);
                    }else{
                        select_tmpIn.setText(dt270gtEntityList.get(index).getTmpIn()+unit);
                    }
                }
                select_time.setText(dt270gtEntityList.get(index).getTime());
            }else if("DT-270KT".equals(devcieType)){
                // DT-270KT records use -300 in the same way, for TmpOut1, TmpOut2 and TmpIn.
                if(dt270ktEntityList.get(index).getTmpOut1()==-300){
                    select_tempout.setText("----");
                }else{
                    if(unit.equals(getString(R.string.unit_f))){
                        select_tempout.setText(TemUtils.cToF(dt270ktEntityList.get(index).getTmpOut1())+unit);
                    }else{
                        select_tempout.setText(dt270ktEntityList.get(index).getTmpOut1()+unit);
                    }
                }


                // TmpOut2 goes into select_humidityOut, matching the RH1 series that carries it
                // for this model.
                if(dt270ktEntityList.get(index).getTmpOut2()==-300){
                    select_humidityOut.setText("----");
                }else{
                    if(unit.equals(getString(R.string.unit_f))){
                        select_humidityOut.setText(TemUtils.cToF(dt270ktEntityList.get(index).getTmpOut2())+unit);
                    }else{
                        select_humidityOut.setText(dt270ktEntityList.get(index).getTmpOut2()+unit);
                    }
                }
                // Inside humidity has no sentinel check and is printed with the RH suffix as
                // stored.
                select_humidityIn.setText(dt270ktEntityList.get(index).getHumidityIn()+getString(R.string.parameter_rh2));
                if(dt270ktEntityList.get(index).getTmpIn()==-300){
                    select_tmpIn.setText("----");
                }else{
                    if(unit.equals(getString(R.string.unit_f))){
                        select_tmpIn.setText(TemUtils.cToF(dt270ktEntityList.get(index).getTmpIn())+unit);
                    }else{
                        select_tmpIn.setText(dt270ktEntityList.get(index).getTmpIn()+unit);
                    }
                }
                select_time.setText(dt270ktEntityList.get(index).getTime());
            }
        }

    }
    /**
     * Nothing is cleared, so the readouts keep showing the last selected point.
     */
    @Override
    public void onNothingSelected() {
    }
    /**
     * Sets visibility from the isCheck flags, then clears nodataSelect so later checkbox changes
     * drive each readout directly.
     */
    private void showAllDataView(){
        if(isCheck1){
            select_tempout.setVisibility(View.VISIBLE);
        }else{
            select_tempout.setVisibility(View.GONE);
        }
        if(isCheck2){
            select_humidityOut.setVisibility(View.VISIBLE);
        }else{
            select_humidityOut.setVisibility(View.GONE);
        }
        if(isCheck3){
            select_tmpIn.setVisibility(View.VISIBLE);
        }else{
            select_tmpIn.setVisibility(View.GONE);
        }
        if(isCheck4){
            select_humidityIn.setVisibility(View.VISIBLE);
        }else{
            select_humidityIn.setVisibility(View.GONE);
        }
        select_time.setVisibility(View.VISIBLE);
        select_nodata.setVisibility(View.INVISIBLE);
        nodataSelect=false;
    }
    /**
     * Hides the readouts with INVISIBLE so the panel keeps its size; nodataSelect is not changed
     * here.
     */
    private void hideAllDataView(){
        select_tempout.setVisibility(View.INVISIBLE);
        select_humidityOut.setVisibility(View.INVISIBLE);
        select_tmpIn.setVisibility(View.INVISIBLE);
        select_humidityIn.setVisibility(View.INVISIBLE);
        select_time.setVisibility(View.INVISIBLE);
        select_nodata.setVisibility(View.VISIBLE);
    }
    /**
     * 通知最新的数据进入刷新
     *
     */
    public void notify270GTData(List<DT270gtEntity> entities) {
        // Skips the redraw when the incoming entities are exactly those already held, as judged by
        // the entity's equals. A smaller or empty list replaces the chart.
        if(dt270gtEntityList.size()==entities.size() && dt270gtEntityList.containsAll(entities)){
            return;
        }
        // The incoming list is sorted by "time" ascending before copying, so the stored order
        // matches the order points are added and its ends bound the date span.
        dt270gtEntityList.clear();
        SortListUtil.sort(entities,"time","asc");
        dt270gtEntityList.addAll(entities);
        if (null == entities) {
            return;
        }
        try {
            // A full load starts from an empty chart, so no points from earlier loads remain.
            cemLineChart.clearAllData();
            if (null != entities && entities.size() > 0) {
                cemLineChart.rightYEnable(true);
                // If parsing throws, the catch ends the redraw with the chart cleared while
                // dt270gtEntityList already holds the new records.
                Date d1 = formatter.parse(entities.get(0).getTime());
                Date d2 = formatter.parse(entities.get(entities.size() - 1).getTime());
                cemLineChart.setDate(d1, d2);

                if (entities == null || entities.size() == 0) {
                    return;
                }
                // The left axis shows the temperature unit and the right shows the RH label, both
                // in home_blue.
                cemLineChart.setLeftUnit( "C".equals(tempUnit)?getString(R.string.unit_c): getString(R.string.unit_f),
                        getResources().getColor(R.color.home_blue));

                cemLineChart.setRightUnit( getString(R.string.parameter_rh), getResources().getColor(R.color.home_blue));

                for (int i = 0; i < entities.size(); i++) {

                    DT270gtEntity selectModelEntity = entities.get(i);

                    // In Celsius the four readings pass unchanged; otherwise only the two
                    // temperatures go through cToF, and the humidities are never converted.
                    if ("C".equals(tempUnit)) {
                        cemLineChart.addDatas(selectModelEntity.getTime(),
                                new float[]{entities.get(i).getTmpOut(),entities.get(i).getHumidityOut(),
                                        entities.get(i).getTmpIn(),entities.get(i).getHumidityIn()});
                    } else {
                        cemLineChart.addDatas(selectModelEntity.getTime(),
                                new float[]{TemUtils.cToF(entities.get(i).getTmpOut()), entities.get(i).getHumidityOut(),
                                        TemUtils.cToF( entities.get(i).getTmpIn()),entities.get(i).getHumidityIn()});
                    }
                }
                // After the redraw, highlighting is enabled on the first data set so taps can
                // select points and reach onValueSelected; fitScreen then resets the zoom to show
                // the whole span.
                cemLineChart.notifyDataChanged();
                // 开启第一条曲线的高亮
                cemLineChart.getLineChart().getLineData().
                        getDataSets().get(0).setHighlightEnabled(true);
                cemLineChart.getLineChart().fitScreen();
            }
        } catch (Exception e) {
        }
    }

    /**
     * Replaces the DT-270KT records; unlike notify270GTData it has no same-contents check, so
     * every call clears and redraws.
     */
    public void notify270KTData(List<DT270ktEntity> entities) {
        dt270ktEntityList.clear();
        SortListUtil.sort(entities,"time","asc");
        dt270ktEntityList.addAll(entities);
        if (null == entities) {
            return;
        }
        try {
            cemLineChart.clearAllData();
            if (null != entities && entities.size() > 0) {
                cemLineChart.rightYEnable(true);
                Date d1 = formatter.parse(entities.get(0).getTime());
                Date d2 = formatter.parse(entities.get(entities.size() - 1).getTime());
                cemLineChart.setDate(d1, d2);

                if (entities == null || entities.size() == 0) {
                    return;
                }
                cemLineChart.setLeftUnit( "C".equals(tempUnit)?getString(R.string.unit_c): getString(R.string.unit_f),
                        getResources().getColor(R.color.home_blue));

                cemLineChart.setRightUnit( getString(R.string.parameter_rh), getResources().getColor(R.color.home_blue));

                for (int i = 0; i < entities.size(); i++) {

                    DT270ktEntity selectModelEntity = entities.get(i);

                    // The first three values (TmpOut1, TmpOut2, TmpIn) are temperatures and are
                    // converted for Fahrenheit; only HumidityIn passes through unchanged.
                    if ("C".equals(tempUnit)) {
                        cemLineChart.addDatas(selectModelEntity.getTime(),
                                new float[]{entities.get(i).getTmpOut1(),entities.get(i).getTmpOut2(),
                                        entities.get(i).getTmpIn(),entities.get(i).getHumidityIn()});
                    } else {
                        cemLineChart.addDatas(selectModelEntity.getTime(),
                                new float[]{TemUtils.cToF(entities.get(i).getTmpOut1()), TemUtils.cToF(entities.get(i).getTmpOut2()),
                                        TemUtils.cToF( entities.get(i).getTmpIn()),entities.get(i).getHumidityIn()});
                    }
                }
                cemLineChart.notifyDataChanged();
                // 开启第一条曲线的高亮
                cemLineChart.getLineChart().getLineData().
                        getDataSets().get(0).setHighlightEnabled(true);
                cemLineChart.getLineChart().fitScreen();
            }
        } catch (Exception e) {
        }
    }

    /**
     * 通知最新的数据进入刷新
     *
     */
    public void notify270GTAddData(List<DT270gtEntity> entities) {
        // Only the new batch is sorted and appended, so the stored list is ordered batch by batch;
        // the date span still comes from the whole list's first and last entries.
        SortListUtil.sort(entities,"time","asc");
        dt270gtEntityList.addAll(entities);
        try {
            // The chart isn't cleared on this path; only the new batch goes to addDatas below,
            // after the points already drawn.
            if (null != dt270gtEntityList && dt270gtEntityList.size() > 0) {
                cemLineChart.rightYEnable(true);
                Date d1 = formatter.parse(dt270gtEntityList.get(0).getTime());
                Date d2 = formatter.parse(dt270gtEntityList.get(dt270gtEntityList.size() - 1).getTime());
                cemLineChart.setDate(d1, d2);

                cemLineChart.setLeftUnit( "C".equals(tempUnit)?getString(R.string.unit_c): getString(R.string.unit_f),
                        getResources().getColor(R.color.home_blue));
                cemLineChart.setRightUnit( getString(R.string.parameter_rh), getResources().getColor(R.color.home_blue));

                for (int i = 0; i < entities.size(); i++) {

                    DT270gtEntity selectModelEntity = entities.get(i);

                    if ("C".equals(tempUnit)) {
                        // The values are ordered as the series in onInitView: TmpOut, HumidityOut,
                        // TmpIn, HumidityIn, with both temperatures converted when not in Celsius.
                        cemLineChart.addDatas(selectModelEntity.getTime(),
                                new float[]{entities.get(i).getTmpOut(),entities.get(i).getHumidityOut(),
                                        entities.get(i).getTmpIn(),entities.get(i).getHumidityIn()});
                    } else {
                        cemLineChart.addDatas(selectModelEntity.getTime(),
                                new float[]{TemUtils.cToF(entities.get(i).getTmpOut()), entities.get(i).getHumidityOut(),
                                        TemUtils.cToF( entities.get(i).getTmpIn()),entities.get(i).getHumidityIn()});
                    }
                }
                // The redraw, highlight and fitScreen follow the same steps as the full-load path.
                cemLineChart.notifyDataChanged();
                // 开启第一条曲线的高亮
                cemLineChart.getLineChart().getLineData().
                        getDataSets().get(0).setHighlightEnabled(true);
                cemLineChart.getLineChart().fitScreen();
            }
        } catch (Exception e) {
        }
    }
    public void notify270KTAddData(List<DT270ktEntity> entities) {
        // New records are appended to what is held before the whole list is sorted below.
        dt270ktEntityList.addAll(entities);
        // The whole list is re-sorted so its first and last entries bound the date span. The chart
        // is redrawn from the whole list, so each point's x stays its entity's index.
        SortListUtil.sort(dt270ktEntityList,"time","asc");
        try {

            if (null != dt270ktEntityList && dt270ktEntityList.size() > 0) {
                // Clears the chart, because every held record is replotted below, not just the new
                // batch.
                cemLineChart.clearAllData();
                cemLineChart.rightYEnable(true);
                Date d1 = formatter.parse(dt270ktEntityList.get(0).getTime());
                Date d2 = formatter.parse(dt270ktEntityList.get(dt270ktEntityList.size() - 1).getTime());
                cemLineChart.setDate(d1, d2);

                cemLineChart.setLeftUnit( "C".equals(tempUnit)?getString(R.string.unit_c): getString(R.string.unit_f),
                        getResources().getColor(R.color.home_blue));
                cemLineChart.setRightUnit( getString(R.string.parameter_rh), getResources().getColor(R.color.home_blue));

                // Each record is added at its sorted position, so after this loop the i-th point
                // again matches dt270ktEntityList.get(i) in onValueSelected.
                for (int i = 0; i < dt270ktEntityList.size(); i++) {

                    DT270ktEntity selectModelEntity = dt270ktEntityList.get(i);

                    // As in notify270KTData, the three temperatures are converted for Fahrenheit
                    // and the humidity is not.
                    if ("C".equals(tempUnit)) {
                        cemLineChart.addDatas(selectModelEntity.getTime(),
                                new float[]{selectModelEntity.getTmpOut1(),selectModelEntity.getTmpOut2(),
                                        selectModelEntity.getTmpIn(),selectModelEntity.getHumidityIn()});
                    } else {
                        cemLineChart.addDatas(selectModelEntity.getTime(),
                                new float[]{TemUtils.cToF(selectModelEntity.getTmpOut1()), TemUtils.cToF(selectModelEntity.getTmpOut2()),
                                        TemUtils.cToF( selectModelEntity.getTmpIn()),selectModelEntity.getHumidityIn()});
                    }
                }
                // The redraw, highlight on the first data set and zoom reset follow the same order
                // as the other notify methods.
                cemLineChart.notifyDataChanged();
                // 开启第一条曲线的高亮
                cemLineChart.getLineChart().getLineData().
                        getDataSets().get(0).setHighlightEnabled(true);
                cemLineChart.getLineChart().fitScreen();
            }
        } catch (Exception e) {
        }
    }


}
