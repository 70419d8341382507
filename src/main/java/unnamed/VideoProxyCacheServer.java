package unnamed;

import android.net.Uri;

import com.quaronia.live.NiceApplication;

import java.io.File;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.WeakHashMap;

/**
 * The players' video cache (ProxyConfig's directory) seen as a proxy for video addresses: a
 * completely cached address is played from its file, any other is played from the network. No
 * local proxy server runs, so an address is never rewritten to one.
 */
public class VideoProxyCacheServer {

    /**
     * Hears how much of an address's cache file is there, in percent.
     */
    public interface CacheListener {
        void onCacheProgress(File cacheFile, int percent);
    }

    private static VideoProxyCacheServer instance;

    /**
     * Where each address is cached.
     */
    public final ProxyConfig cacheFiles;

    private final Map<CacheListener, String> listeners = new WeakHashMap<>();

    public VideoProxyCacheServer(ProxyConfig cacheFiles) {
        this.cacheFiles = cacheFiles;
    }

    public static synchronized VideoProxyCacheServer getInstance() {
        if (instance == null) {
            instance = new VideoProxyCacheServer(ProxyConfig.getInstance(NiceApplication.getContext()));
        }
        return instance;
    }

    /**
     * The cached file of url when it is complete (its listeners hear 100 percent), else url itself.
     */
    public String getProxyUrl(String url) {
        File file = cacheFiles.getCacheFile(url);
        if (file.isFile() && file.length() > 0) {
            notifyListeners(url, file, 100);
            return Uri.fromFile(file).toString();
        }
        return url;
    }

    public synchronized void registerCacheListener(CacheListener listener, String url) {
        if (listener != null && url != null) {
            listeners.put(listener, url);
        }
    }

    public synchronized void unregisterCacheListener(CacheListener listener) {
        listeners.remove(listener);
    }

    private void notifyListeners(String url, File file, int percent) {
        List<CacheListener> targets = new ArrayList<>();
        synchronized (this) {
            for (Map.Entry<CacheListener, String> entry : listeners.entrySet()) {
                if (url.equals(entry.getValue())) {
                    targets.add(entry.getKey());
                }
            }
        }
        for (CacheListener listener : targets) {
            listener.onCacheProgress(file, percent);
        }
    }
}
