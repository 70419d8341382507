/*
 * Uploads each queue's pending entries to the URL its serializer gives, one entry per request, and
 * decides which entries stay queued. A static lock makes every run wait for any other run in
 * progress, so two reports never move the same queues between their logging and sending stages at
 * once.
 */
package com.quaronia.common.analytics.core;

import android.annotation.SuppressLint;
import android.content.Context;

import androidx.annotation.WorkerThread;

import java.util.List;
import java.util.Map;

import unnamed.Logger;
import unnamed.NetworkUtils;

import com.quaronia.common.analytics.utils.LogAgentUtils;

public final class ReportMsgRunnable implements Runnable {
    private static final  String TAG = "ReportMsgRunnable";
    public Context context;
    public Map<String, GenericLogAgent.LogQueue<?>> queues;
    public final static Object LOCK = new Object();

    public ReportMsgRunnable(Context context, Map<String, GenericLogAgent.LogQueue<?>> queues) {
        this.context = context;
        this.queues = queues;
    }

    @WorkerThread
    public final void reportQueues(Map<String, GenericLogAgent.LogQueue<?>> queues) {
        for (Map.Entry<String, GenericLogAgent.LogQueue<?>> entry :
                queues.entrySet()) {
            GenericLogAgent.LogQueue queue = entry.getValue();

            reportQueue(queue);
        }
    }

    @SuppressLint("MissingPermission")
    @WorkerThread
    public final void reportQueue(GenericLogAgent.LogQueue<?> queue) {
        List<String> logs;
        try {

            // Entries logged after this move are not in this batch; they wait in loggingQueue for
            // the next report.
            queue.moveLogsToSending();
            logs = queue.getSendingLogs();
        } catch (Exception e) {
            String serializer = queue.getSerializer().getUrl();
            Logger.i(TAG, "createFromLogs is error " + serializer);
            return;
        }

        // With no strings to post, nothing is sent and sendingQueue keeps whatever was moved into
        // it.
        if (logs.size() == 0) {
            return;
        }

        Logger.i(TAG, String.format("got %s logs for %s", logs.size(),queue.getSerializer().getUrl()));

        Map<String, String> extraInfo;
        try {
            extraInfo = queue.getExtraInfo();
        } catch (Throwable e) {
            e.printStackTrace();
            return;
        }

        // logs are tried in order until one fails; each sent log leaves the sending queue
        boolean success = true;
        for (String log : logs) {
            // Connectivity is checked before every entry, so going offline mid-batch stops the
            // loop like a failed post.
            success = NetworkUtils.isConnected(context)
                    && LogAgentUtils.postLogs(context, log, queue.getSerializer().getUrl(),
                    extraInfo);
            if (!success) {
                break;
            }
            // Removes the head of sendingQueue for each posted string, so the count removed
            // matches the count sent.
            queue.sendingQueue.poll();
        }

        // On failure the logs not yet sent return to loggingQueue to be sent again.
        if (success) {
            queue.clearSendingQueue();
        } else
            queue.onSendingFailed();
    }

    @Override
    public void run() {
        try {
            synchronized (LOCK) {
                reportQueues(queues);
            }
        } catch (Exception e) {
            // Exceptions are only logged, never rethrown to the handler thread.
            Logger.i(TAG, "Exception occurred when sending message.");
        }
    }
}
