/*
 * Android launches this subclass for the scanner. onCreate reads the "from" extra into fromSource
 * before super.onCreate, and swaps its notifier in around that call. setContentView then fires
 * onViewChanged, which binds the viewfinder, the preview surface and an optional back button.
 * Unlike the other screens, nothing further runs once the views are bound. IntentBuilder targets
 * this class.
 */
package com.quaronia.gokudeli.vip;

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
import android.view.SurfaceView;
import android.view.View;

import com.quaronia.common.zxing.view.ViewfinderView;
import com.quaronia.gokudeli.R;


public final class QrcodeScanActivity_ extends QrcodeScanActivity implements HasViews, OnViewChangedListener
{

    /**
     * Holds the same key that loadExtras reads as the literal "from".
     */
    public static final String FROM_EXTRA = "from";
    private final OnViewChangedNotifier viewNotifier = new OnViewChangedNotifier();

    public QrcodeScanActivity_()
    {
    }

    public static IntentBuilder intent(Context context)
    {
        return new IntentBuilder(context);
    }

    public final <T extends View> T internalFindViewById(int i)
    {
        return findViewById(i);
    }

    public final void onCreate(Bundle bundle)
    {
        OnViewChangedNotifier activitybinding = OnViewChangedNotifier.replaceNotifier(viewNotifier);
        OnViewChangedNotifier.registerOnViewChangedListener(this);
        // Extras are loaded first, so fromSource is already set when the parent's onCreate runs.
        loadExtras();
        super.onCreate(bundle);
        OnViewChangedNotifier.replaceNotifier(activitybinding);
        // Inflating here fires onViewChanged; onResume later calls previewView.getHolder(), so
        // previewView must be bound by then.
        setContentView(R.layout.activity_qrcode_scan);
    }

    public final void onViewChanged(HasViews obj)
    {
        viewfinderView = (ViewfinderView)obj.internalFindViewById(R.id.viewfinder_view);
        previewView = (SurfaceView)obj.internalFindViewById(R.id.preview_view);
        View view = obj.internalFindViewById(R.id.img_return);
        // The back button is optional; if the layout has no img_return view, nothing is wired.
        if(view != null)
            view.setOnClickListener(new android.view.View.OnClickListener() {

                public void onClick(View view1)
                {
                    // Goes through onBackPressed, so the button acts like the system back key.
                    onBackPressed();
                }
            });
    }

    public final void setContentView(int i)
    {
        super.setContentView(i);
        viewNotifier.notifyViewChanged(this);
    }

    private void loadExtras()
    {
        Bundle bundle = getIntent().getExtras();
        // A missing extra leaves fromSource unchanged, which is null on first creation.
        if(bundle != null && bundle.containsKey("from"))
            fromSource = bundle.getString("from");
    }

    public final void setIntent(Intent intent)
    {
        // A replacement intent re-reads the extras, so fromSource follows the newest intent.
        super.setIntent(intent);
        loadExtras();
    }


    public static final class IntentBuilder extends ActivityIntentBuilder<IntentBuilder>
    {

        private Fragment fragment;

        @Override
        public final PostActivityStarter startForResult(int i)
        {
            // Same launcher choice as the other builders; the scan result reaches the caller only
            // when launched through a fragment or an Activity.
            if(fragment != null)
            {
                fragment.startActivityForResult(intent, i);
            } else
            if(context instanceof Activity)
            {
                ActivityCompat.startActivityForResult((Activity)context, intent, i, lastOptions);
            } else
            {
                context.startActivity(intent);
            }
            return new PostActivityStarter(context);
        }

        public IntentBuilder(Context context)
        {
            super(context, com.quaronia.gokudeli.vip.QrcodeScanActivity_.class);
        }
    }
}
