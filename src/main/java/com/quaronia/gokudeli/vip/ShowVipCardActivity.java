/*
 * Shows a membership card for one package at one shop and lets the user redeem it by scanning a QR
 * code with the camera. Once the views are bound, updateCurrentPage fills in the picture and name,
 * fetches the package list and the available cash coupons, and hands each reply to a handler that
 * receives this activity, which is why many view fields are public. Tapping the scan text asks for
 * the camera permission; a grant opens the scanner with request code 100, and its result must
 * carry this card's shop id before consumeByTime posts the redemption. onDestroy disposes the
 * disposables set and cancels the invite animation.
 */
package com.quaronia.gokudeli.vip;

import io.reactivex.disposables.Disposable;

import android.Manifest;
import android.animation.Keyframe;
import android.animation.ObjectAnimator;
import android.animation.PropertyValuesHolder;
import android.animation.ValueAnimator;
import android.content.Intent;
import android.net.Uri;
import android.support.v4.util.ArrayMap;
import android.text.TextUtils;
import android.util.Pair;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.quaronia.common.image.RemoteDraweeView;
import com.quaronia.gokudeli.R;
import com.quaronia.gokudeli.activities.InviteUserActivity_;
import com.quaronia.gokudeli.base.activities.TitledActivity;
import com.quaronia.gokudeli.main.order.TastedPackageActivity_;
import com.quaronia.ui.activity.RequirePermissions;

import java.util.List;
import java.util.Map;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.Click;
import org.androidannotations.annotations.EActivity;
import org.androidannotations.annotations.Extra;
import org.androidannotations.annotations.ViewById;

import unnamed.AsyncHttpClient;
import unnamed.AsyncHttpClient.RequestParams;
import unnamed.AvailableCouponObserver;
import unnamed.AvailableCouponHandler;
import io.reactivex.disposables.CompositeDisposable;
import unnamed.ConsumeDataType;
import unnamed.ConsumeDataListener;
import unnamed.CouponListVisibilityHandler;
import unnamed.CouponUseFailHandler;
import unnamed.CouponUseSuccessHandler;
import unnamed.DialogHelper;
import unnamed.ScanQrcodeClickListener;
import unnamed.VipCardApi;

/**
 * The CAMERA permission named here is the one onRequestPermissionsResult checks before it opens
 * the scanner.
 */
@EActivity
@RequirePermissions(Manifest.permission.CAMERA)
public class ShowVipCardActivity extends TitledActivity {
    @ViewById(R.id.img_pic)
    RemoteDraweeView pictureView;
    @ViewById(R.id.img_use_success)
    public ImageView useSuccessImage;
    @ViewById(R.id.tv_use_record)
    public TextView useRecordText;
    @ViewById(R.id.tv_name)
    TextView nameText;
    @ViewById(R.id.rl_use)
    public RelativeLayout useLayout;
    @ViewById(R.id.tv_use)
    public TextView useText;
    @ViewById(R.id.linear_coupon)
    public LinearLayout couponLayout;
    @ViewById(R.id.tv_can_use_coupon)
    public TextView canUseCouponText;
    @ViewById(R.id.linear_coupon_use_detail)
    public LinearLayout couponDetailLayout;
    @ViewById(R.id.tv_coupon_price)
    public TextView couponPriceText;
    @ViewById(R.id.tv_order_id)
    public TextView orderIdText;
    @ViewById(R.id.tv_time)
    public TextView timeText;
    @ViewById(R.id.tv_click_scan)
    public TextView clickScanText;
    @ViewById(R.id.img_invite_friend)
    public ImageView inviteFriendImage;
    /**
     * Extras come from the launching intent; shopId must equal the shop_id of a scanned code for a
     * redemption to be sent.
     */
    @Extra
    String packagePic;
    @Extra
    String packageName;
    @Extra
    String shopId;
    @Extra
    String packageId;
    @Extra
    public String currency;
    @Extra
    public String cashCoupon;


    /**
     * Holds the package-list and consume subscriptions so onDestroy can cancel them together; in
     * RxJava, a subscription added after dispose is disposed at once.
     */
    private CompositeDisposable disposables = new CompositeDisposable();

    /**
     * Runs once views are bound, so pictureView and nameText are set here; Uri.parse throws on
     * null, so the packagePic extra must be supplied.
     */
    @AfterViews
    protected final void updateCurrentPage() {
        setCenterTitle(R.string.vip_card);
        pictureView.setUri(Uri.parse(packagePic));
        nameText.setText(packageName);
        // CouponListVisibilityHandler gets this activity and receives the package-list reply for
        // this shop.
        Disposable subscription = VipCardApi.getPackageList("", shopId)
                .subscribe(new CouponListVisibilityHandler(this));
        disposables.add(subscription);

        // The observer is handed to execute before load() starts the call, and
        // AvailableCouponHandler is then subscribed to it; this subscription goes through
        // addDisposable, not the disposables field.
        AvailableCouponObserver observer = new AvailableCouponObserver();
        RequestParams.RequestParamsBuilder builder = new RequestParams.RequestParamsBuilder();
        builder.url = "Cashcoupon/Available";
        AsyncHttpClient.execute(builder.build(), observer).load();
        Disposable couponSubscription = observer.subscribe(new AvailableCouponHandler(this));
        addDisposable(couponSubscription);

        initAminator();
    }

    /**
     * One handler for the four clickable views that ShowVipCardActivity_ wires up; any other id
     * falls to the default case and does nothing.
     */
    @Click({R.id.img_invite_friend,
            R.id.tv_use_record,
            R.id.linear_coupon,
            R.id.tv_click_scan})
    protected final void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.img_invite_friend:
                InviteUserActivity_.intent(this).start();
                break;
            case R.id.tv_use_record:
                TastedPackageActivity_.intent(this).setShopId(shopId).start();
                break;
            case R.id.linear_coupon:
                // Flips the selected state of the coupon text; onActivityResult reads this flag to
                // send cash_coupon as yes or no.
                if (canUseCouponText.isSelected()) {
                    canUseCouponText.setSelected(false);
                } else {
                    canUseCouponText.setSelected(true);
                }
                break;
            case R.id.tv_click_scan:
                // The success image is visible after a use, so the tip is shown again instead of
                // asking for the camera.
                if (useSuccessImage.isShown()) {
                    showTipDialog(getString(R.string.tip),
                            getString(R.string.use_vip_card_success), true);
                } else {
                    requestRequiredPermissions();
                }
                break;
            default:
                break;
        }
    }

    /**
     * Each pair is (permission, granted); only a granted CAMERA opens the scanner, and denied or
     * other permissions do nothing.
     */
    @Override
    protected final void onRequestPermissionsResult(List<Pair<String, Boolean>> result) {
        for (Pair<String, Boolean> item : result) {
            if (item.second) {
                switch (item.first) {
                    case android.Manifest.permission.CAMERA:
                        QrcodeScanActivity_.intent(this).startForResult(100);
                        break;
                    default:
                        break;
                }
            }
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only request code 100 with RESULT_OK is handled, so a cancelled scan is ignored; the
        // scanned text arrives in the url extra and is parsed as a URI to read shop_id.
        if (requestCode == 100 && resultCode == RESULT_OK) {
            Uri uri = Uri.parse(data.getStringExtra("url"));
            // This local shadows the field, hence this.shopId below; for example, shop_id=12 with
            // an extra of 12 redeems, while 13 shows the package_error tip.
            String shopId = uri.getQueryParameter("shop_id");
            // a scanned code without a shop id is treated as a foreign package
            if (shopId != null && shopId.equals(this.shopId)) {
                showProgressDialog();
                // cash_coupon is yes when the coupon text is selected and no otherwise.
                consumeByTime(packageId, this.shopId, canUseCouponText.isSelected() ? "yes" : "no");
            } else {
                showTipDialog(this.getString(R.string.tip),
                        this.getString(R.string.package_error), false);
            }
        }
    }

    /**
     * Posts package_id, shop_id and cash_coupon to the consume endpoint. Success and failure go to
     * separate handlers. The subscription joins disposables, so a reply after onDestroy is
     * dropped.
     */
    private void consumeByTime(String packageId, String shopId, String canUseCash) {
        ConsumeDataListener responseObserver = new ConsumeDataListener(new ConsumeDataType());
        Map<String, String> params = new ArrayMap<>();
        params.put("package_id", packageId);
        params.put("shop_id", shopId);
        params.put("cash_coupon", canUseCash);
        RequestParams.RequestParamsBuilder builder = new RequestParams.RequestParamsBuilder();
        builder.url = "Membershipcardconsume/Consume";
        RequestParams requestParams = builder
                .setParams(params)
                .build();
        // execute receives the observer before load() sends the request; subscribing afterwards
        // attaches the success and fail handlers.
        AsyncHttpClient.execute(requestParams, responseObserver).load();
        Disposable subscription = responseObserver.subscribe(
                new CouponUseSuccessHandler(this), new CouponUseFailHandler(this));
        disposables.add(subscription);
    }

    /**
     * Shows nothing when both title and message are empty; an empty title falls back to the
     * message. The empty flag goes to ScanQrcodeClickListener on the positive button: it is true
     * from the already-used path and false from the wrong-shop path.
     */
    public void showTipDialog(String title, String message, boolean empty) {
        if (!TextUtils.isEmpty(message) || !TextUtils.isEmpty(title)) {
            if (TextUtils.isEmpty(title)) {
                title = message;
            }
            DialogHelper.Builder builder = DialogHelper.createBuilder(getSupportFragmentManager());
            builder.title = title;
            builder.message = message;
            builder.positiveListener = new ScanQrcodeClickListener(this, empty);
            builder.show();
        }
    }

    /**
     * Set by initAminator, then cancelled and cleared in onDestroy.
     */
    public ValueAnimator inviteAnimator;

    /**
     * Each keyframe pairs a fraction of the 1000 ms cycle with a value. Rotation swings between -3
     * and 3 degrees every 0.1, that is every 100 ms, and starts and ends at 0, so each repeat
     * begins from the rest angle.
     */
    private void initAminator() {
        // The scale dips to 0.9 over the first 20%, holds 1.1 from 30% to 90%, then returns to 1.
        Keyframe frame1 = Keyframe.ofFloat(0f, 1f);
        Keyframe frame2 = Keyframe.ofFloat(0.1f, 0.9f);
        Keyframe frame3 = Keyframe.ofFloat(0.2f, 0.9f);
        Keyframe frame4 = Keyframe.ofFloat(0.3f, 1.1f);
        Keyframe frame5 = Keyframe.ofFloat(0.4f, 1.1f);
        Keyframe frame6 = Keyframe.ofFloat(0.5f, 1.1f);
        Keyframe frame7 = Keyframe.ofFloat(0.6f, 1.1f);
        Keyframe frame8 = Keyframe.ofFloat(0.7f, 1.1f);
        Keyframe frame9 = Keyframe.ofFloat(0.8f, 1.1f);
        Keyframe frame10 = Keyframe.ofFloat(0.9f, 1.1f);
        Keyframe frame11 = Keyframe.ofFloat(1f, 1f);
        PropertyValuesHolder scaleXProperty = PropertyValuesHolder.ofKeyframe(View.SCALE_X, frame1, frame2, frame3, frame4, frame5, frame6, frame7, frame8, frame9, frame10, frame11);

        Keyframe frame0 = Keyframe.ofFloat(0f, 1f);
        Keyframe frame00 = Keyframe.ofFloat(0.1f, 0.9f);
        Keyframe frame01 = Keyframe.ofFloat(0.2f, 0.9f);
        Keyframe frame02 = Keyframe.ofFloat(0.3f, 1.1f);
        Keyframe frame03 = Keyframe.ofFloat(0.4f, 1.1f);
        Keyframe frame04 = Keyframe.ofFloat(0.5f, 1.1f);
        Keyframe frame05 = Keyframe.ofFloat(0.6f, 1.1f);
        Keyframe frame06 = Keyframe.ofFloat(0.7f, 1.1f);
        Keyframe frame07 = Keyframe.ofFloat(0.8f, 1.1f);
        Keyframe frame08 = Keyframe.ofFloat(0.9f, 1.1f);
        Keyframe frame09 = Keyframe.ofFloat(1f, 1f);
        PropertyValuesHolder scaleYProperty = PropertyValuesHolder.ofKeyframe(View.SCALE_Y, frame0, frame00, frame01, frame02, frame03, frame04, frame05, frame06, frame07, frame08, frame09);

        Keyframe keyframe1 = Keyframe.ofFloat(0, 0);
        Keyframe keyframe2 = Keyframe.ofFloat(.1f, -3);
        Keyframe keyframe3 = Keyframe.ofFloat(.2f, 3);
        Keyframe keyframe4 = Keyframe.ofFloat(.3f, -3);
        Keyframe keyframe5 = Keyframe.ofFloat(.4f, 3);
        Keyframe keyframe6 = Keyframe.ofFloat(.5f, -3);
        Keyframe keyframe7 = Keyframe.ofFloat(.6f, 3);
        Keyframe keyframe8 = Keyframe.ofFloat(.7f, -3);
        Keyframe keyframe9 = Keyframe.ofFloat(.8f, 3);
        Keyframe keyframe10 = Keyframe.ofFloat(.9f, -3);
        Keyframe keyframe11 = Keyframe.ofFloat(1f, 0);
        PropertyValuesHolder rotationProperty = PropertyValuesHolder.ofKeyframe(View.ROTATION, keyframe1, keyframe2, keyframe3, keyframe4
                , keyframe5, keyframe6, keyframe7, keyframe8, keyframe9, keyframe10, keyframe11);
        // only the rotation is animated; the scale holders are built but not applied
        inviteAnimator = ObjectAnimator.ofPropertyValuesHolder(inviteFriendImage, rotationProperty).setDuration(1000);
        // INFINITE repeats until cancel() is called, which onDestroy does.
        inviteAnimator.setRepeatCount(ValueAnimator.INFINITE);
    }

    @Override
    protected void onDestroy() {
        // The checks make a repeated call harmless; disposing before super.onDestroy keeps pending
        // replies from reaching the handlers.
        if (disposables != null && !disposables.isDisposed()) {
            disposables.dispose();
        }
        // Cancelling stops the endless repeat, and clearing the field releases the animator that
        // targets inviteFriendImage.
        if (inviteAnimator != null) {
            inviteAnimator.cancel();
            inviteAnimator = null;
        }
        super.onDestroy();
    }
}
