/*
 * Holds the shape groups and metrics for one character in a font family and style; its hash covers
 * only the character, style and family.
 */
package unnamed;

import androidx.annotation.RestrictTo;

import com.airbnb.lottie.model.content.ShapeGroup;

import java.util.List;

@RestrictTo(RestrictTo.Scope.LIBRARY)
public class GlyphKey {
    public final List<ShapeGroup> parts;
    public final char symbol;
    public final double size;
    public final double width;
    public final String family;
    public final String style;

    public GlyphKey(List<ShapeGroup> parts, char symbol, double size, double width, String family, String style) {
        this.parts = parts;
        this.symbol = symbol;
        this.size = size;
        this.width = width;
        this.family = family;
        this.style = style;
    }

    public List<ShapeGroup> getParts() {
        return parts;
    }

    public double getWidth() {
        return width;
    }

    @Override
    public int hashCode() {
        return combineHash(this.symbol, this.style, this.family);
    }

    /**
     * Folds the three keys with multiplier 31: symbol 'A' (65) gives 65*31 = 2015 plus style's
     * hash, and that sum times 31 plus family's hash. Style and family must be non-null.
     */
    public static int combineHash(char key, String style, String family) {
        int code = (key * 31) + style.hashCode();
        return (code * 31) + family.hashCode();
    }
}
