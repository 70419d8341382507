/*
 * Tracks per-user network traffic by reacting to four broadcasts: login, logout, a traffic upload
 * request and connectivity change. onReceive drops any other action, creates the shared
 * TrafficManager on first use, and hands the intent to WorkerPool so that handleIntent does the
 * database work outside onReceive. UidStore holds the logged-in uid between broadcasts. Login sets
 * it and logout clears it to 0. Connectivity changes then charge traffic to that stored uid.
 */
package com.quaronia.monitor.watcher.net;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import java.util.Arrays;
import java.util.List;

import unnamed.AppContext;
import unnamed.TrafficStatsHelper;
import unnamed.WorkerPool;
import unnamed.UidStore;
import unnamed.UploadManager;

public class NetReceiver extends BroadcastReceiver {

    /**
     * onReceive accepts only these actions. Any other action returns before any work, and so does
     * a null action, because the list holds no null element.
     */
    public static final List<String> ACTIONS = Arrays.asList(
            "workerservice_login_success",
            "workerservice_logout",
            "com.quaronia.monitor.UPLOAD_NET_PLOG",
            "android.net.conn.CONNECTIVITY_CHANGE");

    public TrafficManager trafficManager;

    @Override
    public void onReceive(Context context, final Intent intent) {
        try {
            String action = intent.getAction();
            if (!ACTIONS.contains(action)) {
                return;
            }
            // TrafficManager's constructor passes AppContext.get() to DatabaseHelper, so nothing
            // runs until it is available. The manager is kept in a field and reused by later
            // intents on this receiver instance.
            if (AppContext.get() != null) {
                if (trafficManager == null) {
                    trafficManager = new TrafficManager();
                }
                // Exceptions thrown inside the task are caught by handleIntent's own try, not by
                // the one around this call.
                WorkerPool.execute(new Runnable() {
                    @Override
                    public void run() {
                        handleIntent(intent);
                    }
                });
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public final void handleIntent(Intent intent) {
        try {
            String action = intent.getAction();
            if (action == null) {
                return;
            }
            switch (action) {
                case "workerservice_login_success":
                    long uidLogin = intent.getLongExtra("uid", 0);
                    // A repeated login for the uid already stored does nothing. Otherwise the
                    // uid's row gets a fresh network type and baselines if it exists, or a new row
                    // is inserted.
                    if (UidStore.get() != uidLogin) {
                        UidStore.set(uidLogin);
                        //登录成功 计算流量
                        NetRecord.NetType netType = TrafficStatsHelper.getNetType();
                        if (trafficManager.existsUid(uidLogin)) {
                            trafficManager.updateNetType(uidLogin, netType);
                        } else {
                            trafficManager.insertRecord(uidLogin, netType);
                        }
                    }
                    break;
                case "workerservice_logout":
                    long uidLogout = intent.getLongExtra("uid", 0);
                    // The stored uid is cleared before the logged-out uid's row is closed out.
                    // initRecord folds in traffic only if the network type has not changed.
                    UidStore.set(0);
                    if (trafficManager.existsUid(uidLogout)) {
                        trafficManager.initRecord(uidLogout);
                    }
                    break;
                case "android.net.conn.CONNECTIVITY_CHANGE":
                    if (TrafficStatsHelper.isNetworkConnected()) {
                        long uid = UidStore.get();
                        // Uses whatever uid is stored, including 0 after logout. existsUid is
                        // false for 0, so that case inserts a row.
                        if (trafficManager.existsUid(uid)) {
                            trafficManager.accumulateTraffic(uid);
                        } else {
                            trafficManager.insertRecord(uid, TrafficStatsHelper.getNetType());
                        }
                    }
                    break;
                case "com.quaronia.monitor.UPLOAD_NET_PLOG":
                    //取总流量
                    //上传网络流量P-Log
                    if (TrafficStatsHelper.isNetworkConnected()) {
                        // 1000 * 86400 ms is 86,400,000 ms, or 24 hours, which fits in an int.
                        // Rows whose ori_time is older than that are uploaded.
                        long overTime = 1000 * 86400;
                        UploadManager.upload(trafficManager.getUploadList(overTime));
                    }
                    break;
                default:
                    break;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

}
