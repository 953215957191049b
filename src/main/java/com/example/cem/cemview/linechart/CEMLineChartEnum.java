package com.example.cem.cemview.linechart;

/**
 * Options of {@link CEMLineChart}: the line type (History), the x label format (FormatterDate: the point's
 * time instead of its index) and the axis side of a {@link LineBean} (Left, Right).
 */
public enum CEMLineChartEnum {
    History, FormatterDate, Left, Right
}
