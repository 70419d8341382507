/*
 * Opens one TCP connection on a worker thread and reports each stage as a numbered Message to the
 * CreateStatusManager instead of returning or throwing. run takes a random host:port from
 * SocketAddrDb and parses it. It then publishes the address in the static connectAddress, which
 * the reader and writer use in their logs, checks that a network is available, and blocks in
 * SocketChannel.connect. cancel only marks the runnable, and an error is silenced only when that
 * mark comes together with an interrupt of the running thread.
 */
package com.quaronia.socketv2.core;

import android.os.Message;
import android.text.TextUtils;

import com.quaronia.socketv2.core.status.CreateStatusManager;
import com.quaronia.socketv2.db.SocketAddrDb;
import com.quaronia.socketv2.util.SocketConfigDelegate;
import com.quaronia.socketv2.util.SocketLocalEditor;

import java.net.InetSocketAddress;
import java.nio.channels.ClosedChannelException;
import java.nio.channels.SocketChannel;
import java.util.regex.Pattern;

import unnamed.CrashReporter;
import unnamed.Logger;
import unnamed.NetworkUtils;

/**
 * 建立socket连接，并把连接过程中的状态发送给CreateStatusManager
 */
public class SocketCreateRunnable implements Runnable {

    private static final String TAG = "SocketCreateRunnable";
    public static final Pattern colonPattern = Pattern.compile("\\:");
    /**
     * Last address that run accepted for connecting, shared across threads for log and error text
     * only; it is set before the connect attempt, so it can name an address that never connected.
     */
    public static String connectAddress;
    public CreateStatusManager statusManager;
    public SocketChannel channel;
    /**
     * Set by cancel from another thread and read only in the catch blocks of run, so it suppresses
     * error reporting but never stops a connect in progress.
     */
    public volatile boolean cancelled;
    public String tag;


    public SocketCreateRunnable(SocketChannel channel, CreateStatusManager statusManager, String tag) {
        this.channel = channel;
        this.statusManager = statusManager;
        this.tag = tag;
    }


    /**
     * Posts what and obj to the status manager; a failure to post is printed and dropped, so run
     * never throws because of a status report.
     */
    public final void sendStatusMessage(int what, String obj) {
        try {
            Message msg = Message.obtain();
            msg.what = what;
            msg.obj = obj;
            statusManager.sendMessage(msg);
        } catch (Throwable e) {
            e.printStackTrace();
        }
    }

    @Override
    public void run() {
        String realAddressInDb;
        try {
            // A lookup failure is reported as status 2 with the exception text, which keeps it
            // apart from an empty result, reported as status 0.
            realAddressInDb = SocketAddrDb.retrieveRandomAddressInDb();
            Logger.info(TAG, "socket 地址:" + realAddressInDb);
            if (TextUtils.isEmpty(realAddressInDb)) {
                Logger.info(TAG, "socket address isEmpty");
                sendStatus(0);
                return;
            }
        } catch (Throwable e) {
            e.printStackTrace();
            sendStatusMessage(2, "exception:" + e);
            CrashReporter.report(e);
            return;
        }
        // 地址格式为 host:port
        String[] arr = colonPattern.split(realAddressInDb);
        if (arr == null || arr.length != 2) {
            sendStatus(1);
            return;
        }
        String host = arr[0];
        int port;
        try {
            // A non-numeric port such as "host:abc" also ends as status 1; an out-of-range number
            // passes here and fails later in the InetSocketAddress constructor inside the connect
            // try block, which reports it as status 8.
            port = Integer.parseInt(arr[1]);
        } catch (NumberFormatException e) {
            sendStatus(1);
            return;
        }

        // The address is persisted and published before the network check, so even a run that
        // stops at status 3 leaves it as the current address.
        SocketLocalEditor.put("socket_connect_address", realAddressInDb);
        connectAddress = realAddressInDb;
        try {
            if (!NetworkUtils.isNetworkAvailable(SocketConfigDelegate.getConfig().getContext())) {
                sendStatus(3);
                return;
            }
        } catch (Throwable e) {
            e.printStackTrace();
            sendStatusMessage(4, "exception:" + e);
            CrashReporter.report(e);
            return;
        }
        // Status 5 carries the tag given at construction so the manager can tell which attempt has
        // started connecting.
        sendStatusMessage(5, tag);

        try {
            Logger.debug(TAG, "socket_v2 socket 开始连接 -- currCreateRunnable:" + toString() + " -- thread: " + Thread.currentThread() + " -- status:" + Thread.currentThread().isInterrupted());
            // In blocking mode this waits until connected; if this thread is interrupted during
            // the call, the channel is closed and a ClosedByInterruptException is raised, which
            // the ClosedChannelException branch below catches.
            channel.connect(new InetSocketAddress(host, port));
            Logger.debug(TAG, "socket_v2 socket 已连接 -- currCreateRunnable:" + toString());
            sendStatus(6);
            if (NetworkUtils.isNetworkAvailable(SocketConfigDelegate.getConfig().getContext())) {
                // After a successful connect with the network still up, every stored address is
                // disabled, so the next lookup comes back empty and a fresh list is loaded.
                SocketAddrDb.disableAllPods();
                Logger.info(TAG, "SocketAddrDb disable all pods, so next time retrieved address is null, will go to load new list");
            }
        } catch (ClosedChannelException e) {
            Logger.debug(TAG, "连接异常 ClosedChannelException -- thread: " + Thread.currentThread() + " -- status:" + Thread.currentThread().isInterrupted());
            Logger.debug(TAG, "连接异常 ClosedChannelException -- connectAddress:" + connectAddress + " -- currCreateRunnable:" + toString());
            Logger.debug(TAG, "socket_v2 socket 连接异常 ClosedChannelException ：" + e);
            // Only a cancelled runnable whose thread is also interrupted returns quietly;
            // cancellation without an interrupt, or an interrupt without cancel, is still reported
            // as status 7.
            if (cancelled && Thread.currentThread().isInterrupted()) {
                Logger.debug(TAG, "SocketCreateRunnable is canceled, ignore this CREATE_CLOSED_EXCEPTION");
                return;
            }
            CrashReporter.report(e);
            sendStatusMessage(7, "connectAddress:" + connectAddress + " -- currCreateRunnable:" + toString() + " -- exception:" + e);
        } catch (Throwable e) {
            Logger.debug(TAG, "连接异常 Throwable -- thread: " + Thread.currentThread() + " -- status:" + Thread.currentThread().isInterrupted());
            Logger.debug(TAG, "连接异常 Throwable -- connectAddress:" + connectAddress + " -- currCreateRunnable:" + toString());
            Logger.debug(TAG, "socket_v2 socket 连接异常 Throwable：" + e);
            if (cancelled && Thread.currentThread().isInterrupted()) {
                Logger.debug(TAG, "SocketCreateRunnable is canceled, ignore this CREATE_OTHER_EXCEPTION");
                return;
            }
            CrashReporter.report(e);
            sendStatusMessage(8, "connectAddress:" + connectAddress + " -- currCreateRunnable:" + toString() + " -- exception:" + e);
        }
    }

    public final void sendStatus(int what) {
        sendStatusMessage(what, null);
    }

    public void cancel() {
        cancelled = true;
    }

}
