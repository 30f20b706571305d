/*
 * Feeds a list of full-width animated photo detail views of a single type, and caches each bound
 * view by position so callers can reach it through getItemView. The view at the origin index gets
 * its first animator only on its first bind. removeAll releases the cached photos, unregisters
 * them from EventBus, empties the adapter and resets the bind counter, so the next origin bind
 * animates again. logShowMultiPhotoTapped sends photo zoom analytics events.
 */
package com.quaronia.gokudeli.shopdetail;

import org.greenrobot.eventbus.EventBus;

import android.content.Context;
import android.support.v4.util.ArrayMap;
import android.support.v7.widget.StaggeredGridLayoutManager;
import android.view.View;
import android.view.ViewGroup;

import com.quaronia.common.analytics.NiceLogAgent;
import com.quaronia.gokudeli.ui.RecyclerViewAdapterBase;
import com.quaronia.gokudeli.ui.ShowMultiPhotoDetailItemViewForAnimation;
import com.quaronia.gokudeli.ui.ShowMultiPhotoDetailItemViewForAnimation_;

import java.util.HashMap;
import java.util.Map;

import unnamed.BuyVipViewHolder;
import unnamed.ErrorReporter;

public class ShowMultiRecyclerViewAdapter extends RecyclerViewAdapterBase {

    public static final String PHOTO_ZOOM_ENTERED = "Photo_Zoom_Entered";
    public static final String PHOTO_ZOOM_ZOOMED = "Photo_Zoom_Zoomed";
    public static final String PHOTO_ZOOM_SAVED = "Photo_Zoom_Saved";

    private int originIndex;
    private int bindCount = 0;
    private Map<Integer, ShowMultiPhotoDetailItemViewForAnimation> itemViews = new ArrayMap<Integer, ShowMultiPhotoDetailItemViewForAnimation>();

    /**
     * params[0] is the event name, params[1] the show id, and params[2] the saved flag, which is
     * read only for PHOTO_ZOOM_SAVED. An array that is too short is reported and still logged:
     * {"Photo_Zoom_Entered"} fails on params[1], so the event goes out with an empty map.
     */
    public static void logShowMultiPhotoTapped(Context context, String... params) {
        if (params == null) {
            throw new NullPointerException();
        }

        Map<String, String> extraLogInfoMap = new HashMap<String, String>();
        try {
            extraLogInfoMap.put("Show_ID", params[1]);
            if (PHOTO_ZOOM_SAVED.equals(params[0])) {
                extraLogInfoMap.put("Has_Saved", params[2]);
            }
        } catch (Exception ex) {
            ErrorReporter.report(ex);
        }

        NiceLogAgent.onActionDelayEventByWorker(context, params[0], extraLogInfoMap);
    }

    public ShowMultiRecyclerViewAdapter(Context context) {
    }

    @Override
    public View onCreateItemView(ViewGroup parent, int viewType) {
        return ShowMultiPhotoDetailItemViewForAnimation_.create(parent.getContext(), null);
    }

    @Override
    public int getItemViewType(int position) {
        // Every item uses the same view type, so onCreateItemView ignores viewType.
        return 0;
    }

    @Override
    public void onBindViewHolder(BuyVipViewHolder holder, int position) {
        // Holders are never recycled, so each position keeps its own view, which the
        // position-keyed itemViews cache depends on.
        holder.setIsRecyclable(false);
        StaggeredGridLayoutManager.LayoutParams layoutParams;
        layoutParams = new StaggeredGridLayoutManager.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        holder.itemView.setLayoutParams(layoutParams);
        // bindCount counts binds of the origin position, and only the first of them sets the first
        // animator, so a later rebind does not replay it.
        if (position == originIndex) {
            bindCount++;
            if (bindCount == 1 && holder.itemView instanceof ShowMultiPhotoDetailItemViewForAnimation) {
                ((ShowMultiPhotoDetailItemViewForAnimation) holder.itemView).setFirstAnimator(true);
            }
        }
        super.onBindViewHolder(holder, position);
        if (holder.itemView instanceof ShowMultiPhotoDetailItemViewForAnimation) {
            // A rebind at the same position replaces the cached view.
            itemViews.put(position, (ShowMultiPhotoDetailItemViewForAnimation) holder.itemView);
        }
    }

    /**
     * 设置原始点击位置
     */
    public void setOriginIndex(int originIndex) {
        this.originIndex = originIndex;
    }

    public void removeAll() {
        for (Map.Entry<Integer, ShowMultiPhotoDetailItemViewForAnimation> viewEntry : itemViews.entrySet()) {
            ShowMultiPhotoDetailItemViewForAnimation itemView = viewEntry.getValue();
            // Recycle errors are reported and skipped, so the remaining views are still released.
            try {
                itemView.photoView.recycle();
            } catch (Throwable t) {
                ErrorReporter.report(t);
            }
            if (EventBus.getDefault().isRegistered(itemView))
                EventBus.getDefault().unregister(itemView);
        }
        // Remove from the front until empty, then clear the cache and reset bindCount so that a
        // new origin bind animates.
        while (getItemCount() > 0) {
            remove(0);
        }
        itemViews.clear();
        bindCount = 0;
    }

    public ShowMultiPhotoDetailItemViewForAnimation getItemView(int position) {
        // Returns null for positions never bound or cleared by removeAll.
        return itemViews.get(position);
    }

}
