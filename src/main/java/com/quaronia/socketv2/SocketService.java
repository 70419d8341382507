/*
 * Android service that drives the long-lived socket: creation prepares local storage, each start
 * command asks SocketConnectManager for a full reconnect, and destruction stops pinging, clears
 * the cached address map and closes the socket. Binding is not offered, since onBind returns null.
 */
package com.quaronia.socketv2;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;

import com.quaronia.socketv2.core.PingManager;
import com.quaronia.socketv2.core.SocketConnectManager;
import com.quaronia.socketv2.core.SocketFactory;
import com.quaronia.socketv2.db.SocketAddrDb;
import com.quaronia.socketv2.util.SocketLocalEditor;

import unnamed.Logger;

/**
 * 长连接服务
 */
public class SocketService extends Service {

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        Logger.d("SocketService", "socket_v2 onCreate()");
        // onCreate runs before onStartCommand, so the editor is ready before connect writes the
        // reconnect counter through it.
        SocketLocalEditor.init(this);
    }

    @Override
    public void onDestroy() {
        Logger.d("SocketService", "socket_v2 onDestroy()");
        PingManager.getDefault().stopPing();
        SocketAddrDb.addrCacheMap.clear();
        SocketFactory.close("socket_service on_destroy");
        super.onDestroy();
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        Logger.d("SocketService", "socket_v2 onStartCommand()");
        SocketConnectManager.getDefault().connect();
        // If the process is killed, the system does not recreate the service until a new start
        // intent arrives.
        return START_NOT_STICKY;
    }
}
