/*
 * Long constant typed with the module's built-in Long type, rendered as the value plus
 * ".toLong()": 5 gives "5.toLong()".
 */
package unnamed;

import org.jetbrains.annotations.NotNull;

public final class LongConstantValue extends IntegerValueConstant<Long> {
    @NotNull
    @Override
    public SimpleType getType(@NotNull ModuleDescriptor module) {
        SimpleType longType = module.getBuiltIns().getLongType();
        return longType;
    }

    public LongConstantValue(long value) {
        super(Long.valueOf(value));
    }

    @NotNull
    @Override
    public String toString() {
        long value = getValue();
        return value + ".toLong()";
    }
}
