// Stand-in for MPAndroidChart (v3.x API) YAxis with AxisDependency: a chart's left or right value axis.
package com.github.mikephil.charting.components;

public class YAxis extends AxisBase {
    public enum AxisDependency { LEFT, RIGHT }
}
