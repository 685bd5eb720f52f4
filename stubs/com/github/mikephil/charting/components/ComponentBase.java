// Stand-in for the chart library's chart parts: whether shown, text colour and size.
package com.github.mikephil.charting.components;

public abstract class ComponentBase {
    public boolean enabled = true;
    public int textColor;
    public float textSize;

    public void setEnabled(boolean enabled) {
        this.enabled = enabled;
    }

    public void setTextColor(int color) {
        textColor = color;
    }

    /**
     * Not clamped to 6–24, unlike the library.
     */
    public void setTextSize(float size) {
        textSize = size;
    }
}
