// Stand-in for the chart library's bar chart: a plain View that draws nothing; it keeps its data,
// axes, legend, description and each setting it is given.
package com.github.mikephil.charting.charts;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import com.github.mikephil.charting.animation.Easing;
import com.github.mikephil.charting.components.Description;
import com.github.mikephil.charting.components.Legend;
import com.github.mikephil.charting.components.XAxis;
import com.github.mikephil.charting.components.YAxis;
import com.github.mikephil.charting.data.BarData;

public class BarChart extends View {
    public final Legend legend = new Legend();
    public final Description description = new Description();
    public final XAxis xAxis = new XAxis();
    public final YAxis axisLeft = new YAxis();
    public final YAxis axisRight = new YAxis();
    public BarData data;
    public int maxVisibleValueCount;
    public boolean pinchZoom, drawGridBackground, drawBorders, fitBars, drawValueAboveBar, doubleTapToZoom;
    public float extraBottomOffset, extraTopOffset;
    public int animationMillis;
    public Easing.EasingFunction animationEasing;

    public BarChart(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public Legend getLegend() {
        return legend;
    }

    public Description getDescription() {
        return description;
    }

    public XAxis getXAxis() {
        return xAxis;
    }

    public YAxis getAxisLeft() {
        return axisLeft;
    }

    public YAxis getAxisRight() {
        return axisRight;
    }

    public BarData getData() {
        return data;
    }

    public void setData(BarData data) {
        this.data = data;
        invalidate();
    }

    public void setMaxVisibleValueCount(int count) {
        maxVisibleValueCount = count;
    }

    public void setPinchZoom(boolean enabled) {
        pinchZoom = enabled;
    }

    public void setDrawGridBackground(boolean enabled) {
        drawGridBackground = enabled;
    }

    public void setDrawBorders(boolean enabled) {
        drawBorders = enabled;
    }

    public void setFitBars(boolean enabled) {
        fitBars = enabled;
    }

    public void setDrawValueAboveBar(boolean enabled) {
        drawValueAboveBar = enabled;
    }

    public void setExtraBottomOffset(float offset) {
        extraBottomOffset = offset;
    }

    public void setExtraTopOffset(float offset) {
        extraTopOffset = offset;
    }

    public void setDoubleTapToZoomEnabled(boolean enabled) {
        doubleTapToZoom = enabled;
    }

    public void animateY(int millis, Easing.EasingFunction easing) {
        animationMillis = millis;
        animationEasing = easing;
        invalidate();
    }
}
