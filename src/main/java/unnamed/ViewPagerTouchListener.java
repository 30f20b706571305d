/*
 * Keeps the fragment's scroll view from intercepting a touch while it lasts, and lets it intercept
 * again on ACTION_UP.
 */
package unnamed;

import android.view.MotionEvent;
import android.view.View;

import com.quaronia.gokudeli.main.order.MyVipFragment;

public final class ViewPagerTouchListener implements View.OnTouchListener {
    private final MyVipFragment fragment;

    public ViewPagerTouchListener(MyVipFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final boolean onTouch(View v, MotionEvent event) {
        MyVipFragment fragment = this.fragment;
        if (event.getAction() == MotionEvent.ACTION_UP) {
            fragment.scrollView.requestDisallowInterceptTouchEvent(false);
        } else {
            fragment.scrollView.requestDisallowInterceptTouchEvent(true);
        }
        // Returning false leaves the event to the touched view's own handling.
        return false;
    }
}
