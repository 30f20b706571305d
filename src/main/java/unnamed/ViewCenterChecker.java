/*
 * Checks whether a view's on-screen extent covers the screen x coordinate halfway across a
 * RecyclerView; a list with no children always gives false.
 */
package unnamed;

import android.support.v7.widget.RecyclerView;
import android.view.View;

public final class ViewCenterChecker {
    /** Whether the view spans the horizontal centre line of the list on screen. */
    public static boolean isAtCenter(RecyclerView recyclerView, View view) {
        return isCenteredHorizontally(recyclerView, view);
    }

    public static boolean isCenteredHorizontally(RecyclerView recyclerView, View view) {

        boolean isCenter = false;

        int count = recyclerView.getChildCount();

        int[] xyPoint = new int[2];
        int[] coordinate = new int[2];

        recyclerView.getLocationOnScreen(xyPoint);

        int screenCenterX = xyPoint[0] + (recyclerView.getWidth() >> 1);

        if (count > 0) {
            view.getLocationOnScreen(coordinate);

            // Both edges are inclusive: a list at x 100 with width 600 has its centre at 400, and
            // a view at x 350 with width 100 spans 350 to 450, so it counts.
            if (coordinate[0] <= screenCenterX && coordinate[0] + view.getWidth() >= screenCenterX) {
                isCenter = true;
            }
        }

        return isCenter;
    }
}
