/*
 * One Robolectric test of background work while a user is signed in. It opens the main screen with
 * a failing common/getnicewords answer, sends a connectivity broadcast and checks that a traffic
 * row is written and job 2 is pending. It then sends a boot broadcast and checks that
 * WorkerService is started. A default uncaught-exception handler collects RxJava
 * OnErrorNotImplementedException errors meanwhile, so the failed request must reach neither that
 * handler nor finish the activity. The finally block restores the handler, tears down the activity
 * and signs out, in that order.
 */
package com.quaronia.live.app;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.net.ConnectivityManager;

import com.quaronia.live.LocalApi;
import com.quaronia.live.activities.MainActivity_;
import com.quaronia.live.data.enumerable.User;
import com.quaronia.live.services.WorkerService;
import com.quaronia.monitor.watcher.net.TrafficManager;

import io.reactivex.exceptions.OnErrorNotImplementedException;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import unnamed.NetWatcherScheduler;
import unnamed.PreferenceUtils;
import unnamed.UserManager;

/** What the app does in the background: network traffic bookkeeping, the start after boot, failed start requests. */
@RunWith(RobolectricTestRunner.class)
public class BackgroundJobsTest {

    /**
     * Counts every row of the net table through a new TrafficManager's dao on each call, so each
     * poll reads the table afresh.
     */
    private static int trafficRows() {
        return new TrafficManager().dao.rawQuery("select * from net", null).size();
    }

    @Test
    public void signedInAppCountsNetworkChangesStartsItsWorkerAfterBootAndOutlivesAFailedStartRequest() throws Exception {
        List<Throwable> uncaught = new ArrayList<>();
        Thread.UncaughtExceptionHandler before = Thread.getDefaultUncaughtExceptionHandler();
        // On a device an uncaught exception ends the app.
        Thread.setDefaultUncaughtExceptionHandler((thread, e) -> {
            // Only OnErrorNotImplementedException is collected; any other uncaught exception is
            // dropped by this handler and does not fail the test.
            if (e instanceof OnErrorNotImplementedException) {
                uncaught.add(e);
            }
        });
        User user = new User();
        user.uid = 42;
        UserManager.getInstance().saveUserInfo(user, "token");
        // Removes the stored get_nice_words_time before the main screen opens; the test then waits
        // for the common/getnicewords request.
        PreferenceUtils.remove("get_nice_words_time");
        ActivityController<MainActivity_> main = null;
        try (LocalApi api = new LocalApi()) {
            // Code 1 with a message makes this start request fail.
            api.answer("common/getnicewords", "{\"code\":1,\"msg\":\"no words\"}");
            main = Robolectric.buildActivity(MainActivity_.class,
                    MainActivity_.intent(RuntimeEnvironment.getApplication()).get()).setup();
            LocalApi.await("the nice words asked", () -> api.last("common/getnicewords") != null);
            LocalApi.awaitStartWork();
            Application app = RuntimeEnvironment.getApplication();
            // The row count is taken before the broadcast, so the await below passes only on a row
            // added after it.
            int rows = trafficRows();
            app.sendBroadcast(new Intent(ConnectivityManager.CONNECTIVITY_ACTION));
            LocalApi.await("the traffic counted", () -> trafficRows() > rows);
            assertNotNull(NetWatcherScheduler.jobScheduler.getPendingJob(2));
            app.sendBroadcast(new Intent(Intent.ACTION_BOOT_COMPLETED));
            LocalApi.await("the worker started", () -> {
                // Each poll takes one started service off the queue, so services started before
                // WorkerService are skipped over until it shows up.
                Intent started = shadowOf(app).getNextStartedService();
                return started != null && started.getComponent().getClassName().equals(WorkerService.class.getName());
            });
            assertFalse(main.get().isFinishing());
            // Comparing with an empty list makes a failure print the collected errors.
            assertEquals(new ArrayList<>(), uncaught);
        } finally {
            // The previous handler is restored first, so later tests see uncaught exceptions as
            // usual.
            Thread.setDefaultUncaughtExceptionHandler(before);
            if (main != null) {
                // main stays null if building the activity threw, and only a built activity is
                // torn down.
                main.pause().stop().destroy();
            }
            LocalApi.signOut();
        }
    }
}
