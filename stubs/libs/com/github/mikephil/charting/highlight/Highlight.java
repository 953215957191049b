// Stand-in for MPAndroidChart (v3.x API) Highlight: the x of the selected point.
package com.github.mikephil.charting.highlight;

public class Highlight {
    private final float x;

    public Highlight(float x) { this.x = x; }

    public float getX() { return x; }
}
