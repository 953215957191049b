// Stand-in for MPAndroidChart (v3.x API) PieDataSet: the slices of a pie chart and their colours.
package com.github.mikephil.charting.data;

import java.util.ArrayList;
import java.util.List;

public class PieDataSet {
    private final List<PieEntry> entries;
    private List<Integer> colors = new ArrayList<>();

    /**
     * The label is ignored here, unlike MPAndroidChart, which keeps it.
     */
    public PieDataSet(List<PieEntry> entries, String label) {
        this.entries = entries != null ? entries : new ArrayList<PieEntry>();
    }

    public int getEntryCount() { return entries.size(); }
    public PieEntry getEntryForIndex(int index) { return entries.get(index); }
    public void setColors(List<Integer> colors) { this.colors = colors != null ? colors : new ArrayList<Integer>(); }
    public int getColor(int index) { return colors.isEmpty() ? 0xFF8CEAFF : colors.get(index % colors.size()); }
}
