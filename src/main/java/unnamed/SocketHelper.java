/*
 * Keeps a background socket service running for a logged-in user and tells it when to connect.
 * initSocketHost either broadcasts a state check, once socketInited is set, or fetches the host
 * list; connectWithAddress and saveAndConnect store those addresses on an io thread and, back on
 * the main thread, broadcast a connect action if the flag is set by then. socketInited is the
 * shared state, set by a successful database insert and cleared by stopSocketService.
 * sendToSocketService starts the service instead of broadcasting when it is not running and the
 * app is online and in the foreground.
 */
package unnamed;

import io.reactivex.SingleEmitter;
import io.reactivex.Single;
import io.reactivex.schedulers.Schedulers;
import io.reactivex.android.schedulers.AndroidSchedulers;

import android.annotation.SuppressLint;
import android.app.ActivityManager;
import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;

import androidx.annotation.NonNull;
import androidx.annotation.WorkerThread;

import com.quaronia.common.http.excption.ApiException;
import com.quaronia.live.NiceApplication;
import com.quaronia.live.socket.data.SocketHostAdr;
import com.quaronia.socketv2.SocketService;
import com.quaronia.socketv2.db.SocketAddrDb;

import java.util.Iterator;

public class SocketHelper {

    /**
     * volatile because it is written from the insert callback started under Schedulers.io() and
     * read on the main thread.
     */
    public static volatile boolean socketInited = false;

    @SuppressLint("CheckResult")
    public static void saveAndConnect(SocketHostAdr socketHostAdr) {
        // Inserts the address on Schedulers.io() and handles the outcome on AndroidSchedulers.mainThread().
        Single
                .<Boolean>create(emitter -> {
                    // The emitter gets true even when the list is null or empty or the insert
                    // fails, so only socketInited records success.
                    insertAddressInDb(socketHostAdr, emitter);
                })
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(
                        address -> onAddressSaved(address),
                        throwable -> onAddressLoadError(throwable));
    }

    public static void initSocketHost() {
        // 检查hostAddr ， 没有插到db的话要调用接口 拉取，保存到db   并且自启动socket服务 保持其开启状态
        Logger.d("SocketHelper", "initSocketHost inited:" + socketInited);
        if (UserManager.isLoggedOut()) {
            return;
        }
        if (socketInited) {
            sendToSocketService(NiceApplication.getApplication(), "com.quaronia.socketv2.SOCKET_STATE");
        } else {
            loadSocketHost();
        }
    }

    /**
     * Addresses are stored only when the host object and its list are non-null and non-empty;
     * otherwise the flag is left unchanged.
     */
    public static void insertAddressInDb(SocketHostAdr socketHostAdr, SingleEmitter emitter) throws Exception {
        if (socketHostAdr != null && socketHostAdr.getLists() != null && !socketHostAdr.getLists().isEmpty()) {
            Logger.d("SocketHelper", socketHostAdr.toString());
            SocketAddrDb.insertAddr(socketHostAdr.getLists(), new SocketAddrDb.InsertAddressListener() {
                @Override
                public void success() {
                    setSocketInited(true);
                }

                @Override
                public void failure(Throwable e) {
                    Logger.d("SocketHelper", "socket_v2 insert address in db error: " + e.toString());
                }
            });
        }
        emitter.onSuccess(true);
    }

    public static void onAddressSaved(Boolean isSaved) throws Exception {
        // The Boolean is ignored; if the insert callback has not yet set the flag, no connect
        // broadcast is sent.
        if (socketInited) {
            sendToSocketService(NiceApplication.getApplication(), "com.quaronia.socketv2.SOCKET_CONNECT");
        }
    }

    @SuppressLint("CheckResult")
    public static void loadSocketHost() {
        Logger.d("SocketHelper", "initSocketHost loadSocketHost");
        // Failures are only logged, so socketInited stays false and the next initSocketHost call
        // fetches again.
        UploadRepository.getInstance().fetchSocketHost().subscribe(new ApiCallback<SocketHostAdr>() {
            @Override
            public void onSuccess(SocketHostAdr socketHostAdr) {
                SocketHelper.connectWithAddress(socketHostAdr);
            }

            @Override
            public void onFailed(@NonNull ApiException throwable) {
                Logger.info("SocketHelper", "socket_v2 load socket address error: " + throwable.toString());
            }
        });
    }

    public static void onAddressLoadError(Throwable throwable) throws Exception {
        Logger.info("SocketHelper", "socket_v2 load socket address error: " + throwable.toString());
    }

    @WorkerThread
    public static void sendToSocketService(Context paramContext, String paramString) {
        Logger.d("SocketHelper", "sendToSocketCheckConnect action:" + paramString);
        // 判断是否登陆 如果没登陆不启动服务
        if (TextUtils.isEmpty(UserManager.getInstance().reloadCurrentUser().token)) {
            return;
        }

        // A running service is reached by a broadcast limited to this app's package; a stopped one
        // is started instead and the action is not delivered.
        if (isSocketServiceRunning(paramContext)) {
            try {
                Intent localIntent = new Intent(paramString);
                localIntent.setPackage("com.quaronia.live");
                paramContext.sendBroadcast(localIntent);
            } catch (Throwable localThrowable) {
                localThrowable.printStackTrace();
            }
        } else if (NetworkUtils.isNetworkConnected(paramContext) && !ForegroundTracker.isInBackground()) {
            // 判断 网络是否已连接  或者  用来区分是前台还是后台
            Logger.info("SocketHelper", "socket_v2  socketService 未运行，App在前台，启动服务......");
            startSocketService(paramContext);
        } else {
            // Reached when the app is in the background or the network is down; nothing is
            // started.
            if (ForegroundTracker.isInBackground()) {
                Logger.info("SocketHelper", "socket_v2  socketService 未运行，App在后台");
            } else {
                Logger.info("SocketHelper", "socket_v2  socketService 未运行，网络连接已断开");
            }
        }
    }

    public static boolean isSocketServiceRunning(Context paramContext) {
        try {
            // Any error here is caught and reported as not running.
            Iterator localIterator = ((ActivityManager) paramContext.getSystemService(Context.ACTIVITY_SERVICE)).getRunningServices(Integer.MAX_VALUE).iterator();
            while (localIterator.hasNext()) {
                if (((ActivityManager.RunningServiceInfo) localIterator.next()).service.getClassName().equals("com.quaronia.socketv2.SocketService")) {
                    Logger.info("SocketHelper", "socket_v2 service is running.....");
                    return true;
                }
            }
        } catch (Throwable localThrowable) {
            localThrowable.printStackTrace();
        }
        Logger.info("SocketHelper", "socket_v2 service is stop.....");
        return false;
    }

    public static void startSocketService(final Context paramContext) {
        try {
            paramContext.startService(new Intent(paramContext, SocketService.class));
        } catch (Throwable localThrowable) {
            localThrowable.printStackTrace();
        }
    }

    public static void stopSocketService(@NonNull Context context) {
        // Cleared first so the next initSocketHost fetches and stores the host list again instead
        // of only checking state.
        resetSocketInited();
        try {
            context = context.getApplicationContext();
            Intent service = new Intent(context, SocketService.class);
            context.stopService(service);
        } catch (Throwable e) {
            Logger.e("SocketHelper", e);
            CrashReporter.report("SocketHelper stopSocketError", e);
        }
    }

    public static void connectWithAddress(SocketHostAdr socketHostAdr) {
        SocketHelper.saveAndConnect(socketHostAdr);
    }

    /**
     * Returns the value passed in, not the previous one.
     */
    public static boolean setSocketInited(boolean socketInited) {
        SocketHelper.socketInited = socketInited;
        return socketInited;
    }

    public static void resetSocketInited() {
        socketInited = false;
    }
}
