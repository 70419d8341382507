/*
 * On each alarm broadcast, moves work to a WorkerPool thread that restores cached logs into the
 * registered queues, posts a report of them to the agent's handler thread, and schedules the next
 * alarm.
 */
package com.quaronia.common.analytics.core;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import java.util.Map;

import unnamed.AlarmScheduler;
import unnamed.Logger;
import unnamed.WorkerPool;

public class AnalyticsAlarmReceiver extends BroadcastReceiver {

    @Override
    public void onReceive(final Context context, Intent intent) {

        WorkerPool.execute(new Runnable() {
            @Override
            public void run() {
                Logger.i("AnalyticsAlarmReceiver", "AnalyticsAlarmReceiver onReceiver...");
                Map<String, GenericLogAgent.LogQueue<?>> queues = GenericLogAgent.getInstance()
                        .getRecoveredQueues();
                if (queues != null) {
                    GenericLogAgent.getInstance().getHandler()
                            .post(new ReportMsgRunnable(context, queues));
                }
                // Rescheduling runs even when no queues are returned, keeping the cycle going with
                // a delay of 30000.
                AlarmScheduler.scheduleNext(30000);
            }
        });
    }
}
