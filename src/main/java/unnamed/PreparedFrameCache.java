/*
 * Holds bitmap frames under the instance lock in two places, both filled from what backingCache.a
 * returns: pendingFrames, keyed by frame number, and the single lastFrame. a converts an incoming
 * bitmap with wrapBitmap and files the cached result in pendingFrames. b drops that number's
 * pending entry and then replaces lastFrame. c, d and f turn references back into bitmaps through
 * extractBitmap, and clear hands every held reference to n and empties both.
 */
package unnamed;

import android.graphics.Bitmap;
import android.util.SparseArray;

import androidx.annotation.VisibleForTesting;

import com.facebook.common.references.CloseableReference;
import com.facebook.infer.annotation.Nullsafe;

import javax.annotation.Nullable;
import javax.annotation.concurrent.GuardedBy;

@Nullsafe(Nullsafe.Mode.LOCAL)
public class PreparedFrameCache implements sl {
    public static final Class<?> TAG = PreparedFrameCache.class;

    /* Frames prepared in advance and the last rendered frame. */
    @GuardedBy("this")
    public final SparseArray<CloseableReference<b00>> pendingFrames;
    @Nullable
    @GuardedBy("this")
    public CloseableReference<b00> lastFrame;

    public final y7 backingCache;
    /**
     * Only d reads this flag. When it is false, d returns null without calling backingCache.
     */
    public final boolean allowPrefetch;

    public PreparedFrameCache(y7 backingCache, boolean allowPrefetch) {
        this.backingCache = backingCache;
        this.allowPrefetch = allowPrefetch;
        this.pendingFrames = new SparseArray<>();
    }

    @Nullable
    @VisibleForTesting
    public static CloseableReference<Bitmap> extractBitmap(@Nullable CloseableReference<b00> ref) {
        try {
            // Returns null unless CloseableReference.y accepts ref and t() is an h00. The finally
            // hands ref to n on every path, including the early return and a throw from m().
            if (!CloseableReference.y(ref) || !(ref.t() instanceof h00)) {
                return null;
            }

            final h00 bitmapCloseableImage = (h00) ref.t();
            return bitmapCloseableImage == null ? null : bitmapCloseableImage.m();
        } finally {
            CloseableReference.n(ref);
        }
    }

    @Nullable
    public static CloseableReference<b00> wrapBitmap(CloseableReference<Bitmap> bitmapRef) {
        return CloseableReference.B(g00.c(bitmapRef, wu1.d, 0));
    }

    /** Stores the frame as a prepared frame. */
    @Override
    public synchronized void a(
            int frameNumber, CloseableReference<Bitmap> bitmapRef, int page) {
        f24.g(bitmapRef);
        CloseableReference<b00> imageRef = null;
        try {
            imageRef = wrapBitmap(bitmapRef);
            // When wrapBitmap gives null, nothing is stored and the finally runs with a null
            // imageRef.
            if (imageRef == null) {
                return;
            }
            // Cache the image in the backing cache
            CloseableReference<b00> cachedImageRef = backingCache.a(frameNumber, imageRef);
            // Only a result accepted by y is kept. The earlier entry for the same frame number
            // goes to n before being overwritten, so a repeated number replaces its entry instead
            // of adding one.
            if (CloseableReference.y(cachedImageRef)) {
                CloseableReference.n(pendingFrames.get(frameNumber));
                pendingFrames.put(frameNumber, cachedImageRef);
                jz0.p(
                        TAG,
                        "cachePreparedFrame(%d) cached. Pending frames: %s",
                        frameNumber,
                        pendingFrames);
            }
        } finally {
            // imageRef goes to n whether or not caching succeeded. pendingFrames keeps the
            // separate reference returned by backingCache.a.
            CloseableReference.n(imageRef);
        }
    }

    @Override
    public synchronized void b(
            int frameNumber, CloseableReference<Bitmap> bitmapRef, int page) {
        f24.g(bitmapRef);
        // After this call the frame number has no pending entry, whatever happens below.
        removePreparedFrame(frameNumber);
        CloseableReference<b00> imageCloseableRef = null;
        try {
            imageCloseableRef = wrapBitmap(bitmapRef);
            if (imageCloseableRef != null) {
                // The old lastFrame goes to n first. If backingCache.a returns null, lastFrame
                // becomes null.
                CloseableReference.n(lastFrame);
                lastFrame =
                        backingCache.a(frameNumber, imageCloseableRef);
            }
        } finally {
            CloseableReference.n(imageCloseableRef);
        }
    }

    @Override
    public synchronized void clear() {
        CloseableReference.n(lastFrame);
        lastFrame = null;
        // Every pending value is passed to n before the array itself is emptied.
        for (int i = 0; i < pendingFrames.size(); i++) {
            CloseableReference.n(pendingFrames.valueAt(i));
        }
        pendingFrames.clear();
    }

    /**
     * Returns a frame from the backing cache when prefetching is allowed.
     */
    @Override
    @Nullable
    public synchronized CloseableReference<Bitmap> d(int start, int page, int loopId) {
        // The three arguments are ignored. backingCache.d is called with none.
        return allowPrefetch ? extractBitmap(backingCache.d()) : null;
    }

    @Override
    @Nullable
    public synchronized CloseableReference<Bitmap> c(int frameNumber) {
        // frameNumber is ignored, and the result always comes from lastFrame. extractBitmap
        // receives CloseableReference.f(lastFrame), so its finally acts on that argument while the
        // field keeps its value.
        return extractBitmap(CloseableReference.f(lastFrame));
    }

    @Override
    public synchronized boolean e(int frameNumber) {
        // Answers come only from backingCache. pendingFrames and lastFrame are not consulted, and
        // the same holds for f.
        return backingCache.b(frameNumber);
    }

    @Override
    @Nullable
    public synchronized CloseableReference<Bitmap> f(int frameNumber) {
        return extractBitmap(backingCache.c(frameNumber));
    }

    /**
     * Removes a prepared frame from the local cache.
     */
    public final synchronized void removePreparedFrame(int frameNumber) {
        final CloseableReference<b00> preparedFrame = pendingFrames.get(frameNumber);
        // A frame number with no entry is a no-op. Otherwise the entry is deleted from the array
        // before it goes to n and is logged.
        if (preparedFrame != null) {
            pendingFrames.delete(frameNumber);
            CloseableReference.n(preparedFrame);
            jz0.p(
                    TAG,
                    "removePreparedReference(%d) removed. Pending frames: %s",
                    frameNumber,
                    pendingFrames);
        }
    }
}
