/*
 * Rebuilds Emojicon objects from a Parcel through Emojicon's Parcel constructor, and makes typed
 * arrays when a list of them is unmarshalled.
 */
package unnamed;

import android.os.Parcel;
import android.os.Parcelable;

import com.quaronia.emoji.Emojicon;

/** Parcelable creator of Emojicon (Emojicon.CREATOR). */
public final class EmojiconCreator implements Parcelable.Creator<Emojicon> {
    @Override
    public Emojicon createFromParcel(Parcel source) {
        return new Emojicon(source);
    }

    @Override
    public Emojicon[] newArray(int size) {
        // Every slot of the returned array starts as null.
        return new Emojicon[size];
    }
}
