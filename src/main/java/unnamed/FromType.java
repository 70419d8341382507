package unnamed;

import com.bluelinelabs.logansquare.typeconverters.StringBasedTypeConverter;

/**
 * Where a story reader came from. value is the string the server sends under "from_type".
 */
public enum FromType {
    USER("user");

    public final String value;

    FromType(String value) {
        this.value = value;
    }

    /**
     * Null for null or any string that names no from type.
     */
    public static FromType fromValue(String value) {
        if (value == null) {
            return null;
        }
        for (FromType type : values()) {
            if (type.value.equals(value)) {
                return type;
            }
        }
        return null;
    }

    public static final class FromTypeConverter extends StringBasedTypeConverter<FromType> {

        @Override
        public FromType getFromString(String string) {
            return FromType.fromValue(string);
        }

        @Override
        public String convertToString(FromType object) {
            return object == null ? null : object.value;
        }
    }
}
