package com.quaronia.live.receivers;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.quaronia.live.services.WorkerService;

import unnamed.CrashReporter;
import unnamed.WorkerPool;

public class BootBroadcastReceiver extends BroadcastReceiver {

    @Override
    public void onReceive(final Context context, Intent intent) {
        // Starting the service is handed to WorkerPool.execute instead of running inline. The
        // broadcast's action is never checked, so every broadcast delivered here starts
        // WorkerService.
        WorkerPool.execute(new Runnable() {

            @Override
            public final void run() {

                try {
                    // 启动 WorkerService
                    Intent workerIntent = new Intent(context, WorkerService.class);
                    context.startService(workerIntent);
                } catch (Exception e) {
                    // Start failures are reported and swallowed, so this receiver never throws.
                    CrashReporter.logException(e);
                }
            }
        });
    }
}
