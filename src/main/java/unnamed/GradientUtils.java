/*
 * Expands a list of colours into a smoother gradient by inserting linear blends between
 * neighbouring colours that differ. Neighbours that are equal are kept as they are.
 */
package unnamed;

import android.graphics.Color;

import java.util.ArrayList;
import java.util.List;

public final class GradientUtils {
    // Replaces every colour that differs from its successor with steps + 1 linearly blended entries.
    public static List<Integer> interpolateColors(List<Integer> list, int steps) {
        // A step count of zero or less returns the very list passed in, not a copy.
        if (steps <= 0) return list;
        ArrayList<Integer> colors = new ArrayList<>();
        for (int i = 0; i < list.size(); i++) {
            int color = list.get(i);
            if (i != list.size() - 1) {
                int nextColor = list.get(i + 1);
                if (color != nextColor) {
                    int step = 0;
                    while (step <= steps) {
                        int mixed;
                        // The fraction runs from 0 up to steps/(steps+1), so the first blend is
                        // the colour itself, and the next colour is added by its own turn. For
                        // example, [red, blue] with steps 1 gives red, a half blend, then blue.
                        float fraction = (float) step / (steps + 1);
                        if (color == nextColor) {
                            mixed = color;
                        } else {
                            float inverse = 1.0f - fraction;
                            int red = Color.red(color);
                            int green = Color.green(color);
                            int blue = Color.blue(color);
                            // Color.rgb makes every blended entry opaque, and the int casts
                            // truncate; for instance, 255 halfway to 0 becomes 127.
                            mixed = Color.rgb((int) (inverse * (float) red + fraction * (float) Color.red(nextColor)), (int) (inverse * (float) green + fraction * (float) Color.green(nextColor)), (int) (inverse * (float) blue + fraction * (float) Color.blue(nextColor)));
                        }
                        colors.add(mixed);
                        ++step;
                    }
                    continue;
                }
            }
            // Reached for the last element and for a colour equal to its successor, so each of
            // those is added exactly once.
            colors.add(color);
        }
        return colors;
    }
}
