/*
 * Single-method factory: create turns CacheSettings into a non-null com.facebook.cache.disk.b.
 */
package unnamed;

import org.jetbrains.annotations.NotNull;

// Java SAM interface
public interface DiskCacheFactory {
  @NotNull
  com.facebook.cache.disk.b create(@NotNull CacheSettings settings);
}
