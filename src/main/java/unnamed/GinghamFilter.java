/*
 * Builds a GPU image filter whose shader source is read from an asset chosen by a feature toggle.
 * When the filter is initialized, it attaches two tone images as extra textures. The context is
 * kept only through a WeakRef for that later call.
 */
package unnamed;

import android.content.Context;
import android.graphics.BitmapFactory;

import com.quaronia.imageprocessor.NiceGPUImageFilter;
import com.quaronia.imageprocessor.NiceGPUImageTexture;
import com.quaronia.imageprocessor.util.ImageUtils;

public class GinghamFilter extends NiceGPUImageFilter {
    public WeakRef<Context> contextRef;

    /**
     * Declares Exception so any failure while opening the shader asset reaches the caller.
     */
    public GinghamFilter(Context context) throws Exception {
        super(FileUtils.openAsset(
                context.getApplicationContext(),
                FeatureToggles.isEnabled("image_quality_enhance")
                        ? "glsl/gingham_enhance.glsl" : "glsl/gingham.glsl"));
        contextRef = new WeakRef<>(context);
    }

    @Override
    public void onInit() {
        super.onInit();
        // One Options object with dithering off is reused for both tone images. They are added
        // after super.onInit, texture2 before texture3.
        final BitmapFactory.Options options = new BitmapFactory.Options();
        options.inDither = false;

        niceGPUImageTextureList.add(
                new NiceGPUImageTexture(
                        "inputImageTexture2",
                        ImageUtils.readBitmapFromAsset(contextRef.get(), "filters/gingham_tone1.png", options)));

        niceGPUImageTextureList.add(
                new NiceGPUImageTexture(
                        "inputImageTexture3",
                        ImageUtils.readBitmapFromAsset(contextRef.get(), "filters/gingham_tone2.png", options)));
    }
}
