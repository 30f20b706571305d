/*
 * Binds ShowVipCardActivity to its intent and layout. onCreate copies intent extras into the
 * inherited fields, and setContentView then triggers onViewChanged, which looks up each view,
 * attaches click listeners and calls updateCurrentPage last. The order matters because
 * updateCurrentPage reads both the extras and the views. IntentBuilder launches the screen and
 * writes the same extra keys that loadExtras reads back.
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
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.quaronia.common.image.RemoteDraweeView;
import com.quaronia.gokudeli.R;
import com.quaronia.ui.activity.RequirePermissions;


/**
 * Launch it through intent(context), so the started class and the extra keys match what loadExtras
 * expects.
 */
@SuppressWarnings("all")
@RequirePermissions({"android.permission.CAMERA"})
public final class ShowVipCardActivity_
    extends ShowVipCardActivity
    implements HasViews, OnViewChangedListener
{

    // Each key equals its field name; IntentBuilder writes these exact strings and loadExtras
    // reads them, so changing one side alone loses the value.
    public final static String PACKAGE_PIC_EXTRA = "packagePic";
    public final static String PACKAGE_NAME_EXTRA = "packageName";
    public final static String SHOP_ID_EXTRA = "shopId";
    public final static String PACKAGE_ID_EXTRA = "packageId";
    public final static String CURRENCY_EXTRA = "currency";
    public final static String CASH_COUPON_EXTRA = "cashCoupon";
    // Collects the listeners registered during onCreate and notifies them each time setContentView
    // runs.
    private final OnViewChangedNotifier annotationHelper = new OnViewChangedNotifier();

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        // The notifier is swapped in only around super.onCreate, so registering this activity
        // lands in annotationHelper, and the previous notifier is then restored. Extras load
        // before super.onCreate, and the layout is set last, which fires onViewChanged.
        OnViewChangedNotifier source = OnViewChangedNotifier.replaceNotifier(annotationHelper);
        OnViewChangedNotifier.registerOnViewChangedListener(((OnViewChangedListener) this));
        loadExtras();
        super.onCreate(savedInstanceState);
        OnViewChangedNotifier.replaceNotifier(source);
        setContentView(R.layout.activity_show_vip_card);
    }

    // The cast is unchecked, so a view of another class throws ClassCastException at its
    // assignment in onViewChanged.
    @Override
    public final <T extends View> T internalFindViewById(int id) {
        return ((T) findViewById(id));
    }

    @Override
    public final void setContentView(int layoutResID) {
        // Notifying after inflation lets onViewChanged find views; each further call rebinds the
        // views and runs updateCurrentPage again.
        super.setContentView(layoutResID);
        annotationHelper.notifyViewChanged(((HasViews) this));
    }

    public static ShowVipCardActivity_.IntentBuilder intent(Context context) {
        return new ShowVipCardActivity_.IntentBuilder(context);
    }

    // A view id absent from the layout leaves its field null, and that view gets no listener.
    @Override
    public final void onViewChanged(HasViews hasViews) {
        pictureView = ((RemoteDraweeView) hasViews.internalFindViewById(R.id.img_pic));
        useSuccessImage = ((ImageView) hasViews.internalFindViewById(R.id.img_use_success));
        useRecordText = ((TextView) hasViews.internalFindViewById(R.id.tv_use_record));
        nameText = ((TextView) hasViews.internalFindViewById(R.id.tv_name));
        useLayout = ((RelativeLayout) hasViews.internalFindViewById(R.id.rl_use));
        useText = ((TextView) hasViews.internalFindViewById(R.id.tv_use));
        couponLayout = ((LinearLayout) hasViews.internalFindViewById(R.id.linear_coupon));
        canUseCouponText = ((TextView) hasViews.internalFindViewById(R.id.tv_can_use_coupon));
        couponDetailLayout = ((LinearLayout) hasViews.internalFindViewById(R.id.linear_coupon_use_detail));
        couponPriceText = ((TextView) hasViews.internalFindViewById(R.id.tv_coupon_price));
        orderIdText = ((TextView) hasViews.internalFindViewById(R.id.tv_order_id));
        timeText = ((TextView) hasViews.internalFindViewById(R.id.tv_time));
        clickScanText = ((TextView) hasViews.internalFindViewById(R.id.tv_click_scan));
        inviteFriendImage = ((ImageView) hasViews.internalFindViewById(R.id.img_invite_friend));
        // Each listener forwards to onViewClicked, which switches on the view id.
        if (clickScanText!= null) {
            clickScanText.setOnClickListener(new View.OnClickListener() {


                @Override
                public final void onClick(View view) {
                    ShowVipCardActivity_.this.onViewClicked(view);
                }

            });
        }
        if (useRecordText!= null) {
            useRecordText.setOnClickListener(new View.OnClickListener() {


                @Override
                public final void onClick(View view) {
                    ShowVipCardActivity_.this.onViewClicked(view);
                }

            });
        }
        if (couponLayout!= null) {
            couponLayout.setOnClickListener(new View.OnClickListener() {


                @Override
                public final void onClick(View view) {
                    ShowVipCardActivity_.this.onViewClicked(view);
                }

            });
        }
        if (inviteFriendImage!= null) {
            inviteFriendImage.setOnClickListener(new View.OnClickListener() {


                @Override
                public final void onClick(View view) {
                    ShowVipCardActivity_.this.onViewClicked(view);
                }

            });
        }
        // Called after every lookup and listener, so updateCurrentPage sees all bound views.
        updateCurrentPage();
    }

    // Only keys that are present overwrite a field; a missing key keeps the current value, and a
    // null bundle leaves all six unchanged.
    private void loadExtras() {
        Bundle extras_ = getIntent().getExtras();
        if (extras_!= null) {
            if (extras_.containsKey(PACKAGE_PIC_EXTRA)) {
                packagePic = extras_.getString(PACKAGE_PIC_EXTRA);
            }
            if (extras_.containsKey(PACKAGE_NAME_EXTRA)) {
                packageName = extras_.getString(PACKAGE_NAME_EXTRA);
            }
            if (extras_.containsKey(SHOP_ID_EXTRA)) {
                shopId = extras_.getString(SHOP_ID_EXTRA);
            }
            if (extras_.containsKey(PACKAGE_ID_EXTRA)) {
                packageId = extras_.getString(PACKAGE_ID_EXTRA);
            }
            if (extras_.containsKey(CURRENCY_EXTRA)) {
                currency = extras_.getString(CURRENCY_EXTRA);
            }
            if (extras_.containsKey(CASH_COUPON_EXTRA)) {
                cashCoupon = extras_.getString(CASH_COUPON_EXTRA);
            }
        }
    }

    // Reloads extras so the fields follow a replaced intent; the views are not refreshed here.
    @Override
    public final void setIntent(Intent intent) {
        super.setIntent(intent);
        loadExtras();
    }

    public static final class IntentBuilder
        extends ActivityIntentBuilder<ShowVipCardActivity_.IntentBuilder>
    {

        private Fragment fragment;

        public IntentBuilder(Context context) {
            super(context, ShowVipCardActivity_.class);
        }

        /**
         * A fragment receives the result itself, and an Activity context gets it in
         * onActivityResult under requestCode. Any other context starts the activity without a
         * result, since only an Activity can receive one.
         */
        @Override
        public PostActivityStarter startForResult(int requestCode) {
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

        /**
         * Each setter stores one extra and returns the builder, so calls chain, as in
         * intent(ctx).setShopId(id).setPackageId(pid).start().
         */
        public ShowVipCardActivity_.IntentBuilder setPackagePic(String packagePic) {
            return ((ShowVipCardActivity_.IntentBuilder) super.extra(PACKAGE_PIC_EXTRA, packagePic));
        }

        public ShowVipCardActivity_.IntentBuilder setPackageName(String packageName) {
            return ((ShowVipCardActivity_.IntentBuilder) super.extra(PACKAGE_NAME_EXTRA, packageName));
        }

        public ShowVipCardActivity_.IntentBuilder setShopId(String shopId) {
            return ((ShowVipCardActivity_.IntentBuilder) super.extra(SHOP_ID_EXTRA, shopId));
        }

        public ShowVipCardActivity_.IntentBuilder setPackageId(String packageId) {
            return ((ShowVipCardActivity_.IntentBuilder) super.extra(PACKAGE_ID_EXTRA, packageId));
        }

        public ShowVipCardActivity_.IntentBuilder setCurrency(String currency) {
            return ((ShowVipCardActivity_.IntentBuilder) super.extra(CURRENCY_EXTRA, currency));
        }

        public ShowVipCardActivity_.IntentBuilder setCashCoupon(String cashCoupon) {
            return ((ShowVipCardActivity_.IntentBuilder) super.extra(CASH_COUPON_EXTRA, cashCoupon));
        }

    }

}
