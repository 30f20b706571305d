package com.quaronia.common.analytics.core;

import android.annotation.TargetApi;
import android.app.job.JobParameters;
import android.app.job.JobService;
import android.os.Build;

import java.util.Map;

import unnamed.ErrorReporter;
import unnamed.LogManager;
import unnamed.LogSender;
import unnamed.Logger;
import unnamed.TaskExecutor;

@TargetApi(Build.VERSION_CODES.LOLLIPOP)
public class AnalyticsJobService extends JobService {
    @Override
    public boolean onStartJob(final JobParameters params) {
        Logger.error("AnalyticsJobService", "onStartJob jobId:" + params.getJobId());
        TaskExecutor.executeOnMainThread(new Runnable() {
            @Override
            public void run() {

                try {

                    Thread.sleep(100);
                    Map queues = LogManager.getInstance().getQueues();
                    if (queues != null) {
                        LogManager.getInstance().handler.post(new LogSender(getApplicationContext(), queues));
                    }
                } catch (Throwable tr) {
                    // An interrupted sleep or a send failure is only reported. jobFinished below
                    // still runs either way.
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
        // A job stopped by the system is not rescheduled.
        return false;
    }
}
