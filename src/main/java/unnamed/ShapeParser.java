/*
 * Builds an nz3 from a32 reader input: each loop pass maps the next key to its index in KEYS and
 * stores the value in the matching local, and at the end all locals go to the nz3 constructor.
 * Locals for keys that never appear stay null, hidden stays false, and reversed keeps its
 * file-version default.
 */
package unnamed;

import android.graphics.PointF;

import java.io.IOException;

public class ShapeParser
{
    /**
     * The switch cases 0–10 follow this order, so inserting a name shifts every later case.
     */
    public static final a32.a KEYS = a32.a.a("nm", "sy", "pt", "p", "r", "or", "os", "ir", "is", "hd", "d");

    public static nz3 parseShape(a32 reader, et2 composition, int fileVersion) throws IOException {
        String name = null;
        nz3.a type = null;
        u6 points = null;
        i7<PointF, PointF> position = null;
        u6 rotation = null;
        u6 innerRadius = null;
        u6 outerRadius = null;
        u6 innerRoundedness = null;
        u6 outerRoundedness = null;
        boolean hidden = false;
        // Default when no d key appears: true only for file version 3; a later d key overrides it,
        // with value 3 meaning reversed.
        boolean reversed = fileVersion == 3;

        while (reader.l()) {
            switch (reader.E(KEYS)) {
                case 0:
                    name = reader.x();
                    break;
                case 1:
                    type = nz3.a.b(reader.t());
                    break;
                case 2:
                    points = j7.f(reader, composition, false);
                    break;
                case 3:
                    // Position has its own parser because it yields an i7 of PointF pairs rather
                    // than a u6.
                    position = PositionParser.parsePosition(reader, composition);
                    break;
                case 4:
                    rotation = j7.f(reader, composition, false);
                    break;
                case 5:
                    // Both radii use j7.e, while points, rotation and both roundedness values use
                    // j7.f with false.
                    outerRadius = j7.e(reader, composition);
                    break;
                case 6:
                    outerRoundedness = j7.f(reader, composition, false);
                    break;
                case 7:
                    innerRadius = j7.e(reader, composition);
                    break;
                case 8:
                    innerRoundedness = j7.f(reader, composition, false);
                    break;
                case 9:
                    hidden = reader.n();
                    break;
                case 10:
                    reversed = reader.t() == 3;
                    break;
                // Any index outside 0–10 lands here and calls reader.F() and then reader.G().
                default:
                    reader.F();
                    reader.G();
            }
        }

        return new nz3(name, type, points, position, rotation, innerRadius, outerRadius, innerRoundedness, outerRoundedness, hidden, reversed);
    }
}
