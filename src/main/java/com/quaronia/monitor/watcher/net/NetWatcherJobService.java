package com.quaronia.monitor.watcher.net;

import android.annotation.TargetApi;
import android.app.job.JobParameters;
import android.app.job.JobService;

import unnamed.AppContext;
import unnamed.Logger;
import unnamed.TrafficStatsHelper;
import unnamed.UploadManager;
import unnamed.WorkerPool;

/**
 * Scheduled job that uploads traffic rows older than one day when the network is connected.
 */
@TargetApi(21)
public class NetWatcherJobService extends JobService {
    public TrafficManager trafficManager;

    @Override
    public boolean onStartJob(final JobParameters params) {
        Logger.d("NetWatcherJobService", "onStartJob jobId:" + params.getJobId());
        // onStartJob is called on the main thread, so the database work and the upload go to the
        // worker pool.
        WorkerPool.execute(new Runnable() {
            @Override
            public void run() {
                // Offline runs upload nothing, but the job is still finished below.
                if (TrafficStatsHelper.isNetworkConnected()) {
                    if (AppContext.get() != null && trafficManager == null) {
                        trafficManager = new TrafficManager();
                    }
                    //上传网络流量P-Log
                    UploadManager.upload(trafficManager.getUploadList(1000 * 86400));
                }
                // Tell the system the work is done.
                jobFinished(params, false);
            }
        });
        // Since we created a worker thread, we return true to indicate
        // that this job has work ongoing, make sure you call jobFinished() at
        // the end of that work.
        return true;
    }

    @Override
    public boolean onStopJob(JobParameters jobParameters) {
        // We don't interrupt our worker threads, we can let them finish regardless of
        // whether the OS tells us to stop or not.
        return false;
    }
}
