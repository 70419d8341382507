/*
 * Value parser that reads a PointF from a JsonReader by delegating to JsonUtils.readPoint with the
 * given scale; stateless and shared through INSTANCE.
 */
package unnamed;

import android.graphics.PointF;

import java.io.IOException;

public class PointFParser implements ValueParser<PointF> {
    public static final PointFParser INSTANCE = new PointFParser();

    @Override
    public PointF parse(JsonReader reader, float scale) throws IOException {
        return JsonUtils.readPoint(reader, scale);
    }
}
