/*
 * GPU image filter whose shader source is read from one of two assets, picked by the
 * image_quality_enhance toggle once at construction. onInit then decodes a tone-curve image from
 * assets and adds it as a second texture named inputImageTexture2.
 */
package unnamed;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import com.quaronia.imageprocessor.NiceGPUImageFilter;
import com.quaronia.imageprocessor.NiceGPUImageTexture;
import com.quaronia.imageprocessor.util.ImageUtils;

public class ToneCurveFilter extends NiceGPUImageFilter {
    /**
     * Held weakly, yet onInit needs it to read the asset, so the context must still be alive when
     * onInit runs.
     */
    public WeakRef<Context> appContext;

    public ToneCurveFilter(Context context) throws Exception {
        super(
            FileUtils.openAsset(
                context.getApplicationContext(),
                FeatureToggles.isEnabled("image_quality_enhance")
                    ? "glsl/privatefilter_enhance.glsl"
                    : "glsl/privatefilter.glsl"));
        this.appContext = new WeakRef(context);
    }

    @Override
    public void onInit() {
        super.onInit();
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inDither = false;
        Bitmap lutBitmap = ImageUtils.readBitmapFromAsset(this.appContext.get(), "filters/food_tone_curve.png", options);
        this.niceGPUImageTextureList.add(new NiceGPUImageTexture("inputImageTexture2", lutBitmap));
    }
}
