/*
 * Feeds a ViewPager fixed fragments and their tab titles: setData replaces both lists and notifies
 * the pager, which then reads getCount, getItem and getPageTitle by position.
 */
package unnamed;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;

import java.util.ArrayList;
import java.util.List;

/**
 * Pages of fixed fragments with their tab titles (OrderFragment_, MyCouponActivity).
 */
public final class TabPagerAdapter extends FragmentPagerAdapter {
    private String[] titles = new String[0];
    private List<Fragment> fragments = new ArrayList<>();

    public TabPagerAdapter(FragmentManager fm) {
        super(fm);
    }

    /**
     * titles[i] names fragments.get(i); a missing title shows as empty.
     */
    public void setData(String[] titles, List<Fragment> fragments) {
        this.titles = titles;
        this.fragments = fragments;
        // Without this notice the pager keeps its old count and pages.
        notifyDataSetChanged();
    }

    @Override
    public Fragment getItem(int position) {
        return fragments.get(position);
    }

    @Override
    public int getCount() {
        return fragments.size();
    }

    @Override
    public CharSequence getPageTitle(int position) {
        // Titles may be fewer than fragments: with two titles and three fragments, page 2 gets an
        // empty title instead of an index error.
        return position < titles.length ? titles[position] : "";
    }
}
