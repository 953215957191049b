package com.norribex.temconnect.bean;

/**
 * One switchable line of the DT-9860 graph: colour resource, label, line name (the key for
 * CEMLineChart.checkLine) and whether it is shown.
 */
public class GraphControlBean {
    private int lineColor;
    private String controlName;
    private String lineName;
    private boolean checked;

    public GraphControlBean(int lineColor, String controlName, String lineName, boolean checked) {
        this.lineColor = lineColor;
        this.controlName = controlName;
        this.lineName = lineName;
        this.checked = checked;
    }

    public int getLineColor() {
        return lineColor;
    }

    public String getControlName() {
        return controlName;
    }

    public String getLineName() {
        return lineName;
    }

    public boolean isChecked() {
        return checked;
    }

    public void setChecked(boolean checked) {
        this.checked = checked;
    }
}
