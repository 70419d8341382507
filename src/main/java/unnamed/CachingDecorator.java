/*
 * Wraps another BaseAdapter2 and forwards each call to it. Puts and get hits or misses are
 * reported to a CacheTracker, while probe and removeAll pass straight through with no report.
 */
package unnamed;

import com.facebook.common.references.CloseableReference;
import com.facebook.infer.annotation.Nullsafe;

import javax.annotation.Nullable;

@Nullsafe
public class CachingDecorator<K, V> implements BaseAdapter2<K, V> {
    public final BaseAdapter2<K, V> delegate;
    public final CacheTracker observer;

    public CachingDecorator(BaseAdapter2<K, V> delegate, CacheTracker observer) {
        this.delegate = delegate;
        this.observer = observer;
    }

    @Nullable
    @Override
    public CloseableReference<V> cache(K key, CloseableReference<V> newValue) {
        // The put is reported before the delegate runs, so the observer hears of it even if the
        // delegate's cache call throws.
        observer.onCachePut(key);
        return delegate.cache(key, newValue);
    }

    @Override
    @Nullable
    public CloseableReference<V> get(K key) {
        CloseableReference<V> entry = delegate.get(key);
        // A null from the delegate counts as a miss, and the entry is returned unchanged either
        // way.
        if (entry == null) {
            observer.onCacheMiss(key);
        } else {
            observer.onCacheHit(key);
        }
        return entry;
    }

    @Override
    public void probe(K key) {
        delegate.probe(key);
    }

    @Override
    public int removeAll(KeyPredicate<K> predicate) {
        return delegate.removeAll(predicate);
    }
}
