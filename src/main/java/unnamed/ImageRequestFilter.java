/*
 * Single-method predicate over ExposureItem values of any type parameter.
 */
package unnamed;

import org.jetbrains.annotations.NotNull;

public interface ImageRequestFilter {
    boolean test(@NotNull ExposureItem<?> item);
}
