package com.example.cem.cemview.linechart;

/**
 * One line of a {@link CEMLineChart}: its name (the key of checkLine), colour and axis side
 * ({@link CEMLineChartEnum#Left} or {@link CEMLineChartEnum#Right}); the chart does not show the unit.
 */
public class LineBean {
    private String name;
    private int color;
    private CEMLineChartEnum axis;

    public LineBean(String name, String unit, int color, CEMLineChartEnum axis) {
        this.name = name;
        this.color = color;
        this.axis = axis;
    }

    public String getName() {
        return name;
    }

    public int getColor() {
        return color;
    }

    public CEMLineChartEnum getAxis() {
        return axis;
    }
}
