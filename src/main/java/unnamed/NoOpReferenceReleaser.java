package unnamed;

import com.facebook.common.references.SharedReference;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

/**
 * Handler that takes no action on the reference passed in.
 */
public final class NoOpReferenceReleaser implements SharedReferenceHandler
{
    @Override
    public void handle(@NotNull final SharedReference<Object> ref, @Nullable final Throwable th) {
    }
    
    @Override
    public boolean requiresThrowable() {
        return false;
    }
}
