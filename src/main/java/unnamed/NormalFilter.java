package unnamed;

import android.content.Context;

import com.quaronia.imageprocessor.NiceGPUImageFilter;

import java.io.ByteArrayInputStream;

/**
 * The "no filter" entry: the picture is drawn unchanged, or only sharpened when
 * image_quality_enhance is on (read once, at construction, like the other photo filters).
 */
public class NormalFilter extends NiceGPUImageFilter {
    public WeakRef<Context> contextRef;

    public NormalFilter(Context context) {
        super(new ByteArrayInputStream((FeatureToggles.isEnabled("image_quality_enhance")
                ? NO_FILTER_FRAGMENT_SHADER_ENHANCE : NO_FILTER_FRAGMENT_SHADER).getBytes()));
        contextRef = new WeakRef<>(context);
    }
}
