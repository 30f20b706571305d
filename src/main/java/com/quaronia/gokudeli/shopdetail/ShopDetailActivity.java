/*
 * Shop detail screen: shows a shop and a selected package, and sends taps to dialing, map
 * navigation, a full-screen image viewer, or the VIP card, buy-VIP and login screens. It also
 * darkens or restores the status bar as the page scrolls. shop and selectedPackage are public
 * fields, and the click handlers check them for null before use. The image viewer is created
 * lazily on first use; while visible, a posted event can hide it and it takes over the back key.
 * The activity registers on EventBus in onCreate, and in onDestroy it unregisters and disposes its
 * subscriptions.
 */
package com.quaronia.gokudeli.shopdetail;

import org.greenrobot.eventbus.EventBus;

import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.quaronia.common.image.RemoteDraweeView;
import com.quaronia.gokudeli.R;
import com.quaronia.gokudeli.base.activities.BaseActivity;
import com.quaronia.gokudeli.data.enumerable.Image;
import com.quaronia.gokudeli.data.events.HideMultiImgDetailViewEvent;
import com.quaronia.gokudeli.login.LoginActivity_;
import com.quaronia.gokudeli.main.MainActivity;
import com.quaronia.gokudeli.shopdetail.data.ShopDetailData;
import com.quaronia.gokudeli.ui.MultiImgDetailView;
import com.quaronia.gokudeli.ui.ObservableScrollView;
import com.quaronia.gokudeli.vip.BuyVipActivity_;
import com.quaronia.gokudeli.vip.ShowVipCardActivity_;

import java.util.ArrayList;
import java.util.List;

import org.androidannotations.annotations.Click;
import org.androidannotations.annotations.EActivity;
import org.androidannotations.annotations.Extra;
import org.androidannotations.annotations.ViewById;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import unnamed.ErrorReporter;
import unnamed.MapUtils;
import unnamed.VipIneffectLoader;
import unnamed.VipStatusCallback;
import unnamed.ActivityViewInitializer;
import unnamed.DisplayUtils;
import unnamed.ToastHelper;
import unnamed.PrefsHelper;
import io.reactivex.disposables.CompositeDisposable;

@EActivity
public class ShopDetailActivity extends BaseActivity implements ObservableScrollView.ScrollListener {

    @Extra
    String shopId;

    /**
     * This class never assigns these fields, and every handler that reads them checks for null
     * first, so taps before they are set do nothing.
     */
    public ShopDetailData.ShopBean shop;
    public ShopDetailData.PackageBean selectedPackage;

    @ViewById
    public FrameLayout detailFrame;
    @ViewById
    public LinearLayout actionBar, packageContainer, shopContainer, bottomContainer;
    @ViewById
    public ImageView imageOne, imageTwo, closeIcon, telIcon, routeIcon,
        favoriteIcon, shareIcon, backIcon, callIcon;
    @ViewById
    public RemoteDraweeView shopPicture, packagePicture, shopLogoPicture;
    @ViewById
    public TextView shopNameText, shopAddressText, shopPhoneText, shopHoursText,
        packageNameText, packagePriceText, packageOriginalPriceText, packageDescText,
        packageCountText, commentCountText, scoreText,
        distanceText, tagText, searchRouteText, vipCardButton, vipStatusText;

    @ViewById
    RelativeLayout rootLayout;

    @ViewById
    ObservableScrollView scrollView;

    CompositeDisposable subscription = new CompositeDisposable();

    private MultiImgDetailView multiImgDetailView;

    /**
     * Tracks whether the dark status bar is applied, so onScroll changes the window only when the
     * threshold is crossed.
     */
    private boolean statusBarDark;
    private int statusBarHeight;
    /**
     * Vertical scroll offset past which the status bar turns dark; it is converted from dp when
     * the activity is constructed.
     */
    private int scrollThreshold = DisplayUtils.dpToPx(281.0F);

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        EventBus.getDefault().register(this);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // VIP state comes from a cached preference first, and the network is asked only when that
        // value is not "yes". That path sets no text here and leaves the button to
        // VipStatusCallback.
        if (MainActivity.isLogin()) {
            if ("yes".equals(PrefsHelper.getString("key_vip_card_ineffect", "no"))) {
                vipCardButton.setText(R.string.show_vip_card);
            } else {
                addDisposable(VipIneffectLoader.fetchVipIneffect()
                    .subscribe(new VipStatusCallback(this)));
            }
        } else {
            vipCardButton.setText(R.string.buy_vip);
        }
    }

    public final void onNetworkError() throws Exception {
        // Shows the error only while activityRef still resolves to an activity, and hides the
        // progress dialog in the same case.
        if (activityRef != null && activityRef.get() != null) {
            ToastHelper.makeText(activityRef.get(),
                R.string.network_error,
                Toast.LENGTH_SHORT).show();
            hideProgressDialog();
        }
    }

    @Click
    protected final void onViewClick(View view) {
        switch (view.getId()) {
            case R.id.img_tel:
                if (shop != null) {
                    // ACTION_DIAL only opens the dialer with the number filled in; the user still
                    // has to place the call.
                    Intent i = new Intent(Intent.ACTION_DIAL, Uri.parse("tel:" + shop.getPhone()));
                    startActivity(i);
                }
                break;

            case R.id.tv_search_route:
                if (shop != null) {
                    MapUtils.openMapNavigation(this, shop);
                }
                break;

            case R.id.img_pic:
                if (selectedPackage != null) {
                    // The package picture is shown alone, as a one-item list starting at index 0.
                    List<String> picture = new ArrayList<>();
                    picture.add(selectedPackage.imageUrl);
                    showBigPic(0, picture, view);
                }
                break;

            case R.id.img_one:
                if (shop != null) {
                    // Both shop thumbnails open the same picture list, starting at index 0 or 1 to
                    // match the thumbnail tapped.
                    showBigPic(0, shop.getShop_pic(), view);
                }
                break;

            case R.id.img_two:
                if (shop != null) {
                    showBigPic(1, shop.getShop_pic(), view);
                }
                break;

            case R.id.img_back:
                onBackPressed();
                break;

            case R.id.tv_show_vip_card:
                // If the cached card status is "yes" and the user is logged in, the card is shown,
                // but only once both package and shop are set. A user who is not logged in goes to
                // login in either branch, and a logged-in user without an effective card is sent
                // to buy one.
                String vipCardStatus = PrefsHelper.getString("key_vip_card_ineffect", "no");
                if (vipCardStatus.equals("yes")) {
                    if (MainActivity.isLogin()) {
                        if (selectedPackage != null && shop != null) {
                        ShowVipCardActivity_
                            .intent(this)
                            .setPackageId(shopId)
                            .setPackageName(selectedPackage.name)
                            .setPackagePic(selectedPackage.imageUrl)
                            .setShopId(shop.getShop_id())
                            .setCurrency(selectedPackage.currency)
                            .setCashCoupon(shop.cash_coupon)
                            .start();
                        }
                    } else {
                        LoginActivity_
                            .intent(this)
                            .start();
                    }
                } else {
                    if (MainActivity.isLogin()) {
                        BuyVipActivity_.intent(this).start();
                    } else {
                        LoginActivity_.intent(this).start();
                    }
                }
                break;

            default:
                break;
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(HideMultiImgDetailViewEvent event) {
        // Runs on the main thread because it changes view visibility; a viewer that is absent or
        // already hidden is left alone.
        if (multiImgDetailView != null && multiImgDetailView.getVisibility() == View.VISIBLE) {
            multiImgDetailView.setVisibility(View.GONE);
        }
    }

    /**
     * 显示多图查看
     */
    public void showBigPic(int position, List<String> urls, View clickView) {
        try {
            // The viewer is built once, sized to fill rootLayout and added hidden; later calls
            // reuse it.
            if (multiImgDetailView == null) {
                multiImgDetailView = new MultiImgDetailView(this, null);
                multiImgDetailView.setLayoutParams(new RelativeLayout.LayoutParams(
                    RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.MATCH_PARENT));
                multiImgDetailView.setVisibility(View.GONE);
                rootLayout.addView(multiImgDetailView);
            }
            ArrayList<Image> images = new ArrayList<>();
            Image image;
            for (String url : urls) {
                image = new Image();
                image.picUrl = url;
                // Every picture is given ratio 1.0, whatever its actual size.
                image.imageRatio = 1.0F;
                images.add(image);
            }
            multiImgDetailView.setVisibility(View.VISIBLE);
            // Each image receives the same start rectangle, that of the tapped view, and any
            // exception from the viewer is reported instead of crashing the tap.
            multiImgDetailView.setImageData(images, buildPositionList(clickView, urls.size()),
                position);
        } catch (Exception e) {
            ErrorReporter.report(e);
        }
    }

    private ArrayList<String> buildPositionList(View clickView, int size) {
        // Builds one entry per image, each a copy of the tapped view's rectangle string.
        ArrayList<String> positionList = new ArrayList<>();
        for (int i = 0; i < size; ++i) {
            positionList.add(getPositionStr(clickView));
        }
        return positionList;
    }

    public String getPositionStr(View clickView) {
        if (statusBarHeight == -1) {
            statusBarHeight = DisplayUtils.getStatusBarHeight();
        }
        // Returns the view's window position and size as "x y width height"; for example, a 300 by
        // 200 view at (40, 600) gives "40 600 300 200".
        int[] location = new int[2];
        clickView.getLocationInWindow(location);
        int clickViewX = location[0];
        int clickViewY = location[1];
        int clickViewWidth = clickView.getWidth();
        int clickViewHeight = clickView.getHeight();
        return String.valueOf(clickViewX) + " "
            + String.valueOf(clickViewY) + " "
            + String.valueOf(clickViewWidth) + " "
            + String.valueOf(clickViewHeight);
    }

    @Override
    protected void onDestroy() {
        // Disposes pending requests so their callbacks do not run against a destroyed activity;
        // the unregister pairs with the one in onCreate.
        if (subscription != null && !subscription.isDisposed()) {
            subscription.dispose();
        }
        EventBus.getDefault().unregister(this);
        super.onDestroy();
    }

    public boolean isDetailViewShowing() {
        return multiImgDetailView != null && multiImgDetailView.getVisibility() == View.VISIBLE;
    }

    @Override
    public void onBackPressed() {
        // While the viewer is visible, back plays the current image's exit animation instead of
        // leaving. If that item has no view, the key does nothing.
        if (isDetailViewShowing()) {
            MultiImgDetailView detailView = multiImgDetailView;
            if (detailView.adapter.getItemView(detailView.currentIndex) != null) {
                detailView.adapter.getItemView(detailView.currentIndex)
                    .startExitAnimation(detailView.imageUrls, detailView.currentIndex);
            }
        } else {
            super.onBackPressed();
        }
    }

    @Override
    public void onScroll(int l, int t, int oldl, int oldt) {
        // With a threshold of 843, scrolling to t = 900 darkens the bar once, and scrolling back
        // to 843 or less restores it once. Moves that stay on one side change nothing.
        if (t > scrollThreshold) {
            if (!statusBarDark) {
                ActivityViewInitializer.applyDarkStatusBar(this, true);
                ActivityViewInitializer.applyDarkStatusBarIcons(this, true);
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                    // On API 23 and up, the light-status-bar flag requests dark icons. It is set
                    // together with the fullscreen layout flag so content stays under the status
                    // bar.
                    getWindow().getDecorView()
                        .setSystemUiVisibility(
                            View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR
                        );
                }
                statusBarDark = true;
            }
        } else {
            if (statusBarDark) {
                ActivityViewInitializer.applyDarkStatusBar(this, false);
                ActivityViewInitializer.applyDarkStatusBarIcons(this, false);
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                    // Setting only the fullscreen layout flag clears the light-status-bar flag,
                    // which returns the icons to light.
                    getWindow().getDecorView()
                        .setSystemUiVisibility(
                            View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN
                        );
                }
                statusBarDark = false;
            }
        }
    }
}
