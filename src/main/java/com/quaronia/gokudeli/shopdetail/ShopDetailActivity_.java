/*
 * Opens a package's detail screen from a package id carried in the launching intent. onCreate
 * reads that extra before super.onCreate, then setContentView fires the view-change notifier, so
 * onViewChanged runs with shopId already set. onViewChanged binds the layout's views, routes their
 * clicks to onViewClick, and sends two HTTP requests keyed by the id, one to package/detail and
 * one to package/calendar. Each response is subscribed with a pair of handlers built on this
 * activity, and both subscriptions go into the inherited subscription. IntentBuilder_ builds the
 * launching intent with the matching extra key.
 */
package com.quaronia.gokudeli.shopdetail;

import io.reactivex.disposables.Disposable;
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
import android.support.v4.util.ArrayMap;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.quaronia.common.image.RemoteDraweeView;
import com.quaronia.gokudeli.R;
import com.quaronia.gokudeli.ui.ObservableScrollView;

import java.util.Map;

import unnamed.ActivityViewInitializer;
import unnamed.AsyncHttpClient;
import unnamed.CalendarErrorHandler;
import unnamed.CalendarParser;
import unnamed.CalendarRequest;
import unnamed.DetailParser;
import unnamed.DetailRequest;
import unnamed.ShopDetailRefresher;
import unnamed.ShopDetailRenderer;
import unnamed.TimeSlotRenderer;

public final class ShopDetailActivity_ extends ShopDetailActivity implements HasViews, OnViewChangedListener {

  /**
   * Key of the package id extra. putPackageId writes the same literal, so the two must stay equal
   * for extraReader_ to find the value.
   */
  public final static String PACKAGE_ID_EXTRA = "packageId";

  /**
   * This activity's own notifier. It is the current notifier only during super.onCreate, so this
   * activity registers on it, and setContentView fires it later.
   */
  private final OnViewChangedNotifier activityBindingHelper = new OnViewChangedNotifier();

  @Override
  public final void onCreate(Bundle savedInstanceState) {
    // Swap in this activity's notifier and keep the previous one, so the registration below lands
    // on ours and the outer notifier can be restored after super.onCreate.
    final OnViewChangedNotifier previousBindingHelper = OnViewChangedNotifier.replaceNotifier(activityBindingHelper);
    OnViewChangedNotifier.registerOnViewChangedListener((OnViewChangedListener) this);
    // Read extras before super.onCreate so that shopId is already set while the superclass runs
    // and when the views are bound.
    this.extraReader_();
    super.onCreate(savedInstanceState);
    OnViewChangedNotifier.replaceNotifier(previousBindingHelper);
    // Inflating the layout goes through the overridden setContentView, which triggers
    // onViewChanged and with it both requests.
    setContentView(R.layout.activity_shop_detail);
  }

  @Override
  public final <T extends View>T internalFindViewById(int id) {
    // Unchecked cast: a mismatched T fails only where the caller assigns the result, with a
    // ClassCastException, and an absent id yields null.
    return ((T) findViewById(id));
  }

  @Override
  public final void setContentView(int resId) {
    super.setContentView(resId);
    // Notify only after inflation, so onViewChanged can find the views.
    activityBindingHelper.notifyViewChanged((HasViews) this);
  }

  public static ShopDetailActivity_.IntentBuilder_ intent(Context context) {
    return new ShopDetailActivity_.IntentBuilder_(context);
  }

  /**
   * Runs each time setContentView notifies. Besides binding fields, it issues both network
   * requests, so every call starts a new pair.
   */
  @Override
  public final void onViewChanged(HasViews hasViews) {
    this.shopPicture = ((RemoteDraweeView) hasViews
        .internalFindViewById(R.id.img_pic));
    this.shopNameText = ((TextView) hasViews.internalFindViewById(R.id.tv_name));
    this.shopAddressText = ((TextView) hasViews.internalFindViewById(R.id.tv_vip_price));
    this.shopPhoneText = ((TextView) hasViews.internalFindViewById(R.id.tv_price));
    this.shopHoursText = ((TextView) hasViews.internalFindViewById(R.id.tv_detail));
    this.packageNameText = ((TextView) hasViews.internalFindViewById(R.id.tv_discount));
    this.packagePriceText = ((TextView) hasViews.internalFindViewById(R.id.tv_distance));
    this.packageOriginalPriceText= ((TextView) hasViews.internalFindViewById(R.id.tv_consume_time));
    this.packageContainer = ((LinearLayout) hasViews.internalFindViewById(R.id.linear_date));
    this.shopContainer = ((LinearLayout) hasViews.internalFindViewById(R.id.linear_meal_container));
    this.packageDescText = ((TextView) hasViews.internalFindViewById(R.id.tv_meal_instro));
    this.packageCountText = ((TextView) hasViews.internalFindViewById(R.id.tv_shop_instro));
    this.packagePicture = ((RemoteDraweeView) hasViews.internalFindViewById(R.id.img_one));
    this.shopLogoPicture = ((RemoteDraweeView) hasViews.internalFindViewById(R.id.img_two));
    this.commentCountText = ((TextView) hasViews.internalFindViewById(R.id.tv_address));
    this.scoreText = ((TextView) hasViews.internalFindViewById(R.id.tv_open_time));
    this.distanceText = ((TextView) hasViews.internalFindViewById(R.id.tv_seat));
    this.tagText = ((TextView) hasViews.internalFindViewById(R.id.tv_support_cash));
    this.callIcon = ((ImageView) hasViews.internalFindViewById(R.id.img_visa));
    this.routeIcon = ((ImageView) hasViews.internalFindViewById(R.id.img_master));
    this.favoriteIcon = ((ImageView) hasViews.internalFindViewById(R.id.img_jcb));
    this.shareIcon = ((ImageView) hasViews.internalFindViewById(R.id.img_amex));
    this.backIcon = ((ImageView) hasViews.internalFindViewById(R.id.img_diners));
    this.detailFrame = ((FrameLayout) hasViews.internalFindViewById(R.id.map_container));
    this.actionBar = ((LinearLayout) hasViews.internalFindViewById(R.id.linear_pic));
    this.imageOne = ((ImageView) hasViews.internalFindViewById(R.id.img_unionpay));
    this.imageTwo = ((ImageView) hasViews.internalFindViewById(R.id.img_wechat));
    this.telIcon = ((ImageView) hasViews.internalFindViewById(R.id.img_alipay));
    this.searchRouteText = ((TextView) hasViews.internalFindViewById(R.id.tv_meal_title));
    this.rootLayout = ((RelativeLayout) hasViews.internalFindViewById(R.id.root_view));
    this.vipCardButton = ((TextView) hasViews.internalFindViewById(R.id.tv_show_vip_card));
    this.vipStatusText = ((TextView) hasViews.internalFindViewById(R.id.tv_currency));
    this.scrollView = (ObservableScrollView)hasViews.internalFindViewById(R.id.scroll_view);
    this.closeIcon = ((ImageView) hasViews.internalFindViewById(R.id.img_vip));
    this.bottomContainer = ((LinearLayout) hasViews.internalFindViewById(R.id.linear_coupon));
    View view__img_back = hasViews.internalFindViewById(R.id.img_back);
    View view__img_tel = hasViews.internalFindViewById(R.id.img_tel);
    View view__tv_search_route = hasViews.internalFindViewById(R.id.tv_search_route);

    // Each listener is attached only when its view exists, and every one of them forwards the
    // clicked view to onViewClick.
    if (view__img_back != null) {
      view__img_back.setOnClickListener(new View.OnClickListener() {

        @Override
        public void onClick(View view) {
          ShopDetailActivity_.this.onViewClick(view);
        }

      }
      );
    }
    if (shopPicture != null) {
      shopPicture.setOnClickListener(new View.OnClickListener() {

        @Override
        public void onClick(View view) {
          ShopDetailActivity_.this.onViewClick(view);
        }

      }
      );
    }
    if (packagePicture != null) {
      packagePicture.setOnClickListener(new View.OnClickListener() {

        @Override
        public void onClick(View view) {
          ShopDetailActivity_.this.onViewClick(view);
        }

      }
      );
    }
    if (shopLogoPicture != null) {
      shopLogoPicture.setOnClickListener(new View.OnClickListener() {

        @Override
        public void onClick(View view) {
          ShopDetailActivity_.this.onViewClick(view);
        }

      }
      );
    }

    if (view__img_tel != null) {
      view__img_tel.setOnClickListener(new View.OnClickListener() {

        @Override
        public void onClick(View view) {
          ShopDetailActivity_.this.onViewClick(view);
        }

      }
      );
    }
    if (view__tv_search_route != null) {
      view__tv_search_route.setOnClickListener(new View.OnClickListener() {

        @Override
        public void onClick(View view) {
          ShopDetailActivity_.this.onViewClick(view);
        }

      }
      );
    }
    if (vipCardButton != null) {
      vipCardButton.setOnClickListener(new View.OnClickListener() {
        @Override
        public void onClick(View view) {
          ShopDetailActivity_.this.onViewClick(view);
        }
      });
    }


    ActivityViewInitializer.initialize(this, 0, null);
    // scrollView is not null-checked, so the layout must contain scroll_view. This activity itself
    // receives the scroll callbacks.
    scrollView.setOnScrollListener(this);
    showProgressDialog();

    // Both requests send package_id = shopId, which keeps its earlier value if the intent carried
    // no packageId extra.
    String packageId = shopId;
    DetailRequest response = new DetailRequest(new DetailParser());
    Map<String, String> detailParams = new ArrayMap<>();
    detailParams.put("package_id", packageId);
    AsyncHttpClient.Request.Builder detailBuilder = new AsyncHttpClient.Request.Builder();
    detailBuilder.url = "package/detail";
    AsyncHttpClient.create(detailBuilder.params(detailParams).build(), response).load();
    // The detail subscription is kept in the inherited subscription next to the calendar one added
    // below.
    Disposable detailSubscription = response.subscribe(new ShopDetailRenderer(ShopDetailActivity_.this),new ShopDetailRefresher(ShopDetailActivity_.this));
    subscription.add(detailSubscription);

    String calendarPackageId = shopId;
    CalendarRequest response1 = new CalendarRequest(new CalendarParser());
    Map<String, String> calendarParams = new ArrayMap<>();
    calendarParams.put("package_id", calendarPackageId);
    AsyncHttpClient.Request.Builder calendarBuilder = new AsyncHttpClient.Request.Builder();
    calendarBuilder.url = "package/calendar";
    AsyncHttpClient.create(calendarBuilder.params(calendarParams).build(), response1).load();
    Disposable subscription_calendar = response1.subscribe(new TimeSlotRenderer(ShopDetailActivity_.this),new CalendarErrorHandler(ShopDetailActivity_.this));
    subscription.add(subscription_calendar);
  }

  /**
   * Copies the packageId extra into shopId only when extras exist and contain the key. Otherwise
   * shopId is left as it was.
   */
  private void extraReader_() {
    Bundle extras_ = getIntent().getExtras();
    if (extras_!= null) {
      if (extras_.containsKey(PACKAGE_ID_EXTRA)) {
        shopId = ((String) extras_.getString(PACKAGE_ID_EXTRA));
      }
    }
  }

  @Override
  public final void setIntent(Intent newIntent) {
    super.setIntent(newIntent);
    extraReader_();
  }

  /**
   * Builds intents that open this activity. Call putPackageId before starting, so extraReader_
   * finds the id.
   */
  public final static class IntentBuilder_
      extends ActivityIntentBuilder<ShopDetailActivity_.IntentBuilder_> {

    private Fragment fragment_;

    public IntentBuilder_(Context context) {
      super(context, ShopDetailActivity_.class);
    }


    public ShopDetailActivity_.IntentBuilder_  putPackageId(String packageId) {
      return super.extra("packageId", packageId);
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
