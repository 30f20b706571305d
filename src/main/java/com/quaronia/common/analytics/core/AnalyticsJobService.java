/*
 * JobService that flushes LogAgent's queues when the system runs it. It reads the queues on a
 * background thread and posts a LogSender for them to LogAgent's handler. It then marks the job
 * finished without asking for a reschedule. schedule registers job id 1 with a requirement for any
 * network type, and does nothing below API 21.
 */
package com.quaronia.common.analytics.core;

import android.annotation.TargetApi;
import android.app.job.JobInfo;
import android.app.job.JobParameters;
import android.app.job.JobScheduler;
import android.app.job.JobService;
import android.content.ComponentName;
import android.content.Context;
import android.os.Build;

import java.util.Map;

import unnamed.ErrorReporter;
import unnamed.LogAgent;
import unnamed.LogSender;
import unnamed.Logger;
import unnamed.TaskExecutor;

@TargetApi(Build.VERSION_CODES.LOLLIPOP)
public class AnalyticsJobService extends JobService {
    /**
     * Asks the system to run the upload job once a network is there (API 21 and up).
     */
    public static void schedule(Context context) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            ((JobScheduler) context.getSystemService(Context.JOB_SCHEDULER_SERVICE)).schedule(new JobInfo.Builder(1,
                    new ComponentName(context, AnalyticsJobService.class)).setRequiredNetworkType(JobInfo.NETWORK_TYPE_ANY).build());
        }
    }

    @Override
    public boolean onStartJob(final JobParameters params) {
        Logger.error("AnalyticsJobService", "onStartJob jobId:" + params.getJobId());
        // The work runs off the main thread. Returning true below tells the system the job is
        // still running until jobFinished is called from this runnable.
        TaskExecutor.executeInBackground(new Runnable() {
            @Override
            public void run() {

                try {

                    Thread.sleep(100);
                    Map queues = LogAgent.getInstance().getQueues();
                    if (queues != null) {
                        // Only posts the sender. jobFinished below runs right after the post, not
                        // after the upload completes.
                        LogAgent.getInstance().handler.post(new LogSender(getApplicationContext(), queues));
                    }
                } catch (Throwable tr) {
                    // Any failure is reported, and the job is still finished.
                    ErrorReporter.report(tr);
                }

                jobFinished(params, false/* 计划任务是否要重新调度 */);

            }


        });
        return true;
    }

    @Override
    public boolean onStopJob(JobParameters params) {
        Logger.error("AnalyticsJobService", "onStopJob jobId:" + params.getJobId());
        // False tells the system not to retry a job it stopped.
        return false;
    }
}
