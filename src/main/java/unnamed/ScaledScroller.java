/*
 * Multiplies the duration passed to startScroll by the public scaleFactor. For example, 2.0 turns
 * 250 ms into 500 ms, and the int cast truncates fractions.
 */
package unnamed;

import android.content.Context;
import android.view.animation.Interpolator;
import android.widget.Scroller;

/**
 * Scroller whose scroll durations are multiplied by {@link #scaleFactor}.
 */
public final class ScaledScroller extends Scroller {

    public double scaleFactor = 1.0;

    public ScaledScroller(Context context, Interpolator interpolator) {
        super(context, interpolator);
    }

    @Override
    public final void startScroll(int startX, int startY, int dx, int dy, int duration) {
        super.startScroll(startX, startY, dx, dy, (int) (duration * scaleFactor));
    }
}
