/*
 * Reacts to system and app broadcasts by driving a socket service from a background pool. A
 * connectivity change starts or stops the service depending on whether a network is up, while
 * boot, user-present, shutdown and a custom start action only send the service a state request.
 * onReceive itself does no blocking work; each branch queues its work on WorkerPool.
 */
package com.quaronia.live.socket;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;

import unnamed.NetworkUtils;
import unnamed.SocketHelper;
import unnamed.WorkerPool;

/*
 * 监听网络变化,和重启情况,并且能够改变SDK中SOKET的连接状态
 */
public class NiceSocketReceiver extends BroadcastReceiver {
    private static final String TAG = "NiceSocketReceiver";

    @Override
    public void onReceive(final Context context, Intent intent) {
        switch (intent.getAction()) {
            case ConnectivityManager.CONNECTIVITY_ACTION:
                // The network check and the service calls run off the main thread, where onReceive
                // is called and must return quickly.
                WorkerPool.execute(new Runnable() {
                    @Override
                    public void run() {
                        boolean isConnected = NetworkUtils.isNetworkConnected(context);
                        // Connected: the service is started and the network helper reset before
                        // the state request is queued; otherwise the service is stopped and no
                        // state request is sent.
                        if (isConnected) {
                            SocketHelper.startSocketService(context);
                            NetworkUtils.resetNetwork();
                            // The state broadcast is queued as its own background task. It is
                            // started only after startSocket and resetNetwork have returned.
                            WorkerPool.execute(new Runnable() {
                                @Override
                                public void run() {
                                    SocketHelper.sendToSocketService(context,
                                            "com.quaronia.socketv2.SOCKET_STATE");
                                }
                            });
                        } else {
                            SocketHelper.stopSocketService(context);
                        }
                    }
                });
                break;
            case Intent.ACTION_BOOT_COMPLETED: //监听到开机启动
            case Intent.ACTION_USER_PRESENT: //监听到开屏事件
            case Intent.ACTION_SHUTDOWN: //关机时广播一下
            // All four actions fall through to the same task, which only sends the state action to
            // the service, without the start or stop calls used for connectivity changes.
            case "com.quaronia.live.push.socket.service.start":
                WorkerPool.execute(new Runnable() {
                    @Override
                    public void run() {
                        SocketHelper.sendToSocketService(context,
                                "com.quaronia.socketv2.SOCKET_STATE");
                    }
                });
                break;
            default:
                break;
        }
    }
}
