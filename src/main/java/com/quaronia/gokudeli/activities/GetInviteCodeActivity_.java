/*
 * Subclass of GetInviteCodeActivity that does the view binding and click wiring its parent's
 * annotations ask for. onCreate makes a private OnViewChangedNotifier current around the parent's
 * onCreate, then setContentView inflates the layout and notifies. That notice calls onViewChanged,
 * which looks up et_input_code, tv_get and tv_no_invite and routes their clicks to the parent's
 * onClick. The static intent method returns a builder that starts this screen.
 */
package com.quaronia.gokudeli.activities;

import org.androidannotations.api.builder.ActivityIntentBuilder;
import org.androidannotations.api.builder.PostActivityStarter;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.support.v4.app.ActivityCompat;
import android.support.v4.app.Fragment;
import android.view.View;
import android.widget.EditText;

import com.quaronia.gokudeli.R;


public final class GetInviteCodeActivity_ extends GetInviteCodeActivity
        implements HasViews, OnViewChangedListener
{

    /**
     * Holds this activity as its listener; setContentView notifies it after each inflation.
     */
    private final OnViewChangedNotifier viewNotifier_ = new OnViewChangedNotifier();

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        // The previous notifier is swapped out and restored after super.onCreate, so listeners
        // registered during the parent's setup land on this activity's notifier.
        OnViewChangedNotifier oldActivityBindingHelper_ = OnViewChangedNotifier.replaceNotifier(viewNotifier_);
        OnViewChangedNotifier.registerOnViewChangedListener(this);
        super.onCreate(savedInstanceState);
        OnViewChangedNotifier.replaceNotifier(oldActivityBindingHelper_);
        // Set after the notifier is restored; notification uses the viewNotifier_ field directly,
        // so it still reaches onViewChanged.
        setContentView(R.layout.activity_get_invite_code);
    }

    @Override
    public final <T extends View> T internalFindViewById(int id) {
        // Unchecked cast: if the caller's expected type does not match the view, a
        // ClassCastException is thrown where the result is assigned.
        return ((T) findViewById(id));
    }

    @Override
    public final void setContentView(int layoutResID) {
        super.setContentView(layoutResID);
        // Each setContentView(int) call rebinds fields and listeners against the new layout.
        viewNotifier_.notifyViewChanged(this);
    }

    public static GetInviteCodeActivity_.IntentBuilder intent(Context context) {
        return new GetInviteCodeActivity_.IntentBuilder(context);
    }

    @Override
    public final void onViewChanged(HasViews hasViews) {
        // An id missing from the layout leaves the field null.
        inviteCodeInput = ((EditText) hasViews.internalFindViewById(R.id.et_input_code));
        View view_tv_get = hasViews.internalFindViewById(R.id.tv_get);
        View view_tv_no_invite = hasViews.internalFindViewById(R.id.tv_no_invite);
        // Listeners are set only on views that were found; both forward to the same onClick, which
        // switches on the view id.
        if (view_tv_get != null) {
            view_tv_get.setOnClickListener(new View.OnClickListener() {
                @Override
                public final void onClick(View view) {
                    GetInviteCodeActivity_.this.onClick(view);
                }
            });
        }
        if (view_tv_no_invite != null) {
            view_tv_no_invite.setOnClickListener(new View.OnClickListener() {
                @Override
                public final void onClick(View view) {
                    GetInviteCodeActivity_.this.onClick(view);
                }
            });
        }
    }

    public static final class IntentBuilder
            extends ActivityIntentBuilder<IntentBuilder>
    {

        private Fragment fragment_;

        public IntentBuilder(Context context) {
            super(context, GetInviteCodeActivity_.class);
        }

        @Override
        public final PostActivityStarter startForResult(int requestCode) {
            // A fragment comes first; without one, an Activity context starts with the request
            // code and lastOptions, and any other context uses plain startActivity, which drops
            // requestCode so no result comes back.
            if (fragment_!= null) {
                fragment_.startActivityForResult(intent, requestCode);
            } else {
                if (context instanceof Activity) {
                    ActivityCompat.startActivityForResult(((Activity) context), intent, requestCode, lastOptions);
                } else {
                    context.startActivity(intent);
                }
            }
            return new PostActivityStarter(context);
        }

    }

}
