/*
 * Shows a notification telling the user a live broadcast is still running, 15 seconds after each
 * start request, and moves the service to the foreground with it. Each onStartCommand builds a
 * one-shot delayed Single whose result calls showNotification. Every subscription goes into a
 * shared CompositeDisposable, so onDestroy can cancel any pending delay before it removes the
 * foreground notification. Tapping the notification opens NicePhotoSelectActivity.
 */
package com.quaronia.live.services;

import android.app.Notification;
import android.app.PendingIntent;
import android.app.Service;
import android.content.Intent;
import android.os.IBinder;

import androidx.annotation.Nullable;
import androidx.core.app.NotificationCompat;

import com.quaronia.live.R;
import com.quaronia.live.editor.activity.NicePhotoSelectActivity;

import java.util.concurrent.TimeUnit;

import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;
import io.reactivex.SingleEmitter;
import io.reactivex.Single;
import unnamed.RxTransformers;

public class LeftLiveRoomNotification extends Service {
    /**
     * Incremented before each post, so the first notification uses id 1001, the second 1002, and
     * so on.
     */
    public int notificationId = 1000;
    /**
     * Holds only the most recently scheduled delay; earlier ones are still reachable through
     * subscriptions.
     */
    public Disposable subscription;
    private final CompositeDisposable subscriptions = new CompositeDisposable();

    @Nullable
    @Override
    public IBinder onBind(Intent intent) {
        // Returning null means clients cannot bind to this service; it only runs through start
        // requests.
        return null;
    }

    public final void showNotification() {
        notificationId++;
        Intent intent = new Intent(this, NicePhotoSelectActivity.class);
        // Request code 0 and flags 0 are passed as they stand, so the intent opens
        // NicePhotoSelectActivity with no extras.
        PendingIntent pendingIntent = PendingIntent.getActivity(this, 0, intent, 0);
        Notification notification = new NotificationCompat.Builder(this, "channel_id_liveroom")
                .setContentTitle("好赞")
                .setContentText("您正在直播，请及时返回直播间")
                .setSmallIcon(R.mipmap.ic_launcher)
                .setContentIntent(pendingIntent)
                .build();
        // Ties the service's foreground state to the notification just built under the new id.
        startForeground(notificationId, notification);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Disposing the pending delays first stops onDelayElapsed from calling startForeground
        // after the service is destroyed.
        subscriptions.dispose();
        if (subscription != null && !subscription.isDisposed()) {
            subscription.dispose();
            subscription = null;
        }
        removeForeground();
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        // Each start request schedules its own 15-second timer. Two starts 5 seconds apart
        // therefore show notifications at 15 and 20 seconds, using ids 1001 and 1002.
        subscription = Single.create(LeftLiveRoomNotification::emitSuccess)
                .delay(15, TimeUnit.SECONDS)
                .compose(RxTransformers.transformer())
                .subscribe(this::onDelayElapsed);
        subscriptions.add(subscription);
        return super.onStartCommand(intent, flags, startId);
    }

    public static void emitSuccess(final SingleEmitter<Integer> emitter) throws Exception {
        // The emitted 0 only triggers the chain; onDelayElapsed ignores the value.
        emitter.onSuccess(0);
    }

    private void onDelayElapsed(final Integer integer) throws Exception {
        showNotification();
    }

    public final void removeForeground() {
        // Passing true also removes the notification that startForeground posted.
        stopForeground(true);
    }
}
