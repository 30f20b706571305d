/*
 * RecyclerView that, when snapping is enabled, tracks scroll direction and state through a scroll
 * listener and lets only the centered child receive touches. With conflict resolution on, it drops
 * flings from mostly vertical gestures, and it scales fling velocity. Scroll direction lives in
 * static fields shared by all instances: each instance's listener writes them and snapToView reads
 * them. The centered item is found through ViewCenterChecker for horizontal layouts and by
 * on-screen bounds for vertical ones. When the layout manager is a SizeProvider, flings and idle
 * touch releases become smooth scrolls to positions it supplies.
 */
package com.quaronia.common.views.horizontal.nicerecyclerview;

import android.content.Context;
import android.graphics.PointF;
import android.os.Build;
import android.os.Handler;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;

import unnamed.DisplayUtils;
import unnamed.Logger;
import unnamed.OnFeedCommentListener;
import unnamed.OnMarkLastReadListener;
import unnamed.SizeProvider;
import unnamed.ViewCenterChecker;

public class SnappingVelocityRecyclerView
  extends RecyclerView
{
  private static final String TAG = SnappingVelocityRecyclerView.class.getSimpleName();
  /**
   * Static, so the latest scroll of any instance decides the direction snapToView uses.
   */
  private static boolean scrollingForward = false;
  private static boolean scrollingUp = false;
  private int viewWidth;
  /**
   * Multiplier for both fling velocities; 1.0 leaves them unchanged, while 0.5 turns a 4000 px/s
   * fling into 2000.
   */
  private double flingPercentage = 1.0D;
  private long lastTouchTime = 0L;
  Handler handler = new Handler();
  private boolean pendingSnap = false;
  /**
   * Both constructors overwrite this with a quarter of the screen width, e.g. 270 on a 1080-wide
   * screen; snapToView uses it as the distance that counts as near center.
   */
  private int snapThreshold = 30;
  protected OnMarkLastReadListener onMarkLastReadListener;
  protected OnFeedCommentListener onFeedCommentListener;
  private int lastScrollState;
  private boolean observingCenterPosition;
  private boolean resolveScrollConflict;
  private boolean snapEnabled;
  private boolean invalidFling;
  private boolean userDragging = false;
  private boolean settling = false;
  private int lastCenterPosition = -1;
  private PointF touchDownPoint = new PointF();
  private RecyclerView.OnScrollListener snapScrollListener;

  public SnappingVelocityRecyclerView(Context paramContext)
  {
    super(paramContext);
    this.snapThreshold = (DisplayUtils.getScreenWidth() / 4);
  }

  public SnappingVelocityRecyclerView(Context paramContext, AttributeSet paramAttributeSet)
  {
    super(paramContext, paramAttributeSet);
    this.snapThreshold = (DisplayUtils.getScreenWidth() / 4);
  }

  public void setIsObservingCenterPosition(boolean paramBoolean)
  {
    this.observingCenterPosition = paramBoolean;
  }

  public OnMarkLastReadListener getOnMarkLastReadListener()
  {
    return this.onMarkLastReadListener;
  }

  public void setOnMarkLastReadListener(OnMarkLastReadListener paramOnMarkLastReadListener)
  {
    this.onMarkLastReadListener = paramOnMarkLastReadListener;
  }

  public OnFeedCommentListener getOnFeedCommentListener()
  {
    return this.onFeedCommentListener;
  }

  public void setOnFeedCommentListener(OnFeedCommentListener paramOnFeedCommentListener)
  {
    this.onFeedCommentListener = paramOnFeedCommentListener;
  }

  public void setResolveScrollConflict(boolean paramBoolean)
  {
    this.resolveScrollConflict = paramBoolean;
  }

  public void setSnapEnabled(boolean paramBoolean)
  {
    this.snapEnabled = paramBoolean;
    if (paramBoolean)
    {
      addOnLayoutChangeListener(new View.OnLayoutChangeListener()
      {
        public final void onLayoutChange(View paramView, int paramInt1, int paramInt2, int paramInt3, int paramInt4,
            int paramInt5, int paramInt6, int paramInt7, int paramInt8)
        {
          // Bounds unchanged: the listener is no longer needed
          if ((paramInt1 == paramInt5) && (paramInt3 == paramInt7) && (paramInt2 == paramInt6) && (paramInt4 == paramInt8))
            SnappingVelocityRecyclerView.this.removeOnLayoutChangeListener(this);
        }
      });
      // Kept in a field so setSnapEnabled(false) can remove this listener.
      addOnScrollListener(this.snapScrollListener = new RecyclerView.OnScrollListener()
      {
        public final void onScrolled(RecyclerView paramRecyclerView, int paramInt1, int paramInt2)
        {
          super.onScrolled(paramRecyclerView, paramInt1, paramInt2);
          // A zero dx counts as forward and a zero dy as up.
          SnappingVelocityRecyclerView.scrollingForward = paramInt1 >= 0;
          SnappingVelocityRecyclerView.scrollingUp = paramInt2 <= 0;
        }

        public final void onScrollStateChanged(RecyclerView paramRecyclerView, int paramInt)
        {
          super.onScrollStateChanged(paramRecyclerView, paramInt);
          // States 1, 2 and 0 are RecyclerView's dragging, settling and idle; a drag that starts
          // while settling is not marked as user dragging here.
          if (paramInt == 1)
          {
            if (!SnappingVelocityRecyclerView.this.settling)
              SnappingVelocityRecyclerView.this.userDragging = true;
            if (SnappingVelocityRecyclerView.this.onFeedCommentListener != null)
              Logger.debug(SnappingVelocityRecyclerView.TAG, "onFeedCommentListener.onHideInputContainer();");
          }
          else if (paramInt == 0)
          {
            SnappingVelocityRecyclerView.this.userDragging = false;
            SnappingVelocityRecyclerView.this.settling = false;
            if ((SnappingVelocityRecyclerView.this.onMarkLastReadListener != null) && (SnappingVelocityRecyclerView.this.observingCenterPosition))
            {
              // The centered position is recorded once scrolling stops, only when a mark-last-read
              // listener is set and center observation is on.
              int i1 = SnappingVelocityRecyclerView.this.getCurrentPosition();
              SnappingVelocityRecyclerView.this.lastCenterPosition = i1;
            }
          }
          else if (paramInt == 2)
          {
            SnappingVelocityRecyclerView.this.settling = true;
          }
          // Saved so dispatchTouchEvent can tell whether the last reported state was dragging.
          SnappingVelocityRecyclerView.this.lastScrollState = paramInt;
        }
      });
      return;
    }
    removeOnScrollListener(this.snapScrollListener);
  }

  private void setMarginsForChild(View paramView)
  {
    int i1 = getLayoutManager().getItemCount() - 1;
    int i2 = getChildAdapterPosition(paramView);
    if (this.viewWidth == -1)
      this.viewWidth = getMeasuredWidth();
    int i3 = 0;
    if (i2 == 0)
      i3 = this.viewWidth / 2;
    int i4 = 0;
    if (i2 == i1)
      i4 = this.viewWidth / 2;
    ViewGroup.MarginLayoutParams localMarginLayoutParams = (ViewGroup.MarginLayoutParams)paramView.getLayoutParams();
    if (Build.VERSION.SDK_INT >= 17)
    {
      localMarginLayoutParams.setMarginStart(i3);
      localMarginLayoutParams.setMarginEnd(i4);
    }
    localMarginLayoutParams.setMargins(i3, 0, i4, 0);
    paramView.requestLayout();
  }

  public boolean dispatchTouchEvent(MotionEvent paramMotionEvent)
  {
    if (!this.snapEnabled)
      return super.dispatchTouchEvent(paramMotionEvent);
    long l1 = System.currentTimeMillis();
    // A touch arriving within 20 ms of the previous one, while settling with dragging as the last
    // state, counts as user dragging.
    if ((this.settling) && (this.lastScrollState == 1) && (l1 - this.lastTouchTime < 20L))
      this.userDragging = true;
    this.lastTouchTime = l1;
    if (this.resolveScrollConflict)
      switch (paramMotionEvent.getAction())
      {
      case 0:
        // The down point is kept so that release can compare travel: 30 px across and 40 px down
        // sets invalidFling, which fling then honours by returning false.
        this.touchDownPoint.x = paramMotionEvent.getX();
        this.touchDownPoint.y = paramMotionEvent.getY();
        break;
      case 1:
      case 3:
        // A mostly vertical gesture must not trigger a horizontal fling
        this.invalidFling = Math.abs(paramMotionEvent.getX() - this.touchDownPoint.x) <= Math.abs(paramMotionEvent.getY() - this.touchDownPoint.y);
        break;
      default:
        break;
      }
    return super.dispatchTouchEvent(paramMotionEvent);
  }

  public boolean onInterceptTouchEvent(MotionEvent paramMotionEvent)
  {
    if (!this.snapEnabled)
      return super.onInterceptTouchEvent(paramMotionEvent);
    int i1 = (int)paramMotionEvent.getX();
    View localObject = null;
    if (getChildCount() > 0)
    {
      int i2 = getChildAt(0).getMeasuredWidth();
      int i3 = 9999;
      int i4 = getChildCount();
      int i5 = 0;
      // Find the child whose center is closest to the touch point
      while (i5 < i4)
      {
        View localView = getChildAt(i5);
        // Offset from the touch x to this child's center, using the first child's width for every
        // child; child x 300, width 200, touch 380 gives 20.
        int i6 = (int)localView.getX() + i2 / 2 - i1;
        if (Math.abs(i6) < Math.abs(i3))
        {
          localObject = localView;
          i3 = i6;
        }
        i5++;
      }
    }
    // Intercepted whenever the child nearest the touch differs from the centered child, so only
    // the centered child can receive touches.
    if (localObject != getCenterView())
      return true;
    if (paramMotionEvent.getAction() == 0)
    {
      this.touchDownPoint.x = paramMotionEvent.getX();
      this.touchDownPoint.y = paramMotionEvent.getY();
    }
    // A down while the list is settling is taken by this view rather than passed to a child.
    if ((paramMotionEvent.getAction() == 0) && (getScrollState() == 2))
      return true;
    // Otherwise interception needs RecyclerView's own decision plus a move whose horizontal travel
    // exceeds twice the vertical: 50 across and 20 down qualifies, 30 across and 20 down does not.
    return (super.onInterceptTouchEvent(paramMotionEvent)) && (paramMotionEvent.getAction() == 2) && (Math.abs(paramMotionEvent.getX() - this.touchDownPoint.x) > 2.0D * Math.abs(paramMotionEvent.getY() - this.touchDownPoint.y));
  }

  /**
   * Returns the first child that ViewCenterChecker reports at center, or null.
   */
  private View getCenterView()
  {
    int i1 = getChildCount();
    if (i1 > 0)
      for (int i2 = 0; i2 < i1; i2++)
      {
        View localView = getChildAt(i2);
        if (ViewCenterChecker.isAtCenter(this, localView))
          return localView;
      }
    return null;
  }

  /**
   * Scrolls horizontally by the distance from the view's center to this view's center. If the view
   * is child 0 at position 0 and already within snapThreshold, it jumps to position 0 instead.
   * With exactly two children, a distance past the threshold switches the target to child 0 when
   * scrolling backward or to child 1 when scrolling forward.
   */
  protected final void snapToView(View paramView)
  {
    if (paramView == null)
      return;
    if ((paramView == getChildAt(0)) && (getCurrentPosition() == 0) && (Math.abs(getDistanceToCenter(paramView)) < this.snapThreshold))
    {
      scrollToPosition(0);
      return;
    }
    // Cancels any ongoing scroll so the smooth scroll starts from the current offset.
    stopScroll();
    int i1 = getDistanceToCenter(paramView);
    if (getChildCount() == 2)
    {
      if ((!scrollingForward) && (i1 >= this.snapThreshold))
        i1 = getDistanceToCenter(getChildAt(0));
      else if ((scrollingForward) && (i1 <= -this.snapThreshold))
        i1 = getDistanceToCenter(getChildAt(1));
    }
    if (i1 != 0)
      smoothScrollBy(i1, 0);
  }

  /**
   * Uses the first child's width for every view; a view at x 400 with width 200 in a 1080-wide
   * list gives 400 + 100 - 540 = -40, i.e. 40 px before center.
   */
  private int getDistanceToCenter(View paramView)
  {
    int i1 = getChildAt(0).getMeasuredWidth();
    return (int)paramView.getX() + i1 / 2 - getMeasuredWidth() / 2;
  }

  public int getHorizontalScrollOffset()
  {
    return computeHorizontalScrollOffset();
  }

  public int getVerticalScrollOffset()
  {
    return computeVerticalScrollOffset();
  }

  protected void onDetachedFromWindow()
  {
    super.onDetachedFromWindow();
    // Drops everything posted on this handler, including restore tasks queued by subclasses.
    this.handler.removeCallbacksAndMessages(null);
  }

  /**
   * Returns -1 without a layout manager and 0 when there are no children. Otherwise it returns the
   * adapter position of the first centered child, or the child count when none is centered.
   */
  public int getCurrentPosition()
  {
    RecyclerView.LayoutManager localLayoutManager = getLayoutManager();
    int i1 = -1;
    if (localLayoutManager != null)
    {
      if (localLayoutManager.canScrollHorizontally())
      {
        i1 = getChildCount();
        if (i1 > 0)
        {
          for (int i2 = 0; i2 < i1; i2++)
          {
            View localView = getChildAt(i2);
            if (ViewCenterChecker.isAtCenter(this, localView))
              return getChildAdapterPosition(localView);
          }
          return i1;
        }
      }
      else
      {
        i1 = getChildCount();
        if (i1 > 0)
        {
          for (int i3 = 0; i3 < i1; i3++)
          {
            View localView = getChildAt(i3);
            int i4 = getChildCount();
            int[] arrayOfInt1 = new int[2];
            int[] arrayOfInt2 = new int[2];
            getLocationOnScreen(arrayOfInt1);
            // Vertical center line of this view on screen
            int i5 = arrayOfInt1[1] + (getHeight() >> 1);
            boolean bool = false;
            if (i4 > 0)
            {
              localView.getLocationOnScreen(arrayOfInt2);
              // A child counts as centered when its on-screen top and bottom straddle that line,
              // ends included.
              bool = (arrayOfInt2[1] <= i5) && (arrayOfInt2[1] + localView.getHeight() >= i5);
            }
            if (bool)
              return getChildAdapterPosition(localView);
          }
          return i1;
        }
      }
    }
    return i1;
  }

  public int getItemCount()
  {
    return getLayoutManager().getItemCount();
  }

  protected void setFlingPercentage(double paramDouble)
  {
    this.flingPercentage = paramDouble;
  }

  public boolean fling(int paramInt1, int paramInt2)
  {
    // Blocks the fling for a gesture that dispatchTouchEvent flagged as mostly vertical.
    if ((this.resolveScrollConflict) && (this.invalidFling))
    {
      Logger.debug(TAG, "fling mResolveConflict  mInvalidFling __________________");
      return false;
    }
    int i1 = (int)(paramInt1 * this.flingPercentage);
    int i2 = (int)(paramInt2 * this.flingPercentage);
    // A SizeProvider manager bypasses the scaled velocities: the list smooth-scrolls to its fling
    // target and the fling reports handled.
    if ((getLayoutManager() instanceof SizeProvider))
    {
      super.smoothScrollToPosition(((SizeProvider)getLayoutManager()).getFlingTargetPosition());
      return true;
    }
    return super.fling(i1, i2);
  }

  public boolean onTouchEvent(MotionEvent paramMotionEvent)
  {
    boolean bool = super.onTouchEvent(paramMotionEvent);
    RecyclerView.LayoutManager localLayoutManager = getLayoutManager();
    // After an up or cancel that leaves the list idle, a SizeProvider manager gets a smooth scroll
    // to its snap target, so a release without a fling still ends there.
    if (((localLayoutManager instanceof SizeProvider)) && ((paramMotionEvent.getAction() == 1) || (paramMotionEvent.getAction() == 3)) && (getScrollState() == 0))
      smoothScrollToPosition(((SizeProvider)localLayoutManager).getSnapTargetPosition());
    return bool;
  }
}
