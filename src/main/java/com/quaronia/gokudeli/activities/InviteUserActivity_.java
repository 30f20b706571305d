package com.quaronia.gokudeli.activities;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.support.v4.app.ActivityCompat;
import android.support.v4.app.Fragment;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.quaronia.gokudeli.R;
import com.quaronia.gokudeli.ui.AutoPollRecyclerView;

import unnamed.BaseIntentBuilder;
import unnamed.ActivityStarter;
import unnamed.HasViews;
import unnamed.OnViewChangedListener;
import unnamed.ActivityBindingHelper;

/**
 * This generated subclass is what intent() starts. It inflates the layout, binds the three views,
 * wires both buttons to onViewClick and then calls initViews.
 */
public final class InviteUserActivity_ extends InviteUserActivity
        implements HasViews, OnViewChangedListener
{

    private final ActivityBindingHelper viewNotifier_ = new ActivityBindingHelper();

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        // viewNotifier_ is current only during super.onCreate, so addListener registers this
        // activity on it. The previous helper is restored afterwards.
        ActivityBindingHelper oldActivityBindingHelper_ = ActivityBindingHelper.swapCurrent(viewNotifier_);
        ActivityBindingHelper.addListener(this);
        super.onCreate(savedInstanceState);
        ActivityBindingHelper.swapCurrent(oldActivityBindingHelper_);
        // The layout is set after the restore. The setContentView override then runs bindViews on
        // viewNotifier_.
        setContentView(R.layout.activity_invite_user);
    }

    @Override
    public final <T extends View> T internalFindViewById(int id) {
        // The cast is unchecked, so the caller's expected type must match the view found.
        return ((T) findViewById(id));
    }

    @Override
    public final void setContentView(int layoutResID) {
        super.setContentView(layoutResID);
        viewNotifier_.bindViews(this);
    }

    public static InviteUserActivity_.IntentBuilder intent(Context context) {
        return new InviteUserActivity_.IntentBuilder(context);
    }

    @Override
    public final void onViewChanged(HasViews hasViews) {
        backButton = ((ImageView) hasViews.internalFindViewById(R.id.iv_back));
        freeEatButton = ((TextView) hasViews.internalFindViewById(R.id.tv_want_free_eat));
        recyclerView = ((AutoPollRecyclerView) hasViews.internalFindViewById(R.id.recycler_view));
        // Null checks let a layout without either button still load.
        if (backButton != null) {
            backButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public final void onClick(View view) {
                    InviteUserActivity_.this.onViewClick(view);
                }
            });
        }
        if (freeEatButton != null) {
            freeEatButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public final void onClick(View view) {
                    InviteUserActivity_.this.onViewClick(view);
                }
            });
        }
        // This comes last, after all three fields are assigned, so initViews and its consumers see
        // the bound views.
        initViews();
    }

    public static final class IntentBuilder
            extends BaseIntentBuilder<IntentBuilder>
    {

        private Fragment fragment_;

        public IntentBuilder(Context context) {
            super(context, InviteUserActivity_.class);
        }

        @Override
        public final ActivityStarter startForResult(int requestCode) {
            if (fragment_!= null) {
                fragment_.startActivityForResult(intent, requestCode);
            } else {
                // A non-Activity context cannot receive a result, so requestCode is dropped and a
                // plain startActivity is used.
                if (context instanceof Activity) {
                    ActivityCompat.startActivityForResult(((Activity) context), intent, requestCode, options);
                } else {
                    context.startActivity(intent);
                }
            }
            return new ActivityStarter(context);
        }

    }

}
