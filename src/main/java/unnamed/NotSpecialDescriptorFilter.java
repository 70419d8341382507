/*
 * Kotlin one-argument function object. Its invoke casts the argument to DeclarationDescriptor and
 * returns true unless it is a SpecialDescriptor. TypeParameterUtils passes the shared INSTANCE to
 * filterNot when gathering captured type parameters.
 */
package unnamed;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

import org.jetbrains.annotations.NotNull;

public final class NotSpecialDescriptorFilter extends Lambda implements Function1 {
    public static final NotSpecialDescriptorFilter INSTANCE = new NotSpecialDescriptorFilter();

    public NotSpecialDescriptorFilter() {
        super(1);
    }

    @Override
    public Object invoke(Object o) {
        // An argument that is not a DeclarationDescriptor fails this cast with ClassCastException.
        return isNotSpecialDescriptor((DeclarationDescriptor) o);
    }

    public final boolean isNotSpecialDescriptor(@NotNull DeclarationDescriptor it) {
        Intrinsics.checkNotNullParameter(it, "it");
        return !(it instanceof SpecialDescriptor);
    }
}
