/*
 * Keeps socket server addresses both in the socket_addr table and in an in-memory map from address
 * to an enabled flag. refreshAddrs replaces both from a remote list. disablePod and disableAllPods
 * change flags in the map only. retrieveRandomAddressInDb hands out the first enabled address,
 * reloading the map from the table when the map is empty. Every method that changes the map is
 * static synchronized, so they all share the class lock.
 */
package com.quaronia.socketv2.db;

import android.annotation.SuppressLint;
import android.content.ContentValues;
import android.database.Cursor;
import android.text.TextUtils;

import androidx.annotation.NonNull;
import androidx.annotation.WorkerThread;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

import io.reactivex.Observable;

import unnamed.IoUtils;
import unnamed.Logger;

public class SocketAddrDb {

    public static final String SQL_STR = "(_id INTEGER PRIMARY KEY AUTOINCREMENT,"
            + "address VARCHAR);";

    /**
     * Insertion-ordered, so retrieveRandomAddressInDb returns the earliest enabled address added.
     * Flags are never written to the table, so disabled states are lost when the map is rebuilt.
     */
    public static LinkedHashMap<String, Boolean> addrCacheMap = new LinkedHashMap<>(16);

    @WorkerThread
    public static synchronized void clearAddrs() {
        try {
            SocketDbManager.getInstance().delete(SocketSQLiteOpenHelper.TABLE_SOCKET_ADDR, null, null);
        } catch (Throwable e) {
            e.printStackTrace();
        }
    }

    @WorkerThread
    @NonNull
    public static List<String> queryAllAddrs() {
        // Reads every stored address in row order. Any failure, including a null cursor from
        // rawQuery, is caught and yields the addresses read so far, so the returned list is never
        // null.
        Cursor cursor = null;
        List<String> list = new ArrayList<>();
        try {
            String format = String.format("SELECT * FROM %s", SocketSQLiteOpenHelper.TABLE_SOCKET_ADDR);
            cursor = SocketDbManager.getInstance().rawQuery(format, null);
            while (cursor.moveToNext()) {
                String address = cursor.getString(cursor.getColumnIndex("address"));
                list.add(address);
            }
        } catch (Throwable e) {
            e.printStackTrace();
        } finally {
            IoUtils.closeQuietly(cursor);
        }
        return list;
    }

    /**
     * 禁用所有pods
     */
    public static synchronized void disableAllPods() {
        // Marks every cached address unusable; the next retrieveRandomAddressInDb then finds none
        // and wipes both the map and the table.
        try {
            Logger.d("SocketAddrDb", "disableAllPods");
            if (addrCacheMap == null) {
                return;
            }
            Set<Map.Entry<String, Boolean>> entries = addrCacheMap.entrySet();
            for (Map.Entry<String, Boolean> entry : entries) {
                entry.setValue(false);
            }
        } catch (Exception e) {

        }
    }

    /**
     * 禁用pod
     */
    public static synchronized void disablePod(String pod) {
        if (TextUtils.isEmpty(pod)) {
            Logger.d("SocketAddrDb", "disable Pod -- empty address");
            return;
        }
        if (addrCacheMap == null || addrCacheMap.isEmpty()) {
            Logger.d("SocketAddrDb", "disable Pod failed empty list -- pod:" + pod);
            return;
        }

        // Only an address already in the cache is flagged; an unknown address is not added.
        if (addrCacheMap.containsKey(pod)) {
            addrCacheMap.put(pod, false);
            Logger.d("SocketAddrDb", "disable Pod success -- pod:" + pod);
        } else {
            Logger.d("SocketAddrDb", "disable Pod failed empty list -- pod:" + pod);
        }
    }

    /**
     * Set while refreshAddrs runs; a call that finds it set returns without calling the listener.
     */
    public static boolean inserting = false;

    public static interface InsertAddressListener {
        public void success();

        public void failure(Throwable e);
    }

    @WorkerThread
    public static void insertAddr(List<String> addrList) {
        insertAddr(addrList, null);
    }

    @WorkerThread
    public static void insertAddr(List<String> addrList, InsertAddressListener listener) {
        refreshAddrs(addrList, listener);
    }

    @SuppressLint("CheckResult")
    @WorkerThread
    public static synchronized void refreshAddrs(final List<String> addrList, final InsertAddressListener listener) {
        // A null or empty list reports failure and leaves both the cache and the table unchanged.
        if (addrList == null || addrList.isEmpty()) {
            if (listener != null) {
                listener.failure(new Throwable("addrList is null or addrlist.size is 0"));
            }
            return;
        }
        if (inserting) {
            Logger.d("SocketAddrDb", "modifying return");
            return;
        }
        inserting = true;
        // The cache is rebuilt before the table, with every entry enabled. A duplicate in addrList
        // collapses to one map entry but is saved as two rows.
        addrCacheMap.clear();
        for (String s : addrList) {
            addrCacheMap.put(s, true);
        }
        // Every stored row is deleted and the remote list is inserted in order. For example, local
        // [B, C] and remote [A, B] delete B and C, then insert A and B.
        List<String> localAddrs = queryAllAddrs();
        Logger.d("SocketAddrDb", "localAddrs:" + localAddrs.size() + " remoteAddrs:" + addrList.size());
        try {
            Observable.fromIterable(localAddrs).subscribe(SocketAddrDb::deleteAddr);
            Observable.fromIterable(addrList).subscribe(SocketAddrDb::saveAddr);
            // success follows both passes, because insert and delete errors are caught inside
            // SocketDbManager and do not reach the catch below.
            if (listener != null) {
                listener.success();
            }
        } catch (Throwable e) {
            e.printStackTrace();
            if (listener != null) {
                listener.failure(e);
            }
        }
        inserting = false;
    }

    @WorkerThread
    public static synchronized void saveAddr(String addr) {
        try {
            if (TextUtils.isEmpty(addr)) {
                return;
            }
            Logger.log("SocketAddrDb", "insert address : " + addr);

            ContentValues contentValues = new ContentValues();
            contentValues.put("address", addr);
            SocketDbManager.getInstance().insert(SocketSQLiteOpenHelper.TABLE_SOCKET_ADDR, contentValues);
        } catch (Throwable t) {
            t.printStackTrace();
        }
    }

    public static void deleteAddr(String address) throws Exception {
        Logger.log("SocketAddrDb", "delete address : " + address);
        SocketDbManager.getInstance().delete(SocketSQLiteOpenHelper.TABLE_SOCKET_ADDR, "address = ?", new String[]{address});
    }

    /**
     * 获取第一个可用的pod地址
     */
    public static synchronized String retrieveRandomAddressInDb() {
        // An empty cache is reloaded from the table with every address enabled, so earlier
        // disabled flags are not restored.
        if (addrCacheMap == null || addrCacheMap.isEmpty()) {
            List<String> addrs = SocketAddrDb.queryAllAddrs();
            if (!addrs.isEmpty()) { // 确保不为空
                for (String s : addrs
                ) {
                    addrCacheMap.put(s, true);
                }
            }
        }
        String result = "";
        for (Map.Entry<String, Boolean> entry : addrCacheMap.entrySet()) {
            if (entry.getValue()) {
                result = entry.getKey();
                break;
            }
        }
        // When no enabled address exists, both the cache and the table are cleared and the result
        // is returned empty. Later calls then find nothing until refreshAddrs stores a new list.
        if (TextUtils.isEmpty(result)) {
            addrCacheMap.clear();
            clearAddrs();
        }
        Logger.d("SocketAddrDb", "retrieveRandomAddressInDb " + result);
        return result;
    }
}
