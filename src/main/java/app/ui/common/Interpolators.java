/*
 * Builds three shared easing curves once, in the static initializer, so every caller reuses the
 * same instances; two come from the AndroidX interpolator library and one is defined inline.
 */
package app.ui.common;

import android.view.animation.AccelerateDecelerateInterpolator;
import android.view.animation.AccelerateInterpolator;
import android.view.animation.DecelerateInterpolator;
import android.view.animation.Interpolator;
import android.view.animation.LinearInterpolator;

public class Interpolators {
    public static final Interpolator EASE_OUT;
    public static final Interpolator EASE_OUT_QUINT;
    public static final Interpolator SMOOTH;
    
    
    
    static {
        new LinearInterpolator();
        new androidx.interpolator.view.animation.FastOutLinearInInterpolator();
        EASE_OUT = new androidx.interpolator.view.animation.LinearOutSlowInInterpolator();
        SMOOTH = new androidx.interpolator.view.animation.FastOutSlowInInterpolator();
        new DecelerateInterpolator();
        new AccelerateInterpolator();
        new AccelerateDecelerateInterpolator();
        // Computes (t - 1)^5 + 1, which starts fast and flattens out: t = 0 gives 0, t = 0.5 gives
        // 1 - 0.03125 = 0.96875, t = 1 gives 1. The t -= 1 changes only the local parameter.
        EASE_OUT_QUINT = new Interpolator() {
            @Override
            public float getInterpolation(float t) {
                float a = (t -= 1.0f) * t * t * t * t;
                return a + 1;
            }
        };
    }
}
