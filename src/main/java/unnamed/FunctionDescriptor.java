/*
 * Declares the read-only description of a function: its original and overridden versions, its
 * super function, modality, visibility, kind, parameters, types, and flags such as inline, infix,
 * operator, suspend and external. It also offers substitution into a kz2 and extends dz and oz.
 */
package unnamed;

import java.util.Collection;
import java.util.List;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public interface FunctionDescriptor
        extends dz, oz {

    @NotNull
    FunctionDescriptor getOriginal();

    @NotNull
    Collection<FunctionDescriptor> getOverriddenDescriptors();

    @Override
    @NotNull
    d55 getModality();

    @Override
    @NotNull
    zd0 getContainingSymbol();

    @NotNull
    kz2 getOriginalType();

    boolean isExternal();

    @NotNull
    az getKind();

    @Override
    @NotNull
    ni0 getVisibility();

    @NotNull
    Collection<Chainable> getValueParameters();

    boolean isInfix();

    boolean isInline();

    @NotNull
    kz2 getUnsubstitutedReturnType();

    @Nullable
    FunctionDescriptor getSuperFunction();

    /**
     * Returns a kz2 rather than a new FunctionDescriptor.
     */
    @NotNull
    kz2 substitute(@NotNull er5 substitutor);

    boolean isOperator();

    @Override
    @NotNull
    List<qq5> getParameters();

    @Override
    @NotNull
    t13 getSource();

    @NotNull
    bh4 getReturnType();

    @NotNull
    kz2 getExpandedType();

    /**
     * Null is an allowed result here.
     */
    @Nullable
    Chainable getDispatchReceiverParameter();

    boolean isSuspend();
}
