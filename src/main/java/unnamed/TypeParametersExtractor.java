/*
 * Kotlin one-argument function object that maps a declaration to a sequence over its type
 * parameters. TypeParameterUtils uses it as the flatMap step when gathering parameters captured
 * from enclosing callables.
 */
package unnamed;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

import java.util.List;

import org.jetbrains.annotations.NotNull;

public final class TypeParametersExtractor extends Lambda<IterableSource<? extends TypeParameterDescriptor>> implements Function1<DeclarationDescriptor, IterableSource<? extends TypeParameterDescriptor>> {
    public static final TypeParametersExtractor INSTANCE = new TypeParametersExtractor();

    public TypeParametersExtractor() {
        super(1);
    }

    @Override
    @NotNull
    public final IterableSource<TypeParameterDescriptor> invoke(@NotNull DeclarationDescriptor it) {
        Intrinsics.checkNotNullParameter(it, "it");
        // The cast to CallableDescriptor throws ClassCastException for any other descriptor. The
        // caller filters for callables before this runs.
        List<TypeParameterDescriptor> typeParameters = ((CallableDescriptor) it).getTypeParameters();
        Intrinsics.checkNotNullExpressionValue(typeParameters, "it as CallableDescriptor).typeParameters");
        return CollectionsKt.asSequence(typeParameters);
    }
}
