package com.quaronia.gokudeli.ui.slidesidemenu;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;

/**
 * Holds a side menu and the content above it; the slide progress (0 closed, 1 open) is handed to
 * every child that listens for it.
 */
public class SlideSideMenuTransitionLayout extends FrameLayout {

    /** A child that changes its look with the slide progress. */
    public interface SlideProgressListener {
        void setSlideProgress(float progress);
    }

    public SlideSideMenuTransitionLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setSlideProgress(float progress) {
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            if (child instanceof SlideProgressListener) {
                ((SlideProgressListener) child).setSlideProgress(progress);
            }
        }
    }
}
