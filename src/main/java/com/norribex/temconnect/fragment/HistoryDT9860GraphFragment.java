/*
 * Shows a time-ordered history of DT9860 records as a line chart, with nine temperature series on
 * the left axis and humidity on the right, plus a readout of the values of a tapped record.
 * onInitView reads the unit through initData, then builds the chart series and a grid of line
 * toggles. notifyDT9860Data replaces the stored records and notifyDT9860AddData merges more in,
 * and both redraw every point from dt9860EntityList. Each point's x is taken as its record's index
 * in that sorted list, so onValueSelected finds the record by x, and the list and the chart must
 * be rebuilt together.
 */
package com.norribex.temconnect.fragment;

import android.os.Bundle;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.norribex.temconnect.Base.BaseFragment;
import com.norribex.temconnect.R;
import com.norribex.temconnect.adapter.GraphControlAdapter;
import com.norribex.temconnect.bean.GraphControlBean;
import com.norribex.temconnect.entity.DT9860Entity;
import com.norribex.temconnect.tools.ScreenshotUtil;
import com.norribex.temconnect.tools.SortListUtil;
import com.norribex.temconnect.tools.TemUtils;
import com.example.cem.cemview.linechart.CEMLineChart;
import com.example.cem.cemview.linechart.CEMLineChartEnum;
import com.example.cem.cemview.linechart.LineBean;
import com.github.mikephil.charting.components.AxisBase;
import com.github.mikephil.charting.components.YAxis;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.formatter.IAxisValueFormatter;
import com.github.mikephil.charting.highlight.Highlight;
import com.github.mikephil.charting.listener.OnChartValueSelectedListener;
import com.tjy.Tools.log;

import java.io.File;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

public class HistoryDT9860GraphFragment extends BaseFragment implements OnChartValueSelectedListener , GraphControlAdapter.OnItemCheckedListener {

    /**
     * Records behind the chart, kept sorted by time ascending; onValueSelected treats a point's x
     * as the index of its record here.
     */
    private List<DT9860Entity> dt9860EntityList = new ArrayList<>();
    private CEMLineChart cemLineChart;
    /**
     * Parses each record's time string to give the chart its first and last dates; a time that
     * does not fit this pattern throws, and the redraw stops in the empty catch block.
     */
    private SimpleDateFormat formatter = new SimpleDateFormat("yyyy/MM/dd HH:mm:ss");
    private TextView select_time, select_nodata;
    private GraphControlAdapter mGraphControlAdapter;
    private List<GraphControlBean> graphControlBeans = new ArrayList<>();
    private TextView mSelect_tmpInfraredLast;
    private TextView mSelect_tmpProbe;
    private TextView mSelect_humidityAir;
    private TextView mSelect_tmpAir;
    private TextView mSelect_tmpAirDewpoint;
    private TextView mSelect_tmpAirWetbulb;
    private TextView mSelect_tmpInfraredMax;
    private TextView mSelect_tmpInfraredMin;
    private String devcieType;
    private TextView temp_tv;
    private TextView rh_tv;
    private TextView mSelect_tmpInfraredAvg, mSelect_tmpInfraredDif;

    /**
     * Filled from the tempUnit argument. Only the exact value C gives Celsius; any other value,
     * including a missing key, makes every temperature show in Fahrenheit through TemUtils.cToF.
     */
    private String tempUnit = "";

    /**
     * Series keys shared by the toggle beans, the chart lines and onItemChecked. Index 6 never
     * gets a bean or a chart line, so the chart has ten series in the order 0 to 5, then 7 to 10.
     */
    private String[] lines = new String[]{"tmpInfraredLast","tmpProbe","tmpAir","humidityAir","tmpAirDewpoint",
            "tmpAirWetbulb","tmpBody","tmpInfraredMax","tmpInfraredMin","tmpInfraredAvg","tmpInfraredDif"};

    /**
     * Valid spans in Celsius, applied before any Fahrenheit conversion. The chart clamps values to
     * them and the readout shows dashes outside them; for example, an air reading of 60 under
     * DB_RANGE is drawn at 51 but read out as ----.
     */
    private float[] IR_MAX_MIN_RANGE = {-55f, 1020f};
    private float[] TK_RANGE = {-55f, 1380f};
    private float[] DB_RANGE = {-1f, 51f};
    private float[] RH_RANGE = {0f, 100f};
    /**
     * Stays true until the first point is selected, so the no-data label is hidden only once.
     */
    private boolean nodataSelect = true;

    /**
     * The bundle may carry the tempUnit string that initData reads.
     */
    public static HistoryDT9860GraphFragment newInstance(Bundle bundle) {
        HistoryDT9860GraphFragment historydt9860GraphFragment = new HistoryDT9860GraphFragment();
        historydt9860GraphFragment.setArguments(bundle);

        return historydt9860GraphFragment;
    }


    @Override
    public int setContentView() {
        return R.layout.fragment9860_historygraph;
    }

    @Override
    public void onViewCreated(View rootView, Bundle savedInstanceState) {
        super.onViewCreated(rootView, savedInstanceState);
    }

    public void setDeviceType(String deviceType){
        devcieType = deviceType;
    }


    /**
     * Must run before the chart setup in onInitView, because the series unit label depends on
     * tempUnit, and before the adapter is built from graphControlBeans. Every bean starts checked,
     * matching every line being drawn at first.
     */
    private void initData(){
        Bundle bundle = getArguments();
        if(bundle != null){
            tempUnit = bundle.getString("tempUnit");
        }

        graphControlBeans.add(new GraphControlBean(R.color.line_color1, getString(R.string.tmpInfraredLast), lines[0], true));
        graphControlBeans.add(new GraphControlBean(R.color.line_color2, getString(R.string.tmpProbe), lines[1], true));
        graphControlBeans.add(new GraphControlBean(R.color.line_color3, getString(R.string.tmpAir), lines[2], true));
        graphControlBeans.add(new GraphControlBean(R.color.line_color4, getString(R.string.humidityAir), lines[3], true));
        graphControlBeans.add(new GraphControlBean(R.color.line_color5, getString(R.string.tmpAirDewpoint), lines[4], true));
        graphControlBeans.add(new GraphControlBean(R.color.line_color6, getString(R.string.tmpAirWetbulb), lines[5], true));
        graphControlBeans.add(new GraphControlBean(R.color.line_color8, getString(R.string.tmpInfraredMax), lines[7], true));
        graphControlBeans.add(new GraphControlBean(R.color.line_color9, getString(R.string.tmpInfraredMin), lines[8], true));
        graphControlBeans.add(new GraphControlBean(R.color.line_color10, getString(R.string.tmpInfraredAvg), lines[9], true));
        graphControlBeans.add(new GraphControlBean(R.color.line_color11, getString(R.string.tmpInfraredDif), lines[10], true));
    }


    /**
     * Finds the readout views, loads the unit and toggle beans, then configures the chart, the
     * toggle grid and the right axis, in that order.
     */
    @Override
    public void onInitView() {
        select_time = findViewById(R.id.select_time);
        select_nodata = findViewById(R.id.select_nodata);
        temp_tv = findViewById(R.id.temp_tv);
        rh_tv = findViewById(R.id.rh_tv);
        mSelect_tmpInfraredLast = findViewById(R.id.select_tmpInfraredLast);
        mSelect_tmpProbe = findViewById(R.id.select_tmpProbe);
        mSelect_tmpAir = findViewById(R.id.select_tmpAir);
        mSelect_humidityAir = findViewById(R.id.select_humidityAir);
        mSelect_tmpAirDewpoint = findViewById(R.id.select_tmpAirDewpoint);
        mSelect_tmpAirWetbulb = findViewById(R.id.select_tmpAirWetbulb);
        mSelect_tmpInfraredMax = findViewById(R.id.select_tmpInfraredMax);
        mSelect_tmpInfraredMin = findViewById(R.id.select_tmpInfraredMin);
        mSelect_tmpInfraredAvg = findViewById(R.id.select_tmpInfraredAvg);
        mSelect_tmpInfraredDif = findViewById(R.id.select_tmpInfraredDif);
        // The no-data label stays visible until a point is tapped.
        hideAllDataView();

        // Loads tempUnit and the toggle beans; the chart and grid set up below read both.
        initData();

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

        // The order of these beans is the order of the ten values passed to addDatas, so a value
        // lands on its own line only while both lists keep the same sequence.
        List<LineBean> lineBeans = new ArrayList<>();
        String unitTemp = getString("C".equals(tempUnit) ? R.string.unit_c : R.string.unit_f);
        lineBeans.add(new LineBean(lines[0], unitTemp, getResources().getColor(R.color.line_color1), CEMLineChartEnum.Left));
        lineBeans.add(new LineBean(lines[1], unitTemp, getResources().getColor(R.color.line_color2), CEMLineChartEnum.Left));
        lineBeans.add(new LineBean(lines[2], unitTemp, getResources().getColor(R.color.line_color3), CEMLineChartEnum.Left));
        // Humidity alone goes on the right axis in percent, and it is never converted between
        // units.
        lineBeans.add(new LineBean(lines[3], "RH%", getResources().getColor(R.color.line_color4), CEMLineChartEnum.Right));
        lineBeans.add(new LineBean(lines[4], unitTemp, getResources().getColor(R.color.line_color5), CEMLineChartEnum.Left));
        lineBeans.add(new LineBean(lines[5], unitTemp, getResources().getColor(R.color.line_color6), CEMLineChartEnum.Left));
        lineBeans.add(new LineBean(lines[7], unitTemp, getResources().getColor(R.color.line_color8), CEMLineChartEnum.Left));
        lineBeans.add(new LineBean(lines[8], unitTemp, getResources().getColor(R.color.line_color9), CEMLineChartEnum.Left));
        lineBeans.add(new LineBean(lines[9], unitTemp, getResources().getColor(R.color.line_color10), CEMLineChartEnum.Left));
        lineBeans.add(new LineBean(lines[10], unitTemp, getResources().getColor(R.color.line_color11), CEMLineChartEnum.Left));

        cemLineChart.setLineBeanList(lineBeans);
        cemLineChart.getRightSpinnerView().setVisibility(View.INVISIBLE);
        cemLineChart.getLeftSpinnerView().setVisibility(View.INVISIBLE);
        // Taps on a point call onValueSelected below.
        cemLineChart.getLineChart().setOnChartValueSelectedListener(this);
        cemLineChart.getLeftShowLineView().setVisibility(View.GONE);
        cemLineChart.getLineChart().getAxis(YAxis.AxisDependency.LEFT);
        cemLineChart.rightYEnable(true);
        cemLineChart.notifyDataChanged();


        RecyclerView rvControl = findViewById(R.id.rv_control);
        // A horizontal grid with span 3 lays the toggles out in three rows that scroll sideways.
        rvControl.setLayoutManager(new GridLayoutManager(getActivity(), 3, LinearLayoutManager.HORIZONTAL, false));
        mGraphControlAdapter = new GraphControlAdapter(graphControlBeans);
        mGraphControlAdapter.setOnItemCheckedListener(this);
        rvControl.setAdapter(mGraphControlAdapter);

        // Fixes the right axis to the same 0 to 100 span as RH_RANGE, with ten labels.
        cemLineChart.getRightAxis().setLabelCount(10);
        cemLineChart.getRightAxis().setAxisMinimum(0f);
        cemLineChart.getRightAxis().setAxisMaximum(100f);
        cemLineChart.getRightAxis().setEnabled(true);
        cemLineChart.getRightAxis().setValueFormatter(new IAxisValueFormatter() {
            @Override
            public String getFormattedValue(float value, AxisBase axis) {
                // Renders one decimal and a percent sign, so 50 becomes 50.0%.
                return String.format("%.1f%%", value);
            }
        });
    }

    @Override
    public void onValueSelected(Entry e, Highlight h) {
        // The point's x is used directly as the index into dt9860EntityList, which holds the same
        // records in the same order the chart was drawn from.
        int index = (int) e.getX();
        if (index >= 0){
            // Hides the no-data label on the first selection only.
            if (nodataSelect) showAllDataView();

            String unitTemp = getString("C".equals(tempUnit) ? R.string.unit_c : R.string.unit_f);
            // Reads the record from the stored list, which is why both notify methods redraw the
            // chart whenever they change the list.
            DT9860Entity dt9860Entity = dt9860EntityList.get(index);

            // Humidity uses its own cut-off instead of RH_RANGE: any value above -500 is shown as
            // it is, with no unit conversion and no clamping.
            if(dt9860Entity.getHumidityAir() > -500){
                mSelect_humidityAir.setText(String.format("%s%s", dt9860Entity.getHumidityAir(), getString(R.string.parameter_rh2)));
            }else {
                mSelect_humidityAir.setText("----");
            }

            // Each temperature readout goes through the range check and unit conversion in
            // setTextViewValue.
            setTextViewValue(mSelect_tmpInfraredLast, dt9860Entity.getTmpInfraredLast(), unitTemp, IR_MAX_MIN_RANGE);
            setTextViewValue(mSelect_tmpProbe, dt9860Entity.getTmpProbe(), unitTemp, TK_RANGE);
            setTextViewValue(mSelect_tmpAir, dt9860Entity.getTmpAir(), unitTemp, DB_RANGE);
            setTextViewValue(mSelect_tmpAirDewpoint, dt9860Entity.getTmpAirDewpoint(), unitTemp, DB_RANGE);
            setTextViewValue(mSelect_tmpAirDewpoint, dt9860Entity.getTmpAirDewpoint(), unitTemp, DB_RANGE);
            setTextViewValue(mSelect_tmpAirWetbulb, dt9860Entity.getTmpAirWetbulb(), unitTemp, DB_RANGE);
            setTextViewValue(mSelect_tmpInfraredMax, dt9860Entity.getTmpInfraredMax(), unitTemp, IR_MAX_MIN_RANGE);
            setTextViewValue(mSelect_tmpInfraredMin, dt9860Entity.getTmpInfraredMin(), unitTemp, IR_MAX_MIN_RANGE);
            setTextViewValue(mSelect_tmpInfraredAvg, dt9860Entity.getTmpInfraredAvg(), unitTemp, IR_MAX_MIN_RANGE);
            setTextViewValue(mSelect_tmpInfraredDif, dt9860Entity.getTmpInfraredDif(), unitTemp, IR_MAX_MIN_RANGE);
            // The time is shown as the record stores it, not reformatted.
            select_time.setText(dt9860Entity.getTime());
        }
    }

    /**
     * Compares the raw Celsius value with the range first and converts only an in-range value.
     * Under IR_MAX_MIN_RANGE, 1020 is shown but 1021 gives ----. Unlike validRangeFilter,
     * out-of-range values are not clamped here.
     */
    private void setTextViewValue(TextView tv, float value, String unitTemp, float[] range){
        if(value >= range[0] && value <= range[1]){
            if(!"C".equals(tempUnit)){
                tv.setText(String.format("%s%s", TemUtils.cToF(value), unitTemp));
            }else {
                tv.setText(String.format("%s%s", value, unitTemp));
            }
        }else {
            tv.setText("----");
        }
    }

    @Override
    public void onNothingSelected() {

    }

    /**
     * Hides the no-data label and clears nodataSelect, so later taps skip this step.
     */
    private void showAllDataView() {
        select_nodata.setVisibility(View.INVISIBLE);
        nodataSelect = false;
    }

    private void hideAllDataView() {
        select_nodata.setVisibility(View.VISIBLE);
    }

    /**
     * Replaces the whole chart. If the incoming records are exactly those stored, nothing is
     * redrawn. A smaller or empty list replaces the chart.
     */
    public void notifyDT9860Data(List<DT9860Entity> dt9860Entities){
        log.e("----------" + dt9860Entities.size());
        // Returns early when the sizes match and containsAll finds every incoming record already
        // stored. Delivering the same set again therefore neither redraws the chart nor resets its
        // zoom.
        if(dt9860EntityList.size() == dt9860Entities.size() && dt9860EntityList.containsAll(dt9860Entities)) return;
        // The stored list is replaced before the chart is touched. If a time fails to parse below,
        // the list holds the new records while the chart is left cleared.
        dt9860EntityList.clear();
        // Sorts the caller's list by time ascending before storing it, so the stored copy and the
        // drawing loop share one order.
        SortListUtil.sort(dt9860Entities, "time", "asc");
        dt9860EntityList.addAll(dt9860Entities);

        if (dt9860Entities != null) {
            try {
                // Clearing first means an empty list leaves a blank chart, since nothing is drawn
                // after it.
                cemLineChart.clearAllData();
                if (dt9860Entities != null && dt9860Entities.size() > 0) {
                    cemLineChart.rightYEnable(true);
                    // The first and last records give the date span of the x axis, which relies on
                    // the sort above.
                    cemLineChart.setDate(formatter.parse(dt9860Entities.get(0).getTime()), formatter.parse(dt9860Entities.get(dt9860Entities.size() - 1).getTime()));
                    if (dt9860Entities == null || dt9860Entities.size() == 0) return;

                    cemLineChart.setLeftUnit("C".equals(tempUnit) ? getString(R.string.unit_c) : getString(R.string.unit_f), getResources().getColor(R.color.home_blue));
                    cemLineChart.setRightUnit(getString(R.string.parameter_rh), getResources().getColor(R.color.home_blue));

                    for (int i = 0; i < dt9860Entities.size(); i++) {
                        DT9860Entity dt9860Entity = dt9860Entities.get(i);

                        if ("C".equals(tempUnit)) {
                            // Celsius: each value is only clamped to its range.
                            cemLineChart.addDatas(dt9860Entity.getTime(),
                                    new float[]{validRangeFilter(dt9860Entity.getTmpInfraredLast(), IR_MAX_MIN_RANGE),
                                            validRangeFilter(dt9860Entity.getTmpProbe(), TK_RANGE),
                                            validRangeFilter(dt9860Entity.getTmpAir(), DB_RANGE),
                                            validRangeFilter(dt9860Entity.getHumidityAir(), RH_RANGE),
                                            validRangeFilter(dt9860Entity.getTmpAirDewpoint(), DB_RANGE),
                                            validRangeFilter(dt9860Entity.getTmpAirWetbulb(), DB_RANGE),
                                            validRangeFilter(dt9860Entity.getTmpInfraredMax(), IR_MAX_MIN_RANGE),
                                            validRangeFilter(dt9860Entity.getTmpInfraredMin(), IR_MAX_MIN_RANGE),
                                            validRangeFilter(dt9860Entity.getTmpInfraredAvg(), IR_MAX_MIN_RANGE),
                                            validRangeFilter(dt9860Entity.getTmpInfraredDif(), IR_MAX_MIN_RANGE),
                                    });
                        } else {
                            // Fahrenheit: each temperature is clamped in Celsius and then
                            // converted; humidity is only clamped.
                            cemLineChart.addDatas(dt9860Entity.getTime(),
                                    new float[]{TemUtils.cToF(validRangeFilter(dt9860Entity.getTmpInfraredLast(), IR_MAX_MIN_RANGE)),
                                            TemUtils.cToF(validRangeFilter(dt9860Entity.getTmpProbe(), TK_RANGE)),
                                            TemUtils.cToF(validRangeFilter(dt9860Entity.getTmpAir(), DB_RANGE)),
                                            validRangeFilter(dt9860Entity.getHumidityAir(), RH_RANGE),
                                            TemUtils.cToF(validRangeFilter(dt9860Entity.getTmpAirDewpoint(), DB_RANGE)),
                                            TemUtils.cToF(validRangeFilter(dt9860Entity.getTmpAirWetbulb(), DB_RANGE)),
                                            TemUtils.cToF(validRangeFilter(dt9860Entity.getTmpInfraredMax(), IR_MAX_MIN_RANGE)),
                                            TemUtils.cToF(validRangeFilter(dt9860Entity.getTmpInfraredMin(), IR_MAX_MIN_RANGE)),
                                            TemUtils.cToF(validRangeFilter(dt9860Entity.getTmpInfraredAvg(), IR_MAX_MIN_RANGE)),
                                            TemUtils.cToF(validRangeFilter(dt9860Entity.getTmpInfraredDif(), IR_MAX_MIN_RANGE)),
                                    });
                        }
                    }
                    cemLineChart.notifyDataChanged();
                    // Enables highlighting on the first data set so that tapping its points can
                    // select them; fitScreen then resets any zoom.
                    cemLineChart.getLineChart().getLineData().getDataSets().get(0).setHighlightEnabled(true);
                    cemLineChart.getLineChart().fitScreen();
                }
            } catch (Exception e){}
        }
    }

    /**
     * Merges the new records into the stored list and re-sorts it as a whole, then redraws the
     * chart from it, so each point's x stays its record's index.
     */
    public void notifyDT9860AddData(List<DT9860Entity> list) {
        // Appends without any duplicate check, so a record that is already stored appears as a
        // second point.
        dt9860EntityList.addAll(list);//更新列表
        // Sorting the whole list, not just the new records, keeps x equal to the list index even
        // when older records arrive late.
        SortListUtil.sort(dt9860EntityList, "time","asc");

        try {
            if (dt9860EntityList != null && dt9860EntityList.size() > 0) {
                // Redraws every record, not just the new ones, because sorting can move existing
                // records to other indices.
                cemLineChart.clearAllData();
                cemLineChart.rightYEnable(true);
                cemLineChart.setDate(formatter.parse(dt9860EntityList.get(0).getTime()), formatter.parse(dt9860EntityList.get(dt9860EntityList.size() - 1).getTime()));
                cemLineChart.setLeftUnit("C".equals(tempUnit) ? getString(R.string.unit_c) : getString(R.string.unit_f), getResources().getColor(R.color.home_blue));
                cemLineChart.setRightUnit(getString(R.string.parameter_rh), getResources().getColor(R.color.home_blue));

                for (int i = 0; i < dt9860EntityList.size(); i++) {
                    DT9860Entity dt9860Entity = dt9860EntityList.get(i);

                    if ("C".equals(tempUnit)) {
                        // Same values, ranges and order as the Celsius branch of notifyDT9860Data.
                        cemLineChart.addDatas(dt9860Entity.getTime(),
                                new float[]{validRangeFilter(dt9860Entity.getTmpInfraredLast(), IR_MAX_MIN_RANGE),
                                        validRangeFilter(dt9860Entity.getTmpProbe(), TK_RANGE),
                                        validRangeFilter(dt9860Entity.getTmpAir(), DB_RANGE),
                                        validRangeFilter(dt9860Entity.getHumidityAir(), RH_RANGE),
                                        validRangeFilter(dt9860Entity.getTmpAirDewpoint(), DB_RANGE),
                                        validRangeFilter(dt9860Entity.getTmpAirWetbulb(), DB_RANGE),
                                        validRangeFilter(dt9860Entity.getTmpInfraredMax(), IR_MAX_MIN_RANGE),
                                        validRangeFilter(dt9860Entity.getTmpInfraredMin(), IR_MAX_MIN_RANGE),
                                        validRangeFilter(dt9860Entity.getTmpInfraredAvg(), IR_MAX_MIN_RANGE),
                                        validRangeFilter(dt9860Entity.getTmpInfraredDif(), IR_MAX_MIN_RANGE),
                                });
                    } else {
                        // Same clamping followed by Fahrenheit conversion as in notifyDT9860Data,
                        // with humidity left unconverted.
                        cemLineChart.addDatas(dt9860Entity.getTime(),
                                new float[]{TemUtils.cToF(validRangeFilter(dt9860Entity.getTmpInfraredLast(), IR_MAX_MIN_RANGE)),
                                        TemUtils.cToF(validRangeFilter(dt9860Entity.getTmpProbe(), TK_RANGE)),
                                        TemUtils.cToF(validRangeFilter(dt9860Entity.getTmpAir(), DB_RANGE)),
                                        validRangeFilter(dt9860Entity.getHumidityAir(), RH_RANGE),
                                        TemUtils.cToF(validRangeFilter(dt9860Entity.getTmpAirDewpoint(), DB_RANGE)),
                                        TemUtils.cToF(validRangeFilter(dt9860Entity.getTmpAirWetbulb(), DB_RANGE)),
                                        TemUtils.cToF(validRangeFilter(dt9860Entity.getTmpInfraredMax(), IR_MAX_MIN_RANGE)),
                                        TemUtils.cToF(validRangeFilter(dt9860Entity.getTmpInfraredMin(), IR_MAX_MIN_RANGE)),
                                        TemUtils.cToF(validRangeFilter(dt9860Entity.getTmpInfraredAvg(), IR_MAX_MIN_RANGE)),
                                        TemUtils.cToF(validRangeFilter(dt9860Entity.getTmpInfraredDif(), IR_MAX_MIN_RANGE)),
                                });
                    }
                }
                // A parse or chart error falls into the empty catch below, leaving the merged list
                // in place and the chart cleared.
                cemLineChart.notifyDataChanged();
                cemLineChart.getLineChart().getLineData().getDataSets().get(0).setHighlightEnabled(true);
                cemLineChart.getLineChart().fitScreen();
            }
        } catch (Exception e){}


    }


    /**
     * Called by the adapter when a toggle changes. The bean's checked state shows or hides both
     * the chart line and its readout. A line name outside the known keys only reaches checkLine,
     * and a null bean does nothing.
     */
    @Override
    public void onItemChecked(int postion, GraphControlBean bean) {
        if(bean != null){
            String controlName = bean.getControlName();
            String lineName = bean.getLineName();
            boolean checkedState = bean.isChecked();

            cemLineChart.checkLine(lineName, checkedState);

            if(lines[0].equals(lineName)){
                mSelect_tmpInfraredLast.setVisibility(checkedState ? View.VISIBLE : View.GONE);
            }else if(lines[1].equals(lineName)){
                mSelect_tmpProbe.setVisibility(checkedState ? View.VISIBLE : View.GONE);
            }else if(lines[2].equals(lineName)){
                mSelect_tmpAir.setVisibility(checkedState ? View.VISIBLE : View.GONE);
            }else if(lines[3].equals(lineName)){
                mSelect_humidityAir.setVisibility(checkedState ? View.VISIBLE : View.GONE);
            }else if(lines[4].equals(lineName)){
                mSelect_tmpAirDewpoint.setVisibility(checkedState ? View.VISIBLE : View.GONE);
            }else if(lines[5].equals(lineName)){
                mSelect_tmpAirWetbulb.setVisibility(checkedState ? View.VISIBLE : View.GONE);
            }else if(lines[6].equals(lineName)){
                // tmpBody has no value view
            }else if(lines[7].equals(lineName)){
                mSelect_tmpInfraredMax.setVisibility(checkedState ? View.VISIBLE : View.GONE);
            }else if(lines[8].equals(lineName)){
                mSelect_tmpInfraredMin.setVisibility(checkedState ? View.VISIBLE : View.GONE);
            }else if(lines[9].equals(lineName)){
                mSelect_tmpInfraredAvg.setVisibility(checkedState ? View.VISIBLE : View.GONE);
            }else if(lines[10].equals(lineName)){
                mSelect_tmpInfraredDif.setVisibility(checkedState ? View.VISIBLE : View.GONE);
            }
        }
    }

    /**
     * Clamps to the range ends, so a value beyond a bound is drawn at that bound rather than
     * dropped. Under IR_MAX_MIN_RANGE, -100 becomes -55 and 1200 becomes 1020.
     */
    private float validRangeFilter(float value, float[] range){
        return value <= range[0] ? range[0] : (value >= range[1] ? range[1] : value);
    }

    /**
     * Captures the fragment's root view, including the chart and the readouts, to a file through
     * ScreenshotUtil and returns that file.
     */
    public File exportChartPhoto() {
        return ScreenshotUtil.saveScreenshotFromView(rootView, getActivity());
    }
}
