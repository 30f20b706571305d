/*
 * Converts dp to whole pixels, using a memo map keyed by the dp value and a system density that is
 * computed on first use.
 */
package unnamed;

import android.content.res.Resources;
import android.graphics.Point;
import android.util.DisplayMetrics;
import android.util.TypedValue;

import java.util.HashMap;
import java.util.Map;

public final class PixelConverter {
  private static final Map<Float, Integer> dpToPxCache = new HashMap<>(50);

  public static int screenDpi = 0;
  public static Point screenSize = new Point();
  public static Integer cachedInteger = null;
  public static DisplayMetrics displayMetrics = new DisplayMetrics();

  private static int unusedCount = 0;

  private static float density = -1.0F;

  private static float unusedScale = -1.0F;

  public static int dpToPx(float dp) {
    int val;
    Map cache;

    if (dpToPxCache.containsKey(Float.valueOf(dp))) {
      cache = dpToPxCache;
      val = ((Integer) cache.get(dp)).intValue();
    } else {
      if (density < 0.0F) {
        // Unit 1 is TypedValue.COMPLEX_UNIT_DIP, so converting 1 dp yields the density scale; the
        // value -1 marks the density as not yet read.
        density = TypedValue.applyDimension(1, 1.0F, Resources.getSystem().getDisplayMetrics());
      }
      // The cast truncates: density 2.75 and 47 dp give 129.25, which is stored as 129.
      val = (int) (density * dp);
      cache = dpToPxCache;
      cache.put(dp, val);
    }

    return val;
  }
}
