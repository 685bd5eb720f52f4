// Stand-in for the chart library's bar chart: a View that keeps its data, axes, legend, description
// and each setting it is given, and draws its bars with their values and the axes' labels.
package com.github.mikephil.charting.charts;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

import com.github.mikephil.charting.animation.Easing;
import com.github.mikephil.charting.components.Description;
import com.github.mikephil.charting.components.Legend;
import com.github.mikephil.charting.components.XAxis;
import com.github.mikephil.charting.components.YAxis;
import com.github.mikephil.charting.data.BarData;
import com.github.mikephil.charting.data.BarDataSet;
import com.github.mikephil.charting.data.BarEntry;

import java.util.ArrayList;
import java.util.List;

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

    // Sizes are given in dp, as the library takes them.
    @Override
    protected void onDraw(Canvas canvas) {
        // With no data nothing is drawn, where the library's chart shows its no-data text instead.
        if (data == null) return;
        float dp = getResources().getDisplayMetrics().density;
        Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        float top = extraTopOffset * dp, bottom = getHeight() - extraBottomOffset * dp, left = 0;
        // The axis bounds are used just as set; the library derives them from the data unless they
        // are set.
        float range = axisLeft.axisMaximum - axisLeft.axisMinimum;
        if (axisLeft.enabled) {
            paint.setTextSize(axisLeft.textSize * dp);
            paint.setColor(axisLeft.textColor);
            List<String> labels = new ArrayList<>();
            // Labels step by granularity from the minimum and labelCount is ignored, unlike the
            // library, which spaces labels from labelCount.
            for (float value = axisLeft.axisMinimum; value <= axisLeft.axisMaximum; value += axisLeft.granularity) {
                labels.add(axisLeft.valueFormatter.getAxisLabel(value, axisLeft));
                left = Math.max(left, paint.measureText(labels.get(labels.size() - 1)));
            }
            paint.setTextAlign(Paint.Align.RIGHT);
            for (int i = 0; i < labels.size(); i++) {
                float y = bottom - i * axisLeft.granularity / range * (bottom - top);
                canvas.drawText(labels.get(i), left, y + paint.getTextSize() / 3, paint);
            }
            left += 4 * dp;
        }
        paint.setTextAlign(Paint.Align.CENTER);
        for (BarDataSet set : data.dataSets) {
            float slot = (getWidth() - left) / set.entries.size();
            for (int i = 0; i < set.entries.size(); i++) {
                BarEntry entry = set.entries.get(i);
                // Bars are placed by their index, not by their x value as in the library.
                float middle = left + slot * (i + 0.5f);
                float height = bottom - (entry.getY() - axisLeft.axisMinimum) / range * (bottom - top);
                paint.setColor(set.colors[i % set.colors.length]);
                canvas.drawRect(middle - slot * 0.4f, height, middle + slot * 0.4f, bottom, paint);
                // As the library, values are drawn only while the bars are fewer than the count.
                if (data.drawValues && set.drawValues && set.entries.size() < maxVisibleValueCount) {
                    paint.setTextSize(data.valueTextSize * dp);
                    paint.setColor(data.valueTextColor);
                    float value = entry.getY();
                    canvas.drawText(value == (int) value ? String.valueOf((int) value) : String.valueOf(value),
                            middle, height - 4 * dp, paint);
                }
                paint.setTextSize(xAxis.textSize * dp);
                paint.setColor(xAxis.textColor);
                canvas.drawText(xAxis.valueFormatter.getAxisLabel(entry.getX(), xAxis), middle,
                        bottom + paint.getTextSize(), paint);
            }
        }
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

    /**
     * Only stores the settings and redraws; the bars do not grow over the given time as in the
     * library's animateY.
     */
    public void animateY(int millis, Easing.EasingFunction easing) {
        animationMillis = millis;
        animationEasing = easing;
        invalidate();
    }
}
