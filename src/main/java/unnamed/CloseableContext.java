/*
 * Base for coroutine dispatchers that can also be closed, with a context key for finding such a
 * dispatcher in a CoroutineContext.
 */
package unnamed;

import java.io.Closeable;

import kotlin.ExperimentalStdlibApi;
import kotlin.coroutines.AbstractCoroutineContextKey;
import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlinx.coroutines.CoroutineDispatcher;

import org.jetbrains.annotations.NotNull;

public abstract class CloseableContext extends CoroutineDispatcher implements Closeable
{
    /**
     * Lookups with KEY match through the base dispatcher key and then ElementCast, so a dispatcher
     * that is not a CloseableContext yields null.
     */
    @NotNull
    public static final CloseableContext.Key KEY = new CloseableContext.Key(null);

    @ExperimentalStdlibApi
    public static final class Key extends AbstractCoroutineContextKey<CoroutineDispatcher, CloseableContext>
    {
        public Key() {
            // CoroutineDispatcher.Key is the base key; ElementCast narrows found elements to
            // CloseableContext or null.
            super(CoroutineDispatcher.Key, ElementCast.instance);
        }

        public Key(DefaultConstructorMarker marker) {
            this();
        }
    }
}
