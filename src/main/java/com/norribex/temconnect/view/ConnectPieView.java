/*
 * Horizontal layout with a square pie chart on the left and a legend column on the right. Both are
 * built in the constructor. addDatas fills the chart and rebuilds one legend row per entry. The
 * legend size setters only affect rows built by later addDatas calls.
 */
package com.norribex.temconnect.view;

import android.content.Context;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.github.mikephil.charting.charts.PieChart;
import com.github.mikephil.charting.data.PieData;
import com.github.mikephil.charting.data.PieDataSet;
import com.github.mikephil.charting.data.PieEntry;

import java.util.List;

/**
 * Pie chart of the readings per state (normal / low fever / high fever) with a legend beside it:
 * a colour square, the label and the count of each slice.
 */
public class ConnectPieView extends LinearLayout {
    private PieChart pieChart;
    private LinearLayout legend;
    /**
     * Text size in sp and square side in px, read only when addDatas builds rows.
     */
    private int legendTextSize = 12;
    private int legendWidth = 20;

    public ConnectPieView(Context context) {
        this(context, null);
    }

    public ConnectPieView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(HORIZONTAL);
        setGravity(Gravity.CENTER_VERTICAL);
        pieChart = new PieChart(context);
        // The pie starts at 100dp square; setPieWidthAndHeight can replace this with px values.
        addView(pieChart, new LayoutParams(dp(100), dp(100)));
        legend = new LinearLayout(context);
        legend.setOrientation(VERTICAL);
        LayoutParams params = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
        params.leftMargin = dp(16);
        addView(legend, params);
    }

    private int dp(float value) {
        // The cast truncates, so 100dp at density 2.75 gives 275px and 16dp gives 44px.
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, value, getResources().getDisplayMetrics());
    }

    public void setPieWidthAndHeight(int width, int height) {
        // Width and height are in px, and they replace the default 100dp layout params.
        pieChart.setLayoutParams(new LayoutParams(width, height));
    }

    /**
     * Legend text size in sp.
     */
    public void setLegendTextSize(int size) {
        legendTextSize = size;
    }

    /**
     * Side of the legend colour squares in px.
     */
    public void setLegendWidth(int width) {
        legendWidth = width;
    }

    /**
     * entries and colors are matched by index. The legend shows the label and the value rounded to
     * a whole number, so an entry "Normal" with value 12.0 shows "Normal 12".
     */
    public void addDatas(List<PieEntry> entries, List<Integer> colors) {
        PieDataSet dataSet = new PieDataSet(entries, "");
        dataSet.setColors(colors);
        pieChart.setData(new PieData(dataSet));
        // Old rows are removed first, so repeated calls do not pile up legend rows.
        legend.removeAllViews();
        for (int i = 0; i < entries.size(); i++) {
            LinearLayout row = new LinearLayout(getContext());
            row.setGravity(Gravity.CENTER_VERTICAL);
            View square = new View(getContext());
            // Takes the colour from the data set, so a square always matches its slice.
            // MPAndroidChart wraps the index when there are fewer colours than entries.
            square.setBackgroundColor(dataSet.getColor(i));
            row.addView(square, new LayoutParams(legendWidth, legendWidth));
            TextView text = new TextView(getContext());
            text.setTextSize(TypedValue.COMPLEX_UNIT_SP, legendTextSize);
            text.setText(entries.get(i).getLabel() + " " + Math.round(entries.get(i).getValue()));
            // A left padding of half the square's side sets the gap between the square and the
            // text.
            text.setPadding(legendWidth / 2, 0, 0, 0);
            row.addView(text);
            legend.addView(row);
        }
    }
}
