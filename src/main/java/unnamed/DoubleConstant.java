/*
 * Holds a double constant; its type comes from the given module's built-in double type, and its
 * text form renders the value followed by a conversion call.
 */
package unnamed;

import org.jetbrains.annotations.NotNull;

public final class DoubleConstant extends ConstantValue<Double> {
    public DoubleConstant(double value) {
        super(value);
    }

    @Override
    @NotNull
    public KotlinType getType(@NotNull k23 module) {
        Intrinsics.checkNotNullParameter(module, "module");
        KotlinType doubleType = module.getBuiltIns().getDoubleType();
        Intrinsics.checkNotNullExpressionValue(doubleType, "module.builtIns.doubleType");
        return doubleType;
    }

    @Override
    @NotNull
    public String toString() {
        return ((Number)this.getValue()).doubleValue() + ".toDouble()";
    }
}
