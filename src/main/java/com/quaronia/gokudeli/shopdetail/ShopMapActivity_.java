/*
 * Connects ShopMapActivity to its layout. onCreate reads the shop extra before super.onCreate,
 * then setContentView notifies this activity. That notification binds the container and the two
 * text views, attaches the route and back clicks, and calls updateCurrentPage. The activity's
 * notifier is current only around super.onCreate, so its own listener registration goes to that
 * notifier. IntentBuilder_ stores the shop under the same key the reader uses.
 */
package com.quaronia.gokudeli.shopdetail;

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
import android.widget.FrameLayout;
import android.widget.TextView;

import com.quaronia.gokudeli.R;
import com.quaronia.gokudeli.shopdetail.data.ShopDetailData.ShopBean;


public final class ShopMapActivity_ extends ShopMapActivity implements HasViews, OnViewChangedListener {

  public final static String SHOP_EXTRA = "shop";

  private final OnViewChangedNotifier activityBindingHelper = new OnViewChangedNotifier();


  @Override
  public final void onCreate(Bundle savedInstanceState) {
    final OnViewChangedNotifier previousBindingHelper = OnViewChangedNotifier.replaceNotifier(activityBindingHelper);
    OnViewChangedNotifier.registerOnViewChangedListener((OnViewChangedListener) this);
    // The extra must be read first, because updateCurrentPage, reached from setContentView,
    // dereferences shop.
    this.extraReader_();
    super.onCreate(savedInstanceState);
    OnViewChangedNotifier.replaceNotifier(previousBindingHelper);
    setContentView(R.layout.activity_shop_map);
  }

  @Override
  public final <T extends View>T internalFindViewById(int id) {
    return ((T) findViewById(id));
  }

  @Override
  public final void setContentView(int resId) {
    super.setContentView(resId);
    activityBindingHelper.notifyViewChanged((HasViews) this);
  }

  public static ShopMapActivity_.IntentBuilder_ intent(Context context) {
    return new ShopMapActivity_.IntentBuilder_(context);
  }

  @Override
  public final void onViewChanged(HasViews hasViews) {
    this.mapContainer = ((FrameLayout) hasViews.internalFindViewById(R.id.map_container));
    this.addressText = ((TextView) hasViews.internalFindViewById(R.id.txt_content));
    this.distanceText = ((TextView) hasViews.internalFindViewById(R.id.txt_distance));
    View view_checkRoute = hasViews.internalFindViewById(R.id.txt_check_route);
    View view_backButton = hasViews.internalFindViewById(R.id.btn_back);
    if (view_checkRoute != null) {
      view_checkRoute.setOnClickListener(new View.OnClickListener() {
        @Override
        public void onClick(View view) {
          ShopMapActivity_.this.openRoute();
        }
      });
    }
    if (view_backButton != null) {
      view_backButton.setOnClickListener(new View.OnClickListener() {
        @Override
        public void onClick(View view) {
          // Back just finishes the activity, with no result set.
          ShopMapActivity_.this.finish();
        }
      });
    }
    // Called after binding so that addressText, distanceText and mapContainer are set. If any is
    // missing from the layout, updateCurrentPage throws a NullPointerException.
    updateCurrentPage();
  }

  /**
   * Reads the Serializable shop. A missing key leaves shop as it was, and a value that is not a
   * ShopBean fails the cast.
   */
  private void extraReader_() {
    Bundle extras_ = getIntent().getExtras();
    if (extras_ != null) {
      if (extras_.containsKey(SHOP_EXTRA)) {
        shop = ((ShopBean) extras_.getSerializable(SHOP_EXTRA));
      }
    }
  }

  @Override
  public final void setIntent(Intent newIntent) {
    super.setIntent(newIntent);
    extraReader_();
  }

  public final static class IntentBuilder_
      extends ActivityIntentBuilder<ShopMapActivity_.IntentBuilder_> {

    private Fragment fragment_;

    public IntentBuilder_(Context context) {
      super(context, ShopMapActivity_.class);
    }

    /**
     * Uses the literal "shop", which must match SHOP_EXTRA for the reader to find it.
     */
    public ShopMapActivity_.IntentBuilder_ putShop(ShopBean shop) {
      return super.extra("shop", shop);
    }

    @Override
    public PostActivityStarter startForResult(int flags_) {
      if (fragment_ != null) {
        fragment_.startActivityForResult(intent, flags_);
      } else {
        if (context instanceof Activity) {
          ActivityCompat.startActivityForResult((Activity) context, intent, flags_, lastOptions);
        } else {
          context.startActivity(intent);
        }
      }
      return new PostActivityStarter(context);
    }

  }

}
