/*
 * Fills the shop detail screen from one ShopDetailData result. It stores the package and the shop
 * on the activity, then sets the activity's texts, pictures, map and payment icons. Any exception
 * while rendering goes to ErrorReporter, and the progress dialog is hidden in every case, even
 * when the data is null.
 */
package unnamed;

import io.reactivex.functions.Consumer;

import android.graphics.Paint;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.quaronia.gokudeli.R;
import com.quaronia.gokudeli.shopdetail.ShopDetailActivity;
import com.quaronia.gokudeli.shopdetail.data.ShopDetailData;
import com.quaronia.gokudeli.ui.mapviews.BaiduMapView;
import com.quaronia.gokudeli.ui.mapviews.GoogleMapView;

import java.util.List;

public final class ShopDetailRenderer implements Consumer {

	private final ShopDetailActivity activity;

	public ShopDetailRenderer(ShopDetailActivity activity) {
		super();
		this.activity = activity;
	}

	@SuppressWarnings("deprecation")
	@Override
	public final void accept(Object t) {
		// A null result renders nothing, but the finally block still hides the progress dialog.
		ShopDetailData shopTuple = (ShopDetailData) t;
		try {
			if (shopTuple != null) {
				// 根据cash_coupon的值, 判断显示哪种优惠券
				if (shopTuple.shop.cash_coupon.equalsIgnoreCase("yes")) {
					activity.closeIcon.setVisibility(View.GONE);
					activity.bottomContainer.setVisibility(View.VISIBLE);
				} else {
					activity.closeIcon.setVisibility(View.VISIBLE);
					activity.bottomContainer.setVisibility(View.GONE);
				}

				activity.vipCardButton.setVisibility(View.VISIBLE);
				// selectedPackage and shop are stored on the activity first, because every later
				// step reads them from there.
				activity.selectedPackage = shopTuple.mealPackage;
				activity.shop = shopTuple.shop;
				activity.shopPicture.setUri(Uri
						.parse(activity.selectedPackage.imageUrl));
				activity.shopNameText.setText(activity.shop.getShop_name());
				activity.shopAddressText
						.setText(activity.selectedPackage.name);

				// The struck-through text is the original price with its currency prefix; currency
				// "$" and price "20" give "$20".
				activity.shopPhoneText.getPaint().setFlags(
						Paint.STRIKE_THRU_TEXT_FLAG
								| Paint.ANTI_ALIAS_FLAG);
				activity.shopPhoneText.setText(String.format("%s%s",
						activity.selectedPackage.currency,
						activity.selectedPackage.originalPrice));

				activity.vipStatusText
						.setText(activity.selectedPackage.originalPrice);
				
				// This line is the meal time, then " | " and the first tag when there is one, as
				// in "11:00-14:00 | Weekend". tags is not null-checked, unlike notes below, so a
				// null list ends the render in the catch.
				StringBuilder mealBuilder = new StringBuilder();
				mealBuilder.append(activity.selectedPackage.mealTime);

				if (activity.selectedPackage.tags.size() > 0) {
					mealBuilder.append(" | ").append(
							activity.selectedPackage.tags.get(0));
				}
				activity.shopHoursText.setText(mealBuilder
						.toString());

				activity.packageNameText.setText(String.format(
						activity.getResources().getString(R.string.discount),
						activity.selectedPackage.discount));
				activity.packagePriceText.setText(activity.selectedPackage.price);

				if (activity.selectedPackage.notes != null
						&& activity.selectedPackage.notes.size() > 0) {
					// The builder is reused for the notes, one per line, and the last newline is
					// deleted, so ["a", "b"] becomes "a\nb". With no notes, the text keeps
					// whatever it showed before.
					mealBuilder.setLength(0);
					for (int i = 0; i < activity.selectedPackage.notes.size(); i++) {
						mealBuilder.append(activity.selectedPackage.notes.get(i)
								+ "\n");
					}
					mealBuilder.deleteCharAt(mealBuilder.length() - 1);
					activity.packageOriginalPriceText.setText(mealBuilder
							.toString());
				}
				
				// The plain meal time is set first and is replaced by a suffixed form when meal
				// types exist. Only the first type is checked, and any value other than "lunch"
				// gets the dinner icon and label.
				activity.searchRouteText.setText(activity.selectedPackage.mealTime);
				List<String> meals = activity.selectedPackage.mealTypes;
				if (meals != null && meals.size() > 0) {
					if (meals.get(0).equals("lunch")) {
						Drawable drawable = activity.getResources().getDrawable(
								R.drawable.icon_noon_detail);
						if (drawable != null) {
							drawable.setBounds(0, 0,
									drawable.getMinimumWidth(),
									drawable.getMinimumHeight());
							activity.searchRouteText.setCompoundDrawables(
									drawable, null, null, null);
						}
						activity.searchRouteText.setText(String.format("%s（%s）",
								activity.selectedPackage.mealTime, activity.getString(R.string.lunch)));
					} else {
						Drawable drawable = activity.getResources().getDrawable(
								R.drawable.icon_dinner_detail);
						if (drawable != null) {
							drawable.setBounds(0, 0,
									drawable.getMinimumWidth(),
									drawable.getMinimumHeight());
							activity.searchRouteText.setCompoundDrawables(
									drawable, null, null, null);
						}
						activity.searchRouteText.setText(String.format("%s（%s）",
								activity.selectedPackage.mealTime, activity.getString(R.string.dinner)));
					}
				}
						
				List<String> contents = activity.selectedPackage.contents;
				if (contents != null && contents.size() > 0) {
					activity.shopContainer.setVisibility(View.VISIBLE);
					// Old rows are removed so that a repeated render does not add a second set of
					// content lines.
					activity.shopContainer.removeAllViews();
					for (int i = 0, count = contents.size(); i < count; ++i) {
						TextView tv = (TextView) LayoutInflater.from(activity)
								.inflate(R.layout.item_meal, null);
						// Each content line gets the prefix ". ", so "Soup" shows as ". Soup".
						tv.setText(String.format(". %s", contents.get(i)));
						activity.shopContainer.addView(tv);
					}
				} else {
					activity.shopContainer.setVisibility(View.GONE);
				}

				activity.packageDescText
						.setText(activity.selectedPackage.description);
				activity.packageCountText.setText(activity.shop
						.getShop_introduction());

				// With one picture, only packagePicture is set. With two or more, the first two go
				// to packagePicture and shopLogoPicture, and any others are ignored.
				if (activity.shop.getShop_pic() != null
						&& activity.shop.getShop_pic().size() > 0) {
					activity.actionBar.setVisibility(View.VISIBLE);

					if (activity.shop.getShop_pic().size() == 1) {
						activity.packagePicture.setUri(Uri.parse((String) activity.shop.getShop_pic()
								.get(0)));
					} else {
						activity.packagePicture.setUri(Uri.parse((String) activity.shop.getShop_pic()
								.get(0)));
						activity.shopLogoPicture.setUri(Uri.parse((String) activity.shop.getShop_pic()
								.get(1)));
					}
				} else {
					activity.actionBar.setVisibility(View.GONE);
				}

				activity.commentCountText.setText(activity.shop.getAddress());

				MarkerView mapView;
				// The map view is chosen by Play services availability, and a new one replaces any
				// earlier map view in detailFrame on each call.
				if (MapUtils.isPlayServiceAvailable(activity)) {
					mapView = new GoogleMapView(activity, null);
				} else {
					mapView = new BaiduMapView(activity, null);
				}
				// Children are scanned from the end so that removeViewAt does not shift the
				// indices still to be visited.
				for (int i = activity.detailFrame.getChildCount() - 1; i >= 0; --i) {
					if (activity.detailFrame.getChildAt(i) instanceof MarkerView) {
						activity.detailFrame.removeViewAt(i);
					}
				}
				activity.detailFrame.addView((ViewGroup) mapView);

				LocationProvider.LocationInfo loc = new LocationProvider.LocationInfo();
				// parseDouble throws on a null or non-numeric coordinate. The render then ends in
				// the catch before the marker, hours, seats and payment icons are set.
				loc.latitude = Double.parseDouble(activity.shop.getLatitude());
				loc.longitude = Double
						.parseDouble(activity.shop.getLongitude());
				mapView.setMarkerText(activity.shop.getShop_name());
				mapView.setLocation(loc);

				mapView.setOnTouchListener(new MapTouchListener(activity));

				activity.scoreText.setText(String.format(
						activity.getString(R.string.open_hours), 
						activity.shop.getBusiness_hours()));
				
				activity.distanceText.setText(String.format(
						activity.getString(R.string.total_seat),
						activity.shop.getSeat()));
				
				// Each listed method makes one icon visible, and this method hides none, so icons
				// shown by an earlier render stay shown. "UnionPay" is matched case-sensitively,
				// the others ignoring case, and unknown names are skipped.
				List<String> payment_method = activity.shop.getPayment_method();
				if (payment_method != null && payment_method.size() > 0) {
					int size = payment_method.size();
					for(int i = 0; i < size; ++i) {
						String payStyle = payment_method.get(i);
						if (payStyle.equals("UnionPay")) {
							activity.imageOne.setVisibility(View.VISIBLE);
						} else if (payStyle.equalsIgnoreCase("VISA")) {
							activity.callIcon.setVisibility(View.VISIBLE);
						} else if (payStyle.equalsIgnoreCase("MASTER")) {
							activity.routeIcon.setVisibility(View.VISIBLE);
						} else if (payStyle.equalsIgnoreCase("JCB")) {
							activity.favoriteIcon.setVisibility(View.VISIBLE);
						} else if (payStyle.equalsIgnoreCase("AMEX")) {
							activity.shareIcon.setVisibility(View.VISIBLE);
						} else if (payStyle.equalsIgnoreCase("DinersClub")) {
							activity.backIcon.setVisibility(View.VISIBLE);
						} else if (payStyle.equalsIgnoreCase("alipay")) {
							activity.telIcon.setVisibility(View.VISIBLE);
						} else if (payStyle.equalsIgnoreCase("wechat")) {
							activity.imageTwo.setVisibility(View.VISIBLE);
						}
					}
				} else {
					// tagText is made visible only when the shop lists no payment methods.
					activity.tagText.setVisibility(View.VISIBLE);
				}
			}
		} catch (Exception e) {
			// An exception from any step above, such as a null field or a bad coordinate, is
			// reported here and leaves the screen partly filled.
			ErrorReporter.report(e);
		} finally {
			activity.hideProgressDialog();
		}
	}
}
