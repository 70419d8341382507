/*
 * Cache key identified by its URI string alone. equals and hashCode use only that string, so two
 * keys with the same string but different cacheable flags are equal. containsUri is a substring
 * test, not a match.
 */
package unnamed;

import android.net.Uri;

import com.facebook.common.internal.Preconditions;
import com.facebook.infer.annotation.Nullsafe;

import javax.annotation.Nullable;

@Nullsafe(Nullsafe.Mode.LOCAL)
public class UriCacheKey implements CacheKey2 {
    public final String uriString;
    public final boolean cacheable;

    public UriCacheKey(String uriString) {
        // Defaults cacheable to false.
        this(uriString, false);
    }

    public UriCacheKey(String uriString, boolean cacheable) {
        // Rejects a null string up front, so equals, hashCode and containsUri always have a string
        // to work on.
        this.uriString = Preconditions.checkNotNull(uriString);
        this.cacheable = cacheable;
    }

    @Override
    public String getUriString() {
        return uriString;
    }

    @Override
    public boolean containsUri(Uri uri) {
        // Substring test: a key for "a/b?x=1" contains the URI "a/b".
        return uriString.contains(uri.toString());
    }

    @Override
    public boolean isCacheable() {
        return cacheable;
    }

    @Override
    public boolean equals(@Nullable Object o) {
        if (o == this) {
            return true;
        }

        if (o instanceof UriCacheKey) {
            UriCacheKey that = (UriCacheKey)o;
            return this.uriString.equals(that.uriString);
        }
        return false;
    }

    @Override
    public int hashCode() {
        return uriString.hashCode();
    }

    @Override
    public String toString() {
        return uriString;
    }
}
