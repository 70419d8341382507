/*
 * Store backed by a memory cache built from the given context.
 */
package unnamed;

import android.content.Context;

public class ContextStore extends AbstractStore
{
    public final Cache cache;

    public ContextStore(Context context) {
        cache = new MemoryCache(context);
    }
}
