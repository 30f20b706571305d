/*
 * Supplies banner pages to a ViewPager from a list of banner records. instantiateItem inflates one
 * page per position, loads the banner image from its URL and attaches a BannerClickListener. That
 * listener calls back into dispatchBannerAction, which opens a screen chosen by the banner's type
 * string. destroyItem removes the page again, and because the page view itself is the key object,
 * isViewFromObject compares by identity.
 */
package unnamed;

import android.content.Context;
import android.net.Uri;
import android.support.v4.view.PagerAdapter;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import com.quaronia.common.image.RemoteDraweeView;
import com.quaronia.gokudeli.R;
import com.quaronia.gokudeli.activities.InviteUserActivity_;
import com.quaronia.gokudeli.activities.NewUserWealActivity_;
import com.quaronia.gokudeli.identifycard.IdentifyCardActivity_;
import com.quaronia.gokudeli.main.home.data.HomeBannerData;

import java.util.List;

public final class HomeBannerAdapter extends PagerAdapter {
    List<HomeBannerData.BannerBean> banners;

    public HomeBannerAdapter(List<HomeBannerData.BannerBean> banners) {
        this.banners = banners;
    }

    @Override
    public final int getCount() {
        // A null list counts as zero pages, so the pager shows nothing instead of failing.
        return banners == null ? 0 : banners.size();
    }

    @Override
    public final boolean isViewFromObject(View view, Object object) {
        return view == object;
    }

    @Override
    public final Object instantiateItem(ViewGroup container, int position) {
        Context context = container.getContext();
        // Inflated with a null parent, so the XML root's layout params are not applied; the view
        // is attached to the container a few lines below.
        LinearLayout linearLayout = (LinearLayout) LayoutInflater.from(context).inflate(R.layout.item_activity, null);
        RemoteDraweeView img = (RemoteDraweeView) linearLayout.findViewById(R.id.img);
        HomeBannerData.BannerBean banner = banners.get(position);
        img.setUri(Uri.parse(banner.imageUrl));
        container.addView(linearLayout);
        linearLayout.setOnClickListener(new BannerClickListener(banner, context));
        return linearLayout;
    }

    static final void dispatchBannerAction(HomeBannerData.BannerBean banner, Context context) {
        // A String switch matches with equals, so matching is case-sensitive: "Invite" or any
        // unknown type falls to default and opens nothing.
        switch (banner.type) {
            case "activation":
                // The identity card screen is opened with type 1.
                IdentifyCardActivity_.intent(context).withtype(1).start();
                break;
            case "newuser":
                NewUserWealActivity_.intent(context).start();
                break;
            case "invite":
                InviteUserActivity_.intent(context).start();
                break;
            default:
                break;
        }
    }

    @Override
    public final void destroyItem(ViewGroup container, int position, Object object) {
        // The object is the LinearLayout returned by instantiateItem for this position, which is
        // why the cast holds.
        container.removeView((LinearLayout) object);
    }
}
