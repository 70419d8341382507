/*
 * Holds a list of b80 values whose type is computed on demand: a calls computeType with the given
 * module and returns that result unchanged.
 */
package unnamed;

import java.util.List;

import org.jetbrains.annotations.NotNull;

public final class ListValue extends b80<List<? extends b80<?>>> {
    @NotNull
    public final qe1<k23, d82> computeType;

    public ListValue(
            @NotNull List<? extends b80<?>> value,
            @NotNull qe1<? super k23, ? extends d82> computeType
    ) {
        super(value);

        // Unchecked cast that narrows the wildcard function type to the field's exact type.
        this.computeType = (qe1<k23, d82>) computeType;
    }

    @Override
    @NotNull
    public d82 a(@NotNull k23 module) {
        d82 type = computeType.invoke(module);

        // the results of these type checks are not used
        if (!p72.b0(type) && !p72.n0(type)) {
            p72.A0(type);
        }
        return type;
    }
}
