// Stand-in for MPAndroidChart (v3.x API) AxisBase: an axis's range, label count, label formatter, on/off.
package com.github.mikephil.charting.components;

import com.github.mikephil.charting.formatter.IAxisValueFormatter;

/**
 * setLabelCount only raises counts below 2, where MPAndroidChart also caps them at 25, and
 * calculate adds no YAxis top or bottom space percent.
 */
public class AxisBase {
    private boolean enabled = true;
    private int labelCount = 6;
    private boolean customMin, customMax;
    private float min, max = 1f;
    private IAxisValueFormatter formatter;

    public void setEnabled(boolean enabled) { this.enabled = enabled; }
    public boolean isEnabled() { return enabled; }
    public void setLabelCount(int count) { labelCount = Math.max(2, count); }
    public int getLabelCount() { return labelCount; }
    public void setAxisMinimum(float value) { customMin = true; min = value; }
    public void setAxisMaximum(float value) { customMax = true; max = value; }
    public float getAxisMinimum() { return min; }
    public float getAxisMaximum() { return max; }
    public void setValueFormatter(IAxisValueFormatter f) { formatter = f; }

    /** Takes the data's range for the ends not fixed by setAxisMinimum/Maximum. */
    public void calculate(float dataMin, float dataMax) {
        if (!customMin) min = dataMin;
        if (!customMax) max = dataMax;
        if (max - min <= 0f) { if (!customMin) min -= 1f; if (!customMax || max <= min) max = min + 2f; }
    }

    public String getFormattedLabel(float value) {
        return formatter != null ? formatter.getFormattedValue(value, this) : String.format("%.1f", value);
    }
}
