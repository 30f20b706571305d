/*
 * Adapter for a share popup's list of channels: the constructor picks the requested channel types
 * from a static table and hands the resulting entries to the base adapter through update. The
 * table is a static EnumMap shared by all instances, filled on the first construction that has a
 * context, and holds WeChat Moments, WeChat contacts and Facebook, each with a title from string
 * resources, an icon from ShareRequest and the same light background color. Each row is a
 * ShareChannelItemView_, and binding errors are reported instead of thrown.
 */
package com.quaronia.gokudeli.base.share;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.support.annotation.UiThread;
import android.view.View;
import android.view.ViewGroup;

import com.quaronia.common.share.enumerable.ShareChannelType;
import com.quaronia.common.share.enumerable.ShareRequest;
import com.quaronia.gokudeli.R;
import com.quaronia.gokudeli.base.share.views.ShareChannelItemView_;
import com.quaronia.gokudeli.ui.RecyclerViewAdapterBase;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.EnumMap;
import java.util.List;
import java.util.Map;

import unnamed.BuyVipViewHolder;
import unnamed.ErrorReporter;

public class PopupShareAdapter extends RecyclerViewAdapterBase {
    public static final class ShareChannelEntry {
        public ShareChannelEntry(ShareChannelType channelType, String title, Drawable icon, int color) {
            this.channelType = channelType;
            this.title = title;
            this.icon = icon;
            this.color = color;
        }

        public ShareChannelType channelType;
        public String title;
        public Drawable icon;
        public int color;
    }

    /**
     * Being static, the titles and icons loaded through the first context are reused by every
     * later adapter instance for the life of the process.
     */
    private static Map<ShareChannelType, ShareChannelEntry> channelEntries = new EnumMap<>(
            ShareChannelType.class);
    /**
     * Built per instance in the order of the requested channels and passed to update once loading
     * is done.
     */
    private List<ShareChannelEntry> visibleEntries = new ArrayList<>();

    public PopupShareAdapter(Context context, ShareChannelType[] channels) {
        // A null context leaves visibleEntries empty, so the adapter shows no rows.
        loadChannels(context, Arrays.asList(channels));
        update(visibleEntries);
    }

    private static void addChannel(ShareChannelType channelType, String title, Drawable icon, int color) {
        ShareChannelEntry entry = new ShareChannelEntry(channelType, title, icon, color);
        channelEntries.put(channelType, entry);
    }

    @Override
    protected View onCreateItemView( ViewGroup parent, int viewType ) {
        return ShareChannelItemView_.create(parent.getContext());
    }

    @Override
    public void onBindViewHolder( BuyVipViewHolder context, int position ) {
        // A failure while binding one row is reported and does not stop the rest of the list from
        // binding.
        try {
            super.onBindViewHolder(context, position);
        } catch (Exception e) {
            ErrorReporter.report(e);
        }
    }

    @UiThread
    private void loadChannels( Context context, List<ShareChannelType> channels ) {
        if (context == null) {
            return;
        }

        // Titles and icons are loaded through the application context rather than through the
        // caller's context.
        Context applicationContext = context.getApplicationContext();

        // Filled only while empty; the EnumMap keeps keys in enum order, but the display order
        // comes from the channels list below.
        if (channelEntries.size() <= 0) {
            Color.parseColor("#d6d6d6");
            int halftColor = Color.parseColor("#f2f2f2");

            addChannel(ShareChannelType.WECHAT_MOMENT, applicationContext.getString(R.string.wechat_moments), ShareRequest.getShareIconDrawable(applicationContext, ShareChannelType.WECHAT_MOMENT, 0, false), halftColor);
            addChannel(ShareChannelType.WECHAT_CONTACTS, applicationContext.getString(R.string.wechat), ShareRequest.getShareIconDrawable(applicationContext, ShareChannelType.WECHAT_CONTACTS, 0, false), halftColor);
            addChannel(ShareChannelType.FACEBOOK, applicationContext.getString(R.string.facebook), ShareRequest.getShareIconDrawable(applicationContext, ShareChannelType.FACEBOOK, 0, false), halftColor);
        }

        // A channel not among the three added is left out; duplicates in channels are
        // kept.
        for (ShareChannelType channelType : channels) {
            if (channelEntries.containsKey(channelType)) visibleEntries.add(channelEntries.get(channelType));
        }
    }
}
