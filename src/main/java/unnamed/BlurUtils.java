package unnamed;

import android.content.Context;
import android.graphics.Bitmap;
import android.renderscript.Allocation;
import android.renderscript.Element;
import android.renderscript.RenderScript;
import android.renderscript.ScriptIntrinsicBlur;

/**
 * Blurs a bitmap in place (image postprocessors hand in the bitmap they keep). RenderScript's
 * intrinsic blur takes radii up to 25; where RenderScript is not available the stack blur does the
 * same work in Java.
 */
public final class BlurUtils {
    private BlurUtils() {
    }

    public static void blur(Context context, Bitmap bitmap, float radius) {
        if (bitmap == null || radius <= 0) {
            return;
        }
        final float clamped = Math.min(radius, 25f);
        RenderScript rs = null;
        try {
            rs = RenderScript.create(context);
            final Allocation input = Allocation.createFromBitmap(rs, bitmap);
            final Allocation output = Allocation.createTyped(rs, input.getType());
            final ScriptIntrinsicBlur script = ScriptIntrinsicBlur.create(rs, Element.U8_4(rs));
            script.setRadius(clamped);
            script.setInput(input);
            script.forEach(output);
            output.copyTo(bitmap);
        } catch (Throwable t) {
            StackBlur.applyStackBlur(bitmap, Math.max(1, (int) clamped), true);
        } finally {
            if (rs != null) {
                rs.destroy();
            }
        }
    }
}
