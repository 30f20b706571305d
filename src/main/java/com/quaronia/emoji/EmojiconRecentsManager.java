package com.quaronia.emoji;

import android.content.Context;
import android.content.SharedPreferences;
import android.text.TextUtils;

import java.util.ArrayList;

/** The recently used emojis, newest first, at most MAX; kept in the app's preferences. */
public class EmojiconRecentsManager extends ArrayList<Emojicon> {
    private static final String PREFS = "emojicon";
    private static final String KEY = "recent_emojis";
    private static final int MAX = 40;
    private static EmojiconRecentsManager instance;

    private final SharedPreferences prefs;

    private EmojiconRecentsManager(Context context) {
        prefs = context.getApplicationContext().getSharedPreferences(PREFS, Context.MODE_PRIVATE);
        String saved = prefs.getString(KEY, "");
        for (String text : TextUtils.split(saved, "\n")) {
            if (text.length() > 0) {
                super.add(Emojicon.fromString(text));
            }
        }
    }

    public static synchronized EmojiconRecentsManager getInstance(Context context) {
        if (instance == null) {
            instance = new EmojiconRecentsManager(context);
        }
        return instance;
    }

    /** Moves the emoji to the front (adding it if new), drops the oldest beyond MAX and saves. */
    public synchronized void push(Emojicon emojicon) {
        remove(emojicon);
        add(0, emojicon);
        while (size() > MAX) {
            remove(size() - 1);
        }
        ArrayList<String> texts = new ArrayList<>(size());
        for (Emojicon e : this) {
            texts.add(e.text);
        }
        prefs.edit().putString(KEY, TextUtils.join("\n", texts)).apply();
    }
}
