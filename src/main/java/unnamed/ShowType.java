package unnamed;

import com.bluelinelabs.logansquare.typeconverters.StringBasedTypeConverter;

/**
 * Whether a show is a photo post or a video post. On the wire a show's "type" is either its name
 * ("photo", "video") or its code (0, 1); both read back.
 */
public enum ShowType {
    NORMAL(0, "photo"),
    VIDEO(1, "video");

    public final int code;
    public final String raw;

    ShowType(int code, String raw) {
        this.code = code;
        this.raw = raw;
    }

    /**
     * Accepts the wire name, the code or the constant name, ignoring case; anything else throws
     * IllegalArgumentException.
     */
    public static ShowType fromString(String value) {
        for (ShowType type : values()) {
            if (type.raw.equalsIgnoreCase(value) || String.valueOf(type.code).equals(value)
                    || type.name().equalsIgnoreCase(value)) {
                return type;
            }
        }
        throw new IllegalArgumentException("unknown show type: " + value);
    }

    /**
     * An unknown or missing type reads as NORMAL; a type is written as its wire name.
     */
    public static class ShowTypeConverter extends StringBasedTypeConverter<ShowType> {
        @Override
        public ShowType getFromString(String value) {
            try {
                return fromString(value);
            } catch (IllegalArgumentException e) {
                return NORMAL;
            }
        }

        @Override
        public String convertToString(ShowType type) {
            return type == null ? null : type.raw;
        }
    }
}
