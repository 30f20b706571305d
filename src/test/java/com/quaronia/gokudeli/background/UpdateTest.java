/*
 * Tests the update flow. A boot broadcast starts WorkerService, which downloads a newer APK from
 * the stub server while showing its progress in a notification, then starts an install. A tap on
 * that notification starts the install again through UpdateApkClickReceiver. A second test sends
 * that receiver clicks that must be refused unless the download is complete and the file lies
 * inside the apk folder. A third test checks the version comparison. await is also used by
 * AnalyticsTest.
 */
package com.quaronia.gokudeli.background;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.support.v4.content.FileProvider;

import com.quaronia.gokudeli.base.receivers.UpdateApkClickReceiver;
import com.quaronia.gokudeli.base.services.WorkerService;
import com.quaronia.gokudeli.host.HostRunner;

import java.io.File;
import java.nio.file.Files;
import java.util.Arrays;
import java.util.Map;
import java.util.concurrent.TimeUnit;
import java.util.function.BooleanSupplier;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.util.ReflectionHelpers;

import unnamed.StorageUtils;
import unnamed.UpdateChecker;

@RunWith(HostRunner.class)
public class UpdateTest {

    /** Waits up to 10 s, letting the main looper and its clock run. */
    static void await(BooleanSupplier done) throws InterruptedException {
        // Each round advances the looper clock by 50 ms so that delayed posts come due, then
        // sleeps 50 ms of real time for background threads. The final check lets a success on the
        // last round still pass.
        for (int i = 0; i < 200 && !done.getAsBoolean(); i++) {
            ShadowLooper.idleMainLooper(50, TimeUnit.MILLISECONDS);
            Thread.sleep(50);
        }
        assertTrue("timed out", done.getAsBoolean());
    }

    /** The JVM outlives each test's app: FileProvider's static roots must be those of this app. */
    @Before
    public void forgetFileProviderRootsOfEarlierApps() {
        ((Map<?, ?>) ReflectionHelpers.getStaticField(FileProvider.class, "sCache")).clear();
    }

    /**
     * Consumes recorded activity starts until it finds an ACTION_VIEW one, skipping any others,
     * and returns null once none are left.
     */
    static Intent nextInstall(Application app) {
        Intent i = shadowOf(app).getNextStartedActivity();
        return i == null || Intent.ACTION_VIEW.equals(i.getAction()) ? i : nextInstall(app);
    }

    @Test
    public void bootStartsServiceThatDownloadsNewerVersionAndClickInstallsIt() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        app.sendBroadcast(new Intent(Intent.ACTION_BOOT_COMPLETED));
        ShadowLooper.idleMainLooper();
        // The boot receiver only asked for WorkerService. The service is then built and started by
        // hand with that same intent.
        Intent start = shadowOf(app).getNextStartedService();
        assertEquals(WorkerService.class.getName(), start.getComponent().getClassName());
        Robolectric.buildService(WorkerService.class, start).create().startCommand(0, 1);

        // The file name carries the version the stub offers, so this file's existence is the sign
        // that the newer version was downloaded.
        File apk = new File(StorageUtils.getDir("apk"), "nice-2.0.0.apk");
        NotificationManager nm = (NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE);
        // Notification id 1 carries the download progress, and 100 marks the download as complete.
        await(() -> apk.exists() && shadowOf(nm).getNotification(1) != null
                && shadowOf(shadowOf(nm).getNotification(1)).getProgress() == 100);
        // The first four bytes must match the expected header exactly, so a truncated or wrong
        // file fails.
        assertArrayEquals(new byte[] {'P', 'K', 5, 6}, Arrays.copyOf(Files.readAllBytes(apk.toPath()), 4));
        assertNotNull(nextInstall(app)); // installed once the download completed
        Notification done = shadowOf(nm).getNotification(1);
        assertTrue(done.getChannelId() != null && nm.getNotificationChannel(done.getChannelId()) != null); // shown on Android 8+
        // Sending the notification's PendingIntent delivers the click broadcast just as a tap
        // would.
        done.contentIntent.send();
        ShadowLooper.idleMainLooper();
        Intent install = nextInstall(app);
        assertEquals("application/vnd.android.package-archive", install.getType());
        assertTrue(install.getData().getPath().endsWith("nice-2.0.0.apk"));
    }

    @Test
    public void installGuardNeedsCompleteDownloadInsideApkFolder() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        // The sibling's name begins with the apk folder's name, so it checks that a path sharing
        // only that prefix still counts as outside.
        File dir = StorageUtils.getDir("apk"), sibling = new File(dir.getParentFile(), "apk2");
        sibling.mkdirs();
        File inside = new File(dir, "guard.apk"), outside = new File(sibling, "guard.apk");
        Files.write(inside.toPath(), new byte[] {1});
        Files.write(outside.toPath(), new byte[] {1});
        // Each row is {percent, path}. Traced: at 99 % inside the folder, the download is
        // incomplete. At 100 % in apk2, the file is outside. The ../apk2 path reaches that same
        // outside file through the apk folder. A null path names no file. Only the last row,
        // complete and inside, may install.
        String[][] clicks = {{"99", inside.getPath()}, {"100", outside.getPath()},
                {"100", dir.getPath() + "/../apk2/guard.apk"}, {"100", null}, {"100", inside.getPath()}};
        for (String[] click : clicks) {
            Intent intent = new Intent(app, UpdateApkClickReceiver.class).putExtra("percent", Integer.parseInt(click[0]));
            app.sendBroadcast(intent.putExtra("path", click[1])); // as the notification sends it
            ShadowLooper.idleMainLooper();
            Intent install = nextInstall(app);
            // The identity comparison with clicks[4] marks the only row expected to install, and
            // the message names the failing row.
            assertEquals(click[1] + " at " + click[0] + " %", click == clicks[4], install != null);
        }
    }

    @Test
    public void versionIsNewerOnlyWhenAPartIsHigherAsANumber() {
        assertTrue(UpdateChecker.isNewer("2.0.0", "1.0.0"));
        // Parts compare as numbers, so 10 beats 9. A missing part counts as 0, so 1.2.1 beats 1.2,
        // while 1.2.0 only equals it.
        assertTrue(UpdateChecker.isNewer("1.10", "1.9"));
        assertTrue(UpdateChecker.isNewer("1.2.1", "1.2"));
        assertFalse(UpdateChecker.isNewer("1.2.0", "1.2"));
        assertFalse(UpdateChecker.isNewer("1.0.0", "1.0.0"));
        assertFalse(UpdateChecker.isNewer("1.9", "1.10"));
        // The first part decides: 0 is below 1 whatever the longer version's later parts are.
        assertFalse(UpdateChecker.isNewer("0.9", "1.0.0"));
    }
}
