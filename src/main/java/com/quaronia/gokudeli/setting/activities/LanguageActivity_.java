/*
 * Concrete LanguageActivity that sets the activity_language layout, binds the five check-mark
 * views and sends clicks on the five rows to onLanguageClick. onCreate registers the activity with
 * its own OnViewChangedNotifier, and the overridden setContentView fires it. onViewChanged
 * therefore assigns fields and listeners before it calls updateCurrentPage. intent() returns a
 * builder for starting this screen.
 */
package com.quaronia.gokudeli.setting.activities;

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
import android.widget.ImageView;

import com.quaronia.gokudeli.R;


@SuppressWarnings("unused")
public final class LanguageActivity_
    extends com.quaronia.gokudeli.setting.activities.LanguageActivity
    implements HasViews, OnViewChangedListener
{

    private final OnViewChangedNotifier viewNotifier = new OnViewChangedNotifier();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // The notifier swap covers only the registration and super.onCreate; restoring it
        // afterwards leaves the static notifier as it was for other components.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(viewNotifier);
        OnViewChangedNotifier.registerOnViewChangedListener(this);
        super.onCreate(savedInstanceState);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
        // Runs after the restore; the override below still notifies viewNotifier, which holds this
        // activity.
        setContentView(R.layout.activity_language);
    }

    @SuppressWarnings("unchecked")
    @Override
    public  <T extends View> T internalFindViewById(int id) {
        return ((T) findViewById(id));
    }

    @Override
    public void setContentView(int layoutResID) {
        super.setContentView(layoutResID);
        // Every call rebinds the fields and listeners and runs updateCurrentPage again.
        viewNotifier.notifyViewChanged(this);
    }

    public static LanguageActivityBuilder intent(Context context) {
        return new LanguageActivityBuilder(context);
    }

    @Override
    public void onViewChanged(HasViews hasViews) {
        // The marks use the iv_ ids, while taps come from the separate rl_ ids below; each row's
        // tag gives the index that onLanguageClick uses.
        chView = ((ImageView) hasViews.internalFindViewById(R.id.iv_ch));
        chTwView = ((ImageView) hasViews.internalFindViewById(R.id.iv_ch_TW));
        enView = ((ImageView) hasViews.internalFindViewById(R.id.iv_en));
        jaView = ((ImageView) hasViews.internalFindViewById(R.id.iv_ja));
        koreanView = ((ImageView) hasViews.internalFindViewById(R.id.iv_korean));
        View view_rl_ch = hasViews.internalFindViewById(R.id.rl_ch);
        View view_rl_ch_TW = hasViews.internalFindViewById(R.id.rl_ch_TW);
        View view_rl_en = hasViews.internalFindViewById(R.id.rl_en);
        View view_rl_japan = hasViews.internalFindViewById(R.id.rl_japan);
        View view_rl_korean = hasViews.internalFindViewById(R.id.rl_korean);
        // A row missing from the layout gets no listener, and its language cannot be picked by
        // tapping.
        if (view_rl_ch!= null) {
            view_rl_ch.setOnClickListener(new android.view.View.OnClickListener() {


                @Override
                public void onClick(View view) {
                    // Passes the tapped row, whose tag holds the index, rather than the check-mark
                    // view.
                    onLanguageClick(view);
                }

            }
            );
        }
        if (view_rl_ch_TW!= null) {
            view_rl_ch_TW.setOnClickListener(new android.view.View.OnClickListener() {


                @Override
                public void onClick(View view) {
                    onLanguageClick(view);
                }

            }
            );
        }
        if (view_rl_en!= null) {
            view_rl_en.setOnClickListener(new android.view.View.OnClickListener() {


                @Override
                public void onClick(View view) {
                    onLanguageClick(view);
                }

            }
            );
        }
        if (view_rl_japan!= null) {
            view_rl_japan.setOnClickListener(new android.view.View.OnClickListener() {


                @Override
                public void onClick(View view) {
                    onLanguageClick(view);
                }

            }
            );
        }
        if (view_rl_korean!= null) {
            view_rl_korean.setOnClickListener(new android.view.View.OnClickListener() {


                @Override
                public void onClick(View view) {
                    onLanguageClick(view);
                }

            }
            );
        }
        // Called last, because updateCurrentPage adds the five fields assigned above to
        // languageViews.
        updateCurrentPage();
    }

    public static final class LanguageActivityBuilder
        extends ActivityIntentBuilder<LanguageActivityBuilder>
    {
        private Fragment fragment;

        public LanguageActivityBuilder(Context context) {
            super(context, LanguageActivity_.class);
        }

        @Override
        public PostActivityStarter startForResult(int requestCode) {
            // A fragment, if set, gets the result. Otherwise an Activity context starts the screen
            // for a result with lastOptions, and any other context falls back to startActivity,
            // which ignores requestCode.
            if (fragment!= null) {
                fragment.startActivityForResult(intent, requestCode);
            } else {
                if (context instanceof Activity) {
                    ActivityCompat.startActivityForResult(((Activity) context), intent, requestCode,lastOptions);
                } else {
                    context.startActivity(intent);
                }
            }
            return new PostActivityStarter(context);
        }

    }

}
