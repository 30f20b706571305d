/*
 * Shows the home screen's pull-to-refresh, paged list of shops, filtered by area, package type,
 * city and device location. loadMore resolves a location and hands it to HomeCityLoader.
 * refreshData requests one page from package/lists using the stored ids and location, and
 * onDataLoaded fills or extends the adapter and moves the offset forward. The offset string, the
 * loading and reachedEnd flags and the three filter ids are shared state, and an empty offset
 * means "first page" and also triggers the banner request. Filter tabs and picks arrive as
 * EventBus events, open a ListSelectDialog and change the ids before a reload, and onDestroy
 * cancels every Rx subscription and the EventBus registration.
 */
package com.quaronia.gokudeli.main.home;

import io.reactivex.Flowable;
import io.reactivex.Maybe;
import io.reactivex.MaybeSource;
import io.reactivex.Observable;
import io.reactivex.Single;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;
import io.reactivex.functions.Predicate;
import io.reactivex.internal.functions.ObjectHelper;
import io.reactivex.plugins.RxJavaPlugins;
import org.greenrobot.eventbus.EventBus;

import android.Manifest;
import android.app.Activity;
import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.util.ArrayMap;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.quaronia.gokudeli.R;
import com.quaronia.gokudeli.base.fragments.PullToRefreshRecyclerFragment;
import com.quaronia.gokudeli.data.enumerable.UpdateHomeBannerEvent;
import com.quaronia.gokudeli.data.events.HomeSelectEvent;
import com.quaronia.gokudeli.data.events.ShowHomeSelectTabEvent;
import com.quaronia.gokudeli.data.events.UpdateHomeAreaEvent;
import com.quaronia.gokudeli.data.events.UpdateHomeCityEvent;
import com.quaronia.gokudeli.data.events.UpdateHomeTypeEvent;
import com.quaronia.gokudeli.main.home.adapter.ShopListAdapter;
import com.quaronia.gokudeli.main.home.data.AreaListData;
import com.quaronia.gokudeli.main.home.data.CityListData;
import com.quaronia.gokudeli.main.home.data.HomeBannerData;
import com.quaronia.gokudeli.main.home.data.ShopListData;
import com.quaronia.gokudeli.main.home.data.ShopTypeListData;
import com.quaronia.gokudeli.main.home.view.ShopItemView;
import com.quaronia.gokudeli.shopdetail.ShopDetailActivity_;

import io.reactivex.internal.operators.maybe.MaybeMergeArray;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import org.androidannotations.annotations.EFragment;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import unnamed.AreaListType;
import unnamed.AreaListListener;
import unnamed.HomeBannerType;
import unnamed.HomeBannerListener;
import unnamed.ActivityViewInitializer;
import io.reactivex.disposables.CompositeDisposable;
import unnamed.DisplayUtils;
import unnamed.ErrorReporter;
import unnamed.HomeAreaListConsumer;
import unnamed.HomeCityLoader;
import unnamed.HomeDataCallable;
import unnamed.HomeRefreshConsumer;
import unnamed.HomeShopTypeConsumer;
import unnamed.HomeVipClickListener;
import unnamed.AsyncHttpClient;
import unnamed.IndexedValue;
import unnamed.LocationFetcher;
import unnamed.LocationProvider;
import io.reactivex.internal.operators.maybe.MaybeFromCallable;
import io.reactivex.internal.operators.flowable.FlowableElementAtMaybe;
import io.reactivex.internal.operators.flowable.FlowableFilter;
import unnamed.ShopListType;
import unnamed.ShopListListener;
import unnamed.PermissionHelper;
import unnamed.ShopStatusConsumer;
import unnamed.ShopTypeListType;
import unnamed.ShopTypeListListener;
import unnamed.ToastHelper;

/**
 * Implements OnShopClickListener so shop rows can open the detail screen through gotoShopDetail;
 * onCreate hands this fragment to the adapter as its click listener.
 */
@EFragment
public class HomeFragment extends PullToRefreshRecyclerFragment<ShopListAdapter>
    implements ShopItemView.OnShopClickListener {

  /**
   * refreshData reads its latitude and longitude without a null check, so it must be set before a
   * page request. loadPackageTypes sends coordinates only when it is non-null.
   */
  public LocationProvider.LocationInfo location;

  @Override
  public void onCreate(@Nullable Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    Activity activity = getActivity();
    ActivityViewInitializer.initialize(activity, 112, null);

    // Runs only on API 19 and 20. When the placeholder view exists, the padding of the first child
    // of the content frame is also zeroed.
    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT
        && Build.VERSION.SDK_INT < Build.VERSION_CODES.LOLLIPOP) {
      Window window = activity.getWindow();
      ViewGroup decorView = (ViewGroup) window.getDecorView();
      //remove fake status bar view.
      View statusBarView = decorView.findViewById(R.id.statusbarutil_fake_status_bar_view);
      if (statusBarView != null) {
        decorView.removeView(statusBarView);
        ViewGroup contentView = (ViewGroup) activity.findViewById(android.R.id.content);

        ViewGroup rootView = (ViewGroup) contentView.getChildAt(0);
        rootView.setPadding(0, 0, 0, 0);
      }
    }

    // Registering with EventBus here is balanced by the unregister in onDestroy, so events can
    // arrive before the view exists.
    adapter = new ShopListAdapter();
    adapter.setOnClickShopListener(this);
    EventBus.getDefault().register(this);
  }

  @Override public void onViewCreated(View view, Bundle savedInstanceState) {
    super.onViewCreated(view, savedInstanceState);
    // Builds the floating buy-VIP button in code and pins it to the bottom-right of rootView with
    // a 20dp bottom margin. rootView must be a RelativeLayout, or the cast when adding the button
    // throws.
    TextView textView = new TextView(getContext());
    textView.setText(R.string.buy_vip);
    textView.setTextSize(16);
    textView.setTextColor(Color.WHITE);
    textView.setBackgroundResource(R.drawable.icon_buy_vip);
    textView.setGravity(Gravity.CENTER);
    textView.setPadding(15, 0, 10, 0);
    RelativeLayout.LayoutParams layoutParams =
        new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
            ViewGroup.LayoutParams.WRAP_CONTENT);
    layoutParams.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
    layoutParams.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
    layoutParams.bottomMargin = DisplayUtils.dpToPx(20);
    textView.setOnClickListener(new HomeVipClickListener(this));
    ((RelativeLayout) rootView).addView(textView, layoutParams);
    rootView.setBackgroundResource(R.color.color_F6F6F6);
  }

  @Override
  public final RecyclerView.LayoutManager getLayoutManager() {
    return new LinearLayoutManager(contextRef.get());
  }

  /**
   * Paging cursor sent as the offset parameter. When it is empty, the request is for the first
   * page, which replaces the list and also loads the banner. Otherwise it holds the previous
   * offset plus limit.
   */
  private String offset = "";
  /**
   * onLoadMore returns its negation, and onRefresh clears it.
   */
  public boolean reachedEnd = false;
  /**
   * Stops loadMore from starting overlapping requests. It is cleared on success, on the error
   * paths and on refresh.
   */
  private boolean loading = false;
  /**
   * Filter ids sent with each shop request; empty strings are sent as they are.
   */
  public String areaId = "";
  public String packageTypeId = "";
  public String cityId = "";

  private String selectedLabel = "";
  /**
   * Option lists for the three pick dialogs, tagged as in toCityItem, toAreaItem and
   * toShopTypeItem. onDataLoaded reads cityList.get(0) on the first load, so this list must be
   * filled by then.
   */
  public ArrayList<IndexedValue> cityList = new ArrayList<>();
  public ArrayList<IndexedValue> areaList = new ArrayList<>();
  public ArrayList<IndexedValue> typeList = new ArrayList<>();

  /**
   * Resets paging so the next loadMore starts from the first page and fetches the banner again.
   * Clearing loading also lets that call run even if an earlier request never finished.
   */
  @Override public void onRefresh() {
    offset = "";
    reachedEnd = false;
    loading = false;
  }

  @Override public final boolean onLoadMore() {
    return !reachedEnd;
  }

  @Override public final void loadMore() {
    if (loading) {
      return;
    }
    loading = true;

    //fetch location info
    HomeDataCallable callable = new HomeDataCallable(this);
    ObjectHelper.requireNonNull(callable, "callable is null");
    Maybe callableMaybe = RxJavaPlugins.onAssembly((Maybe) new MaybeFromCallable(callable));

    Maybe locMaybe = Single.create(new LocationFetcher(this)).toMaybe();
    ObjectHelper.requireNonNull(locMaybe, "other is null");
    ObjectHelper.requireNonNull(callableMaybe, "source1 is null");
    ObjectHelper.requireNonNull(locMaybe, "source2 is null");
    MaybeSource[] sources = {callableMaybe, locMaybe};
    ObjectHelper.requireNonNull(sources, "sources is null");
    // The callable and the LocationFetcher single race. Their results are merged, nulls are
    // dropped and element 0 is taken, so HomeCityLoader gets only the first non-null value either
    // source produces, or nothing if neither produces one.
    Flowable merged = RxJavaPlugins.onAssembly(new MaybeMergeArray(sources));
    Predicate predicate = (Predicate<LocationProvider.LocationInfo>) obj -> obj != null;
    ObjectHelper.requireNonNull(predicate, "predicate is null");
    Flowable filtered = RxJavaPlugins.onAssembly(new FlowableFilter(merged, predicate));
    if (0L < 0L) {
      throw new IndexOutOfBoundsException(
          new StringBuilder("index >= 0 required but it was ").append(0L).toString());
    }
    Disposable city =
        RxJavaPlugins.onAssembly(new FlowableElementAtMaybe(filtered, 0L)).subscribe(new HomeCityLoader(this));

    // The banner is fetched only for the first page. It is posted sticky so a subscriber that
    // registers later still receives the latest banner.
    if (TextUtils.isEmpty(offset)) {
      HomeBannerListener single = new HomeBannerListener(new HomeBannerType());
      AsyncHttpClient.Request.Builder builder = new AsyncHttpClient.Request.Builder();
      builder.url = "Activity/Banner";
      AsyncHttpClient.execute(builder.build(), single).load();
      Disposable subscription =
          single.subscribe(data -> EventBus.getDefault().postSticky(new UpdateHomeBannerEvent((HomeBannerData) data)));
      // Every subscription goes into disposables so onDestroy can cancel it.
      disposables.add(subscription);
    }

    disposables.add(city);
  }

  /**
   * Reads the fields once at call time, sends them with the coordinates as strings, and runs
   * ShopStatusConsumer on success before downstream subscribers see the data. A null location
   * throws NullPointerException here.
   */
  public Single<ShopListData.DataBeanX> refreshData() {
    String offsetStr = offset;
    String areaIdStr = areaId;
    String packageIdStr = packageTypeId;
    String cityIdStr = cityId;
    LocationProvider.LocationInfo locationPara = location;
    ShopListListener single = new ShopListListener(new ShopListType());
    Map<String, String> params = new ArrayMap<>();
    params.put("offset", offsetStr);
    params.put("area_id", areaIdStr);
    params.put("package_type_id", packageIdStr);
    params.put("city_id", cityIdStr);
    params.put("latitude", locationPara.latitude + "");
    params.put("longitude", locationPara.longitude + "");
    AsyncHttpClient.Request.Builder builder = new AsyncHttpClient.Request.Builder();
    builder.url = "package/lists";
    AsyncHttpClient.execute(builder.params(params).build(), single).load();
    return single.doOnSuccess(new ShopStatusConsumer(this));
  }

  /**
   * Clears loading and the spinner so a pull or a scroll can retry, then shows a short toast. Any
   * exception is reported, not rethrown.
   */
  public final void onNetworkError() throws Exception {
    try {
      loading = false;
      setRefreshing(false);
      ToastHelper.makeText(getContext(), R.string.network_error, Toast.LENGTH_SHORT).show();
    } catch (Exception ex) {
      ErrorReporter.report(ex);
    }
  }

  /**
   * Subject rows become tag 1 items. On the first page (empty offset), the head banner is put
   * first as tag 0 and the list is replaced; later pages are appended. On the first non-empty page
   * it also posts the first city and calls loadCities and loadPackageTypes with reset ids. Any
   * exception, including an empty cityList at that point, is reported, and loading and the spinner
   * are still cleared.
   */
  public Consumer<ShopListData.DataBeanX> onDataLoaded = data -> {
    try {
      List<IndexedValue> items = Observable.fromIterable(data.dataBean.subjects)
          .map(ob -> new IndexedValue(1, ob))
          .toList()
          .blockingGet();
      if (items != null && items.size() > 0) {
        if (TextUtils.isEmpty(offset)) {
          items.add(0, new IndexedValue(0, data.headBanner));
          adapter.update(items);
        } else {
          adapter.append(items);
        }
        if (this.firstLoad) {
          EventBus.getDefault().postSticky(
              new UpdateHomeCityEvent(((CityListData.ListBean) cityList.get(0).value).city));
          loadCities(true);
          loadPackageTypes(true, false);
          firstLoad = false;
        }
      }
      loading = false;
      // The new offset comes from the response, not from the rows shown, and is set even for an
      // empty page. For example, offset 0 and limit 20 give "20".
      offset = "" + (data.dataBean.offset + data.dataBean.limit);
      setRefreshing(false);
      if (reachedEnd) {
        adapter.getItemCount();
      }
    } catch (Exception ex) {
      ErrorReporter.report(ex);
      loading = false;
      setRefreshing(false);
    }
  };

  public Consumer<Throwable> onError = new HomeRefreshConsumer(this);

  public ListSelectDialog selectDialog;

  /**
   * Only fine location permission is checked. Without it, the selection tabs show a tip instead of
   * a dialog.
   */
  public boolean hasLocPermisson() {
    return PermissionHelper.hasPermission(getActivity(), Manifest.permission.ACCESS_FINE_LOCATION);
  }

  /**
   * Tab index 0 opens areas, 1 package types and 2 cities, and any other index does nothing. An
   * empty list shows the network error toast instead. Any dialog still open is dismissed first, so
   * only one is shown.
   */
  @Subscribe(threadMode = ThreadMode.MAIN) public void onEvent(ShowHomeSelectTabEvent event) {
    if (!hasLocPermisson()) {
      ToastHelper.makeText(getContext(), R.string.location_permisssion_tip, Toast.LENGTH_SHORT)
          .show();
      return;
    }
    if (selectDialog != null && selectDialog.isShowing()) {
      selectDialog.dismissAllowingStateLoss();
    }

    if (event.tabIndex == 0) {
      if (areaList != null && areaList.size() > 0) {
        selectDialog =
            ListSelectDialog_.builder().setItems(areaList).setName(event.tabName).build();
        selectDialog.show(getFragmentManager());
      } else {
        ToastHelper.makeText(getContext(), R.string.network_error, Toast.LENGTH_SHORT).show();
      }
    } else if (event.tabIndex == 1) {
      if (typeList != null && typeList.size() > 0) {
        selectDialog =
            ListSelectDialog_.builder().setItems(typeList).setName(event.tabName).build();
        selectDialog.show(getFragmentManager());
      } else {
        ToastHelper.makeText(getContext(), R.string.network_error, Toast.LENGTH_SHORT).show();
      }
    } else if (event.tabIndex == 2) {
      if (cityList != null && cityList.size() > 0) {
        selectDialog =
            ListSelectDialog_.builder().setItems(cityList).setName(event.tabName).build();
        selectDialog.show(getFragmentManager());
      } else {
        ToastHelper.makeText(getContext(), R.string.network_error, Toast.LENGTH_SHORT).show();
      }
    }
  }

  /**
   * Pick type 0 sets the area, clears the type, reloads and refetches types for that area. Type 1
   * only sets the type and reloads. Type 2 sets the city, clears area and type, reloads and
   * refetches types and areas for that city. Each label is posted in the matching update event.
   */
  @Subscribe(threadMode = ThreadMode.MAIN) public void onEvent(HomeSelectEvent event) {
    if (selectDialog != null && selectDialog.isShowing()) {
      selectDialog.dismissAllowingStateLoss();
    }
    selectedLabel = event.label;

    if (event.type == 0) {
      EventBus.getDefault().post(new UpdateHomeAreaEvent(selectedLabel));
      areaId = event.value;
      packageTypeId = "";
      reload();
      loadPackageTypes(false, true);
    } else if (event.type == 1) {
      EventBus.getDefault().post(new UpdateHomeTypeEvent(selectedLabel));
      packageTypeId = event.value;
      reload();
    } else if (event.type == 2) {
      EventBus.getDefault().post(new UpdateHomeCityEvent(selectedLabel));

      cityId = event.value;
      packageTypeId = "";
      areaId = "";
      reload();

      loadPackageTypes(false, false);
      loadCities(false);
    }
  }

  /**
   * Tags option items: areas 0, package types 1, cities 2. These are the same numbers onEvent uses
   * for tab indices and pick types.
   */
  public static final IndexedValue toCityItem(CityListData.ListBean item) throws Exception {
    return new IndexedValue(2, item);
  }

  public static final IndexedValue toAreaItem(AreaListData.ListBean item) throws Exception {
    return new IndexedValue(0, item);
  }

  public static final IndexedValue toShopTypeItem(ShopTypeListData.ListBean item) throws Exception {
    return new IndexedValue(1, item);
  }

  /**
   * Fetches package types from package/packagetype. needReset sends empty city and area ids, as on
   * the first load, and coordinates are added only when a location exists. selectArea is passed
   * through to HomeShopTypeConsumer and is true only for an area pick.
   */
  private void loadPackageTypes(boolean needReset, boolean selectArea) {
    String cityIdStr = needReset ? "" : cityId;
    LocationProvider.LocationInfo locPara = location;
    String areaIdStr = needReset ? "" : areaId;

    ShopTypeListListener single = new ShopTypeListListener(new ShopTypeListType());
    Map<String, String> params = new ArrayMap<>();
    params.put("area_id", areaIdStr);
    params.put("city_id", cityIdStr);
    if (locPara != null) {
      params.put("latitude", locPara.latitude + "");
      params.put("longitude", locPara.longitude + "");
    }

    AsyncHttpClient.Request.Builder builder = new AsyncHttpClient.Request.Builder();
    builder.url = "package/packagetype";
    AsyncHttpClient.execute(builder.params(params).build(), single).load();

    Disposable subscription = single.subscribe(new HomeShopTypeConsumer(this, selectArea));
    disposables.add(subscription);
  }

  /**
   * Fetches areas from package/area. The city_id parameter is left out entirely, not sent empty,
   * when reset is true or the id is empty.
   */
  private void loadCities(boolean reset) {
    String cityIdStr = reset ? "" : cityId;
    AreaListListener single = new AreaListListener(new AreaListType());
    Map<String, String> params = new ArrayMap<>();
    if (!TextUtils.isEmpty(cityIdStr)) {
      params.put("city_id", cityIdStr);
    }

    AsyncHttpClient.Request.Builder builder = new AsyncHttpClient.Request.Builder();
    builder.url = "package/area";
    AsyncHttpClient.execute(builder.params(params).build(), single).load();

    Disposable disposable =
        single.subscribe(new HomeAreaListConsumer(this));
    disposables.add(disposable);
  }

  /**
   * Stays true until the first non-empty page, which triggers the one-time city post and option
   * loads in onDataLoaded.
   */
  private boolean firstLoad = true;
  public CompositeDisposable disposables = new CompositeDisposable();

  /**
   * A disposed CompositeDisposable also disposes anything added later, so requests that finish
   * after this point are dropped. The dialog is dismissed allowing state loss, since state may
   * already be saved, and the EventBus unregister mirrors onCreate.
   */
  @Override public void onDestroy() {
    if (disposables != null && !disposables.isDisposed()) {
      disposables.dispose();
    }

    if (selectDialog != null && selectDialog.isShowing()) {
      selectDialog.dismissAllowingStateLoss();
      selectDialog = null;
    }
    EventBus.getDefault().unregister(this);
    super.onDestroy();
  }

  /**
   * Opens the detail screen, passing the shop id as the package id.
   */
  @Override public void gotoShopDetail(String shopId) {
    ShopDetailActivity_.intent(getContext()).putPackageId(shopId).start();
  }
}
