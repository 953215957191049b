// Stand-in for MPAndroidChart (v3.x API) XAxis: the horizontal axis of a chart.
package com.github.mikephil.charting.components;

public class XAxis extends AxisBase {
}
