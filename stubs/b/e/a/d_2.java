// Stand-in for the particle-effect renderer: nothing is drawn. Each effect keeps its settings
// and, once emitted, its anchor and count; the emitted effects are listed in order.
package b.e.a;

import android.app.Activity;
import android.view.View;
import android.view.animation.Interpolator;

import java.util.ArrayList;
import java.util.List;

public final class d_2 {
    public static final List<d_2> emitted = new ArrayList<>();

    public final Activity activity;
    public final int maxParticles;
    public final int drawableId;
    public final long timeToLive;
    public float minScale, maxScale, minSpeed, maxSpeed, minAngle, maxAngle;
    public long fadeOutMillis;
    public Interpolator fadeOutInterpolator;
    public View anchor;
    public int particleCount;

    public d_2(Activity activity, int maxParticles, int drawableId, long timeToLive) {
        this.activity = activity;
        this.maxParticles = maxParticles;
        this.drawableId = drawableId;
        this.timeToLive = timeToLive;
    }

    public d_2 b(float minScale, float maxScale) {
        this.minScale = minScale;
        this.maxScale = maxScale;
        return this;
    }

    public d_2 c(float minSpeed, float maxSpeed) {
        this.minSpeed = minSpeed;
        this.maxSpeed = maxSpeed;
        return this;
    }

    public d_2 a(float minAngle, float maxAngle) {
        this.minAngle = minAngle;
        this.maxAngle = maxAngle;
        return this;
    }

    public d_2 a(long millis, Interpolator interpolator) {
        fadeOutMillis = millis;
        fadeOutInterpolator = interpolator;
        return this;
    }

    /** Emits particleCount particles once from the anchor view. */
    public void a(View anchor, int particleCount) {
        this.anchor = anchor;
        this.particleCount = particleCount;
        emitted.add(this);
    }
}
