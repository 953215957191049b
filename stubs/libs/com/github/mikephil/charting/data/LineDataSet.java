// Stand-in for MPAndroidChart (v3.x API) LineDataSet: a named, coloured list of entries drawn as one line.
package com.github.mikephil.charting.data;

import com.github.mikephil.charting.components.YAxis;
import com.github.mikephil.charting.interfaces.datasets.ILineDataSet;

import java.util.ArrayList;
import java.util.List;

/**
 * Keeps the label, entry list, colour, axis side and drawing flags of one chart line. A null list
 * becomes an empty one, as in the library, but addEntry keeps no y range, which the library
 * updates on each add.
 */
public class LineDataSet implements ILineDataSet {
    private final List<Entry> entries;
    private final String label;
    private int color = 0xFF8CEAFF;
    private boolean visible = true, highlight = true, drawValues = true, drawCircles = true;
    private YAxis.AxisDependency dependency = YAxis.AxisDependency.LEFT;

    public LineDataSet(List<Entry> entries, String label) {
        this.entries = entries != null ? entries : new ArrayList<Entry>();
        this.label = label;
    }

    @Override public String getLabel() { return label; }
    @Override public int getEntryCount() { return entries.size(); }
    @Override public Entry getEntryForIndex(int index) { return entries.get(index); }
    @Override public boolean addEntry(Entry e) { return entries.add(e); }
    @Override public void clear() { entries.clear(); }
    public void setColor(int color) { this.color = color; }
    @Override public int getColor() { return color; }
    @Override public boolean isVisible() { return visible; }
    @Override public void setVisible(boolean visible) { this.visible = visible; }
    @Override public boolean isHighlightEnabled() { return highlight; }
    @Override public void setHighlightEnabled(boolean enabled) { highlight = enabled; }
    @Override public boolean isDrawValuesEnabled() { return drawValues; }
    @Override public void setDrawValues(boolean enabled) { drawValues = enabled; }
    public void setDrawCircles(boolean enabled) { drawCircles = enabled; }
    @Override public boolean isDrawCirclesEnabled() { return drawCircles; }
    public void setAxisDependency(YAxis.AxisDependency dependency) { this.dependency = dependency; }
    @Override public YAxis.AxisDependency getAxisDependency() { return dependency; }
}
