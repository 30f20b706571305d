/*
 * Subclass that carries out what InviteUserDialog's annotations ask for. It copies the builder's
 * arguments into qrCodeUri and inviteCode and inflates dialog_invite_user. It then binds the view
 * fields and click listeners and calls initViews. Order matters: onCreate registers this fragment
 * on its own notifier, and onCreateView stores the root view that lookups search. onViewCreated
 * then fires the notifier, which runs onViewChanged. Instances come from builder(), whose build
 * returns this subclass with the argument bundle attached, so this lifecycle code is what runs.
 */
package com.quaronia.gokudeli.ui.inviteuser;

import org.androidannotations.api.builder.FragmentBuilder;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import com.quaronia.gokudeli.R;


public final class InviteUserDialog_
    extends InviteUserDialog
    implements HasViews, OnViewChangedListener
{

    /**
     * Per-instance notifier: onCreate registers this fragment on it, and onViewCreated fires it to
     * run onViewChanged.
     */
    private final OnViewChangedNotifier viewBinder = new OnViewChangedNotifier();
    /**
     * Null until onCreateView runs; internalFindViewById searches only inside it.
     */
    private View rootView;

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        // replaceNotifier makes viewBinder the current notifier and returns the previous one, so
        // the static register call below attaches this fragment to viewBinder. The previous
        // notifier is restored after super.onCreate, so the swap lasts only for this call.
        OnViewChangedNotifier previousViewBinder = OnViewChangedNotifier.replaceNotifier(viewBinder);
        OnViewChangedNotifier.registerOnViewChangedListener(this);
        Bundle arguments = getArguments();
        // With no bundle or a missing key the field keeps its current value, which is null for a
        // fresh instance; the keys must match the builder's.
        if (arguments != null) {
            if (arguments.containsKey("qrCodeUri")) {
                qrCodeUri = arguments.getString("qrCodeUri");
            }
            if (arguments.containsKey("inviteCode")) {
                inviteCode = arguments.getString("inviteCode");
            }
        }
        super.onCreate(savedInstanceState);
        OnViewChangedNotifier.replaceNotifier(previousViewBinder);
    }

    @SuppressWarnings({
        "unchecked",
        "TypeParameterUnusedInFormals"
    })
    @Override
    public final <T extends View> T internalFindViewById(int id) {
        // Before onCreateView has stored rootView, every lookup returns null.
        if (rootView == null) {
            return null;
        }
        return ((T) rootView.findViewById(id));
    }

    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The superclass's view is used when it returns one; otherwise the layout is inflated
        // without attaching it to container, since the fragment framework adds the returned view
        // itself.
        rootView = super.onCreateView(inflater, container, savedInstanceState);
        if (rootView == null) {
            rootView = inflater.inflate(R.layout.dialog_invite_user, container, false);
        }
        return rootView;
    }

    @Override
    public final void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Fires after super.onViewCreated, calling onViewChanged with this fragment as the view
        // source.
        viewBinder.notifyViewChanged(this);
    }

    public static InviteUserDialogBuilder builder() {
        return new InviteUserDialogBuilder();
    }

    @Override
    public final void onViewChanged(HasViews hasViews) {
        // Field names differ from the ids: domesticLayout binds to rl_share_domestic and
        // foreignLayout to rl_share_foreign; an id absent from the layout leaves its field null.
        domesticLayout = ((RelativeLayout) hasViews.internalFindViewById(R.id.rl_share_domestic));
        foreignLayout = ((RelativeLayout) hasViews.internalFindViewById(R.id.rl_share_foreign));
        foreignShareView = ((InviteUserShareForeignView) hasViews.internalFindViewById(R.id.foreignShareView));
        domesticShareView = ((InviteUserShareDomesticView) hasViews.internalFindViewById(R.id.domesticShareView));
        // Every clickable view below calls the same onShareOptionClick, which switches on the view
        // id; the null checks skip views the layout lacks.
        View view_dialog_root = hasViews.internalFindViewById(R.id.dialog_root);
        View view_tv_share_wechat = hasViews.internalFindViewById(R.id.tv_share_wechat);
        View view_tv_share_friends = hasViews.internalFindViewById(R.id.tv_share_friends);
        View view_tv_share_facebook = hasViews.internalFindViewById(R.id.tv_share_facebook);
        View view_tv_share_line = hasViews.internalFindViewById(R.id.tv_share_line);
        View view_tv_share_twitter = hasViews.internalFindViewById(R.id.tv_share_twitter);
        View view_tv_share_cancel = hasViews.internalFindViewById(R.id.tv_share_cancel);
        if (view_dialog_root!= null) {
            view_dialog_root.setOnClickListener(new View.OnClickListener() {


                @Override
                public final void onClick(View view) {
                    InviteUserDialog_.this.onShareOptionClick(view);
                }

            }
            );
        }
        if (view_tv_share_wechat!= null) {
            view_tv_share_wechat.setOnClickListener(new View.OnClickListener() {


                @Override
                public final void onClick(View view) {
                    InviteUserDialog_.this.onShareOptionClick(view);
                }

            }
            );
        }
        if (view_tv_share_friends!= null) {
            view_tv_share_friends.setOnClickListener(new View.OnClickListener() {


                @Override
                public final void onClick(View view) {
                    InviteUserDialog_.this.onShareOptionClick(view);
                }

            }
            );
        }
        if (view_tv_share_facebook!= null) {
            view_tv_share_facebook.setOnClickListener(new View.OnClickListener() {


                @Override
                public final void onClick(View view) {
                    InviteUserDialog_.this.onShareOptionClick(view);
                }

            }
            );
        }
        if (view_tv_share_line!= null) {
            view_tv_share_line.setOnClickListener(new View.OnClickListener() {


                @Override
                public final void onClick(View view) {
                    InviteUserDialog_.this.onShareOptionClick(view);
                }

            }
            );
        }
        if (view_tv_share_twitter!= null) {
            view_tv_share_twitter.setOnClickListener(new View.OnClickListener() {


                @Override
                public final void onClick(View view) {
                    InviteUserDialog_.this.onShareOptionClick(view);
                }

            }
            );
        }
        if (view_tv_share_cancel!= null) {
            view_tv_share_cancel.setOnClickListener(new View.OnClickListener() {


                @Override
                public final void onClick(View view) {
                    InviteUserDialog_.this.onShareOptionClick(view);
                }

            }
            );
        }
        // initViews runs last, after every field above has been assigned.
        initViews();
    }

    /**
     * The args bundle comes from FragmentBuilder; each setter stores its value under the key
     * onCreate reads back.
     */
    public static final class InviteUserDialogBuilder
        extends FragmentBuilder<InviteUserDialogBuilder, InviteUserDialog>
    {


        public final InviteUserDialog build() {
            // Creating this subclass rather than InviteUserDialog is what makes the argument
            // copying and view binding above take effect.
            InviteUserDialog_ fragment_ = new InviteUserDialog_();
            fragment_.setArguments(args);
            return fragment_;
        }

        public final InviteUserDialogBuilder qrCodeUri(String qrCodeUri) {
            args.putString("qrCodeUri", qrCodeUri);
            return this;
        }

        public final InviteUserDialogBuilder inviteCode(String inviteCode) {
            args.putString("inviteCode", inviteCode);
            return this;
        }

    }

}
