package com.quaronia.emoji;

import android.os.Parcel;
import android.os.Parcelable;

import unnamed.EmojiconCreator;

/**
 * Emojicon持有表情文本，用于显示
 */
public class Emojicon implements Parcelable {
    /**
     * Parcelable needs a public static field named CREATOR to rebuild instances.
     */
    public static final Creator<Emojicon> CREATOR = new EmojiconCreator();
    @SuppressWarnings("unused")
    private int type;
    @SuppressWarnings("unused")
    private char character;
    public String text;

    /**
     * Constructor for parcel
     *
     */
    public Emojicon(Parcel source) {
        // Read order must match writeToParcel: type, character as int, then text.
        type = source.readInt();
        character = (char) source.readInt();
        text = source.readString();
    }

    /**
     * Constructor used by the factory methods
     *
     */
    private Emojicon() {
    }

    /**
     * Creates an emojicon from a code point
     *
     */
    public static Emojicon fromCodePoint(int codePoint) {
        Emojicon emoji = new Emojicon();
        // Code points up to 0xFFFF give one char; larger ones such as 0x1F600 give a surrogate
        // pair of two chars.
        emoji.text = Character.charCount(codePoint) == 1 ? String.valueOf((char) codePoint)
                : new String(Character.toChars(codePoint));
        return emoji;
    }

    /**
     * Creates an emojicon from a single char
     *
     */
    public static Emojicon fromChar(char ch) {
        Emojicon emoji = new Emojicon();
        emoji.text = Character.toString(ch);
        return emoji;
    }

    /**
     * Creates an emojicon from several chars, such as a digit with its keycap mark
     */
    public static Emojicon fromChars(String chars) {
        return fromString(chars);
    }

    /**
     * Creates an emojicon from a string
     *
     */
    public static Emojicon fromString(String value) {
        Emojicon emoji = new Emojicon();
        emoji.text = value;
        return emoji;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(type);
        dest.writeInt(character);
        dest.writeString(text);
    }

    @Override
    public boolean equals(Object o) {
        // Only text counts for equality and hashing; type and character are ignored. text must be
        // non-null on this instance.
        return o instanceof Emojicon && this.text.equals(((Emojicon) o).text);
    }

    @Override
    public int hashCode() {
        return this.text.hashCode();
    }
}
