package unnamed;

import android.content.Context;
import android.util.TypedValue;

/** Converts dp to whole pixels with the context's display metrics. */
public final class DimensionUtils {
    private DimensionUtils() {}

    public static int dpToPx(Context context, int dp) {
        return Math.round(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dp,
                context.getResources().getDisplayMetrics()));
    }
}
