/*
 * Sets up a multi-texture GPU image filter. The constructor reads the fragment shader from an
 * asset, picking the enhanced variant when the "image_quality_enhance" toggle is on. onInit, after
 * the base class has initialized, loads five bitmaps from assets and appends them to the texture
 * list under the names inputImageTexture2 through inputImageTexture6.
 */
package unnamed;

import android.content.Context;
import android.graphics.BitmapFactory;

import com.quaronia.imageprocessor.NiceGPUImageFilter;
import com.quaronia.imageprocessor.NiceGPUImageTexture;
import com.quaronia.imageprocessor.util.ImageUtils;

public class BrannanFilter extends NiceGPUImageFilter {
    public WeakRef<Context> contextRef;

    public BrannanFilter(Context context) throws Exception {
        super(FileUtils.openAsset(context.getApplicationContext(), FeatureToggles.isEnabled("image_quality_enhance") ? "glsl/brannan_enhance.glsl": "glsl/brannan.glsl"));
        // Only a weak reference to the context is kept, and onInit reads it back for every bitmap
        // load.
        this.contextRef = new WeakRef<>(context);
    }

    @Override
    public void onInit() {
        super.onInit();
        BitmapFactory.Options opts = new BitmapFactory.Options();
        // Asks for decoding without dithering, and the same options object is reused for all five
        // bitmaps.
        opts.inDither = false;
        // The first argument is the name each texture is registered under, paired with the bitmap
        // read from the asset path.
        this.niceGPUImageTextureList.add(new NiceGPUImageTexture("inputImageTexture2", ImageUtils.readBitmapFromAsset(this.contextRef.get(), "filters/brannan_process.png", opts)));
        this.niceGPUImageTextureList.add(new NiceGPUImageTexture("inputImageTexture3", ImageUtils.readBitmapFromAsset(this.contextRef.get(), "filters/brannan_blowout.png", opts)));
        this.niceGPUImageTextureList.add(new NiceGPUImageTexture("inputImageTexture4", ImageUtils.readBitmapFromAsset(this.contextRef.get(), "filters/brannan_contrast.png", opts)));
        this.niceGPUImageTextureList.add(new NiceGPUImageTexture("inputImageTexture5", ImageUtils.readBitmapFromAsset(this.contextRef.get(), "filters/brannan_luma.png", opts)));
        this.niceGPUImageTextureList.add(new NiceGPUImageTexture("inputImageTexture6", ImageUtils.readBitmapFromAsset(this.contextRef.get(), "filters/brannan_screen.png", opts)));
    }
}
