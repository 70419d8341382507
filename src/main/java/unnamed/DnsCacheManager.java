/*
 * Keeps a domain-to-IP map in memory, backed by a "dns_cache" SQLite table, and runs all table
 * work on one background HandlerThread. Messages are handled by their what value: 2 reloads
 * unexpired rows into memory, 4 writes a record, 3 checks one random cached domain for expiry, and
 * 5 wipes both stores. init must run before anything that uses handler, dnsThread or context; it
 * starts the thread, queues the first load and registers two receivers. The connectivity receiver
 * queues a wipe when the network type changes, and the config receiver toggles httpDnsEnabled.
 * rewriteUri swaps a URI's host for a record's IP.
 */
package unnamed;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.database.Cursor;
import android.net.ConnectivityManager;
import android.net.Uri;
import android.os.Build;
import android.os.Handler;
import android.os.HandlerThread;
import android.os.Message;
import android.text.TextUtils;

import java.nio.charset.StandardCharsets;
import java.util.HashMap;
import java.util.Map;
import java.util.Random;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CountDownLatch;

import javax.crypto.spec.SecretKeySpec;

public class DnsCacheManager {
    /**
     * Volatile so the double-checked locking in getInstance never hands out a half-built object.
     */
    public static volatile DnsCacheManager instance;
    /**
     * Read from any thread while the handler thread clears and refills it, so a concurrent map is
     * used; concurrency level 1 expects a single writer.
     */
    public volatile Map<String, String> ipCache = new ConcurrentHashMap<>(8, 0.9F, 1);
    public volatile Map<String, CountDownLatch> pendingLatches = new HashMap<>();
    public Context context;
    public volatile String currentNetwork = "unknown";
    public HandlerThread dnsThread;
    public Handler handler;
    public static SecretKeySpec secretKey;
    public static int disableCount = 0;
    public volatile int state = 0;
    public static String processName = "";

    /**
     * Creates the object at most once under the class lock. The constructor throws if instance is
     * already set, so a direct new after this call fails.
     */
    public static DnsCacheManager getInstance() {
        if (instance == null) {
            synchronized (DnsCacheManager.class) {
                if (instance == null) {
                    instance = new DnsCacheManager();
                }
            }
        }
        return instance;
    }

    public DnsCacheManager() {
        if (instance != null) {
            throw new IllegalStateException("Already inited");
        }
        // Starts from the persisted flag, defaulting to true; configReceiver may overwrite it
        // later.
        httpDnsEnabled = PreferenceUtils.getBoolean("pref_http_dns_flag", true);
    }

    /**
     * Must follow init, since dnsThread and context are only set there.
     */
    public void release() {
        dnsThread.quit();
        context.unregisterReceiver(connectivityReceiver);
        context.unregisterReceiver(configReceiver);
    }

    public BroadcastReceiver connectivityReceiver = new BroadcastReceiver() {

        @Override
        public void onReceive(final Context context, Intent intent) {

            if (TextUtils.isEmpty(intent.getAction())) {
                return;
            }

            // onReceive runs on the main thread, so the network lookup is handed to WorkerPool.
            if (ConnectivityManager.CONNECTIVITY_ACTION.equals(intent.getAction())) {
                WorkerPool.execute(new Runnable() {
                    @Override
                    public void run() {
                        try {
                            String network = NetworkUtils.getNetworkType(context.getApplicationContext());

                            // Repeated reports of the same type, such as "wifi" then "wifi",
                            // change nothing.
                            if (network.equals(currentNetwork)) {
                                return;
                            }

                            // 网络变化，清空缓存
                            if (!"unknown".equals(currentNetwork)) {
                                // The wipe goes through the handler, so it runs in order with
                                // loads and writes on the DNS thread.
                                handler.obtainMessage(5).sendToTarget();
                            }
                            currentNetwork = network;
                        } catch (Exception e) {e.printStackTrace();}
                    }
                });
            }
        }
    };

    //HttpDns开关是否开启
    public boolean httpDnsEnabled = true;

    public BroadcastReceiver configReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            // A broadcast without the extra counts as true and turns the feature back on.
            boolean flag = intent.getBooleanExtra("key_http_dns_config_change", true);
            setHttpDnsEnabled(flag);
        }
    };

    public void setHttpDnsEnabled(boolean enable) {
        httpDnsEnabled = enable;
    }

    public void init(Context context) {
        try {
            secretKey = new SecretKeySpec("CHANGEME".getBytes(StandardCharsets.UTF_8), "DES");
        } catch (Exception e) {
            e.printStackTrace();
        }

        processName = InterceptorFactory.getProcessName(context);

        // A single looper thread handles every message in order, which serializes all database
        // access made from handleMessageInternal.
        dnsThread = new HandlerThread("DNSCache");
        dnsThread.start();

        handler = new Handler(dnsThread.getLooper()) {
            @Override
            public void handleMessage(Message msg) {
                handleMessageInternal(msg);
            }
        };

        // 加载缓存
        handler.obtainMessage(2).sendToTarget();

        this.context = context;

        try {
            context.registerReceiver(connectivityReceiver, new IntentFilter(ConnectivityManager.CONNECTIVITY_ACTION));

            //增加HttpDns开关监听
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                // This flag exists from API 33 and stops other apps from delivering this action;
                // older releases use the plain overload.
                this.context.registerReceiver(configReceiver, new IntentFilter("action_http_dns_config_change"), Context.RECEIVER_NOT_EXPORTED);
            } else {
                this.context.registerReceiver(configReceiver, new IntentFilter("action_http_dns_config_change"));
            }
        } catch (Exception e) {
            e.printStackTrace();
            Logger.error("DNSNativeManager", e);
        }

    }

    /**
     * Values other than 2, 3, 4 and 5 are ignored. Message 4 must carry a DnsRecord in obj.
     */
    public final void handleMessageInternal(Message msg) {
        switch (msg.what) {
            case 2:
                loadFastIps();
                break;
            case 4:
                // Writes only to the table, not to ipCache; memory sees the record after the next
                // message 2.
                DnsCacheManager.putRecord((DnsRecord) msg.obj);
                break;
            case 3:
                removeRandomEntry();
                break;
            case 5:
                clearAll();
                break;
        }
    }

    /**
     * The map is cleared and disableCount reset even if the table delete throws.
     */
    public final void clearAll() {
        try {
            SqliteManager.getInstance().delete("dns_cache", "", new String[0]);
        } catch (Exception e) {
            e.printStackTrace();
        }
        ipCache.clear();
        disableCount = 0;
    }

    /**
     * Rows are gathered first and then replace the whole map, so memory is replaced rather than
     * merged. Rows read before a query failure are still installed. Rows with expireTime at or
     * before now are skipped, and for a duplicate domain the last row read wins.
     */
    public void loadFastIps() {
        long now = System.currentTimeMillis();
        Map<String, String> tempMap = new HashMap<>();
        String sql = String.format("SELECT * FROM %s", "dns_cache");

        Cursor cursor = null;

        try {
            cursor = SqliteManager.getInstance().rawQuery(sql, new String[]{});
            while (cursor.moveToNext()) {
                DnsRecord dnsRecord = DnsRecord.fromCursor(cursor, 2);
                if (dnsRecord != null && dnsRecord.expireTime > now) {
                    Logger.info("DNSNativeManager", "putFastIp " + dnsRecord.toString());
                    //把数据放到内存中
                    tempMap.put(dnsRecord.domain, dnsRecord.ip);
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            try {
                if (null != cursor) {
                    cursor.close();
                }
            } catch (Exception ignored) {
            }
        }

        ipCache.clear();
        ipCache.putAll(tempMap);
        tempMap.clear();
    }

    /**
     * Deletes any existing rows for the domain and then inserts, so one row per domain remains.
     * Every exception is swallowed, so a failure in the delete also skips the insert.
     */
    public static void putRecord(final DnsRecord dnsRecord) {
        Logger.info("DNSNativeManager", "putDNSRecord " + dnsRecord.toString());

        try {
            // 如果有历史数据，先清除，确保只有一条有效数据
            String sql = String.format("SELECT COUNT(1) FROM %s WHERE domain = ?", "dns_cache");
            long count = SqliteManager.getInstance().queryCount(sql, new String[]{dnsRecord.domain});

            if (count > 0) {
                removeRecord(dnsRecord.domain);
            }
            //把数据放到数据库中
            SqliteManager.getInstance().insert("dns_cache", dnsRecord.toContentValues());
        } catch (Exception e) {e.printStackTrace();}
    }

    /**
     * Expiry is judged from the table row; a record expiring exactly now is kept because the test
     * is strict. If there is no row, the memory entry is left alone.
     */
    public final void removeIfExpired(String domain) {
        DnsRecord dnsRecord = queryRecord(domain);
        if (dnsRecord != null && dnsRecord.expireTime < System.currentTimeMillis()) {
            Logger.debug("DNSNativeManager", "remove domain is: " + domain + " dnsRecord expired is: " + dnsRecord.expireTime + " time is: " + System.currentTimeMillis());
            removeRecord(domain);
            ipCache.remove(domain);
        }
    }

    /**
     * Deletes every row for the domain and leaves ipCache untouched.
     */
    public static void removeRecord(final String domain) {
        Logger.info("DNSNativeManager", "removeDNSRecord " + domain);
        SqliteManager.getInstance().delete("dns_cache", "domain = ?", new String[]{domain});
    }

    /**
     * Walks the whole table and deletes each expired row by _id; ipCache is not changed here.
     */
    public void removeExpiredRecords() {
        long now = System.currentTimeMillis();
        String sql = String.format("SELECT * FROM %s", "dns_cache");

        Cursor cursor = null;
        try {
            cursor = SqliteManager.getInstance().rawQuery(sql, new String[]{});
            while (cursor.moveToNext()) {
                DnsRecord dnsRecord = DnsRecord.fromCursor(cursor, 2);
                if (dnsRecord.expireTime < now) {
                    SqliteManager.getInstance().delete("dns_cache", "_id = ?", new String[]{String.valueOf(dnsRecord.id)});
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            try {
                if (null != cursor) {
                    cursor.close();
                }
            } catch (Exception ignored) {
            }
        }
    }

    public final DnsRecord queryRecord(final String domain) {
        // If several rows share a domain, the one with the highest _id is returned; null when none
        // exist or the query fails.
        String sql = String.format("SELECT * FROM %s WHERE domain = ? ORDER BY _id DESC LIMIT 1", "dns_cache");
        DnsRecord dnsRecord = null;

        Cursor cursor = null;

        try {
            cursor = SqliteManager.getInstance().rawQuery(sql, new String[]{domain});
            if (cursor.moveToFirst()) {
                dnsRecord = DnsRecord.fromCursor(cursor, 2);
            }
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            try {
                if (null != cursor) {
                    cursor.close();
                }
            } catch (Exception ignored) {
            }
        }

        return dnsRecord;
    }

    /**
     * Checks one randomly chosen domain per call: with 3 keys and idx 2, the third key visited is
     * passed to removeIfExpired. Because the map can change during iteration, the loop may end
     * without reaching idx.
     */
    public final void removeRandomEntry() {
        try {
            Set<String> keys = ipCache.keySet();
            int size = keys.size();
            if (size == 0) {
                return;
            }

            Random random = new Random();
            int idx = random.nextInt(size);
            int i = 0;
            for (String key : keys) {
                if (i == idx) {
                    removeIfExpired(key);
                    break;
                }
                i++;
            }
        } catch (Exception e) {e.printStackTrace();}
    }

    public Uri rewriteUri(DnsRecord dnsRecord, Uri src) {
        String builder = src.toString();

        if (dnsRecord != null) {
            if (!TextUtils.isEmpty(dnsRecord.ip) && dnsRecord.domain != null && dnsRecord.domain.equals(src.getHost())) {
                String authority = src.getEncodedAuthority();
                int at = authority.lastIndexOf('@') + 1;
                if (authority.startsWith(dnsRecord.domain, at)) {
                    builder = src.buildUpon().encodedAuthority(authority.substring(0, at) + dnsRecord.ip + authority.substring(at + dnsRecord.domain.length())).build().toString();
                }
            }
        }

        return Uri.parse(builder);
    }

    /**
     * The IP is empty, so rewriteUri leaves URIs unchanged for this record until an IP is set.
     */
    public DnsRecord createRecord(String domain) {
        DnsRecord dnsRecord = new DnsRecord(2);
        dnsRecord.ip = "";
        dnsRecord.domain = domain;
        dnsRecord.expireTime = defaultExpireTime();
        return dnsRecord;
    }

    public static long defaultExpireTime() {
        // 5分钟
        return System.currentTimeMillis() + 300000;
    }

    /**
     * The counter is static and returns to zero in clearAll, for example after a network change.
     */
    public void forceDisableForSession() {
        CrashReporter.report("forceDisableForSession");
        disableCount++;
    }
}
