/*
 * Subclass of InviteFriendDialog that supplies its layout and click wiring through
 * AndroidAnnotations. onCreate registers this fragment with its own OnViewChangedNotifier.
 * onCreateView keeps the content view, inflating dialog_invite_friend if the parent returned none.
 * onViewCreated fires the notifier, which calls onViewChanged to attach handleClick to the two
 * images. Instances are made through builder().
 */
package com.quaronia.gokudeli.activities.dialog;

import org.androidannotations.api.builder.FragmentBuilder;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.quaronia.gokudeli.R;


public final class InviteFriendDialog_
        extends InviteFriendDialog
        implements HasViews, OnViewChangedListener {

    private final OnViewChangedNotifier viewChangedNotifier_ = new OnViewChangedNotifier();
    private View contentView_;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // The notifier is swapped in only while super.onCreate runs, so registrations land on this
        // fragment's notifier; the previous one is restored afterwards.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(viewChangedNotifier_);
        OnViewChangedNotifier.registerOnViewChangedListener((OnViewChangedListener) this);
        super.onCreate(savedInstanceState);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
    }

    @Override
    public <T extends View> T internalFindViewById(int id) {
        // Until onCreateView has set contentView_, every lookup returns null.
        return (contentView_ == null) ? null : contentView_.findViewById(id);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        contentView_ = super.onCreateView(inflater, container, savedInstanceState);
        if (contentView_ == null) {
            contentView_ = inflater.inflate(R.layout.dialog_invite_friend, container, false);
        }
        return contentView_;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Runs after contentView_ is set, so the lookups in onViewChanged can find the images.
        viewChangedNotifier_.notifyViewChanged((HasViews) this);
    }

    public static InviteFriendDialog_.Builder builder() {
        return new InviteFriendDialog_.Builder();
    }

    @Override
    public void onViewChanged(HasViews hasViews) {
        final View view_imgClose = hasViews.internalFindViewById(R.id.img_close);
        final View view_imgInviteDetail = hasViews.internalFindViewById(R.id.img_invite_detail);
        // A layout without one of these ids simply leaves that view without a listener.
        if (view_imgClose != null) {
            view_imgClose.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    InviteFriendDialog_.this.handleClick(view);
                }
            });
        }
        if (view_imgInviteDetail != null) {
            view_imgInviteDetail.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    InviteFriendDialog_.this.handleClick(view);
                }
            });
        }
    }

    public static class Builder
            extends FragmentBuilder<InviteFriendDialog_.Builder, InviteFriendDialog> {
        @Override
        public InviteFriendDialog build() {
            InviteFriendDialog_ dialogFragment_ = new InviteFriendDialog_();
            // args is the Bundle held by FragmentBuilder; it becomes the fragment's arguments
            // before the fragment is returned.
            dialogFragment_.setArguments(args);
            return dialogFragment_;
        }
    }

}
