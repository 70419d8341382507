/*
 * Reads one font description object from a streaming JSON reader into a Font, taking family, name,
 * style and ascent and skipping every other key.
 */
package unnamed;

import com.airbnb.lottie.model.Font;
import com.airbnb.lottie.parser.moshi.JsonReader;

import java.io.IOException;

public class FontInfoParser {
    /**
     * selectName returns a field's position in this list, and switch cases 0 to 3 rely on that
     * position, so the order must stay in step.
     */
    public static final JsonReader.Options FIELD_NAMES = JsonReader.Options.of("fFamily", "fName", "fStyle", "ascent");
    public static Font parse(JsonReader reader) throws IOException {
        reader.beginObject();
        String fFamily = null;
        String fName = null;
        String fStyle = null;
        // Missing keys leave the strings null and the ascent at 0.
        float ascent = 0.0f;
        while (reader.hasNext()) {
            switch (reader.selectName(FIELD_NAMES)) {
                case 0:
                    fFamily = reader.nextString();
                    break;
                case 1:
                    fName = reader.nextString();
                    break;
                case 2:
                    fStyle = reader.nextString();
                    break;
                case 3:
                    ascent = (float) reader.nextDouble();
                    break;
                default:
                    // For an unknown key selectName returns -1 without consuming the name, so both
                    // the name and its value must be skipped.
                    reader.skipName();
                    reader.skipValue();
                    break;
            }
        }
        reader.endObject();
        return new Font(fFamily, fName, fStyle, ascent);
    }
}
