/*
 * Describes a deprecated annotation on a declaration. Its argument map is built on first access,
 * through a lazy value from the storage manager that runs DeprecatedArgumentsProvider.
 */
package unnamed;

import java.util.Map;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public final class DeprecatedAnnotationDescriptor extends BaseAnnotationDescriptor {
    /**
     * The property reference handed to LazyValues.getValue when the lazy map is read. Index 0 is
     * its only entry.
     */
    public static final ValueReference<Object>[] delegatedProperties = new ValueReference[]{Reflection.property1(new PropertyReference1Impl(Reflection.getKotlinClass(DeprecatedAnnotationDescriptor.class), "allValueArguments", "getAllValueArguments()Ljava/util/Map;"))};
    @NotNull
    public final EmptyCheckable allValueArgumentsLazy;

    public DeprecatedAnnotationDescriptor(@Nullable DeclarationDescriptor containingDeclaration, @NotNull ResolverContext moduleContext) {
        // The failure message names this parameter c.
        Intrinsics.checkNotNullParameter(moduleContext, "c");
        super(moduleContext, containingDeclaration, StandardNames.FqNames.deprecated);
        this.allValueArgumentsLazy = moduleContext.getStorageManager().createLazyValue(DeprecatedArgumentsProvider.INSTANCE);
    }

    @Override
    @NotNull
    public Map<Name, ConstantValue<?>> getAllValueArguments() {
        // Reading the lazy value here is what triggers the one-entry map to be built.
        return (Map) LazyValues.getValue(this.allValueArgumentsLazy, this, delegatedProperties[0]);
    }
}
