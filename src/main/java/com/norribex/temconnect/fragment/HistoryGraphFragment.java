/*
 * Plots a history of temperature records as a single left-axis line on a CEMLineChart and shows
 * one record's details in four text views. notifyData replaces the stored records and
 * notifyAddData adds to them; both sort by time ascending before drawing. Drawing clears the
 * chart, sets its date span from the first and last records, adds one point per record in order,
 * and shows the earliest record. onValueSelected uses a point's x value as an index into
 * tempValues, so the chart and tempValues must keep the same order. Any exception while parsing or
 * drawing is caught and dropped, leaving the chart as far as it got.
 */
package com.norribex.temconnect.fragment;

import android.view.View;
import android.widget.TextView;

import com.norribex.temconnect.Base.BaseFragment;
import com.norribex.temconnect.R;
import com.norribex.temconnect.bean.TemDataBean;
import com.norribex.temconnect.tools.SortListUtil;
import com.norribex.temconnect.tools.TemUtils;
import com.example.cem.cemview.linechart.CEMLineChart;
import com.example.cem.cemview.linechart.CEMLineChartEnum;
import com.example.cem.cemview.linechart.LineBean;
import com.github.mikephil.charting.components.YAxis;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.highlight.Highlight;
import com.github.mikephil.charting.interfaces.datasets.ILineDataSet;
import com.github.mikephil.charting.listener.OnChartValueSelectedListener;
import com.tjy.Tools.log;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

public class HistoryGraphFragment extends BaseFragment implements OnChartValueSelectedListener {
    private CEMLineChart cemLineChart;
    private TextView select_tem, select_date, tem_unit, tem_status;
    private List<TemDataBean> tempValues = new ArrayList<>();
    /**
     * Record times must match this pattern exactly; otherwise parse throws, and the notify methods
     * stop before adding points.
     */
    private SimpleDateFormat formatter = new SimpleDateFormat("yyyy/MM/dd HH:mm:ss");

    @Override
    public int setContentView() {
        return R.layout.fragment_historygraph;
    }

    @Override
    public void onInitView() {
        select_tem = findViewById(R.id.select_tem);
        tem_unit = findViewById(R.id.tem_unit);
        tem_status = findViewById(R.id.tem_status);
        select_date = findViewById(R.id.select_date);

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
        // The only line, on the left axis; index 0 in the notify methods' getDataSets().get(0)
        // refers to it.
        LineBean temBean = new LineBean("tem", "", getResources().getColor(R.color.home_blue), CEMLineChartEnum.Left);
        lineBeans.add(temBean);
        cemLineChart.setLineBeanList(lineBeans);
        cemLineChart.getLineChart().setOnChartValueSelectedListener(HistoryGraphFragment.this);
        cemLineChart.getLeftShowLineView().setVisibility(View.GONE);
        YAxis yAxisLeft = cemLineChart.getLineChart().getAxis(YAxis.AxisDependency.LEFT);
        cemLineChart.rightYEnable(false);
        cemLineChart.notifyDataChanged();
    }

    /**
     * Appends beanList to the stored records and re-sorts all of them ascending. The date span
     * runs from the earliest to the latest record overall, and the chart is redrawn from all of
     * them, so each point's x stays its record's index.
     */
    public void notifyAddData(List<TemDataBean> beanList) {
        // Records are not de-duplicated, so adding the same batch twice plots each point twice.
        tempValues.addAll(beanList);
        log.e("==========" + tempValues.size());
        SortListUtil.sort(tempValues, "time","asc");

        try {
            if (tempValues != null && tempValues.size() > 0) {
                // Cleared first because the whole stored list is redrawn, not just the new batch.
                cemLineChart.clearAllData();
                cemLineChart.rightYEnable(false);
                Date startDate = formatter.parse(tempValues.get(0).getTime());
                Date endDate = formatter.parse(tempValues.get(tempValues.size() - 1).getTime());
                cemLineChart.setDate(startDate, endDate);
                if (tempValues != null && tempValues.size() != 0) {
                    cemLineChart.setLeftUnit(TemUtils.displayUnit.getUnitName(), getResources().getColor(R.color.home_blue));
                    for (int i = 0; i < tempValues.size(); i++) {
                        // Stored values are treated as Fahrenheit and converted with TemUtils.fToC
                        // only when displayUnit is CUnit. A non-numeric temperature throws here,
                        // leaving the points added so far without notifyDataChanged.
                        float tem = Float.valueOf(tempValues.get(i).getTemperature());
                        if (TemUtils.displayUnit == TemUtils.TempUnit.CUnit) {
                            tem = TemUtils.fToC(tem);
                        }
                        cemLineChart.addDatas(tem);
                    }
                    cemLineChart.notifyDataChanged();
                    // Enabling highlighting on the one data set is what lets taps reach
                    // onValueSelected.
                    ILineDataSet dataSet = cemLineChart.getLineChart().getLineData().getDataSets().get(0);
                    dataSet.setHighlightEnabled(true);
                    // After the ascending sort, index 0 is the earliest record, which is shown
                    // until a point is tapped.
                    String tempe = tempValues.get(0).getTemperature();
                    if (TemUtils.displayUnit == TemUtils.TempUnit.CUnit) {
                        tempe = ""+TemUtils.fToC(Double.valueOf(tempe));
                    }
                    select_tem.setText(tempe);
                    tem_unit.setText(TemUtils.displayUnit.getUnitName());
                    tem_status.setText(tempValues.get(0).getState());
                    select_date.setText(tempValues.get(0).getTime());
                }
            }
        }catch (Exception e){

        }
    }

    /**
     * dataBeanList must not be null: its size is read for the log line before any check.
     */
    public void notifyData(List<TemDataBean> dataBeanList) {
        log.e("======刷新全部的数据====" + dataBeanList.size());
        tempValues.clear();
        // tempValues is filled from the same sorted list that feeds the chart, so point x values
        // line up with tempValues indices.
        SortListUtil.sort(dataBeanList, "time", "asc");
        tempValues.addAll(dataBeanList);
        try {
            if (dataBeanList != null) {
                if (dataBeanList.size() > 0) {
                    cemLineChart.clearAllData();
                    cemLineChart.rightYEnable(false);
                    Date startDate = formatter.parse(dataBeanList.get(0).getTime());
                    Date endDate = formatter.parse(dataBeanList.get(dataBeanList.size() - 1).getTime());
                    cemLineChart.setDate(startDate, endDate);
                    if (dataBeanList != null && dataBeanList.size() != 0) {
                        cemLineChart.setLeftUnit(TemUtils.displayUnit.getUnitName(), getResources().getColor(R.color.home_blue));
                        for (int i = 0; i < dataBeanList.size(); i++) {
                            float tem = Float.valueOf(dataBeanList.get(i).getTemperature());
                            if (TemUtils.displayUnit == TemUtils.TempUnit.CUnit) {
                                tem = TemUtils.fToC(tem);
                            }
                            cemLineChart.addDatas(tem);
                        }
                        cemLineChart.notifyDataChanged();
                        ILineDataSet dataSet = cemLineChart.getLineChart().getLineData().getDataSets().get(0);
                        dataSet.setHighlightEnabled(true);
                        String tempe = tempValues.get(0).getTemperature();
                        if (TemUtils.displayUnit == TemUtils.TempUnit.CUnit) {
                            tempe = ""+TemUtils.fToC(Double.valueOf(tempe));
                        }
                        select_tem.setText(tempe);
                        tem_unit.setText(TemUtils.displayUnit.getUnitName());
                        tem_status.setText(dataBeanList.get(0).getState());
                        select_date.setText(dataBeanList.get(0).getTime());
                    }
                }
            }
        } catch (Exception e) {

        }


    }

    @Override
    public void onValueSelected(Entry e, Highlight h) {
        // Example: tapping the third point gives x 2.0, which becomes index 2, so
        // tempValues.get(2) supplies the temperature, state and time.
        int mSelect = (int) e.getX();
        String tempe = tempValues.get(mSelect).getTemperature();
        if (TemUtils.displayUnit == TemUtils.TempUnit.CUnit) {
            tempe = ""+TemUtils.fToC(Double.valueOf(tempe));
        }
        select_tem.setText(tempe);
        tem_unit.setText(TemUtils.displayUnit.getUnitName());
        tem_status.setText(tempValues.get(mSelect).getState());
        select_date.setText(tempValues.get(mSelect).getTime());
    }

    /**
     * Clearing a selection leaves the last shown record's values in place.
     */
    @Override
    public void onNothingSelected() {

    }
}
