package com.quaronia.common.views.horizontal.nicerecyclerview;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import unnamed.ErrorReporter;
import unnamed.Logger;
import unnamed.TaskExecutor;

/**
 * RecyclerView with snapping always on that remembers its centered position across detach and
 * reattach.
 */
public class NiceRecyclerView
    extends SnappingVelocityRecyclerView
{
  private static final String TAG = NiceRecyclerView.class.getSimpleName();
  // Position saved on detach and restored when the view is attached again
  protected int lastPosition = -1;
  private OnItemScrollChangeListener onItemScrollChangeListener;
  private View firstChild;

  public NiceRecyclerView(Context paramContext, AttributeSet paramAttributeSet)
  {
    super(paramContext, paramAttributeSet);
    setSnapEnabled(true);
  }

  public void setOnItemScrollChangeListener(OnItemScrollChangeListener paramOnItemScrollChangeListener)
  {
    this.onItemScrollChangeListener = paramOnItemScrollChangeListener;
  }

  protected void onLayout(boolean paramBoolean, int paramInt1, int paramInt2, int paramInt3, int paramInt4)
  {
    try
    {
      super.onLayout(paramBoolean, paramInt1, paramInt2, paramInt3, paramInt4);
      this.firstChild = getChildAt(0);
      if (this.onItemScrollChangeListener != null)
        getChildPosition(this.firstChild);
    }
    catch (Exception localException)
    {
      ErrorReporter.report(localException);
    }
  }

  public void onScrolled(int paramInt1, int paramInt2)
  {
    View localView = getChildAt(0);
    if ((this.onItemScrollChangeListener != null) && (localView != null) && (localView != this.firstChild))
    {
      this.firstChild = localView;
      getChildPosition(this.firstChild);
    }
  }

  protected void onDetachedFromWindow()
  {
    super.onDetachedFromWindow();
    lastPosition = getCurrentPosition();
  }

  protected void onAttachedToWindow()
  {
    super.onAttachedToWindow();
    TaskExecutor.postDelayed(new Runnable()
    {
      public final void run()
      {
        // -1 means nothing was saved and 0 is the starting position, so neither needs a restore
        // scroll.
        if ((lastPosition != -1) && (lastPosition != 0))
        {
          SnappingVelocityRecyclerView localView = NiceRecyclerView.this;
          int i = lastPosition;
          // Posted to the base class handler, which is cleared on detach, so a pending restore
          // never runs on a detached view.
          localView.handler.post(new ScrollToPositionTask(localView, i));
          Logger.debug(NiceRecyclerView.TAG, " onAttachedToWindow current position = " + lastPosition);
        }
      }
    }, 5);
  }

  public void setFlingPercentage(double paramDouble)
  {
    super.setFlingPercentage(paramDouble);
  }

  public static abstract interface OnItemScrollChangeListener
  {
  }
}
