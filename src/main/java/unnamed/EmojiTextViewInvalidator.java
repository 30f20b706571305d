/*
 * Runnable that calls invalidate() on its stored NiceEmojiTextView, so Android redraws the view on
 * a later draw pass.
 */
package unnamed;

import com.quaronia.emoji.views.NiceEmojiTextView;

public final class EmojiTextViewInvalidator implements Runnable {
  private NiceEmojiTextView view;

  public EmojiTextViewInvalidator(NiceEmojiTextView view) {
    this.view = view;
  }

  @Override
  public final void run() {
    view.invalidate();
  }
}
