package unnamed;

import android.content.Context;
import android.text.TextUtils;

import java.io.File;

/**
 * Where cached videos are kept: the players' cache directory (the one VideoUrlHelper.createPlayer
 * hands them), the file that holds one address (named by the MD5 of the address, keeping its
 * extension) and how many files the cache keeps (diskUsage: 40, the app's video cache limit).
 */
public class ProxyConfig {
    private static ProxyConfig instance;

    public final File cacheRoot;
    public final int diskUsage;

    public ProxyConfig(File cacheRoot, int diskUsage) {
        this.cacheRoot = cacheRoot;
        this.diskUsage = diskUsage;
    }

    public static synchronized ProxyConfig getInstance(Context context) {
        if (instance == null) {
            instance = new ProxyConfig(new File(context.getCacheDir(), "video_cache"), 40);
        }
        return instance;
    }

    public File getCacheFile(String url) {
        String name = HashUtils.md5(url);
        String path = url == null ? "" : url;
        int query = path.indexOf('?');
        if (query >= 0) {
            path = path.substring(0, query);
        }
        int dot = path.lastIndexOf('.');
        if (dot >= 0 && dot > path.lastIndexOf('/') && path.length() - dot <= 5) {
            name = name + path.substring(dot);
        }
        return new File(cacheRoot, TextUtils.isEmpty(name) ? "unknown" : name);
    }
}
