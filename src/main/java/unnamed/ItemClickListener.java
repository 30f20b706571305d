/*
 * Turns single taps on RecyclerView rows into onItemClick calls that carry the tapped child view
 * and its adapter position. Touch events are passed to the GestureDetector during interception.
 * Only the event that completes a single tap is consumed; all others fall through to normal
 * scrolling.
 */
package unnamed;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;

public final class ItemClickListener implements RecyclerView.OnItemTouchListener
{
  private OnItemClickListener listener;
  private GestureDetector     gestureDetector;

  public interface OnItemClickListener
  {
    void onItemClick(View view, int position);
  }

  public ItemClickListener(Context context, OnItemClickListener listener)
  {
    this.listener = listener;
    gestureDetector = new GestureDetector(context, new GestureDetector.SimpleOnGestureListener()
    {
      @Override
      public boolean onSingleTapUp(MotionEvent e)
      {
        return true;
      }
    });
  }

  @Override
  public void onTouchEvent(final RecyclerView rv, final MotionEvent e)
  {
  }

  @Override
  public void onRequestDisallowInterceptTouchEvent(final boolean disallowIntercept)
  {
  }

  @Override
  public boolean onInterceptTouchEvent(final RecyclerView rv, final MotionEvent e)
  {
    // The child under the pointer is looked up for each event, so a touch that lands between rows
    // finds no child and is not intercepted.
    View childView = rv.findChildViewUnder(e.getX(), e.getY());
    if (childView != null && listener != null && gestureDetector.onTouchEvent(e))
    {
      // getChildAdapterPosition can return RecyclerView.NO_POSITION (-1), for example for a row
      // being removed, and that value is passed on unchanged.
      listener.onItemClick(childView, rv.getChildAdapterPosition(childView));
      return true;
    }
    return false;
  }
}
