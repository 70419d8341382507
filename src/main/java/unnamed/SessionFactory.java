/*
 * Declares one factory method that builds a CacheKey2-keyed Session from a request source, handler
 * and adapter config, two flags and an optional key generator.
 */
package unnamed;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public interface SessionFactory {
  @NotNull
  Session<CacheKey2, SessionResult> createSession(
    @NotNull RequestSource<Request> requests,
    @NotNull RequestHandler requestHandler,
    @NotNull BaseAdapter2.Config adapterConfig,
    boolean shieldRequest,
    boolean ignoreContent,
    @Nullable Session.KeyGenerator<CacheKey2> customCacheKeyGenerator
  );
}
