/*
 * Cache key contract exposing its URI string, URI matching, cacheability, and value-based
 * equals/hashCode.
 */
package unnamed;

import android.net.Uri;

import com.facebook.infer.annotation.Nullsafe;

@Nullsafe(Nullsafe.Mode.LOCAL)
public interface CacheKey2 {
  String getUriString();

  boolean containsUri(Uri uri);

  boolean isCacheable();

  @Override
  boolean equals(Object o);

  @Override
  int hashCode();
}
