/*
 * Click handler for one banner page: it keeps the banner and context it was built with and hands
 * both to HomeBannerAdapter.dispatchBannerAction on each tap.
 */
package unnamed;

import android.content.Context;
import android.view.View;

import com.quaronia.gokudeli.main.home.data.HomeBannerData;

final class BannerClickListener implements View.OnClickListener {
    private final HomeBannerData.BannerBean banner;
    private final Context context;

    BannerClickListener(HomeBannerData.BannerBean banner, Context context) {
        this.banner = banner;
        this.context = context;
    }

    @Override
    public final void onClick(View v) {
        HomeBannerAdapter.dispatchBannerAction(banner, context);
    }
}
