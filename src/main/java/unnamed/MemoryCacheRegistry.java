/*
 * Shared holder of Lottie compositions: getInstance returns one static registry, and lookups and
 * stores go through its LruCache keyed by string. A null key makes getEntry return null and
 * putEntry do nothing, so callers without a key bypass caching.
 */
package unnamed;

import androidx.annotation.Nullable;
import androidx.annotation.RestrictTo;
import androidx.annotation.VisibleForTesting;
import androidx.collection.LruCache;

import com.airbnb.lottie.LottieComposition;

/**
 * Simple in memory cache with an LRU eviction policy of 20.
 */
@RestrictTo(RestrictTo.Scope.LIBRARY)
public class MemoryCacheRegistry {

  public static final MemoryCacheRegistry instance = new MemoryCacheRegistry();

  public static MemoryCacheRegistry getInstance() {
    return instance;
  }
  public final LruCache<String, LottieComposition> cache = new LruCache<>(20);

  /**
   * Public so tests can build registries separate from the shared instance.
   */
  @VisibleForTesting
  public MemoryCacheRegistry() {}

  @Nullable
  public LottieComposition getEntry(@Nullable String cacheKey) {
    if (cacheKey == null) {
      return null;
    }
    return cache.get(cacheKey);
  }

  public void putEntry(@Nullable String cacheKey, LottieComposition composition) {
    if (cacheKey == null) {
      return;
    }
    cache.put(cacheKey, composition);
  }
}
