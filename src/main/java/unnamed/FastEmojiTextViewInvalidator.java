/*
 * Runnable that invalidates its stored FastEmojiTextView when run, which schedules a redraw on a
 * later draw pass.
 */
package unnamed;

import com.quaronia.emoji.views.FastEmojiTextView;

public final class FastEmojiTextViewInvalidator implements Runnable {
  private FastEmojiTextView view;

  public FastEmojiTextViewInvalidator(FastEmojiTextView view) {
    this.view = view;
  }

  @Override
  public final void run() {
    view.invalidate();
  }
}
