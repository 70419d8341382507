/*
 * Supplies the shared pieces of socket logging: a JSON object prefilled with time, network,
 * operator, local IP and app version fields, and a broadcast that carries a finished record to the
 * app's own package. SocketLogHelper calls getJSONObject first and addLogByJson last. Both read
 * the context from SocketConfigDelegate, so its config must be set before any logging.
 */
package com.quaronia.socketv2.log;

import android.content.Context;
import android.content.Intent;

import androidx.annotation.WorkerThread;

import com.quaronia.socketv2.util.SocketConfigDelegate;

import java.net.InetAddress;
import java.net.NetworkInterface;
import java.util.Date;
import java.util.Enumeration;

import org.json.JSONObject;

import unnamed.AppVersionUtils;
import unnamed.DateFormatter;
import unnamed.NetworkUtils;

public class SocketLogUtil {
    public static String formatCurrentTime() {
        DateFormatter formatter = DateFormatter.getInstance("yyyy-MM-dd HH:mm:ss E");
        return formatter.format(new Date());
    }

    public static void addLogByJson(JSONObject json) {
        // Setting the package limits delivery to receivers in the configured package that listen
        // for this action; the record travels as a string extra under log_socket.
        Intent intent = new Intent("com.quaronia.socket.LOG_SOCKET");
        intent.setPackage(SocketConfigDelegate.getConfig().getPackageName());
        intent.putExtra("log_socket", json.toString());
        Context context = SocketConfigDelegate.getConfig().getContext();
        context.sendBroadcast(intent);
    }

    /**
     * get local ip
     */
    @WorkerThread
    public static String getLocalIp() {
        // Returns the first address, in interface enumeration order, that is neither loopback nor
        // link-local; it may be IPv4 or IPv6. The result stays the empty string when no such
        // address exists or when any exception is thrown.
        String hostIp = "";
        try {
            Enumeration<NetworkInterface> nis = NetworkInterface.getNetworkInterfaces();
            InetAddress ia = null;
            while (nis.hasMoreElements()) {
                NetworkInterface ni = nis.nextElement();
                Enumeration<InetAddress> ias = ni.getInetAddresses();
                while (ias.hasMoreElements()) {
                    ia = ias.nextElement();
                    if (!ia.isLoopbackAddress() && !ia.isLinkLocalAddress()) {
                        hostIp = ia.getHostAddress();
                        return hostIp;
                    }
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return hostIp;
    }

    /**
     * json common params
     */
    @WorkerThread
    public static JSONObject getJSONObject() {
        JSONObject json = new JSONObject();
        // The context is fetched outside the try, so a null config throws out of this method; the
        // SocketLogHelper methods catch that.
        Context context = SocketConfigDelegate.getConfig().getContext();
        // If any put or lookup throws, the fields written before it stay and the rest are skipped,
        // and the partially filled object is still returned.
        try {
            json.put("log_type", "socket_v2");
            json.put("log_socket_version", "2.9.0");
            json.put("timestamp", System.currentTimeMillis());
            json.put("time", formatCurrentTime());
            json.put("net_type", NetworkUtils.getNetworkType(context));
            // Name and code are joined by a comma, so name Net and code 123 give "Net,123".
            String operator = NetworkUtils.getOperatorName(context) + "," + NetworkUtils.getOperatorCode(context);
            json.put("operator", operator);
            String ip = getLocalIp();
            json.put("phone_ip", ip);
            String version = AppVersionUtils.getVersionName(context);
            json.put("app_version", version);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return json;
    }

}
