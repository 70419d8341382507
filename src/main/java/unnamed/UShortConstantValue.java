/*
 * UShort constant whose type is looked up across the module's dependencies. Its text form is the
 * value plus ".toUShort()", so 7 gives "7.toUShort()".
 */
package unnamed;

import org.jetbrains.annotations.NotNull;

public final class UShortConstantValue extends UnsignedValueConstant<Short> {
    @NotNull
    @Override
    public KotlinType getType(@NotNull ModuleDescriptor module) {
        ClassDescriptor classDescriptor = FindClassInModuleKt.findClassAcrossModuleDependencies(module, StandardNames.FqNames.uShort);
        // If the class or its default type is missing, an error type with a message is returned
        // instead of null.
        SimpleType defaultType = classDescriptor == null ? null : classDescriptor.getDefaultType();
        if (defaultType == null) {
            defaultType = ErrorUtils.createErrorType("Unsigned type UShort not found");
            Intrinsics.checkNotNullExpressionValue(defaultType, "createErrorType(\"Unsigned type UShort not found\")");
        }
        return defaultType;
    }

    public UShortConstantValue(short value) {
        super(Short.valueOf(value));
    }

    @NotNull
    @Override
    public String toString() {
        short value = getValue();
        return value + ".toUShort()";
    }
}
