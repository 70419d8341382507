/*
 * Parses one shape entry from a Lottie JSON object. Keys are scanned until ty is found. An int d
 * seen before ty is kept, and any other key is skipped. Without a ty key the method returns null.
 * Otherwise the ty string picks a parser that reads the rest of the object. The object's remaining
 * values are then skipped and the object is closed. The d value reaches only the el and sr
 * parsers.
 */
package unnamed;

import androidx.annotation.Nullable;

import java.io.IOException;

public class ShapeParser2 {
    public static final a32.a TYPE_KEYS = a32.a.a("ty", "d");

    @Nullable
    public static x80 parseShape(a32 reader, et2 composition) throws IOException {
        reader.c();
        String nm = null;
        // Defaults to 2 when d is absent or comes after ty. For example, with {"d":3,"ty":"el"}
        // the value is 3, but with {"ty":"el","d":3} it stays 2 here.
        int mn = 2;
        while (true) {
            if (!reader.l()) {
                break;
            }
            int index = reader.E(TYPE_KEYS);
            if (index == 0) {
                nm = reader.x();
                break;
            } else if (index != 1) {
                reader.F();
                reader.G();
            } else {
                mn = reader.t();
            }
        }
        if (nm == null) {
            return null;
        }
        int c;
        // Maps the type string to an index. An unknown string gives -1, which is logged below and
        // leaves the model null.
        switch (nm) {
            case "el":
                c = 0;
                break;
            case "fl":
                c = 1;
                break;
            case "gf":
                c = 2;
                break;
            case "gr":
                c = 3;
                break;
            case "gs":
                c = 4;
                break;
            case "mm":
                c = 5;
                break;
            case "rc":
                c = 6;
                break;
            case "rd":
                c = 7;
                break;
            case "rp":
                c = 8;
                break;
            case "sh":
                c = 9;
                break;
            case "sr":
                c = 10;
                break;
            case "st":
                c = 11;
                break;
            case "tm":
                c = 12;
                break;
            case "tr":
                c = 13;
                break;
            default:
                c = -1;
                break;
        }
        x80 model = null;
        switch (c) {
            case 0:
                model = gy.a(reader, composition, mn);
                break;
            case 1:
                model = vz4.a(reader, composition);
                break;
            case 2:
                model = rk1.a(reader, composition);
                break;
            case 3:
                model = xz4.a(reader, composition);
                break;
            case 4:
                model = uk1.a(reader, composition);
                break;
            case 5:
                model = c13.a(reader);
                // Merge paths are parsed and also add a warning to the composition.
                composition.a("Animation contains merge paths. Merge paths are only supported on KitKat+ and must be manually enabled by calling enableMergePathsForKitKatAndAbove().");
                break;
            case 6:
                model = fi4.a(reader, composition);
                break;
            case 7:
                model = nq4.a(reader, composition);
                break;
            case 8:
                model = um4.a(reader, composition);
                break;
            case 9:
                model = c05.a(reader, composition);
                break;
            case 10:
                model = oz3.a(reader, composition, mn);
                break;
            case 11:
                model = f05.a(reader, composition);
                break;
            case 12:
                model = h05.a(reader, composition);
                break;
            case 13:
                model = h7.g(reader, composition);
                break;
            default:
                or2.c("Unknown shape type " + nm);
                break;
        }
        // Skip whatever is left of the shape object.
        while (reader.l()) {
            // Skips every value the chosen parser left unread, which is all of them for an unknown
            // type.
            reader.G();
        }
        reader.f();
        // Null for an unknown type, after the object has still been read to its end.
        return model;
    }
}
