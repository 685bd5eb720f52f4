// Stand-in for the chart library's set of bars: its bars, label and settings.
package com.github.mikephil.charting.data;

import java.util.ArrayList;
import java.util.List;

public final class BarDataSet {
    public final List<BarEntry> entries;
    public final String label;
    public boolean drawValues = true;
    public int[] colors;

    public BarDataSet(List<BarEntry> entries, String label) {
        // A copy, where the library keeps the given list itself.
        this.entries = new ArrayList<>(entries);
        this.label = label;
    }

    public void setDrawValues(boolean enabled) {
        drawValues = enabled;
    }

    public void setColors(int[] colors) {
        this.colors = colors;
    }
}
