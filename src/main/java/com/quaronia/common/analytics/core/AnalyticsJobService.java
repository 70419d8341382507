/*
 * Job that, on a WorkerPool thread, restores cached logs into the agent's queues and posts a
 * report of them to the agent's handler thread, then tells the system the job is done.
 */
package com.quaronia.common.analytics.core;

import android.annotation.TargetApi;
import android.app.job.JobParameters;
import android.app.job.JobService;
import android.os.Build;

import java.util.Map;

import unnamed.Logger;
import unnamed.WorkerPool;

@TargetApi(Build.VERSION_CODES.LOLLIPOP)
public class AnalyticsJobService extends JobService {

    private static final String TAG = "AnalyticsJobService";

    @Override
    public boolean onStartJob(final JobParameters params) {
        Logger.d(TAG, "onStartJob " + "jobId:" + params.getJobId());
        WorkerPool.execute(new Runnable() {
            @Override
            public void run() {
                try {
                    // Any failure, including an interrupted sleep, is caught so jobFinished is
                    // still reached.
                    Thread.sleep(100);
                    Map<String, GenericLogAgent.LogQueue<?>> queues = GenericLogAgent.getInstance()
                            .getRecoveredQueues();
                    if (queues != null) {
                        GenericLogAgent.getInstance().getHandler()
                                .post(new ReportMsgRunnable(getApplicationContext(), queues));
                    }
                } catch (Throwable e) {
                    e.printStackTrace();
                }
                // false asks the system not to reschedule the job.
                jobFinished(params, false);
            }
        });
        // true tells the system the work goes on in the background until jobFinished is called.
        return true;
    }

    @Override
    public boolean onStopJob(JobParameters params) {
        Logger.d(TAG, "onStopJob " + "jobId:" + params.getJobId());
        // false: a stopped job is not retried.
        return false;
    }

}
