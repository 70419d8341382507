/*
 * Connects the app to LiveSdk, always passing the application from NiceApplication. init and
 * destroy call the SDK directly; initAsync, destroyAsync and sendUpdateLiveMessage post the work
 * to WorkerPool. Any Throwable from an SDK call is printed rather than thrown. A failed message
 * send is also reported to AnalyticsLogger under "LiveNewMessage".
 */
package unnamed;

import com.quaronia.live.NiceApplication;

public class LiveMessageSender {
    public static void init() {
        try {
            LiveSdk.init(NiceApplication.getApplication());
        } catch (Throwable throwable) {
            throwable.printStackTrace();
        }

    }

    public static void destroy() {
        try {
            LiveSdk.destroy(NiceApplication.getApplication());
        } catch (Throwable throwable) {
            throwable.printStackTrace();
        }

    }

    /**
     * data is captured by the posted task and handed to the SDK unchanged when it runs; the caller
     * gets no result.
     */
    public static void sendUpdateLiveMessage(final byte[] data) {
        WorkerPool.post(new Runnable() {
            @Override
            public void run() {
                try {
                    LiveSdk.sendUpdateLiveMsg(NiceApplication.getApplication(), data);

                } catch (Throwable throwable) {
                    AnalyticsLogger.reportSocketError("LiveNewMessage", "sendUpdateLiveMsg", "error:" + throwable.toString());
                    throwable.printStackTrace();
                }

            }
        });
    }

    public static void initAsync() {
        WorkerPool.post(() -> init());
    }

    public static void destroyAsync() {
        WorkerPool.post(() -> destroy());
    }
}
