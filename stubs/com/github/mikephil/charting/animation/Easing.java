// Stand-in for the chart library's easing functions.
package com.github.mikephil.charting.animation;

public final class Easing {
    public static final EasingFunction Linear = input -> input;

    public interface EasingFunction {
        float getInterpolation(float input);
    }
}
