package unnamed;

import android.graphics.Bitmap;

import com.nostra13.universalimageloader.cache.memory.MemoryCache;

import java.util.Collection;

/**
 * Makes an image-loader memory cache safe to share between the loader's threads: every call
 * goes to the wrapped cache under one lock.
 */
public final class MemoryCacheWrapper implements MemoryCache {

    private final MemoryCache cache;

    public MemoryCacheWrapper(MemoryCache cache) {
        this.cache = cache;
    }

    @Override
    public synchronized boolean put(String key, Bitmap value) {
        return cache.put(key, value);
    }

    @Override
    public synchronized Bitmap get(String key) {
        return cache.get(key);
    }

    @Override
    public synchronized Bitmap remove(String key) {
        return cache.remove(key);
    }

    @Override
    public synchronized Collection<String> keys() {
        return cache.keys();
    }

    @Override
    public synchronized void clear() {
        cache.clear();
    }
}
