// Stand-in for the chart library's x axis.
package com.github.mikephil.charting.components;

public final class XAxis extends AxisBase {
    public XAxisPosition position;

    public void setPosition(XAxisPosition position) {
        this.position = position;
    }

    public enum XAxisPosition {
        BOTTOM
    }
}
