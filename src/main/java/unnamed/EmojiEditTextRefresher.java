/*
 * Runnable that, when run, passes its stored NiceEmojiEditText to the static
 * NiceEmojiEditText.refreshEmojis.
 */
package unnamed;

import com.quaronia.emoji.views.NiceEmojiEditText;

public final class EmojiEditTextRefresher implements Runnable {
  private NiceEmojiEditText editText;

  public EmojiEditTextRefresher(NiceEmojiEditText editText) {
    this.editText = editText;
  }

  @Override
  public final void run() {
    NiceEmojiEditText.refreshEmojis(editText);
  }
}
