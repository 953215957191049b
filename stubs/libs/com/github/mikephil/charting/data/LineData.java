// Stand-in for MPAndroidChart (v3.x API) LineData: the data sets of a line chart and their value ranges.
package com.github.mikephil.charting.data;

import com.github.mikephil.charting.components.YAxis;
import com.github.mikephil.charting.interfaces.datasets.ILineDataSet;

import java.util.ArrayList;
import java.util.List;

/**
 * The ranges leave out hidden sets, whereas MPAndroidChart's ChartData counts every set in them.
 */
public class LineData {
    private final List<ILineDataSet> dataSets;
    private float xMin, xMax, leftMin, leftMax, rightMin, rightMax;

    public LineData(List<ILineDataSet> dataSets) {
        this.dataSets = dataSets != null ? dataSets : new ArrayList<ILineDataSet>();
        notifyDataChanged();
    }

    public List<ILineDataSet> getDataSets() { return dataSets; }

    public ILineDataSet getDataSetByLabel(String label) {
        for (ILineDataSet set : dataSets) if (set.getLabel() != null && set.getLabel().equals(label)) return set;
        return null;
    }

    /** Recomputes the x range and each axis's y range over the visible sets. */
    public void notifyDataChanged() {
        xMin = leftMin = rightMin = Float.MAX_VALUE;
        xMax = leftMax = rightMax = -Float.MAX_VALUE;
        for (ILineDataSet set : dataSets) {
            if (!set.isVisible()) continue;
            boolean left = set.getAxisDependency() == YAxis.AxisDependency.LEFT;
            for (int i = 0; i < set.getEntryCount(); i++) {
                Entry e = set.getEntryForIndex(i);
                xMin = Math.min(xMin, e.getX()); xMax = Math.max(xMax, e.getX());
                if (left) { leftMin = Math.min(leftMin, e.getY()); leftMax = Math.max(leftMax, e.getY()); }
                else { rightMin = Math.min(rightMin, e.getY()); rightMax = Math.max(rightMax, e.getY()); }
            }
        }
        if (xMin > xMax) xMin = xMax = 0f;
        if (leftMin > leftMax) leftMin = leftMax = 0f;
        if (rightMin > rightMax) rightMin = rightMax = 0f;
    }

    public float getXMin() { return xMin; }
    public float getXMax() { return xMax; }
    public float getYMin(YAxis.AxisDependency axis) { return axis == YAxis.AxisDependency.LEFT ? leftMin : rightMin; }
    public float getYMax(YAxis.AxisDependency axis) { return axis == YAxis.AxisDependency.LEFT ? leftMax : rightMax; }
}
