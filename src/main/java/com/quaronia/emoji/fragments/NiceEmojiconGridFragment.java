package com.quaronia.emoji.fragments;

import android.os.Bundle;
import android.os.Parcelable;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.GridView;

import com.quaronia.emoji.Emojicon;
import com.quaronia.emoji.EmojiconRecentsManager;
import com.quaronia.gokudeli.R;

import java.util.ArrayList;
import java.util.Arrays;

import unnamed.EmojiAdapter;
import unnamed.EmojiCatalog;
import unnamed.EmojiconRecents;

/**
 * A page of the emoji keyboard: a grid (layout emojicon_grid) of the emojicons given in the
 * arguments ("emojicons", else the catalog). A tap hands the emoji to the activity, when it is an
 * OnEmojiconClickedListener, and to the activity's recents page when it is an EmojiconRecents (else straight to the recents).
 */
public class NiceEmojiconGridFragment extends Fragment implements AdapterView.OnItemClickListener {

    public interface OnEmojiconClickedListener {
        void onEmojiconClicked(Emojicon emojicon);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.emojicon_grid, container, false);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        Parcelable[] given = getArguments() == null ? null : getArguments().getParcelableArray("emojicons");
        ArrayList<Emojicon> emojicons = new ArrayList<>();
        if (given == null) {
            emojicons.addAll(Arrays.asList(EmojiCatalog.emojis));
        } else {
            for (Parcelable p : given) {
                emojicons.add((Emojicon) p);
            }
        }
        boolean useSystemDefault = getArguments() != null && getArguments().getBoolean("useSystemDefaults");
        GridView gridView = (GridView) view.findViewById(R.id.Emoji_GridView);
        gridView.setAdapter(new EmojiAdapter(view.getContext(), emojicons, useSystemDefault));
        gridView.setOnItemClickListener(this);
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        Emojicon emojicon = (Emojicon) parent.getItemAtPosition(position);
        if (getActivity() instanceof OnEmojiconClickedListener) {
            ((OnEmojiconClickedListener) getActivity()).onEmojiconClicked(emojicon);
        }
        if (getActivity() instanceof EmojiconRecents) {
            ((EmojiconRecents) getActivity()).addRecentEmoji(view.getContext(), emojicon);
        } else {
            EmojiconRecentsManager.getInstance(view.getContext()).push(emojicon);
        }
    }
}
