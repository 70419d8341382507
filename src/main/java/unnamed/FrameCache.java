/*
 * Per-image frame cache on top of a shared bitmap cache. Each frame is stored under a
 * FrameCacheKey that combines the image's base key and the frame number. When a frame is cached,
 * the listener is passed along, and the cache's callbacks add keys to pendingKeys (true) or remove
 * them (false). popCachedFrame takes those keys oldest first and returns the first one the cache
 * can still supply through d. pendingKeys is only touched inside synchronized methods.
 */
package unnamed;

import android.net.Uri;

import androidx.annotation.VisibleForTesting;

import com.facebook.common.references.CloseableReference;

import java.util.Iterator;
import java.util.LinkedHashSet;

import javax.annotation.Nullable;
import javax.annotation.concurrent.GuardedBy;

public class FrameCache {
    public final xq cacheKey;
    public final wa0<xq, b00> bitmapCache;
    @GuardedBy("this")
    public final LinkedHashSet<xq> pendingKeys;
    public final wa0.b<xq> listener;

    public FrameCache(xq cacheKey, wa0<xq, b00> cache) {
        this.cacheKey = cacheKey;
        this.bitmapCache = cache;
        this.pendingKeys = new LinkedHashSet<>();
        this.listener = new wa0.b<xq>() {
            @Override
            public void a(xq cacheKey, boolean lifecycleState) {
                FrameCache.this.onKeyStateChanged(cacheKey, lifecycleState);
            }
        };
    }

    // Takes keys in insertion order until one still has a frame in the cache.
    @Nullable
    public CloseableReference<b00> popCachedFrame() {
        CloseableReference<b00> closeableReference;
        do {
            // A popped key is dropped even if its frame is gone, so the loop works through the set
            // until it finds a frame or returns null on an empty set.
            xq key = popNextKey();
            if (key == null) {
                return null;
            }
            closeableReference = bitmapCache.d(key);
        } while (closeableReference == null);
        return closeableReference;
    }

    /**
     * Adding a key that is already present keeps its original position in the insertion order.
     */
    public synchronized void onKeyStateChanged(xq key, boolean inserted) {
        if (inserted) {
            this.pendingKeys.add(key);
        } else {
            this.pendingKeys.remove(key);
        }
    }

    @Nullable
    public final synchronized xq popNextKey() {
        xq key = null;
        // Takes the oldest key and removes it in the same locked step, so no two callers get the
        // same key.
        Iterator<xq> iterator = this.pendingKeys.iterator();
        if (iterator.hasNext()) {
            key = iterator.next();
            iterator.remove();
        }
        return key;
    }

    @Nullable
    public CloseableReference<b00> cacheFrame(int frameNumber, CloseableReference<b00> frameRef) {
        // Passing the listener lets the cache report this key's later state changes back to
        // onKeyStateChanged.
        return this.bitmapCache.e(frameKey(frameNumber), frameRef, this.listener);
    }

    public boolean containsFrame(int frameNumber) {
        return this.bitmapCache.contains(frameKey(frameNumber));
    }

    @Nullable
    public CloseableReference<b00> getCachedFrame(int frameNumber) {
        return this.bitmapCache.get(frameKey(frameNumber));
    }

    /**
     * A new key is made on every call. Equality uses the base key and the index, so separate
     * lookups for the same frame match.
     */
    public final FrameCacheKey frameKey(int frameNumber) {
        return new FrameCacheKey(this.cacheKey, frameNumber);
    }

    @VisibleForTesting
    public static class FrameCacheKey implements xq {
        public final xq baseKey;
        public final int frameIndex;

        public FrameCacheKey(xq cacheKey, int frameIndex) {
            this.baseKey = cacheKey;
            this.frameIndex = frameIndex;
        }

        @Override
        @Nullable
        public String a() {
            return null;
        }

        @Override
        public boolean c() {
            return false;
        }

        @Override
        public int hashCode() {
            // With a base hash of 7 and frame 3, the hash is 7*1013+3 = 7094. Large products wrap
            // around in int arithmetic.
            return (this.baseKey.hashCode() * 1013) + this.frameIndex;
        }

        @Override
        public boolean equals(@Nullable Object o) {
            if (o == this) {
                return true;
            }
            if (!(o instanceof FrameCacheKey)) {
                return false;
            }
            FrameCacheKey that = (FrameCacheKey) o;
            // Two keys are equal only when both the frame index and the base key match.
            if (this.frameIndex != that.frameIndex || !this.baseKey.equals(that.baseKey)) {
                return false;
            }
            return true;
        }

        @Override
        public String toString() {
            return pl3.c(this).b("imageCacheKey", this.baseKey).a("frameIndex", this.frameIndex).toString();
        }

        @Override
        public boolean b(Uri uri) {
            // A frame key matches exactly the URIs that its image's base key matches.
            return this.baseKey.b(uri);
        }
    }
}
