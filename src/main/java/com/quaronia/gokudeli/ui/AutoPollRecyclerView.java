/*
 * RecyclerView that scrolls itself in small steps and ignores touch. AutoScrollTask scrolls by 2
 * pixels on each axis and reposts itself every 20 ms while both public flags, polling and
 * attached, are true; clearing either stops the chain at its next run.
 */
package com.quaronia.gokudeli.ui;

import android.content.Context;
import android.support.annotation.Nullable;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;
import android.view.MotionEvent;

import java.lang.ref.WeakReference;

public class AutoPollRecyclerView extends RecyclerView {

    public boolean attached;

    public boolean polling;

    public AutoScrollTask scrollTask;

    public AutoPollRecyclerView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        scrollTask = new AutoScrollTask(this);
    }

    @Override
    public boolean onTouchEvent(MotionEvent e) {
        // Returning false handles no touch events, so the user cannot drag the list.
        return false;
    }

    public static final class AutoScrollTask implements Runnable {

        /**
         * Weak, so a pending post does not keep the view reachable through this task.
         */
        private final WeakReference<AutoPollRecyclerView> viewRef;

        public AutoScrollTask(AutoPollRecyclerView view) {
            this.viewRef = new WeakReference<AutoPollRecyclerView>(view);
        }

        @Override
        public final void run() {
            final AutoPollRecyclerView view = viewRef.get();
            if (view != null && view.polling && view.attached) {
                view.scrollBy(2, 2);
                // Reposts the same shared task instance, which keeps a single repeating chain per
                // view.
                view.postDelayed(view.scrollTask, 20);
            }
        }
    }
}
