/*
 * Runnable posted after reattachment that snaps the recycler view. For target position 0 it snaps
 * to the first child, and otherwise to the second child. Any exception is reported instead of
 * propagating out of the handler.
 */
package com.quaronia.common.views.horizontal.nicerecyclerview;

import unnamed.ErrorReporter;

final class ScrollToPositionTask
  implements Runnable
{
  final SnappingVelocityRecyclerView recyclerView;
  final int position;

  ScrollToPositionTask(SnappingVelocityRecyclerView recyclerView, int position)
  {
    this.recyclerView = recyclerView;
    this.position = position;
  }

  public final void run()
  {
    try
    {
      int currentPosition = this.recyclerView.getCurrentPosition();
      int lastIndex = this.recyclerView.getItemCount() - 1;
      if (this.position == 0)
        this.recyclerView.snapToView(this.recyclerView.getChildAt(0));
      else if (currentPosition == lastIndex)
        this.recyclerView.snapToView(this.recyclerView.getChildAt(1));
      else
        this.recyclerView.snapToView(this.recyclerView.getChildAt(1));
    }
    catch (Exception e)
    {
      ErrorReporter.report(e);
    }
  }
}
