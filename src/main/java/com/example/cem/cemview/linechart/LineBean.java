package com.example.cem.cemview.linechart;

/**
 * One line of a {@link CEMLineChart}: its name (the key of checkLine), unit, colour and axis side
 * ({@link CEMLineChartEnum#Left} or {@link CEMLineChartEnum#Right}).
 */
public class LineBean {
    private String name;
    private String unit;
    private int color;
    private CEMLineChartEnum axis;

    public LineBean(String name, String unit, int color, CEMLineChartEnum axis) {
        this.name = name;
        this.unit = unit;
        this.color = color;
        this.axis = axis;
    }

    public String getName() {
        return name;
    }

    public String getUnit() {
        return unit;
    }

    public int getColor() {
        return color;
    }

    public CEMLineChartEnum getAxis() {
        return axis;
    }
}
