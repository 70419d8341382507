/*
 * GPU image filter that runs a lomo fragment shader and, once initialized, adds two lookup
 * textures loaded from app assets.
 */
package unnamed;

import android.content.Context;
import android.graphics.BitmapFactory;

import com.quaronia.imageprocessor.NiceGPUImageFilter;
import com.quaronia.imageprocessor.NiceGPUImageTexture;
import com.quaronia.imageprocessor.util.ImageUtils;

public class LomoFilter extends NiceGPUImageFilter {
    public WeakRef<Context> contextRef;

    public LomoFilter(Context context) throws Exception {
        // The shader asset is picked once, at construction, from the image_quality_enhance toggle,
        // so later toggle changes do not affect an existing filter.
        super(FileUtils.openAsset(context.getApplicationContext(),
                FeatureToggles.isEnabled("image_quality_enhance") ? "glsl/lomo_enhance.glsl" : "glsl/lomo.glsl"));
        // onInit reads the context back from contextRef to load the bitmaps.
        this.contextRef = new WeakRef<>(context);
    }

    @Override
    public void onInit() {
        super.onInit();
        BitmapFactory.Options options = new BitmapFactory.Options();
        // Both map bitmaps share these options, so dithering is disabled for each.
        options.inDither = false;
        // Added after super.onInit() so the lomo map is appended first, then the vignette map,
        // each under its sampler name.
        this.niceGPUImageTextureList.add(new NiceGPUImageTexture("inputImageTexture2",
                ImageUtils.readBitmapFromAsset(contextRef.get(), "filters/lomomap_new.png", options)));
        this.niceGPUImageTextureList.add(new NiceGPUImageTexture("inputImageTexture3",
                ImageUtils.readBitmapFromAsset(contextRef.get(), "filters/vignette_map.png", options)));
    }
}
