/*
 * All of run's output goes into one report string, and step appends each line there before handing
 * it to the listener, if one is set, with a fixed percentage (10, 30, 60, 90). The DNS result
 * feeds the TCP step. A failed or empty lookup skips the connection. run blocks on the lookup and
 * the connect, so it belongs on a worker thread.
 */
package unnamed;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.Socket;

/**
 * Checks the network towards one host, step by step (connection, DNS, TCP), and writes a text
 * report. Each finished step is reported with onProgress; the whole report is handed to onStart
 * once the probe is over (the screen then shows 100% and uploads the report).
 */
public class NetworkProbeTask implements Runnable {

    public interface ProbeListener {
        void onStart(String message);

        void onProgress(int progress, String message);
    }

    private static final int CONNECT_TIMEOUT_MS = 5000;

    private final Context context;
    private final String host;
    private final String extra;
    private ProbeListener listener;

    public NetworkProbeTask(Context context, String host, String extra) {
        this.context = context;
        this.host = host;
        this.extra = extra;
    }

    public void setListener(ProbeListener listener) {
        this.listener = listener;
    }

    @Override
    public void run() {
        StringBuilder report = new StringBuilder();
        if (extra != null && !extra.isEmpty()) {
            report.append(extra).append('\n');
        }
        // These percentages are fixed per step, not measured, so onProgress never receives 100.
        step(report, 10, "host: " + host);

        String connection = "none";
        ConnectivityManager manager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        // A missing service, no active network, and a network that is present but not connected
        // all leave connection as "none".
        NetworkInfo info = manager == null ? null : manager.getActiveNetworkInfo();
        if (info != null && info.isConnected()) {
            connection = info.getTypeName();
        }
        step(report, 30, "network: " + connection);

        InetAddress[] addresses = null;
        long start = System.currentTimeMillis();
        try {
            // If the lookup throws, addresses stays null, which makes the TCP step report
            // "skipped".
            addresses = InetAddress.getAllByName(host);
            StringBuilder ips = new StringBuilder();
            for (InetAddress address : addresses) {
                if (ips.length() > 0) {
                    ips.append(',');
                }
                ips.append(address.getHostAddress());
            }
            step(report, 60, "dns: " + ips + " (" + (System.currentTimeMillis() - start) + "ms)");
        } catch (Exception e) {
            step(report, 60, "dns: failed " + e.getMessage());
        }

        if (addresses != null && addresses.length > 0) {
            start = System.currentTimeMillis();
            Socket socket = new Socket();
            try {
                // Only the first resolved address is tried, on port 80, and the wait is capped at
                // 5000 ms.
                socket.connect(new InetSocketAddress(addresses[0], 80), CONNECT_TIMEOUT_MS);
                step(report, 90, "tcp: connected (" + (System.currentTimeMillis() - start) + "ms)");
            } catch (Exception e) {
                step(report, 90, "tcp: failed " + e.getMessage());
            } finally {
                // Closing in finally releases the socket whether or not connect succeeded, and a
                // close error is dropped so the step already reported stands.
                try {
                    socket.close();
                } catch (Exception ignored) {
                }
            }
        } else {
            step(report, 90, "tcp: skipped");
        }

        if (listener != null) {
            listener.onStart(report.toString());
        }
    }

    private void step(StringBuilder report, int progress, String line) {
        report.append(line).append('\n');
        if (listener != null) {
            listener.onProgress(progress, line);
        }
    }
}
