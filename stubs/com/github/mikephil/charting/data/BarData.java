// Stand-in for the chart library's bar data: its sets and value-label settings.
package com.github.mikephil.charting.data;

import java.util.Arrays;
import java.util.List;

/**
 * These label settings stay here, while the library's BarData passes each to every data set.
 */
public final class BarData {
    public final List<BarDataSet> dataSets;
    public boolean drawValues = true;
    public float valueTextSize;
    public int valueTextColor;

    public BarData(BarDataSet... dataSets) {
        this.dataSets = Arrays.asList(dataSets);
    }

    public void setDrawValues(boolean enabled) {
        drawValues = enabled;
    }

    public void setValueTextSize(float size) {
        valueTextSize = size;
    }

    public void setValueTextColor(int color) {
        valueTextColor = color;
    }
}
