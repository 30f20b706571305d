/*
 * A popup sheet that lists share channels in a vertical RecyclerView and passes item taps to a
 * caller-supplied click listener. The channels and the click listener are protected fields that
 * must be filled in before the views are bound, because setupViews reads both as soon as the
 * recycler view is found. The activity, the listener and the share callback are only held here,
 * through their setters and getters.
 */
package com.quaronia.gokudeli.base.share.views;

import android.app.Activity;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.widget.RelativeLayout;

import com.quaronia.common.share.enumerable.ShareChannelType;
import com.quaronia.gokudeli.base.share.PopupShareAdapter;

import java.util.List;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.EViewGroup;
import org.androidannotations.annotations.ViewById;

import unnamed.ItemClickListener;
import unnamed.ShareCallbackBase;

@EViewGroup
public class PopupShareView extends RelativeLayout {

    public interface Listener {
    }

    private Listener listener;

    private PopupShareAdapter adapter;

    protected List<ShareChannelType> channels;

    @ViewById
    protected RecyclerView recyclerView;

    private Activity activity;

    private ShareCallbackBase shareBase;

    protected ItemClickListener.OnItemClickListener clickListener;


    /**
     * Runs once the recycler view is bound. channels must be non-null at this point, and the list
     * is copied into an array so the adapter gets a fixed set of entries; for example, three
     * channels give a three-element array.
     */
    @AfterViews
    protected final void setupViews() {
        adapter = new PopupShareAdapter(getContext(), channels.toArray(new ShareChannelType[channels.size()]));
        recyclerView.setLayoutManager(getLayoutManager());
        recyclerView.setAdapter(adapter);

        recyclerView.addOnItemTouchListener(new ItemClickListener(getContext(), clickListener));
    }

    public Activity getActivity() {
        return activity;
    }

    public void setActivity(Activity activity) {
        this.activity = activity;
    }

    public void setListener(Listener listener) {
        this.listener = listener;
    }

    public void setShareBase(ShareCallbackBase b) {
        shareBase = b;
    }

    public ShareCallbackBase getShareBase() {
        return shareBase;
    }

    /**
     * An overridable hook; by default rows are laid out top to bottom and are not reversed.
     */
    protected RecyclerView.LayoutManager getLayoutManager() {
        return new LinearLayoutManager(getContext(), LinearLayoutManager.VERTICAL, false);
    }

    protected PopupShareView() {
        super(null);
    }

    protected PopupShareView(android.content.Context context) {
        super(context);
    }
}
