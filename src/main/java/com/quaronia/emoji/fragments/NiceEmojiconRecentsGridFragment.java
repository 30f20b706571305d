/*
 * Shows recently used emoji in a grid and adds emoji to that list. newInstance stores the
 * system-default flag in the arguments, and onCreate reads it back, falling back to false when
 * there are no arguments. onViewCreated builds an adapter over the shared recents manager and
 * routes grid clicks to this fragment. addRecentEmoji pushes to the manager and refreshes the
 * adapter only while a view exists.
 */
package com.quaronia.emoji.fragments;

import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.GridView;

import com.quaronia.emoji.Emojicon;
import com.quaronia.emoji.EmojiconRecentsManager;

import unnamed.EmojiAdapter;
import unnamed.EmojiconRecents;
import unnamed.R;

/**
 * Emojicon recents Fragment
 */
public class NiceEmojiconRecentsGridFragment extends NiceEmojiconGridFragment implements
        EmojiconRecents {

    private EmojiAdapter adapter;
    private boolean useSystemDefaults = false;

    /**
     * create fragment object
     *
     */
    protected static NiceEmojiconRecentsGridFragment newInstance(boolean useSystemDefault) {
        NiceEmojiconRecentsGridFragment fragment = new NiceEmojiconRecentsGridFragment();
        Bundle            bundle   = new Bundle();
        // This key must match the one read in onCreate, or the flag silently falls back to false.
        bundle.putBoolean("useSystemDefaults", useSystemDefault);
        fragment.setArguments(bundle);
        return fragment;
    }

    public NiceEmojiconRecentsGridFragment() {
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            useSystemDefaults = getArguments().getBoolean("useSystemDefaults");
        } else {
            useSystemDefaults = false;
        }
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        EmojiconRecentsManager manager =  EmojiconRecentsManager.getInstance(view.getContext());
        adapter = new EmojiAdapter(view.getContext(),  manager, useSystemDefaults);
        GridView gridView = (GridView) view.findViewById(R.id.Emoji_GridView);
        gridView.setAdapter(adapter);
        gridView.setOnItemClickListener(this);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Once the adapter is cleared, addRecentEmoji skips the refresh after the view is gone,
        // but the push into the manager still happens.
        adapter = null;
    }

    @Override
    public final void addRecentEmoji(Context context, Emojicon emojicon) {
        EmojiconRecentsManager manager =  EmojiconRecentsManager.getInstance(context);
        manager.push(emojicon);
        if(adapter != null) {
            adapter.notifyDataSetChanged();
        }
    }
}
