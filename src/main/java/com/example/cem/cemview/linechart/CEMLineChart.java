/*
 * Keeps two parallel records of the points: the entries in each LineDataSet, and the times list,
 * whose size is the next x. setLineBeanList and clearAllData reset both together. setLineBeanList
 * has to run first, because addDatas drops points while there are no sets. addDatas only appends
 * and does not notify the chart; notifyDataChanged does that. The x-axis formatter calls xLabel at
 * draw time, so chartEnum, setDate and times show on the next redraw.
 */
package com.example.cem.cemview.linechart;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.LinearLayout;
import android.widget.Spinner;
import android.widget.TextView;

import com.github.mikephil.charting.charts.LineChart;
import com.github.mikephil.charting.components.AxisBase;
import com.github.mikephil.charting.components.YAxis;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.data.LineData;
import com.github.mikephil.charting.data.LineDataSet;
import com.github.mikephil.charting.formatter.IAxisValueFormatter;
import com.github.mikephil.charting.interfaces.datasets.ILineDataSet;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Locale;

/**
 * History chart: a header (left unit, left line list, line check boxes, right line list, right unit) over an
 * MPAndroidChart {@link LineChart}. One data set per {@link LineBean}, in order; each addDatas call appends one
 * point to the sets, with the running point index as x (restarting at 0 after clearAllData), so a touched
 * entry's x is the index of its record.
 */
public class CEMLineChart extends LinearLayout {
    private final LineChart lineChart;
    private final TextView leftUnitView;
    private final TextView rightUnitView;
    private final Spinner leftSpinner;
    private final Spinner rightSpinner;
    private final LinearLayout leftShowLineView;
    private final List<LineBean> lineBeans = new ArrayList<>();
    /** Time text of each point (null for points added without one). */
    private final List<String> times = new ArrayList<>();
    /**
     * Remembered so that sets built later by setLineBeanList get the same setting.
     */
    private boolean drawValues = true;
    private boolean drawCircles = true;
    private CEMLineChartEnum chartEnum;
    private Date startDate;
    private Date endDate;

    public CEMLineChart(Context context) {
        this(context, null);
    }

    public CEMLineChart(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        LinearLayout header = new LinearLayout(context);
        leftUnitView = new TextView(context);
        leftSpinner = new Spinner(context);
        leftShowLineView = new LinearLayout(context);
        rightSpinner = new Spinner(context);
        rightUnitView = new TextView(context);
        header.addView(leftUnitView);
        header.addView(leftSpinner);
        header.addView(leftShowLineView, new LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1f));
        header.addView(rightSpinner);
        header.addView(rightUnitView);
        addView(header, new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        lineChart = new LineChart(context);
        addView(lineChart, new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 0, 1f));
        lineChart.getXAxis().setValueFormatter(new IAxisValueFormatter() {
            @Override
            public String getFormattedValue(float value, AxisBase axis) {
                // The axis value is a float; rounding maps it to a point index, e.g. 2.6 to 3.
                return xLabel(Math.round(value));
            }
        });
        setLeftPrecision(1);
        // An empty data object keeps getLineData() non-null, so the setters, addDatas and
        // clearAllData work before setLineBeanList; addDatas then returns at once.
        lineChart.setData(new LineData(new ArrayList<ILineDataSet>()));
    }

    public LineChart getLineChart() {
        return lineChart;
    }

    public YAxis getRightAxis() {
        return lineChart.getAxisRight();
    }

    public View getLeftSpinnerView() {
        return leftSpinner;
    }

    public View getRightSpinnerView() {
        return rightSpinner;
    }

    /** The check boxes that show and hide each line. */
    public View getLeftShowLineView() {
        return leftShowLineView;
    }

    public void setDrawValues(boolean drawValues) {
        this.drawValues = drawValues;
        // Applies to the sets already built; sets from later setLineBeanList calls take the stored
        // flag.
        for (ILineDataSet set : lineChart.getLineData().getDataSets()) {
            set.setDrawValues(drawValues);
        }
    }

    /**
     * Works like setDrawValues for the circle markers. The cast relies on the sets being
     * LineDataSets, as setLineBeanList creates them.
     */
    public void setDrawCircles(boolean drawCircles) {
        this.drawCircles = drawCircles;
        for (ILineDataSet set : lineChart.getLineData().getDataSets()) {
            ((LineDataSet) set).setDrawCircles(drawCircles);
        }
    }

    /** The history chart has one display mode: nothing to change. */
    public void setShowMode(int showMode) {
    }

    /** Only {@link CEMLineChartEnum#History} lines exist: nothing to change. */
    public void setLineType(CEMLineChartEnum lineType) {
    }

    /** {@link CEMLineChartEnum#FormatterDate}: x labels show each point's time; otherwise its index. */
    public void setChartEnum(CEMLineChartEnum chartEnum) {
        // Read only by xLabel when labels are drawn.
        this.chartEnum = chartEnum;
    }

    /** Decimals of the left axis labels. */
    public void setLeftPrecision(int precision) {
        // E.g. precision 2 gives %.2f, so 3.14159 shows as 3.14; a negative precision becomes
        // %.0f. Locale.US keeps the decimal separator a dot.
        final String format = "%." + Math.max(0, precision) + "f";
        lineChart.getAxisLeft().setValueFormatter(new IAxisValueFormatter() {
            @Override
            public String getFormattedValue(float value, AxisBase axis) {
                return String.format(Locale.US, format, value);
            }
        });
    }

    /** One empty data set per bean, in order; the header lists them. */
    public void setLineBeanList(List<LineBean> beans) {
        lineBeans.clear();
        lineBeans.addAll(beans);
        // Old sets and their points are replaced below and times is cleared, so x restarts at 0.
        times.clear();
        List<ILineDataSet> sets = new ArrayList<>();
        List<String> left = new ArrayList<>();
        List<String> right = new ArrayList<>();
        leftShowLineView.removeAllViews();
        for (final LineBean bean : beans) {
            // The bean's name is the set's label; checkLine finds the set by this label and
            // matches the check box by its text.
            LineDataSet set = new LineDataSet(new ArrayList<Entry>(), bean.getName());
            set.setColor(bean.getColor());
            set.setDrawValues(drawValues);
            set.setDrawCircles(drawCircles);
            // Any axis value other than Right, including null, puts the line on the left axis.
            boolean onRight = bean.getAxis() == CEMLineChartEnum.Right;
            set.setAxisDependency(onRight ? YAxis.AxisDependency.RIGHT : YAxis.AxisDependency.LEFT);
            sets.add(set);
            (onRight ? right : left).add(bean.getName());
            CheckBox box = new CheckBox(getContext());
            box.setText(bean.getName());
            box.setTextColor(bean.getColor());
            box.setChecked(true);
            box.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                @Override
                public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                    // Goes through checkLine, which sets the line's visibility. The box already
                    // has the new state, so checkLine does not set it again.
                    checkLine(bean.getName(), isChecked);
                }
            });
            leftShowLineView.addView(box);
        }
        // The spinners list the line names split by axis side, in bean order.
        leftSpinner.setAdapter(new ArrayAdapter<>(getContext(), android.R.layout.simple_spinner_item, left));
        rightSpinner.setAdapter(new ArrayAdapter<>(getContext(), android.R.layout.simple_spinner_item, right));
        lineChart.setData(new LineData(sets));
    }

    public void rightYEnable(boolean enable) {
        lineChart.getAxisRight().setEnabled(enable);
        rightUnitView.setVisibility(enable ? VISIBLE : GONE);
    }

    /** Span of the points, for the time labels of points added without a time. */
    public void setDate(Date start, Date end) {
        startDate = start;
        endDate = end;
    }

    public void setLeftUnit(String unit, int color) {
        leftUnitView.setText(unit);
        leftUnitView.setTextColor(color);
    }

    public void setRightUnit(String unit, int color) {
        rightUnitView.setText(unit);
        rightUnitView.setTextColor(color);
    }

    /** Appends one point to the first line. */
    public void addDatas(float value) {
        // The time is null, so this point's label comes from its index or from the setDate span.
        addDatas(null, new float[]{value});
    }

    /** Appends one point to each line: values[i] to the i-th LineBean's set. */
    public void addDatas(String time, float[] values) {
        List<ILineDataSet> sets = lineChart.getLineData().getDataSets();
        // With no sets the point is dropped and times does not grow, so x does not advance.
        if (sets.isEmpty()) {
            return;
        }
        // x is shared by all lines, e.g. the third call puts every value at x = 2. Values beyond
        // the set count are ignored; with fewer values the later sets get no point at this x.
        int x = times.size();
        for (int i = 0; i < values.length && i < sets.size(); i++) {
            sets.get(i).addEntry(new Entry(x, values[i]));
        }
        // Appended after the entries so that times.get(x) is this point's time.
        times.add(time);
    }

    public void clearAllData() {
        for (ILineDataSet set : lineChart.getLineData().getDataSets()) {
            set.clear();
        }
        times.clear();
        // Setting the same data again makes the chart take in the emptied sets.
        lineChart.setData(lineChart.getLineData());
    }

    /** Shows or hides the line of that name. */
    public void checkLine(String lineName, boolean show) {
        ILineDataSet set = lineChart.getLineData().getDataSetByLabel(lineName);
        // An unknown name changes nothing.
        if (set == null) {
            return;
        }
        set.setVisible(show);
        for (int i = 0; i < leftShowLineView.getChildCount(); i++) {
            CheckBox box = (CheckBox) leftShowLineView.getChildAt(i);
            // The guard skips boxes already in that state, as when a tap on the box itself led
            // here.
            if (lineName.equals(box.getText().toString()) && box.isChecked() != show) {
                box.setChecked(show);
            }
        }
        lineChart.notifyDataSetChanged();
    }

    public void notifyDataChanged() {
        lineChart.notifyDataSetChanged();
    }

    private String xLabel(int index) {
        // Labels are plain indices unless FormatterDate is set and the index is a recorded point,
        // e.g. a rounded value of -1 or times.size() shows as a number.
        if (chartEnum != CEMLineChartEnum.FormatterDate || index < 0 || index >= times.size()) {
            return String.valueOf(index);
        }
        String time = times.get(index);
        if (time != null) {
            // Keeps the text after the first space, e.g. "day 10:15:00" gives "10:15:00". With no
            // space, indexOf is -1 and the whole text is kept.
            return time.substring(time.indexOf(' ') + 1);
        }
        if (startDate == null || endDate == null) {
            return String.valueOf(index);
        }
        long span = endDate.getTime() - startDate.getTime();
        // Spreads the points evenly over the span: 5 points over 3600000 ms put index 2 at start +
        // 3600000 * 2 / 4 = start + 1800000 ms. A single point gets the start.
        long at = startDate.getTime() + (times.size() > 1 ? span * index / (times.size() - 1) : 0);
        return new SimpleDateFormat("HH:mm:ss", Locale.US).format(new Date(at));
    }
}
