/*
 * Subclass of MainActivity that reads the "index" extra, sets the main layout, binds the three tab
 * views and starts tab setup. onCreate makes this instance's notifier current while
 * MainActivity.onCreate runs, and setContentView then fires it. As a result onViewChanged, and
 * with it updateCurrentPage, runs only after the parent's onCreate body has finished. intent()
 * returns a builder for starting this activity with an optional tab index.
 */
package com.quaronia.gokudeli.main;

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

import com.quaronia.gokudeli.R;
import com.quaronia.ui.activity.RequirePermissions;


@RequirePermissions(value = "android.permission.ACCESS_FINE_LOCATION")
public final class MainActivity_
  extends MainActivity
  implements HasViews, OnViewChangedListener
{
  /**
   * The same key that loadExtras reads and setIndex writes.
   */
  public static final String INDEX_EXTRA = "index";
  private final OnViewChangedNotifier viewInjector = new OnViewChangedNotifier();
  
  @Override
  public final void onCreate(Bundle savedInstanceState)
  {
    OnViewChangedNotifier previousViewInjector = OnViewChangedNotifier.replaceNotifier(viewInjector);
    OnViewChangedNotifier.registerOnViewChangedListener(this);
    // Extras are loaded before the parent's onCreate runs, so tabIndex is already set by then.
    loadExtras();
    super.onCreate(savedInstanceState);
    OnViewChangedNotifier.replaceNotifier(previousViewInjector);
    // Called after the previous notifier is restored, but notifyViewChanged is invoked on this
    // instance's own notifier, where this activity was registered, so binding still reaches
    // onViewChanged.
    setContentView(R.layout.activity_main);
  }
  
  @Override
  public final <T extends View> T internalFindViewById(int id)
  {
    // Returns null for any id looked up before the layout is set.
    return findViewById(id);
  }
  
  @Override
  public final void setContentView(int layoutResID)
  {
    super.setContentView(layoutResID);
    viewInjector.notifyViewChanged(this);
  }
  
  public static MainActivityIntentBuilder intent(Context context)
  {
    return new MainActivityIntentBuilder(context);
  }
  
  @Override
  public final void onViewChanged(HasViews hasViews)
  {
    homeTab = hasViews.internalFindViewById(R.id.main_tab1);
    orderTab = hasViews.internalFindViewById(R.id.main_tab2);
    mineTab = hasViews.internalFindViewById(R.id.main_tab3);
    // Runs only after all three tabs are assigned, because updateCurrentPage uses them.
    updateCurrentPage();
  }
  
  private void loadExtras()
  {
    Bundle extras = getIntent().getExtras();
    if (extras != null) {
      // Without the key, tabIndex keeps its current value.
      if (extras.containsKey("index")) {
        tabIndex = extras.getInt("index");
      }
    }
  }
  
  @Override
  public final void setIntent(Intent newIntent)
  {
    super.setIntent(newIntent);
    // Reloading here means an intent delivered through onNewIntent also refreshes tabIndex.
    loadExtras();
  }
  
  public static final class MainActivityIntentBuilder
    extends ActivityIntentBuilder<MainActivity_.MainActivityIntentBuilder>
  {
    private Fragment fragment;
    
    public MainActivityIntentBuilder(Context context)
    {
      super(context, MainActivity_.class);
    }
    
    public final MainActivityIntentBuilder setIndex(int index)
    {
      return super.extra("index", index);
    }
    
    @Override
    public final PostActivityStarter startForResult(int requestCode)
    {
      // Starts from a fragment if one is set, otherwise from an activity with the stored options;
      // any other context falls back to a plain start, and then no result is delivered.
      if (fragment != null) {
        fragment.startActivityForResult(intent, requestCode);
      } else if ((context instanceof Activity)) {
        ActivityCompat.startActivityForResult((Activity)context, intent, requestCode, lastOptions);
      } else {
        context.startActivity(intent);
      }
      return new PostActivityStarter(context);
    }
  }
}
