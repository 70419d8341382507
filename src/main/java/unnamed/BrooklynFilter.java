/*
 * Builds a GPU image filter from one of two GLSL shader assets, chosen by the
 * image_quality_enhance feature toggle. On initialisation it adds three bitmaps read from assets
 * as extra textures, named inputImageTexture2 to inputImageTexture4.
 */
package unnamed;

import android.content.Context;
import android.graphics.BitmapFactory;

import com.quaronia.imageprocessor.NiceGPUImageFilter;
import com.quaronia.imageprocessor.NiceGPUImageTexture;
import com.quaronia.imageprocessor.util.ImageUtils;

public class BrooklynFilter extends NiceGPUImageFilter {
    public WeakRef<Context> contextHolder;

    public BrooklynFilter(Context context) throws Exception {
        super(FileUtils.openAsset(context.getApplicationContext(), FeatureToggles.isEnabled("image_quality_enhance") ? "glsl/brooklyn_enhance.glsl" : "glsl/brooklyn.glsl"));
        // The context is kept here because onInit needs it later to read the bitmaps, so it must
        // still be reachable when onInit runs.
        contextHolder = new WeakRef<>(context);
    }

    @Override
    public void onInit() {
        // The base initialisation runs first, and only then are the three textures appended to
        // niceGPUImageTextureList.
        super.onInit();
        BitmapFactory.Options options = new BitmapFactory.Options();
        // Dithering is off, so the lookup bitmaps keep their exact pixel values; all three are
        // read with these options.
        options.inDither = false;
        // These names are the only link to the textures, so they have to match the names used in
        // the chosen GLSL file.
        this.niceGPUImageTextureList.add(new NiceGPUImageTexture("inputImageTexture2",
            ImageUtils.readBitmapFromAsset(contextHolder.get(), "filters/brooklynCurves1.png", options)));
        this.niceGPUImageTextureList.add(new NiceGPUImageTexture("inputImageTexture3",
            ImageUtils.readBitmapFromAsset(contextHolder.get(), "filters/filter_map_first.png", options)));
        this.niceGPUImageTextureList.add(new NiceGPUImageTexture("inputImageTexture4",
            ImageUtils.readBitmapFromAsset(contextHolder.get(), "filters/brooklynCurves2.png", options)));
    }
}
