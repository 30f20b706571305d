/*
 * Extends the snapping recycler view with snapping switched on from construction, and restores the
 * centered item when the view is reattached. A reference to whichever view sits at child index 0
 * is refreshed on layout and on scroll. On detach the centered position is stored in lastPosition.
 * On attach, a delayed task posts a ScrollToPositionTask on the inherited handler. Exceptions
 * during layout are reported rather than thrown.
 */
package com.quaronia.common.views.horizontal.nicerecyclerview;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import unnamed.ErrorReporter;
import unnamed.Logger;
import unnamed.TaskExecutor;

public class NiceRecyclerView
    extends SnappingVelocityRecyclerView
{
  private static final String TAG = NiceRecyclerView.class.getSimpleName();
  // Position saved on detach and restored when the view is attached again
  protected int lastPosition = -1;
  private OnItemScrollChangeListener onItemScrollChangeListener;
  private View firstChild;

  public NiceRecyclerView(Context context, AttributeSet attrs)
  {
    super(context, attrs);
    setSnapEnabled(true);
  }

  public void setOnItemScrollChangeListener(OnItemScrollChangeListener listener)
  {
    this.onItemScrollChangeListener = listener;
  }

  protected void onLayout(boolean changed, int l, int t, int r, int b)
  {
    try
    {
      super.onLayout(changed, l, t, r, b);
      // Remembered so onScrolled reacts only when a different view becomes child 0.
      this.firstChild = getChildAt(0);
      if (this.onItemScrollChangeListener != null)
        getChildPosition(this.firstChild);
    }
    catch (Exception e)
    {
      ErrorReporter.report(e);
    }
  }

  public void onScrolled(int dx, int dy)
  {
    View firstVisibleChild = getChildAt(0);
    // Acts only when a listener is set and child 0 has actually changed, for example after a whole
    // item scrolls off the start.
    if ((this.onItemScrollChangeListener != null) && (firstVisibleChild != null) && (firstVisibleChild != this.firstChild))
    {
      this.firstChild = firstVisibleChild;
      getChildPosition(this.firstChild);
    }
  }

  protected void onDetachedFromWindow()
  {
    super.onDetachedFromWindow();
    // Read after super, which clears callbacks pending on the shared handler; without a layout
    // manager this stores -1, which the attach task skips.
    lastPosition = getCurrentPosition();
  }

  protected void onAttachedToWindow()
  {
    super.onAttachedToWindow();
    TaskExecutor.postDelayed(new Runnable()
    {
      public final void run()
      {
        // Position 0 needs no restore; -1 means no position was stored.
        if ((lastPosition != -1) && (lastPosition != 0))
        {
          handler.post(new ScrollToPositionTask(NiceRecyclerView.this, lastPosition));
          Logger.debug(NiceRecyclerView.TAG, " onAttachedToWindow current position = " + lastPosition);
        }
      }
    }, 5);
  }

  public void setFlingPercentage(double flingPercentage)
  {
    // Widens the parent's protected setter to public.
    super.setFlingPercentage(flingPercentage);
  }

  public static abstract interface OnItemScrollChangeListener
  {
  }
}
