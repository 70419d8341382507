/*
 * LoganSquare converter between JSON colour strings and packed ARGB ints, lenient when reading and
 * always writing eight hex digits.
 */
package unnamed;

import android.graphics.Color;

import com.bluelinelabs.logansquare.typeconverters.StringBasedTypeConverter;

/**
 * Colours travel as "#RRGGBB" or "#AARRGGBB". Missing or unreadable text gives 0 (transparent).
 */
public class ColorConverter extends StringBasedTypeConverter<Integer> {

    @Override
    public Integer getFromString(String value) {
        if (value == null || value.isEmpty()) {
            return 0;
        }
        try {
            // A missing '#' is added, so "FF0000" parses like "#FF0000".
            return Color.parseColor(value.startsWith("#") ? value : "#" + value);
        } catch (IllegalArgumentException e) {
            return 0;
        }
    }

    @Override
    public String convertToString(Integer color) {
        // Alpha is always written: opaque red 0xFFFF0000 gives "#FFFF0000", and null gives
        // "#00000000".
        return String.format("#%08X", color == null ? 0 : color);
    }
}
