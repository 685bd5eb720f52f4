// Stand-in for the chart library's axis: it keeps each setting it is given.
package com.github.mikephil.charting.components;

import com.github.mikephil.charting.formatter.ValueFormatter;

/**
 * Keeps each value just as given, unlike the chart library, whose setLabelCount clamps the count
 * to between 2 and 25.
 */
public abstract class AxisBase extends ComponentBase {
    public ValueFormatter valueFormatter;
    public int labelCount;
    public boolean drawAxisLine = true, drawGridLines = true;
    public float granularity, axisMinimum, axisMaximum;

    public void setValueFormatter(ValueFormatter formatter) {
        valueFormatter = formatter;
    }

    public void setLabelCount(int count) {
        labelCount = count;
    }

    public void setDrawAxisLine(boolean enabled) {
        drawAxisLine = enabled;
    }

    public void setDrawGridLines(boolean enabled) {
        drawGridLines = enabled;
    }

    public void setGranularity(float granularity) {
        this.granularity = granularity;
    }

    public void setAxisMinimum(float minimum) {
        axisMinimum = minimum;
    }

    public void setAxisMaximum(float maximum) {
        axisMaximum = maximum;
    }
}
