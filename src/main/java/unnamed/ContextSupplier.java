package unnamed;

import android.content.Context;

/**
 * Hands a route handler the context it builds its Intent with, read only when the handler asks.
 */
public interface ContextSupplier {
    Context getContext();
}
