// Stand-in for MPAndroidChart (v3.x API) ILineDataSet: what a line chart reads from a data set.
package com.github.mikephil.charting.interfaces.datasets;

import com.github.mikephil.charting.components.YAxis;
import com.github.mikephil.charting.data.Entry;

public interface ILineDataSet {
    String getLabel();
    int getEntryCount();
    Entry getEntryForIndex(int index);
    boolean addEntry(Entry e);
    void clear();
    int getColor();
    boolean isVisible();
    void setVisible(boolean visible);
    boolean isHighlightEnabled();
    void setHighlightEnabled(boolean enabled);
    boolean isDrawValuesEnabled();
    void setDrawValues(boolean enabled);
    boolean isDrawCirclesEnabled();
    YAxis.AxisDependency getAxisDependency();
}
