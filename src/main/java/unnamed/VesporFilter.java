package unnamed;

import android.content.Context;
import android.graphics.BitmapFactory;

import com.quaronia.imageprocessor.NiceGPUImageFilter;
import com.quaronia.imageprocessor.NiceGPUImageTexture;
import com.quaronia.imageprocessor.util.ImageUtils;

/**
 * The photo editor's filter drawn with the same shader and look-up textures as VesporVideoFilter.
 */
public class VesporFilter extends NiceGPUImageFilter {
    public WeakRef<Context> contextRef;

    public VesporFilter(Context context) throws Exception {
        super(FileUtils.openAsset(context.getApplicationContext(), "glsl/vespor.glsl"));
        contextRef = new WeakRef<>(context);
    }

    @Override
    public void onInit() {
        super.onInit();
        // Look-up textures are decoded without dithering, in the order of the shader's samplers.
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inDither = false;
        niceGPUImageTextureList.add(new NiceGPUImageTexture("inputImageTexture2",
                ImageUtils.readBitmapFromAsset(contextRef.get(), "filters/vespor.png", options)));
    }
}
