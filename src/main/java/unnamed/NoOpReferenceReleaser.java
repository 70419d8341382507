/*
 * Leak handler for Fresco's CloseableReference that does nothing: reportLeak ignores the reference
 * and throwable it gets, and requiresStacktrace returns false, so it asks for no stack traces.
 */
package unnamed;

import com.facebook.common.references.CloseableReference;
import com.facebook.common.references.SharedReference;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public final class NoOpReferenceReleaser implements CloseableReference.LeakHandler
{
    @Override
    public void reportLeak(@NotNull final SharedReference<Object> ref, @Nullable final Throwable th) {
    }
    
    @Override
    public boolean requiresStacktrace() {
        return false;
    }
}
