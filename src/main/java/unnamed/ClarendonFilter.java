/*
 * Builds a GPU image filter from a GLSL shader read out of the app's assets, choosing an enhanced
 * shader when the named feature toggle is on. When the filter is initialised, it adds a second
 * texture, decoded from a bundled PNG, under the sampler name inputImageTexture2.
 */
package unnamed;

import android.content.Context;
import android.graphics.BitmapFactory;

import com.quaronia.imageprocessor.NiceGPUImageFilter;
import com.quaronia.imageprocessor.NiceGPUImageTexture;
import com.quaronia.imageprocessor.util.ImageUtils;

public class ClarendonFilter extends NiceGPUImageFilter {
    public WeakRef<Context> contextWeakReference;

    public ClarendonFilter(Context context) throws Exception {
        super(
                FileUtils.openAsset(
                        context.getApplicationContext(),
                        FeatureToggles.isEnabled("image_quality_enhance")
                                ? "glsl/clarendon_enhance.glsl"
                                : "glsl/clarendon.glsl"
                )
        );
        // The context is held only weakly; onInit later reads it back with get() to load the PNG
        // asset.
        this.contextWeakReference = new WeakRef<>(context);
    }

    @Override
    public void onInit() {
        super.onInit();
        BitmapFactory.Options options = new BitmapFactory.Options();
        // Asks the decoder not to dither, so colour values in the lookup PNG are not altered
        // during decoding.
        options.inDither = false;

        this.niceGPUImageTextureList.add(
                new NiceGPUImageTexture(
                        "inputImageTexture2",
                        ImageUtils.readBitmapFromAsset(
                                this.contextWeakReference.get(),
                                "filters/clarendon.png",
                                options
                        )
                )
        );
    }
}
