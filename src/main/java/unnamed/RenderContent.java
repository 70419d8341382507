/*
 * Two operations for renderable content: one takes a matrix, bounds, a target size, an optional
 * config and an output rectangle, and the other draws onto a canvas with a paint.
 */
package unnamed;

import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.Rect;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

public interface RenderContent {


    void drawMatrixContent(@NonNull Matrix matrix, @NonNull Rect bounds, int width, int height, @Nullable RenderConfig config, @NonNull Rect outRect);

    void drawContent(@NonNull Canvas canvas, @NonNull Paint paint, @NonNull Rect bounds);
}
