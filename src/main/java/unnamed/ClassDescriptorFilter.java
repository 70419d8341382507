/*
 * Kotlin one-argument function object. Its invoke casts the argument to DeclarationDescriptor and
 * returns a boxed Boolean that is true only for CallableDescriptor instances. TypeParameterUtils
 * passes the shared INSTANCE as a sequence filter.
 */
package unnamed;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

import org.jetbrains.annotations.NotNull;

public final class ClassDescriptorFilter extends Lambda implements Function1 {
    public static final ClassDescriptorFilter INSTANCE = new ClassDescriptorFilter();

    public ClassDescriptorFilter() {
        super(1);
    }

    @Override
    public Object invoke(Object o) {
        return isClassDescriptor((DeclarationDescriptor) o);
    }

    public final boolean isClassDescriptor(@NotNull DeclarationDescriptor it) {
        Intrinsics.checkNotNullParameter(it, "it");
        return it instanceof CallableDescriptor;
    }
}
