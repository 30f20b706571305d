/*
 * Subclass that binds IdentifyCardActivity to its layout and its intent. onCreate reads the type
 * extra before setting the layout. setContentView's change notice then reaches onViewChanged,
 * which looks up the views, routes all four clickable views to onClickView and finally calls
 * updateCurrentPage with type already set. The static intent method returns a builder that can
 * fill the type extra and start this class.
 */
package com.quaronia.gokudeli.identifycard;

import org.androidannotations.api.builder.ActivityIntentBuilder;
import org.androidannotations.api.builder.PostActivityStarter;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.ActivityCompat;
import android.support.v4.app.Fragment;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;

import com.quaronia.gokudeli.R;
import com.quaronia.gokudeli.identifycard.views.NoScrollGridView;


@SuppressWarnings({
    "unchecked",
    "deprecation"
})
public final class IdentifyCardActivity_
    extends IdentifyCardActivity
    implements HasViews, OnViewChangedListener
{

    public final static String TYPE_EXTRA = "type";
    private final OnViewChangedNotifier bindingHelper_ = new OnViewChangedNotifier();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // This notifier is installed only around super.onCreate, and the previous one is restored
        // afterwards. setContentView below still reaches this activity because it notifies through
        // the bindingHelper_ field directly.
        OnViewChangedNotifier previousBindingHelper_ = OnViewChangedNotifier.replaceNotifier(bindingHelper_);
        OnViewChangedNotifier.registerOnViewChangedListener(this);
        // Extras are read before super.onCreate and before any view is bound, so updateCurrentPage
        // sees the type that was passed.
        readExtras();
        super.onCreate(savedInstanceState);
        OnViewChangedNotifier.replaceNotifier(previousBindingHelper_);
        this.setContentView(R.layout.activity_identify_card);
    }

    @Override
    public <T extends View> T internalFindViewById(int id) {
        return super.findViewById(id);
    }

    @Override
    public void setContentView(int layoutResID) {
        super.setContentView(layoutResID);
        // Every layout set reruns onViewChanged, so setting the layout again also reruns
        // updateCurrentPage and queries recommendations again.
        bindingHelper_.notifyViewChanged(((HasViews) this));
    }

    public static IdentifyCardActivity_.IdentifyCardIntentBuilder_ intent(Context context) {
        return new IdentifyCardActivity_.IdentifyCardIntentBuilder_(context);
    }

    @Override
    public void onViewChanged(HasViews hasViews) {
        this.passwordInput = ((EditText) hasViews.internalFindViewById(R.id.et_password));
        this.foodsGrid = ((NoScrollGridView) hasViews.internalFindViewById(R.id.foods_grid_view));
        this.backButton = ((ImageView) hasViews.internalFindViewById(R.id.img_back));
        View view = hasViews.internalFindViewById(R.id.tv_identify);
        View view2 = hasViews.internalFindViewById(R.id.tv_buy_vip);
        View view3 = hasViews.internalFindViewById(R.id.tv_go_around);
        // Views missing from the layout come back null and get no listener.
        if (view!= null) {
            view.setOnClickListener(new View.OnClickListener() {


                @Override
                public void onClick(View view) {
                    IdentifyCardActivity_.this.onClickView(view);
                }

            });
        }
        if (view2 != null) {
            view2.setOnClickListener(new View.OnClickListener() {


                @Override
                public void onClick(View view) {
                    IdentifyCardActivity_.this.onClickView(view);
                }

            });
        }
        if (view3 != null) {
            view3.setOnClickListener(new View.OnClickListener() {


                @Override
                public void onClick(View view) {
                    IdentifyCardActivity_.this.onClickView(view);
                }

            });
        }
        if (backButton != null) {
            backButton.setOnClickListener(new View.OnClickListener() {


                @Override
                public void onClick(View view) {
                    IdentifyCardActivity_.this.onClickView(view);
                }

            });
        }
        // Runs only after all fields and listeners are set, because updateCurrentPage uses
        // foodsGrid and backButton.
        updateCurrentPage();
    }

    private void readExtras() {
        Bundle extras_ = this.getIntent().getExtras();
        if (extras_!= null) {
            // Only a present key overwrites type; without it the field keeps its current value,
            // which is 0 on first start.
            if (extras_.containsKey(TYPE_EXTRA)) {
                this.type = extras_.getInt(TYPE_EXTRA);
            }
        }
    }

    @Override
    public void setIntent(Intent newIntent) {
        super.setIntent(newIntent);
        // A new intent updates type but does not rerun updateCurrentPage, so the back button keeps
        // its earlier visibility.
        readExtras();
    }

    public static final class IdentifyCardIntentBuilder_
        extends ActivityIntentBuilder<IdentifyCardActivity_.IdentifyCardIntentBuilder_>
    {

        private Fragment fragment;

        public IdentifyCardIntentBuilder_(Context context) {
            super(context, IdentifyCardActivity_.class);
        }

        @Override
        public PostActivityStarter startForResult(int requestCode) {
            // A fragment, if set, receives the result. Otherwise an Activity context starts for a
            // result with the builder's last options. Any other context starts plainly, and
            // requestCode has no effect.
            if (fragment!= null) {
                fragment.startActivityForResult(intent, requestCode);
            } else {
                if (context instanceof Activity) {
                    ActivityCompat.startActivityForResult(((Activity) context), intent, requestCode, lastOptions);
                } else {
                    context.startActivity(intent);
                }
            }
            return new PostActivityStarter(context);
        }

        public IdentifyCardActivity_.IdentifyCardIntentBuilder_ withtype(int type) {
            // Stored under the same "type" key that readExtras looks up.
            return ((IdentifyCardActivity_.IdentifyCardIntentBuilder_) super.extra("type", type));
        }

    }

}
