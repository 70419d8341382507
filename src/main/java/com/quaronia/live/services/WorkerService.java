/*
 * Bound service that hosts a WorkerManager and exposes it through an AIDL stub. Each binder method
 * forwards to the manager created in onCreate. onDestroy releases that manager and then broadcasts
 * a destroy action. onStartCommand flips a persisted start flag: a stored 0 stops the service and
 * writes 1, and any other value keeps it running and writes 0. The writes run on WorkerPool, so a
 * read that follows closely may still see the old value.
 */
package com.quaronia.live.services;

import android.app.Notification;
import android.app.Service;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.IBinder;
import android.os.RemoteException;

import com.quaronia.live.data.enumerable.User;

import aidl.WorkerStub;
import unnamed.Logger;
import unnamed.TaskCallback;
import unnamed.WorkerPool;
import unnamed.WorkerManager;

public class WorkerService extends Service {

    /**
     * Assigned by startWorker during onCreate; every binder call reaches the manager through this
     * field.
     */
    public WorkerManager manager;

    /**
     * Stub handed out by onBind; each method delegates to the outer service's current manager.
     */
    public final WorkerStub binder = new WorkerStub() {

        @Override
        public void startTask(String uid) {
            getManager(WorkerService.this).startTask(uid);
        }

        @Override
        public void registerCallback(TaskCallback callback) {
            getManager(WorkerService.this).registerCallback(callback);
        }

        @Override
        public void unregisterCallback(TaskCallback callback) throws RemoteException {
            getManager(WorkerService.this).unregisterCallback(callback);
        }

        @Override
        public void stop() {
            getManager(WorkerService.this).stop();
        }

        @Override
        public int getProgress() {
            return getManager(WorkerService.this).getProgress();
        }

        @Override
        public void scanUri(Uri imageUri) {
            getManager(WorkerService.this).scanUri(imageUri);
        }

        @Override
        public void setImage(Uri imageUri, Bitmap bitmap) {
            getManager(WorkerService.this).setImage(imageUri, bitmap);
        }

        @Override
        public void likeUser(User user, String scm) {
            getManager(WorkerService.this).likeUser(user, scm);
        }

        @Override
        public void unlikeUser(User user, String scm) {
            getManager(WorkerService.this).unlikeUser(user, scm);
        }

        @Override
        public void uploadUserInfo(User user, String token) {
            getManager(WorkerService.this).uploadUserInfo(user, token);
        }

        @Override
        public void uploadAvatar(Uri uri, Bitmap bitmap) {
            getManager(WorkerService.this).uploadAvatar(uri, bitmap);
        }

        @Override
        public void saveLoginUser(User user, String token) {
            getManager(WorkerService.this).saveLoginUser(user, token);
        }

        @Override
        public String getUpdateTitle() {
            return getManager(WorkerService.this).getUpdateTitle();
        }

        @Override
        public String getUpdateMessage() {
            return getManager(WorkerService.this).getUpdateMessage();
        }

        @Override
        public String getNewVersionName() {
            return getManager(WorkerService.this).getNewVersionName();
        }

        @Override
        public String getNewVersionInfo() {
            return getManager(WorkerService.this).getNewVersionInfo();
        }
    };

    public WorkerService() {
    }

    /**
     * Static accessor the anonymous binder uses to reach the enclosing service's manager field.
     */
    public static WorkerManager getManager(WorkerService self) {
        return self.manager;
    }

    @Override
    public IBinder onBind(Intent intent) {
        Logger.debug("WorkerService", "onBind");
        return binder;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        startWorker();
    }

    @Override
    public void onDestroy() {
        releaseWorker();
        super.onDestroy();
    }

    @Override
    public int onStartCommand(final Intent intent, final int flags, final int startId) {
        Logger.verbose("WorkerService", "MainService onStartCommand() called");
        // Example: the first start reads the default 1, keeps running and stores 0. The next start
        // reads 0, stores 1 and stops itself. The one after that runs again.
        if (getStartState() == 0) {
            Logger.debug("WorkerService", "State is not that clean");
            saveStartStateInBackground(1);
            try {
                stopSelf();
            } catch (Exception e) {
                e.printStackTrace();
            }
        } else {
            Logger.debug("WorkerService", "State is really clean");
            saveStartStateInBackground(0);
        }
        // START_NOT_STICKY tells the system not to recreate the service after killing it unless
        // start intents are still pending.
        return START_NOT_STICKY;
    }

    @Override
    public void onLowMemory() {
    }

    public final void saveStartStateInBackground(final int state) {
        // The preference write is queued on the worker pool, so onStartCommand returns without
        // waiting for it.
        WorkerPool.execute(() -> saveStartState(state));
    }

    private void saveStartState(int state) {
        try {
            SharedPreferences settings = getSharedPreferences("serviceStart",
                    WorkerService.MODE_MULTI_PROCESS);
            SharedPreferences.Editor editor = settings.edit();
            // Clearing first leaves normalStart as the only entry in the preference file.
            editor.clear();
            editor.putInt("normalStart", state);
            editor.apply();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public final int getStartState() {
        SharedPreferences settings = getApplicationContext().getSharedPreferences("serviceStart",
                WorkerService.MODE_MULTI_PROCESS);
        // A missing key reads as 1, so a fresh install takes the keep-running branch.
        return settings.getInt("normalStart", 1);
    }

    public final void releaseWorker() {
        try {
            // Release and broadcast share one try, so a release failure skips the destroy
            // broadcast.
            manager.release();
            sendBroadcast(new Intent("com.quaronia.live.destroy"));
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public final void startWorker() {
        manager = new WorkerManager(this);
        startForeground(0, new Notification());
    }
}
