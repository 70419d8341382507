/*
 * Holds a classifier together with its type arguments and an optional enclosing ClassifierType, so
 * a chain of outer links can be followed until it reaches null.
 */
package unnamed;

import java.util.List;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public final class ClassifierType
{
    @NotNull
    public final GenericClassifier classifier;
    @Nullable
    public final ClassifierType outer;
    @NotNull
    public final List<xq5> arguments;

    public ClassifierType(@NotNull GenericClassifier classifierDescriptor, @NotNull List<? extends xq5> arguments, @Nullable ClassifierType outer) {
        this.classifier = classifierDescriptor;
        // The unchecked cast stores the caller's list object itself; nothing here copies it, so
        // later changes by the caller show through arguments.
        this.arguments = (List<xq5>)arguments;
        this.outer = outer;
    }

    @NotNull
    public final List<xq5> getArguments() {
        return this.arguments;
    }

    @NotNull
    public final GenericClassifier getClassifier() {
        return this.classifier;
    }

    @Nullable
    public final ClassifierType getOuter() {
        return this.outer;
    }
}
