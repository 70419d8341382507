/*
 * Declares a single-method supplier interface checked under Infer's Nullsafe mode.
 */
package unnamed;

import com.facebook.infer.annotation.Nullsafe;

@Nullsafe
public interface DiskCacheSupplier {
  com.facebook.cache.disk.e get();
}
