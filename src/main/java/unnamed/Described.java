/*
 * Marks a source element that can supply its non-null Descriptor.
 */
package unnamed;

import org.jetbrains.annotations.NotNull;

public interface Described extends SourceElement {
    @NotNull
    Descriptor getDescriptor();
}
