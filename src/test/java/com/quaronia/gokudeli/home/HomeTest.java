/*
 * Drives MainActivity's home tab against the stub server's seeded shops. It covers the
 * nearest-first paged list, the area filter picked from a dialog, a row opening the shop detail,
 * and the three banners each opening their screen. startHome grants fine location and consumes the
 * guide that opens on the first run, using RoutingTest's helpers, which also supply waitUntil and
 * nextStarted. row scrolls the RecyclerView so that the wanted position has a view before it is
 * read.
 */
package com.quaronia.gokudeli.home;

import static com.quaronia.gokudeli.home.RoutingTest.nextStarted;
import static com.quaronia.gokudeli.home.RoutingTest.waitUntil;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.quaronia.gokudeli.R;
import com.quaronia.gokudeli.activities.InviteUserActivity_;
import com.quaronia.gokudeli.activities.NewUserWealActivity_;
import com.quaronia.gokudeli.host.HostRunner;
import com.quaronia.gokudeli.identifycard.IdentifyCardActivity_;
import com.quaronia.gokudeli.main.MainActivity_;
import com.quaronia.gokudeli.main.home.HomeFragment;
import com.quaronia.gokudeli.shopdetail.ShopDetailActivity_;
import com.tmall.ultraviewpager.UltraViewPager;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLooper;

import unnamed.PrefsHelper;

/** J11 the home list (location, paging, area filter) and J12 the banner actions. */
@RunWith(HostRunner.class)
public class HomeTest {

    /**
     * Throws ClassCastException if the view with that id is not a TextView, and
     * NullPointerException if there is none.
     */
    static String text(View view, int id) {
        return ((TextView) view.findViewById(id)).getText().toString();
    }

    /**
     * Scrolling and then idling lets layout bind the row. findViewByPosition gives null while the
     * row is not laid out, which is why callers poll it.
     */
    static View row(RecyclerView list, int position) {
        list.scrollToPosition(position);
        ShadowLooper.idleMainLooper();
        return list.getLayoutManager().findViewByPosition(position);
    }

    /** A first run with location allowed: the guide opens over the home tab, and no routing follows. */
    static ActivityController<MainActivity_> startHome() throws InterruptedException {
        // The permission is granted before the activity starts, so the location is available
        // without a request.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION);
        ActivityController<MainActivity_> main = RoutingTest.start(false);
        // Consumes the guide's start, so later nextStarted calls see only what the test triggers.
        RoutingTest.nextScreen(main.get());
        return main;
    }

    static HomeFragment home(Activity main) {
        // Assumes the fragment in main_container is the home tab; the cast fails if another tab is
        // shown there.
        return (HomeFragment) ((MainActivity_) main).getSupportFragmentManager().findFragmentById(R.id.main_container);
    }

    @Test
    public void listLoadsNearestFirstPagesAndFiltersByArea() throws Exception {
        ActivityController<MainActivity_> main = startHome();
        RecyclerView list = home(main.get()).getListView();
        // pages of 4 from offset 0, then 4 on scrolling down: the header and all 6 seeded packages
        waitUntil(() -> row(list, list.getAdapter().getItemCount() - 1) != null && list.getAdapter().getItemCount() == 7);
        // The seeded latitude stored as text shows the list was loaded with the device location.
        assertEquals("35.6812", PrefsHelper.getString("latitude", ""));
        // Position 0 is the header, so the first and nearest shop is at 1.
        assertEquals("Ginza Kaiseki Tsuki", text(row(list, 1), R.id.tv_name));
        assertEquals("1.1 km from you", text(row(list, 1), R.id.tv_distance));
        // Position 6 is the last one: the header plus six packages.
        assertEquals("Ramen Kaze", text(row(list, 6), R.id.tv_name));

        // The header's area label opens the area dialog.
        row(list, 0).findViewById(R.id.tv_near).performClick();
        ShadowLooper.idleMainLooper();
        RecyclerView areas = home(main.get()).selectDialog.getDialog().findViewById(R.id.recycler_view);
        // Only children already laid out are searched, so the wanted area must be on the dialog's
        // first screen.
        for (int i = 0; i < areas.getChildCount(); i++) {
            if (text(areas.getChildAt(i), R.id.tv_name).equals("Shinjuku")) {
                areas.getChildAt(i).performClick();
            }
        }
        // The header plus two packages in the chosen area.
        waitUntil(() -> list.getAdapter().getItemCount() == 3);
        assertEquals("Shinjuku", text(row(list, 0), R.id.tv_near));
        assertEquals("Sushi Hana", text(row(list, 1), R.id.tv_name));
        // Both rows show the same name: two packages of one shop.
        assertEquals("Sushi Hana", text(row(list, 2), R.id.tv_name));

        row(list, 1).performClick();
        Intent detail = nextStarted(main.get());
        assertEquals(ShopDetailActivity_.class.getName(), detail.getComponent().getClassName());
        // The detail screen is keyed by the tapped package's id, passed as a string.
        assertEquals("1001", detail.getStringExtra("packageId"));
        main.destroy();
    }

    @Test
    public void bannerOfEachTypeOpensItsScreen() throws Exception {
        ActivityController<MainActivity_> main = startHome();
        RecyclerView list = home(main.get()).getListView();
        waitUntil(() -> row(list, 0) != null);
        UltraViewPager banners = row(list, 0).findViewById(R.id.ultra_viewpager);
        // The pager was taken from row 0 before the refresh, and the refresh must fill that same
        // pager with its 3 banners.
        home(main.get()).onRefreshStarted(list); // pull to refresh: the banners come again
        waitUntil(() -> banners.getAdapter().getCount() == 3);
        Class<?>[] screens = {IdentifyCardActivity_.class, NewUserWealActivity_.class, InviteUserActivity_.class};
        for (int i = 0; i < 3; i++) {
            ((View) banners.getAdapter().instantiateItem(new FrameLayout(main.get()), i)).performClick();
            // Each banner's click must start the screen at the same index of the array.
            Intent next = nextStarted(main.get());
            assertEquals(screens[i].getName(), next.getComponent().getClassName());
            // Each started screen is also set up with its intent, so it must open without failing.
            Robolectric.buildActivity(screens[i].asSubclass(Activity.class), next).setup();
            if (i == 0) {
                // Only the first banner's type is checked; 0 is the default if the extra is
                // missing.
                assertEquals(1, next.getIntExtra("type", 0));
            }
        }
        main.destroy();
    }
}
