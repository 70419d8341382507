package unnamed;

import com.bluelinelabs.logansquare.typeconverters.StringBasedTypeConverter;

/**
 * Whose icon a story cell shows. value is the string the server sends under "icon_type".
 */
public enum IconType {
    USER("user");

    public final String value;

    IconType(String value) {
        this.value = value;
    }

    /**
     * Null for null or any string that names no icon type.
     */
    public static IconType fromValue(String value) {
        if (value == null) {
            return null;
        }
        for (IconType type : values()) {
            if (type.value.equals(value)) {
                return type;
            }
        }
        return null;
    }

    public static final class Converter extends StringBasedTypeConverter<IconType> {

        @Override
        public IconType getFromString(String string) {
            return IconType.fromValue(string);
        }

        @Override
        public String convertToString(IconType object) {
            return object == null ? null : object.value;
        }
    }
}
