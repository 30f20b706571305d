/*
 * Tests the analytics code against the local stub server. It covers sessions ending when the app
 * goes to the background and restarting in the foreground, the upload job that sends buffered
 * network logs, and how a send treats logs that an earlier failed send saved back. serverState
 * fetches the stub's JSON state over HTTP, and active looks for a session id in it. The tests poll
 * both through UpdateTest.await while the main looper runs. The code works on process-wide
 * singletons (the foreground monitor, MobclickAgent, NetworkPerfLogActor, the log store), so the
 * session test swaps in a new monitor before it starts.
 */
package com.quaronia.gokudeli.background;

import static com.quaronia.gokudeli.background.UpdateTest.await;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.job.JobInfo;
import android.app.job.JobParameters;
import android.app.job.JobScheduler;
import android.content.Context;

import com.quaronia.common.analytics.MobclickAgent;
import com.quaronia.common.analytics.core.AnalyticsJobService;
import com.quaronia.common.analytics.extensions.cdn.NetworkPerfLogActor;
import com.quaronia.common.analytics.utils.NiceLogWriter;
import com.quaronia.gokudeli.host.HostRunner;
import com.quaronia.gokudeli.host.StubServer;
import com.quaronia.gokudeli.setting.activities.AboutActivity_;

import java.io.InputStream;
import java.net.URL;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.util.ReflectionHelpers;
import org.robolectric.util.ReflectionHelpers.ClassParameter;

import unnamed.AppForegroundMonitor;
import unnamed.LogUploader;

@RunWith(HostRunner.class)
public class AnalyticsTest {

    /**
     * Fetches the stub server's whole state on every call. Any I/O or JSON failure becomes an
     * IllegalStateException, so lambdas passed to await need not declare checked exceptions.
     */
    static JSONObject serverState() {
        try (InputStream in = new URL("http://127.0.0.1:" + StubServer.PORT + "/__stub/state").openStream()) {
            return new JSONObject(new String(in.readAllBytes(), StandardCharsets.UTF_8));
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }

    /**
     * Matches the id as a quoted JSON string anywhere in the serialized sessions array, so an id
     * that is only part of a longer one does not count. If the state has no sessions array,
     * optJSONArray gives null and toString throws a NullPointerException.
     */
    static boolean active(String sessionId) {
        return serverState().optJSONArray("sessions").toString().contains("\"" + sessionId + "\"");
    }

    @Test
    public void sessionStopsInTheBackgroundAndANewOneStartsInTheForeground() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        // Each run of the app is a new process with its own monitor; this JVM keeps the first one.
        app.unregisterActivityLifecycleCallbacks(ReflectionHelpers.getStaticField(AppForegroundMonitor.class, "instance"));
        ReflectionHelpers.setStaticField(AppForegroundMonitor.class, "instance", null);
        // Registering afresh binds the monitor to this test's application, so the lifecycle of the
        // activity built below reaches it.
        AppForegroundMonitor.register(app);

        ActivityController<AboutActivity_> about = Robolectric.buildActivity(AboutActivity_.class).setup();
        // The id is read after setup, once the activity is in the foreground, and await waits
        // until the stub server lists it.
        String first = MobclickAgent.getInstance().getSessionId();
        await(() -> active(first));
        // Pausing and stopping the only activity takes the app to the background, which must end
        // the session on the server.
        about.pause().stop();
        await(() -> !active(first));
        JobScheduler jobs = (JobScheduler) about.get().getSystemService(Context.JOB_SCHEDULER_SERVICE);
        // Job id 1 is also the id the upload test passes to JobParameters. getPendingJob gives
        // null when nothing is scheduled, which would fail on the next line.
        JobInfo upload = jobs.getPendingJob(1);
        assertEquals(AnalyticsJobService.class.getName(), upload.getService().getClassName());

        // Returning to the foreground must open a session with a new id rather than resume the
        // stopped one.
        about.restart().resume();
        String second = MobclickAgent.getInstance().getSessionId();
        assertNotEquals(first, second);
        await(() -> active(second));
    }

    @Test
    public void uploadJobSendsBufferedLogsUrlEncodedAndGzippedToTheLogHost() throws Exception {
        // The listener is set asynchronously, so the test waits for it before feeding a log.
        await(() -> NetworkPerfLogActor.getInstance().listener != null);
        NetworkPerfLogActor.LogInfo log = new NetworkPerfLogActor.LogInfo();
        // System.nanoTime makes the URL unique, so the stub's last_log can only match this run's
        // entry.
        log.url = "http://127.0.0.1/img/job-" + System.nanoTime() + ".png";
        log.ip = "127.0.0.1";
        NetworkPerfLogActor.getInstance().listener.onLogJson(log); // buffered: fewer than the queue's 50

        AnalyticsJobService service = Robolectric.buildService(AnalyticsJobService.class).create().get();
        // The parameters are built directly with job id 1 and the rest null or false. onStartJob
        // must return true, meaning the job's work goes on after the call returns.
        assertTrue(service.onStartJob(new JobParameters(null, null, 1, null, null, null, 0, false, false, false, null, null, null)));
        await(() -> serverState().optString("last_log").contains(log.url.replace(":", "%3A").replace("/", "%2F")));
        String body = serverState().getString("last_log");
        // %7B is an encoded '{', so the body must start as a JSON object, and decoding it must
        // give back the url field unchanged.
        assertTrue(body, body.startsWith("%7B") && URLDecoder.decode(body, "UTF-8").contains("\"url\":\"" + log.url + "\""));
        // The service must also report the job finished, not only send the data.
        await(() -> shadowOf(service).getIsJobFinished());
    }

    @Test
    @SuppressWarnings("unchecked")
    public void aSentBatchLeavesTheBatchThatAnEarlierFailedSendSavedBack() throws Exception {
        Context app = RuntimeEnvironment.getApplication();
        // The store key under which saveLogs writes the failed batch and loadLogs reads it back
        // after the send.
        String key = "com_quaronia_msg_body";
        NiceLogWriter.LogPojo failed = new NiceLogWriter.LogPojo();
        failed.action = "failed-" + System.nanoTime();
        NiceLogWriter.LogPojo next = new NiceLogWriter.LogPojo();
        next.action = "next-" + System.nanoTime();
        List<Object> stored = new ArrayList<>();
        Thread worker = new Thread(() -> { // the log store refuses the main thread
            // Plays the part of an earlier send that failed and saved its batch back under the
            // key.
            LogUploader.saveLogs(app, new ArrayList<>(Collections.singletonList(failed)), key);
            // SendLogsTask is a nested class reached by reflection and built with the new batch
            // and the same store key.
            Class<Runnable> task = (Class<Runnable>) ReflectionHelpers.loadClass(getClass().getClassLoader(), MobclickAgent.class.getName() + "$SendLogsTask");
            Runnable send = ReflectionHelpers.callConstructor(task,
                    ClassParameter.from(List.class, new ArrayList<>(Collections.singletonList(next))), ClassParameter.from(String.class, key));
            // Runs synchronously on this worker, so by the time join returns, the send and any
            // store write have finished.
            send.run();
            stored.addAll(LogUploader.loadLogs(app, key));
        });
        worker.start();
        worker.join();
        assertTrue(serverState().optString("last_log").contains(next.action));
        // The store must still hold exactly one entry, the earlier failed batch: the send of the
        // new batch neither cleared it nor added itself.
        assertEquals(1, stored.size());
        assertEquals(failed.action, ((NiceLogWriter.LogPojo) stored.get(0)).action);
    }
}
