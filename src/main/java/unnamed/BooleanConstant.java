/*
 * Holds a boolean constant and reports its type as the boolean type from the given module's
 * built-ins, after null checks on the module and the type it looks up.
 */
package unnamed;

import org.jetbrains.annotations.NotNull;

public final class BooleanConstant extends ConstantValue<Boolean> {
    public BooleanConstant(boolean value) {
        super(value);
    }

    @Override
    @NotNull
    public KotlinType getType(@NotNull k23 module) {
        Intrinsics.checkNotNullParameter(module, "module");
        KotlinType booleanType = module.getBuiltIns().getBooleanType();
        Intrinsics.checkNotNullExpressionValue(booleanType, "module.builtIns.booleanType");
        return booleanType;
    }
}
