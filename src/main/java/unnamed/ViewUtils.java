/*
 * Null-tolerant helpers that read a view's size, edges, padding and margins, with start and end
 * resolved by the view's own layout direction.
 */
package unnamed;

import android.support.v4.view.MarginLayoutParamsCompat;
import android.support.v4.view.ViewCompat;
import android.view.View;
import android.view.ViewGroup;

/**
 * 主要是对View的一些操作
 */
public final class ViewUtils {

    public static int measuredWidth(View view) {
        return (view == null) ? 0 : view.getMeasuredWidth();
    }

    public static int width(View view) {
        return (view == null) ? 0 : view.getWidth();
    }

    public static int totalWidth(View view) {
        return width(view) + getMarginTotal(view);
    }

    /**
     * In LTR the start edge is getLeft and in RTL it is getRight, with padding moving it inward:
     * left 100 and paddingStart 10 give 110. A null view gives 0.
     */
    public static int getStartEdge(View view, boolean includePadding) {
        if (view == null) {
            return 0;
        }
        if (isRtl(view)) {
            if (includePadding) {
                return view.getRight() - getPaddingStart(view);
            }
            return view.getRight();
        }
        if (includePadding) {
            return view.getLeft() + getPaddingStart(view);
        }
        return view.getLeft();
    }


  /**
   * Mirror of getStartEdge: getRight in LTR and getLeft in RTL, with end padding moving it inward.
   * For example, right 200 and paddingEnd 10 give 190.
   */
  public static int
  getEndEdge(View view, boolean includePadding) {
    if (view == null) {
      return  0;
    }
    if (isRtl(view)) {
      if (includePadding) {
        return view.getLeft() + getPaddingEnd(view);
      } else {
        return view.getLeft();
      }
    } else {
      if (includePadding) {
        return view.getRight() - getPaddingEnd(view);
      } else {
        return view.getRight();
      }
    }
  }

  public static int getPaddingStart(View view) {
    return (view == null) ? 0 : ViewCompat.getPaddingStart(view);
  }

  private static int getPaddingEnd(View view) {
    return (view == null) ? 0 : ViewCompat.getPaddingEnd(view);
  }

    /**
     * The layout params must be MarginLayoutParams or the cast throws ClassCastException; the same
     * holds for getMarginEnd and getMarginTotal.
     */
    public static int getMarginStart(View view) {
        return (view == null) ? 0
                : MarginLayoutParamsCompat.getMarginStart((ViewGroup.MarginLayoutParams) view.getLayoutParams());
    }

    public static int getMarginEnd(View view) {
        return (view == null) ? 0
                : MarginLayoutParamsCompat.getMarginEnd((ViewGroup.MarginLayoutParams) view.getLayoutParams());
    }

    public static int getMarginTotal(View view) {
        if (view == null) {
            return 0;
        }
        final ViewGroup.MarginLayoutParams params = (ViewGroup.MarginLayoutParams) view.getLayoutParams();
        return MarginLayoutParamsCompat.getMarginStart(params)
                + MarginLayoutParamsCompat.getMarginEnd(params);
    }

    /**
     * Has no null check, so the view must be non-null.
     */
    public static boolean isRtl(View view) {
        return ViewCompat.getLayoutDirection(view) == ViewCompat.LAYOUT_DIRECTION_RTL;
    }
}
