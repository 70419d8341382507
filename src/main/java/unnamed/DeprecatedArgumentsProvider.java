/*
 * A shared zero-argument function that builds a one-entry map. The key is the deprecated
 * annotation's message name and the value is the fixed text "Deprecated in Java". super(0)
 * declares the zero arity, and each invoke returns a new map.
 */
package unnamed;

import kotlin.jvm.internal.Lambda;

import java.util.Map;

import org.jetbrains.annotations.NotNull;

public final class DeprecatedArgumentsProvider extends Lambda<Map<Name, ? extends StringValue>> implements Supplier2<Map<Name, ? extends StringValue>> {
    public static final DeprecatedArgumentsProvider INSTANCE = new DeprecatedArgumentsProvider();

    public DeprecatedArgumentsProvider() {
        super(0);
    }

    @Override
    @NotNull
    public final Map<Name, StringValue> invoke() {
        return MapsKt.mapOf(TuplesKt.pairOf(JavaAnnotationMapper.INSTANCE.getDeprecatedAnnotationMessage(), new StringValue("Deprecated in Java")));
    }
}
