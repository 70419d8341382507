package unnamed;

import com.bluelinelabs.logansquare.typeconverters.StringBasedTypeConverter;

/**
 * A cancellation reason whose "type" is "input" asks the user for a written reason; any other
 * type is a plain choice.
 */
public class InputTypeConverter extends StringBasedTypeConverter<Boolean> {

    @Override
    public Boolean getFromString(String value) {
        return "input".equals(value);
    }

    @Override
    public String convertToString(Boolean isInput) {
        return Boolean.TRUE.equals(isInput) ? "input" : "normal";
    }
}
