/*
 * Parses a Lottie position property from an object whose keys are k, x and y. k gives keyframes:
 * an array is read element by element and then passed to l72.b, while a single value becomes a
 * one-item list. x and y give separate animations, unless their value is a string, which is
 * skipped and raises an expression warning. A parsed k wins; otherwise a c7 is built from x and y,
 * either of which may be null.
 */
package unnamed;

import android.graphics.PointF;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

public class PositionParser {
    public static final a32.a POSITION_KEYS = a32.a.a("k", "x", "y");

    public static x6 parseKeyframes(a32 reader, et2 composition) throws IOException {
        List keyframes = new ArrayList<>();
        if (reader.B() == a32.b.BEGIN_ARRAY) {
            reader.b();
            while (reader.l()) {
                keyframes.add(au3.a(reader, composition));
            }
            reader.e();
            l72.b(keyframes);
        } else {
            // A non-array k holds one static point, wrapped as a single i72 in the list.
            keyframes.add(new i72<>(p32.e(reader, ry5.e())));
        }
        return new x6(keyframes);
    }

    public static i7<PointF, PointF> parsePosition(a32 reader, et2 composition) throws IOException {
        boolean hasExpression = false;
        u6 xAnimation = null;
        u6 yAnimation = null;
        x6 keyframeAnimation = null;
        reader.c();
        while (reader.B() != a32.b.END_OBJECT) {
            int index = reader.E(POSITION_KEYS);
            // The index follows the order of POSITION_KEYS: 0 is k, 1 is x and 2 is y. Any other
            // key is passed over with F and G.
            if (index == 0) {
                keyframeAnimation = parseKeyframes(reader, composition);
            } else if (index != 1) {
                if (index != 2) {
                    reader.F();
                    reader.G();
                } else if (reader.B() != a32.b.STRING) {
                    yAnimation = j7.e(reader, composition);
                } else {
                    reader.G();
                    hasExpression = true;
                }
            } else if (reader.B() != a32.b.STRING) {
                xAnimation = j7.e(reader, composition);
            } else {
                reader.G();
                hasExpression = true;
            }
        }
        reader.f();
        if (hasExpression) {
            composition.a("Lottie doesn't support expressions.");
        }
        // When k was present, any x or y animations parsed above are discarded.
        if (keyframeAnimation != null) {
            return keyframeAnimation;
        }
        return new c7(xAnimation, yAnimation);
    }
}
