package unnamed;

import java.io.Closeable;

import kotlin.ExperimentalStdlibApi;

import org.jetbrains.annotations.NotNull;

public abstract class CloseableContext extends ContextElement implements Closeable
{
    /**
     * Built through the marker constructor, which only delegates to the no-arg one.
     */
    @NotNull
    public static final CloseableContext.Key KEY = new CloseableContext.Key(null);

    @ExperimentalStdlibApi
    public static final class Key extends AbstractContextKey<ContextElement, CloseableContext>
    {
        public Key() {
            // ContextElement.Key is the base key; ElementCast narrows found elements to
            // CloseableContext or null.
            super(ContextElement.Key, ElementCast.instance);
        }

        public Key(ConstructorMarker marker) {
            this();
        }
    }
}
