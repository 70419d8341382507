/*
 * A GPU image filter whose shader source is read from an asset when the filter is built. The
 * image_quality_enhance toggle chooses between the enhanced and plain Walden shader. onInit binds
 * two more bitmap textures, a color map and a vignette map, reading them through the context kept
 * in a WeakRef, so that context must still be reachable when onInit runs.
 */
package unnamed;

import android.content.Context;
import android.graphics.BitmapFactory;

import com.quaronia.imageprocessor.NiceGPUImageFilter;
import com.quaronia.imageprocessor.NiceGPUImageTexture;
import com.quaronia.imageprocessor.util.ImageUtils;

public class WaldenFilter extends NiceGPUImageFilter {
    public WeakRef<Context> contextHolder;

    public WaldenFilter(Context context) throws Exception {
        // The toggle is read once here, so changing it later affects only filters built
        // afterwards.
        super(FileUtils.openAsset(context.getApplicationContext(), FeatureToggles.isEnabled("image_quality_enhance") ? "glsl/walden_enhance.glsl" : "glsl/walden.glsl"));
        contextHolder = new WeakRef<>(context);
    }

    @Override
    public void onInit() {
        super.onInit();
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inDither = false;
        // Both maps are decoded with dithering off and bound under the sampler names
        // inputImageTexture2 and inputImageTexture3, which the shader has to declare.
        niceGPUImageTextureList.add(new NiceGPUImageTexture("inputImageTexture2", ImageUtils.readBitmapFromAsset(contextHolder.get(), "filters/walden_map.png", options)));
        niceGPUImageTextureList.add(new NiceGPUImageTexture("inputImageTexture3", ImageUtils.readBitmapFromAsset(contextHolder.get(), "filters/vignette_map.png", options)));
    }
}
