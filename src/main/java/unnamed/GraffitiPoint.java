package unnamed;

import android.graphics.Bitmap;

/**
 * One gift stamp of a graffiti drawing: the stamp's top-left corner, the id of the gift it
 * stamps and the brush bitmap it is drawn with.
 */
public class GraffitiPoint {
    private final float x;
    private final float y;
    private final String id;
    private final Bitmap bitmap;

    public GraffitiPoint(float x, float y, String id, Bitmap bitmap) {
        this.x = x;
        this.y = y;
        this.id = id;
        this.bitmap = bitmap;
    }

    public float getX() {
        return x;
    }

    public float getY() {
        return y;
    }

    public String getId() {
        return id;
    }

    public Bitmap getBitmap() {
        return bitmap;
    }
}
