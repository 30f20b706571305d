/*
 * One row of the share sheet: it shows a channel entry's title and icon and keeps the entry so a
 * click handler can read it back through getData.
 */
package com.quaronia.gokudeli.base.share.views;

import android.content.Context;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.quaronia.gokudeli.base.share.PopupShareAdapter;

import org.androidannotations.annotations.EViewGroup;
import org.androidannotations.annotations.ViewById;

import unnamed.BuyVipViewHolder;
import unnamed.Logger;

@EViewGroup
public class ShareChannelItemView extends RelativeLayout implements BuyVipViewHolder.ItemBinder {

    @ViewById
    protected TextView titleView;
    @ViewById
    protected ImageView iconView;

    private PopupShareAdapter.ShareChannelEntry data;

    public ShareChannelItemView(Context context) {
        super(context);
    }

    /**
     * Expects a ShareChannelEntry and throws ClassCastException for anything else. The title and
     * icon views must already be bound, which happens when the row is made through create.
     */
    @Override
    public final void bindData(Object data) {
        PopupShareAdapter.ShareChannelEntry entry = (PopupShareAdapter.ShareChannelEntry) data;
        this.data = entry;
        Logger.debug("ShareChannelItemView", "bind " + ((PopupShareAdapter.ShareChannelEntry) data).title);

        titleView.setText(entry.title);
        iconView.setImageDrawable(entry.icon);
    }

    public PopupShareAdapter.ShareChannelEntry getData() {
        return data;
    }
}
