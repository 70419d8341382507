/*
 * Describes a typed element: its argument values keyed by Name, an optional containing class, its
 * source and its type. ClassFinder.findOwnerClass resolves the element's FunctionDescriptor
 * through DescriptorUtils and returns that descriptor's FqName, or null when there is none or
 * DescriptorPredicates.isError flags it.
 */
package unnamed;

import java.util.Map;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public interface TypedDescriptor {
    @NotNull
    Map<Name, ConstantValue<?>> getArgumentValues();

    @Nullable
    FqName getContainingClass();

    @NotNull
    SourceElement getSource();

    @NotNull
    Message2 getType();

    final class ClassFinder {
        @Nullable
        public static FqName findOwnerClass(@NotNull TypedDescriptor typedDescriptor) {
            Intrinsics3.checkNotNullParameter(typedDescriptor, "this");
            FunctionDescriptor descriptor = DescriptorUtils.getFunctionDescriptor(typedDescriptor);
            if (descriptor != null) {
                // An error descriptor is treated the same as a missing one.
                if (DescriptorPredicates.isError(descriptor)) {
                    descriptor = null;
                }
                if (descriptor != null) {
                    return DescriptorUtils.getFqName(descriptor);
                }
                return null;
            }
            return null;
        }
    }
}
