/*
 * Defines a hook that may create a serializer for a field and descriptor; the shared DEFAULT
 * instance always declines by returning null.
 */
package unnamed;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public interface FieldSerializerFactory {
  final class NullSerializerFactory implements FieldSerializerFactory {
    @NotNull public static final NullSerializerFactory DEFAULT = new NullSerializerFactory();
    @Nullable @Override
    public b80<?> createSerializer(@NotNull wz1 field,
            @NotNull n84 descriptor) {
      return null;
    }
  }
  @Nullable b80<?> createSerializer(@NotNull wz1 field,
          @NotNull n84 descriptor);
}
