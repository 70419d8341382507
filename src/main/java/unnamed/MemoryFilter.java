/*
 * A GPU image filter for photos that reads its fragment shader from an asset and, in onInit, adds
 * five tone-curve bitmaps from assets as extra textures. The context is kept only so onInit can
 * read those bitmaps.
 */
package unnamed;

import android.content.Context;
import android.graphics.BitmapFactory;

import com.quaronia.imageprocessor.NiceGPUImageFilter;
import com.quaronia.imageprocessor.NiceGPUImageTexture;
import com.quaronia.imageprocessor.util.ImageUtils;

/**
 * The photo editor's filter drawn with the same shader and look-up textures as MemoryVideoFilter.
 */
public class MemoryFilter extends NiceGPUImageFilter {
    public WeakRef<Context> contextRef;

    /**
     * The shader text is read through the application context while the constructor runs, so
     * construction fails if openAsset throws.
     */
    public MemoryFilter(Context context) throws Exception {
        super(FileUtils.openAsset(context.getApplicationContext(), "glsl/suger_tablets.glsl"));
        contextRef = new WeakRef<>(context);
    }

    @Override
    public void onInit() {
        // The base setup runs first, before any texture is added to niceGPUImageTextureList.
        super.onInit();
        // Look-up textures are decoded without dithering, in the order of the shader's samplers.
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inDither = false;
        // Each texture is named after its sampler uniform, numbered 2 through 6, and all five
        // bitmaps are decoded with the same options object.
        niceGPUImageTextureList.add(new NiceGPUImageTexture("inputImageTexture2",
                ImageUtils.readBitmapFromAsset(contextRef.get(), "filters/memory_brightness_contrast_tone_curve.png", options)));
        niceGPUImageTextureList.add(new NiceGPUImageTexture("inputImageTexture3",
                ImageUtils.readBitmapFromAsset(contextRef.get(), "filters/memory_intensity_tone_curve.png", options)));
        niceGPUImageTextureList.add(new NiceGPUImageTexture("inputImageTexture4",
                ImageUtils.readBitmapFromAsset(contextRef.get(), "filters/memory_gradient_tone_curve_4.png", options)));
        niceGPUImageTextureList.add(new NiceGPUImageTexture("inputImageTexture5",
                ImageUtils.readBitmapFromAsset(contextRef.get(), "filters/memory_gradient_tone_curve_5.png", options)));
        niceGPUImageTextureList.add(new NiceGPUImageTexture("inputImageTexture6",
                ImageUtils.readBitmapFromAsset(contextRef.get(), "filters/memory_gradient_tone_curve_6.png", options)));
    }
}
