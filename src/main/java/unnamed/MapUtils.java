/*
 * Opens a shop's location in a map app. It uses a Google Maps search URL when Google Play services
 * are available, and otherwise a geo: URI with the shop name as the query. If no installed
 * activity can handle the intent, a one-button message dialog is shown instead.
 */
package unnamed;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;

import com.google.android.gms.common.GoogleApiAvailability;
import com.quaronia.gokudeli.R;
import com.quaronia.gokudeli.base.app.GoKuApplication;
import com.quaronia.gokudeli.shopdetail.data.ShopDetailData;

import java.util.Locale;

public final class MapUtils
{
  public static boolean isPlayServiceAvailable(Context context)
  {
    GoogleApiAvailability googleAPI = GoogleApiAvailability.getInstance();
    int result = googleAPI.isGooglePlayServicesAvailable(context);
    // 0 is ConnectionResult.SUCCESS; any other result code counts as unavailable.
    if (result == 0)
    {
      return true;
    }
    else
    {
      return false;
    }
  }

  public static void openMapNavigation(Context context, ShopDetailData.ShopBean shopBean)
  {
    String url;
    Intent intent;

    // Latitude and longitude arrive as strings; a null or non-numeric value throws before any
    // intent is built.
    double latitude = Double.parseDouble(shopBean.getLatitude());
    double longitude = Double.parseDouble(shopBean.getLongitude());
    String shopName = shopBean.getShop_name();

    // Both URLs are formatted with Locale.US so decimals use a dot; %f gives six places, so
    // 35.6895 and 139.6917 become "35.689500,139.691700".
    if (isPlayServiceAvailable(GoKuApplication.getApplication()))
    {
      //Google Map
      url = String.format(Locale.US, "https://www.google.com/maps/search/?api=1&query=%f,%f", latitude, longitude);
      intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
    }
    else
    {
      //Android map
      url = String.format(Locale.US, "geo:%f,%f?q=%s", latitude, longitude, Uri.encode(shopName));
      // Uri.encode escapes the shop name, so spaces or '&' in it do not break the query part.
      intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
    }

    if (intent.resolveActivity(context.getPackageManager()) == null)
    {
      //google map未安装
      DialogHelper.Builder builder = DialogHelper.createBuilder(context);
      builder.message = context.getString(R.string.need_google_map_installed);
      builder.positiveText = context.getString(R.string.i_know);
      builder.cancelable = true;
      // EmptyClickListener makes the dialog's OK button visible, and tapping it only closes the
      // dialog.
      builder.positiveListener = new DialogHelper.EmptyClickListener();
      builder.canceledOnTouchOutside = true;
      builder.show();
    }
    else
    {
      context.startActivity(intent);
    }
  }
}
