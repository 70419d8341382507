package unnamed;

import android.content.Context;

import com.quaronia.imageprocessor.NiceGPUImageFilter;

import java.io.ByteArrayInputStream;

/**
 * Pass-through stand-in for the photo editor's "rucker" filter: its colour shader and look-up
 * textures are not available, so it draws the picture unchanged.
 */
public class RuckerFilter extends NiceGPUImageFilter {
    public WeakRef<Context> contextRef;

    public RuckerFilter(Context context) {
        super(new ByteArrayInputStream(NO_FILTER_FRAGMENT_SHADER.getBytes()));
        contextRef = new WeakRef<>(context);
    }
}
