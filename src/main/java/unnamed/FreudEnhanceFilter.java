/*
 * GPU image filter whose shader source is read from an asset chosen by the image_quality_enhance
 * toggle; onInit then decodes two asset bitmaps and adds them to the inherited texture list.
 */
package unnamed;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import com.quaronia.imageprocessor.NiceGPUImageFilter;
import com.quaronia.imageprocessor.NiceGPUImageTexture;
import com.quaronia.imageprocessor.util.ImageUtils;

public class FreudEnhanceFilter extends NiceGPUImageFilter {
    public WeakRef<Context> contextHolder;

    public FreudEnhanceFilter(Context context) throws Exception {
        // The toggle is read only here, so changing it later does not switch the shader of an
        // existing filter; when enabled it picks freud_enhance.glsl, and otherwise freud.glsl.
        super(FileUtils.openAsset(context.getApplicationContext(), !FeatureToggles.isEnabled("image_quality_enhance") ? "glsl/freud.glsl" : "glsl/freud_enhance.glsl"));
        this.contextHolder = new WeakRef<>(context);
    }

    @Override
    public void onInit() {
        super.onInit();

        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inDither = false;
        // One options object serves both decodes, so both bitmaps are read with dithering off.
        Bitmap bitmap = ImageUtils.readBitmapFromAsset(this.contextHolder.get(), "filters/frued_tone_curve.png", options);
        this.niceGPUImageTextureList.add(new NiceGPUImageTexture("inputImageTexture2", bitmap));
        bitmap = ImageUtils.readBitmapFromAsset(this.contextHolder.get(), "filters/freud_rand.png", options);
        this.niceGPUImageTextureList.add(new NiceGPUImageTexture("inputImageTexture3", bitmap));
    }
}
