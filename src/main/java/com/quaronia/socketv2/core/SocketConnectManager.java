/*
 * Coordinates socket connection attempts on the main thread's Looper with two message codes:
 * CONNECT starts an attempt and FINISH clears the in-progress flag. connect is the full restart:
 * it stops the heartbeat, clears the handshake timeout, zeroes the stored reconnect counter, posts
 * CONNECT and tells the main process a reconnect is under way. reconnectSocketDelay is the counted
 * retry: it posts CONNECT through requestConnect without resetting anything until the stored
 * counter reaches reconnectLimit, then closes the socket. Each CONNECT that passes the
 * isConnecting guard closes the old socket, cancels the previous SocketCreateRunnable and its
 * Future, and submits a new runnable over a fresh channel.
 */
package com.quaronia.socketv2.core;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import androidx.annotation.NonNull;

import com.quaronia.socketv2.constants.SocketConstants;
import com.quaronia.socketv2.core.status.CreateStatusManager;
import com.quaronia.socketv2.db.SocketAddrDb;
import com.quaronia.socketv2.log.SocketLogHelper;
import com.quaronia.socketv2.util.SocketConfigDelegate;
import com.quaronia.socketv2.util.SocketLocalEditor;
import com.quaronia.socketv2.util.SocketRunnableUtil;
import com.quaronia.socketv2.util.SocketUtil;

import java.nio.channels.SocketChannel;
import java.util.concurrent.Future;

import unnamed.WorkerPool;
import unnamed.Logger;
import unnamed.NetworkUtils;

/**
 * socket链接控制中心
 */
public class SocketConnectManager extends Handler {


    /**
     * Volatile so the double-checked locking in getDefault never hands out a partly built
     * instance.
     */
    public volatile static SocketConnectManager instance;
    /**
     * Upper bound for the stored reconnect counter: reconnectSocketDelay retries while it reads 0
     * to 5, six retries, and gives up when it reads 6.
     */
    public final int reconnectLimit = 6; // 重连次数
    /**
     * Zero until the first attempt, so the first CONNECT always passes the 5 s check in
     * handleMessage.
     */
    public long lastConnectTimestamp;// 最后连接的时间戳 毫秒
    public volatile boolean isConnecting = false; //是否正在连接
    public SocketCreateRunnable connectRunnable; // 执行连接操作的Runnable
    public Future connectFuture; // 建立连接的future

    private static final int CONNECT = 1;
    private static final int FINISH = 2;

    /**
     * Catches everything so a logging failure on the worker only prints a stack trace.
     */
    public static void logReconnect(String msg, int count) {
        try {
            SocketLogHelper.logSocketReconnect(SocketUtil.getCurrentSocketAddress(), msg, "socket_reconnect_times", count, "第" + count + "次重连");
        } catch (Throwable e) {
            e.printStackTrace();
        }
    }

    public static void logReconnectAllFailure(String msg, int count) {
        try {
            SocketLogHelper.logSocketReconnect(SocketUtil.getCurrentSocketAddress(), msg, "socket_reconnect_all_failure", count, "reconnect all failure!");
        } catch (Throwable e) {
            e.printStackTrace();
        }
    }

    public SocketConnectManager(@NonNull Looper looper) {
        super(looper);
    }

    public static SocketConnectManager getDefault() {
        if (instance == null) {
            synchronized (SocketConnectManager.class) {
                if (instance == null) {
                    // Bound to the main Looper, so every CONNECT and FINISH is handled on the main
                    // thread whichever thread posts it.
                    instance = new SocketConnectManager(Looper.getMainLooper());
                }
            }
        }
        return instance;
    }

    /**
     * 连接
     */
    public void connect() {
        // Stopping pings first keeps a pending heartbeat timeout from calling connect again while
        // the socket is being replaced.
        PingManager.getDefault().stopPing();
        TimeOutHandler.getInstance().clearHandShakeTimeOutMessage();
        resetReconnectTimes();
        // Removing before posting leaves at most one CONNECT queued, so a burst of connect calls
        // yields one attempt.
        removeMessages(CONNECT);
        sendMessage(obtainMessage(CONNECT));
        // 通知主进程socket正在连接中
        HandleMessageCenter.sendToMainMessage(SocketConstants.TYPE_RECONNECT, null);
    }

    public final void startOneReconnect() {
        // Stamped first so the 5 s guard in handleMessage counts from the start of this attempt.
        lastConnectTimestamp = System.currentTimeMillis();
        Logger.d("SocketConnectManager", "start one reconnect() -- lastConnectTimestamp:" + lastConnectTimestamp);
        removeMessages(CONNECT);
        SocketFactory.close("socket_connect_manager start_one_reconnect");
        SocketChannel socketChannel = SocketFactory.getSocketChannel();
        // With no channel there is nothing to run; FINISH clears isConnecting so the next CONNECT
        // is not ignored.
        if (socketChannel == null) {
            Logger.d("SocketConnectManager", "reconnect getSocketChannel is null and finishConnect");
            finishConnect();
        } else {
            // Puts HAND_SHAKE_DEFAULT back under HAND_SHAKE_RESULT so no earlier handshake result
            // carries over to this attempt.
            resetHandShakeResult();
            if (connectFuture != null) {
                try {
                    if (connectRunnable != null) {
                        boolean networkAvailable = NetworkUtils.isNetworkAvailable(SocketConfigDelegate.getConfig().getContext());
                        if (networkAvailable) {
                            Logger.d("SocketConnectManager", "network is available, so disable the pod");
                            // When the network is up, the address the previous attempt used is
                            // passed to SocketAddrDb.disablePod before that attempt is cancelled;
                            // with no network it is left enabled.
                            SocketAddrDb.disablePod(SocketCreateRunnable.connectAddress);
                        }
                        Logger.d("SocketConnectManager", "Cancel old runnable -- do Cancel -- " + connectRunnable.toString());
                        connectRunnable.cancel();
                    }
                } catch (Exception ignored) {
                }
                // Passing true lets the cancel interrupt the thread running the old attempt.
                connectFuture.cancel(true);
                Logger.d("SocketConnectManager", "submit SocketCreateRunnable -- cancel old future:" + connectFuture.toString());
            }
            // The Future is kept so the next attempt can cancel this one.
            connectRunnable = new SocketCreateRunnable(socketChannel, CreateStatusManager.getInstance(), "connect");
            connectFuture = SocketRunnableUtil.submit(connectRunnable);
            Logger.d("SocketConnectManager", "submit SocketCreateRunnable -- got new future:" + (connectFuture != null ? connectFuture.toString() : "") + " -- runnable:" + connectRunnable.toString());
        }
    }

    /**
     * 完成连接
     */
    public void finishConnect() {
        removeMessages(FINISH);
        Message msg = obtainMessage(FINISH);
        sendMessage(msg);
    }

    /**
     * 请求连接
     */
    public final void requestConnect() {
        removeMessages(CONNECT);
        Message msg = obtainMessage(CONNECT);
        sendMessage(msg);
    }

    @Override
    public void handleMessage(@NonNull Message msg) {
        // The first switch only picks a label for the log line; the second does the work.
        String message = "";
        switch (msg.what) {
            case CONNECT:
                message = "CONNECT";
                break;
            case FINISH:
                message = "FINISH";
                break;
            default:
                break;
        }
        Logger.d("SocketConnectManager", "handleMessage " + message);
        switch (msg.what) {
            case CONNECT:// 连接
                // A flag older than 5 s is treated as stale: with an attempt at t = 0 and no
                // FINISH, a CONNECT at t = 3 s is ignored while one at t = 6 s starts a new
                // attempt.
                if (System.currentTimeMillis() - lastConnectTimestamp >= 5 * 1000) {
                    isConnecting = false;
                }
                if (isConnecting) { // 避免短时间重复连接
                    Logger.d("SocketConnectManager", "isConnecting = true, ignore one reconnect() -- lastConnectTimestamp:" + lastConnectTimestamp);
                } else {
                    isConnecting = true;
                    startOneReconnect();
                }
                break;
            case FINISH:
                isConnecting = false;
                break;
        }
    }

    /**
     * 连接延迟
     */
    public void reconnectSocketDelay(String from) {
        // The counter lives in local storage rather than a field; connect sets it back to 0
        // through resetReconnectTimes.
        int time = SocketLocalEditor.get(SocketConstants.RECONNECT_SOCKET_TIMES, 0);
        Logger.info("SocketConnectManager", "reconnectSocketDelay source:" + from + " -- index:" + time);
        if (time < reconnectLimit) {
            Logger.d("SocketConnectManager", "reconnectSocketDelay send CONNECT MSG  -- time:" + time);
            SocketLocalEditor.put(SocketConstants.RECONNECT_SOCKET_TIMES, time + 1);
            // Unlike connect, requestConnect neither stops pings, resets the counter nor notifies
            // the main process, so the count keeps rising across retries.
            requestConnect();
            // time is the value read before the increment, so the first retry is logged as 0.
            WorkerPool.execute(() -> logReconnect(from, time));
        } else {
            WorkerPool.execute(() -> logReconnectAllFailure(from, time));
            // Past the limit the socket is closed and no further CONNECT is posted from here.
            SocketFactory.close("socket_connect_manager reconnect_all_failure!");
        }
    }

    /**
     * 重新连接次数清0
     */
    public static void resetReconnectTimes() {
        SocketLocalEditor.put(SocketConstants.RECONNECT_SOCKET_TIMES, 0);
    }

    /**
     * 重置握手结果
     */
    public static void resetHandShakeResult() {
        SocketLocalEditor.put(SocketConstants.HAND_SHAKE_RESULT, SocketConstants.HAND_SHAKE_DEFAULT);
    }

    /**
     * 校验连接状态
     */
    public void checkSocketConnectState() {
        // Sends a heartbeat ping now instead of waiting; an unanswered ping then runs the normal
        // resend and timeout path, which ends in connect.
        PingManager.getDefault().sendPingImmediately(false);
    }
}
