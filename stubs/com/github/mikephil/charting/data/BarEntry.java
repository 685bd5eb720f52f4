// Stand-in for the chart library's bar: its place x and its height y.
package com.github.mikephil.charting.data;

public class BarEntry {
    public final float x;
    public final float y;

    public BarEntry(float x, float y) {
        this.x = x;
        this.y = y;
    }

    public float getX() {
        return x;
    }

    public float getY() {
        return y;
    }
}
