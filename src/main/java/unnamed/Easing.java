package unnamed;

import android.view.animation.AccelerateInterpolator;
import android.view.animation.DecelerateInterpolator;
import android.view.animation.Interpolator;

/**
 * Defines easing to be used to animate between two values.
 */
public abstract class Easing {

  /**
   * Returns interpolation position for the given normalized scroll position.
   */
  public abstract float interpolateIn(float scrollPosition);

  /**
   * Returns interpolation position for the given normalized scroll position.
   */
  public abstract float interpolateOut(float scrollPosition);

  /**
   * The default speed of 1 leaves the indicator thickness unchanged.
   */
  public float getSpeed(float scrollPosition) {
    return 1f;
  }

  /**
   * Maps the stored attribute id to a shared instance: 0 is accelerate-decelerate and 1 is linear.
   * Any other id throws.
   */
  public static Easing forId(int id) {
    switch (id) {
      case 0:
        return acceleratedecelerate;
      case 1:
        return linear;
      default:
        throw new IllegalArgumentException("Unknown id: " + id);
    }
  }

  public static final Easing acceleratedecelerate = new AccelerateDecelerateEasing();
  public static final Easing linear = new LinearEasing();

  /**
   * Straight, linear interpolation without acceleration/deceleration.
   */
  public static final class LinearEasing extends Easing {

    @Override public final float interpolateIn(float scrollPosition) {
      return scrollPosition;
    }

    @Override public final float interpolateOut(float scrollPosition) {
      return scrollPosition;
    }

  }

  /**
   * Interpolate values accelerating towards the middle, then decelerating towards the end.
   */
  public static final class AccelerateDecelerateEasing extends Easing {

    private final Interpolator accelerator;
    private final Interpolator decelerator;

    public AccelerateDecelerateEasing() {
      // Factor 3 gives the curves in = x^6 and out = 1 - (1-x)^6.
      this(3f);
    }

    private AccelerateDecelerateEasing(float factor) {
      this.accelerator = new AccelerateInterpolator(factor);
      this.decelerator = new DecelerateInterpolator(factor);
    }

    @Override public final float interpolateIn(float scrollPosition) {
      return accelerator.getInterpolation(scrollPosition);
    }

    @Override public final float interpolateOut(float scrollPosition) {
      return decelerator.getInterpolation(scrollPosition);
    }

    @Override public final float getSpeed(float scrollPosition) {
      // This is 1 at offsets 0 and 1. At 0.5, in = 0.015625 and out = 0.984375, so speed =
      // 1/1.96875, about 0.51, and the indicator thins mid-swipe.
      return 1 / (1 - interpolateIn(scrollPosition) + interpolateOut(scrollPosition));
    }

  }

}
