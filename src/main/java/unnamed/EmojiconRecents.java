package unnamed;

import android.content.Context;

import com.quaronia.emoji.Emojicon;

/** Receives each emoji the user picks, to keep it among the recent ones. */
public interface EmojiconRecents {
    void addRecentEmoji(Context context, Emojicon emojicon);
}
