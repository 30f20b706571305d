/*
 * Horizontal scrolling tab bar tied to a ViewPager. The constructor reads the stl_SmartTabLayout
 * attributes once into final fields and adds a SmartTabIndicator as its only child; setViewPager
 * rebuilds one tab per adapter page inside that strip and registers a PageListener on the pager.
 * While the pager scrolls, the listener passes position and offset to the strip and scrolls this
 * view to the tab, and onPageSelected marks exactly one tab selected. A tab tap looks up the tab's
 * index in the strip and sets the pager to it, and the change comes back through the listener.
 */
package com.quaronia.gokudeli.ui.smarttablelayout;

import android.content.Context;
import android.content.res.ColorStateList;
import android.content.res.TypedArray;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.quaronia.gokudeli.R;

import unnamed.SmartTabIndicator;

/**
 * Scrolling tab bar for a ViewPager: one tab per page title on a {@link SmartTabIndicator} strip,
 * styled by the stl_SmartTabLayout attributes. The tab of the current page is selected and the
 * indicator follows the pager's scroll; a tap on a tab selects its page.
 */
public class SmartTabLayout extends HorizontalScrollView {

    /** Colours of the indicator and the dividers, by tab position. */
    public interface TabColorProvider {
        int getColor(int position);

        int getDividerColor(int position);
    }

    /**
     * Every tab is a child of this strip, so a tab's child index equals its page position.
     */
    private final SmartTabIndicator tabStrip;
    /**
     * Set once in the constructor; styling changes take effect only in a new view.
     */
    private final int titleOffset, textPadding, textMinWidth, tabBackground, customLayoutId, customTextViewId;
    private final float textSize;
    private final ColorStateList textColors;
    private final boolean textAllCaps, distributeEvenly, tabClickable;
    private ViewPager viewPager;
    private final PageListener pageListener = new PageListener();
    /**
     * Last state seen by onPageScrollStateChanged; its initial 0 equals
     * ViewPager.SCROLL_STATE_IDLE.
     */
    private int scrollState;

    public SmartTabLayout(Context context) {
        this(context, null);
    }

    public SmartTabLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public SmartTabLayout(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        setHorizontalScrollBarEnabled(false);
        // The strip is stretched to this view's width when the tabs are narrower, which gives
        // evenly distributed tabs room to share.
        setFillViewport(true);
        float density = getResources().getDisplayMetrics().density;
        TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.stl_SmartTabLayout, defStyle, 0);
        tabClickable = a.getBoolean(R.styleable.stl_SmartTabLayout_stl_clickable, true);
        customLayoutId = a.getResourceId(R.styleable.stl_SmartTabLayout_stl_customTabTextLayoutId, 0);
        customTextViewId = a.getResourceId(R.styleable.stl_SmartTabLayout_stl_customTabTextViewId, 0);
        tabBackground = a.getResourceId(R.styleable.stl_SmartTabLayout_stl_defaultTabBackground, 0);
        textAllCaps = a.getBoolean(R.styleable.stl_SmartTabLayout_stl_defaultTabTextAllCaps, true);
        ColorStateList colors = a.getColorStateList(R.styleable.stl_SmartTabLayout_stl_defaultTabTextColor);
        // Used when the attribute is missing.
        textColors = colors != null ? colors : ColorStateList.valueOf(0xFC000000);
        // Default of 16dp in pixels; at density 2.0 that is 32px.
        textPadding = a.getDimensionPixelSize(R.styleable.stl_SmartTabLayout_stl_defaultTabTextHorizontalPadding, (int) (16 * density));
        textMinWidth = a.getDimensionPixelSize(R.styleable.stl_SmartTabLayout_stl_defaultTabTextMinWidth, 0);
        // Default of 12sp in pixels; at scaledDensity 2.0 that is 24px, applied later with
        // COMPLEX_UNIT_PX so it is not scaled twice.
        textSize = a.getDimension(R.styleable.stl_SmartTabLayout_stl_defaultTabTextSize, 12 * getResources().getDisplayMetrics().scaledDensity);
        distributeEvenly = a.getBoolean(R.styleable.stl_SmartTabLayout_stl_distributeEvenly, false);
        // -1 (auto_center) keeps the selected tab in the middle; otherwise it stops this far from the start.
        titleOffset = a.getLayoutDimension(R.styleable.stl_SmartTabLayout_stl_titleOffset, (int) (24 * density));
        // Every attribute is read before the array is recycled.
        a.recycle();
        tabStrip = new SmartTabIndicator(context, attrs);
        addView(tabStrip, LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
    }

    /** Builds one tab per page of the pager's adapter and follows the pager from now on. */
    public void setViewPager(ViewPager viewPager) {
        // Old tabs go even when the new pager is null.
        tabStrip.removeAllViews();
        if (this.viewPager != null) {
            // The previous pager stops driving this strip.
            this.viewPager.removeOnPageChangeListener(pageListener);
        }
        this.viewPager = viewPager;
        // A null pager or adapter leaves an empty strip and no listener; an adapter set later
        // needs another call.
        if (viewPager == null || viewPager.getAdapter() == null) {
            return;
        }
        viewPager.addOnPageChangeListener(pageListener);
        PagerAdapter adapter = viewPager.getAdapter();
        for (int i = 0; i < adapter.getCount(); i++) {
            View tab = createTab(adapter.getPageTitle(i));
            // Evenly distributed tabs get width 0 and weight 1, so they split the width equally;
            // otherwise each wraps its content with weight 0.
            LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(distributeEvenly ? 0 : LayoutParams.WRAP_CONTENT, LayoutParams.MATCH_PARENT, distributeEvenly ? 1 : 0);
            if (tabClickable) {
                tab.setOnClickListener(tabClick);
            }
            // The initial selection; later changes come through onPageSelected.
            tab.setSelected(i == viewPager.getCurrentItem());
            tabStrip.addView(tab, lp);
        }
        // Places the strip at the current page, but this view is not scrolled until the first page
        // event.
        tabStrip.setScrollPosition(viewPager.getCurrentItem(), 0f);
    }

    /** The tab view at position (a TextView unless a custom tab layout is set), or null. */
    public View getTabView(int position) {
        return tabStrip.getChildAt(position);
    }

    private View createTab(CharSequence title) {
        if (customLayoutId != 0) {
            // Inflated with the strip as parent for its layout params but not attached; the tab is
            // added later with its own params.
            View tab = LayoutInflater.from(getContext()).inflate(customLayoutId, tabStrip, false);
            // The title goes to customTextViewId's view, or to the root when no id is set; if that
            // view is not a TextView the title is not shown.
            View text = customTextViewId != 0 ? tab.findViewById(customTextViewId) : tab;
            if (text instanceof TextView) {
                ((TextView) text).setText(title);
            }
            return tab;
        }
        TextView tab = new TextView(getContext());
        tab.setGravity(Gravity.CENTER);
        tab.setText(title);
        tab.setTextColor(textColors);
        // textSize is already in pixels.
        tab.setTextSize(TypedValue.COMPLEX_UNIT_PX, textSize);
        tab.setAllCaps(textAllCaps);
        tab.setPadding(textPadding, 0, textPadding, 0);
        tab.setMinWidth(textMinWidth);
        if (tabBackground != 0) {
            tab.setBackgroundResource(tabBackground);
        }
        return tab;
    }

    private final OnClickListener tabClick = new OnClickListener() {
        @Override
        public void onClick(View v) {
            // Gives -1 for a view no longer in the strip, and the tap is ignored.
            int index = tabStrip.indexOfChild(v);
            if (index >= 0 && viewPager != null) {
                viewPager.setCurrentItem(index);
            }
        }
    };

    /**
     * For a tab at left 200 and width 100 with the next tab at 300 and offset 0.5, x = 200 + 0.5 *
     * 100 = 250; centred in a 400px view it becomes 250 - 150 = 100, and with a titleOffset of 48
     * it becomes 202.
     */
    private void scrollToTab(int index, float offset) {
        View tab = tabStrip.getChildAt(index);
        if (tab == null) {
            return;
        }
        View next = tabStrip.getChildAt(index + 1);
        // The last tab has no neighbour, so its own width is the distance to travel.
        int x = tab.getLeft() + (int) (offset * (next == null ? tab.getWidth() : next.getLeft() - tab.getLeft()));
        if (titleOffset == -1 || tabStrip.equalWidth) {
            x -= (getWidth() - tab.getWidth()) / 2;
        } else if (index > 0 || offset > 0) {
            x -= titleOffset;
        }
        scrollTo(x, 0);
    }

    private final class PageListener implements ViewPager.OnPageChangeListener {
        @Override
        public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
            // Positions past the last tab are ignored, for example when the adapter grew without a
            // new setViewPager.
            if (position < tabStrip.getChildCount()) {
                tabStrip.setScrollPosition(position, positionOffset);
                scrollToTab(position, positionOffset);
            }
        }

        @Override
        public void onPageScrollStateChanged(int state) {
            // Read by onPageSelected to tell a drag from a jump.
            scrollState = state;
        }

        @Override
        public void onPageSelected(int position) {
            // A jump without a drag (setCurrentItem, a tab tap) moves the indicator at once.
            if (scrollState == ViewPager.SCROLL_STATE_IDLE) {
                tabStrip.setScrollPosition(position, 0f);
                scrollToTab(position, 0f);
            }
            // The selection is updated in every case, during a drag as well.
            for (int i = 0; i < tabStrip.getChildCount(); i++) {
                tabStrip.getChildAt(i).setSelected(i == position);
            }
        }
    }
}
