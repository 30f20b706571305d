/*
 * Gives a ViewPager three inflated guide pages titled from guide_titles, and calls the
 * PagerListener's onGuideEnd when the last page is tapped; pages are added to and removed from the
 * container directly, and matched to their keys by identity.
 */
package unnamed;

import android.support.v4.view.PagerAdapter;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.quaronia.gokudeli.R;

/** The guide's pages, one per entry of guide_titles; a tap on the last page leaves the guide. */
public final class GuidePagerAdapter extends PagerAdapter {

    public interface PagerListener {
        void onGuideEnd();
    }

    private final PagerListener listener;

    public GuidePagerAdapter(PagerListener listener) {
        this.listener = listener;
    }

    @Override
    public int getCount() {
        // The count is fixed at 3 and does not follow the length of the title array.
        return 3;
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        View page = LayoutInflater.from(container.getContext()).inflate(R.layout.item_guide, container, false);
        String[] titles = container.getResources().getStringArray(R.array.guide_titles);
        ((TextView) page.findViewById(R.id.tv_guide_title)).setText(titles[position % titles.length]);
        if (position == getCount() - 1) {
            // Only position 2 gets a click listener.
            page.setOnClickListener(v -> listener.onGuideEnd());
        }
        container.addView(page);
        return page;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        container.removeView((View) object);
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        return view == object;
    }
}
