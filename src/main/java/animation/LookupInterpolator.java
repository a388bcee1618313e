/*
 * Maps an animation fraction onto an evenly spaced sample table given by a subclass, clamping to 0
 * and 1 and blending between the two neighbouring samples.
 */
package animation;

import android.view.animation.Interpolator;

import app.util2.MultiCallback;

public abstract class LookupInterpolator implements Interpolator {

    public final float[] values;
    public final float step;

    public LookupInterpolator(float[] values) {
        this.values = values;
        this.step = 1.0f / (values.length - 1);
    }

    @Override
    public final float getInterpolation(float f) {
        if (f >= 1.0f) {
            return 1.0f;
        }
        if (f <= 0.0f) {
            return 0.0f;
        }
        float[] values = this.values;
        // With 5 values and f = 0.6, index = min(2, 3) = 2, and the segment fraction passed below
        // is (0.6 - 0.5) / 0.25 = 0.4; the min keeps index + 1 inside the array, so the table
        // needs at least two values.
        int index = Math.min((int) ((values.length - 1) * f), values.length - 2);
        float step = this.step;
        float start = values[index];
        return MultiCallback.scaleOffset(values[index + 1], start, (f - (index * step)) / step, start);
    }
}
