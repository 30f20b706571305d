/*
 * Robolectric test of the first launch: the main screen must start GuideActivity_, and the guide's
 * skip link must then start NewUserWealActivity_.
 */
package com.quaronia.gokudeli;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import com.quaronia.gokudeli.activities.NewUserWealActivity_;
import com.quaronia.gokudeli.host.HostRunner;
import com.quaronia.gokudeli.login.GuideActivity_;
import com.quaronia.gokudeli.main.MainActivity_;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowLooper;

@RunWith(HostRunner.class)
public class StartTest {

    @Test
    public void firstRunShowsGuideThenSkipOpensNewUserWeal() {
        // setup() runs create, start and resume, so the main screen's start-up work is queued on
        // the looper drained below.
        MainActivity_ main = Robolectric.buildActivity(MainActivity_.class).setup().get();
        ShadowLooper.idleMainLooper();
        Intent guideIntent = shadowOf(main).getNextStartedActivity();
        // Started intents without a component, such as implicit ones, are skipped until the first
        // explicit one turns up.
        while (guideIntent.getComponent() == null) {
            guideIntent = shadowOf(main).getNextStartedActivity();
        }
        assertEquals(GuideActivity_.class.getName(), guideIntent.getComponent().getClassName());

        GuideActivity_ guide = Robolectric.buildActivity(GuideActivity_.class, guideIntent).setup().get();
        guide.findViewById(R.id.tv_guide_skip).performClick();
        // The skip click's navigation may be posted, so the looper is drained before reading the
        // started intent.
        ShadowLooper.idleMainLooper();
        Intent next = shadowOf(guide).getNextStartedActivity();
        assertEquals(NewUserWealActivity_.class.getName(), next.getComponent().getClassName());
    }
}
