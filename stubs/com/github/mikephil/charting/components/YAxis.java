// Stand-in for the chart library's y axis.
package com.github.mikephil.charting.components;

public final class YAxis extends AxisBase {
    public YAxisLabelPosition position;
    /**
     * drawTopYLabelEntry starts false, where the library's default is true.
     */
    public boolean drawTopYLabelEntry, drawZeroLine;
    public float zeroLineWidth;

    public void setPosition(YAxisLabelPosition position) {
        this.position = position;
    }

    public void setDrawTopYLabelEntry(boolean enabled) {
        drawTopYLabelEntry = enabled;
    }

    public void setDrawZeroLine(boolean enabled) {
        drawZeroLine = enabled;
    }

    public void setZeroLineWidth(float width) {
        zeroLineWidth = width;
    }

    public enum YAxisLabelPosition {
        OUTSIDE_CHART
    }
}
