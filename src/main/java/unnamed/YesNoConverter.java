package unnamed;

import com.bluelinelabs.logansquare.typeconverters.StringBasedTypeConverter;

/**
 * The API sends flags as the strings "yes" and "no" (the app sends disable_audio the same way).
 * Only "yes" reads as true; null, "no" or any other text reads as false.
 */
public class YesNoConverter extends StringBasedTypeConverter<Boolean> {

    @Override
    public Boolean getFromString(String value) {
        return "yes".equals(value);
    }

    @Override
    public String convertToString(Boolean value) {
        return Boolean.TRUE.equals(value) ? "yes" : "no";
    }
}
