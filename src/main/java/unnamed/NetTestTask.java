package unnamed;

import android.content.Context;
import android.net.Uri;

import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.Socket;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * The network check of the settings screen: for each host it reports the network type, the DNS
 * answer and the time a TCP connection takes, line by line through the listener, then hands the
 * whole log to onComplete. Run it on a worker thread.
 */
public class NetTestTask implements Runnable {

    private static final int CONNECT_TIMEOUT = 5000;

    public interface NetTestListener {
        void onProgress(int percent, String progressLabel);

        void onComplete(String saveInfo);
    }

    private final Context context;
    private final List<String> urls;
    private final String extraInfo;
    private NetTestListener listener;

    /**
     * @param extraInfo added to the head of the log; may be empty
     */
    public NetTestTask(Context context, String host, String extraInfo) {
        this.context = context.getApplicationContext();
        this.urls = Collections.singletonList(host);
        this.extraInfo = extraInfo;
    }

    public NetTestTask(Context context, List<String> urls) {
        this.context = context.getApplicationContext();
        this.urls = new ArrayList<>(urls);
        this.extraInfo = "";
    }

    public void setListener(NetTestListener listener) {
        this.listener = listener;
    }

    @Override
    public void run() {
        StringBuilder log = new StringBuilder();
        String head = (extraInfo == null || extraInfo.isEmpty() ? "" : extraInfo + "\n")
                + "网络类型: " + NetworkUtils.getNetworkType(context) + "\n";
        report(log, head, 0);
        int count = urls.size();
        for (int i = 0; i < count; i++) {
            String host = hostOf(urls.get(i));
            StringBuilder line = new StringBuilder("检测 ").append(host).append("\n");
            try {
                long start = System.currentTimeMillis();
                InetAddress[] addresses = InetAddress.getAllByName(host);
                line.append("DNS: ");
                for (InetAddress address : addresses) {
                    line.append(address.getHostAddress()).append(' ');
                }
                line.append('(').append(System.currentTimeMillis() - start).append("ms)\n");
                start = System.currentTimeMillis();
                try (Socket socket = new Socket()) {
                    socket.connect(new InetSocketAddress(addresses[0], 80), CONNECT_TIMEOUT);
                }
                line.append("连接: ").append(System.currentTimeMillis() - start).append("ms\n");
            } catch (Exception e) {
                line.append("失败: ").append(e.getMessage()).append("\n");
            }
            report(log, line.toString(), (i + 1) * 100 / count);
        }
        if (listener != null) {
            listener.onComplete(log.toString());
        }
    }

    private void report(StringBuilder log, String text, int percent) {
        log.append(text);
        if (listener != null) {
            listener.onProgress(percent, text);
        }
    }

    /** "https://host/path" and a bare "host" both give the host. */
    private static String hostOf(String url) {
        String host = url.contains("://") ? Uri.parse(url).getHost() : url;
        return host == null ? url : host;
    }
}
