/*
 * Returns an InputStream for a yc1 name, or null when there is none.
 */
package unnamed;

import java.io.InputStream;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public interface StreamFetcher {
    @Nullable
    InputStream fetch(@NotNull yc1 name);
}
