package unnamed;

import com.quaronia.imageprocessor.NiceGPUImageFilter;

/**
 * A photo filter picked in the editor: its name, the GPU filter that draws it, and whether that
 * filter also needs the picture as a bitmap (for look-up effects).
 */
public class FilterConfig {

    private final String key;
    private final String filterName;
    private final NiceGPUImageFilter gpuFilter;
    private final boolean needBitmap;

    /** key names the filter's group and look, "filter_normal_normal" for no filter. */
    public FilterConfig(String key, String filterName, NiceGPUImageFilter gpuFilter, boolean needBitmap) {
        this.key = key;
        this.filterName = filterName;
        this.gpuFilter = gpuFilter;
        this.needBitmap = needBitmap;
    }

    public String getKey() {
        return key;
    }

    public String getFilterName() {
        return filterName;
    }

    public NiceGPUImageFilter getGpuFilter() {
        return gpuFilter;
    }

    public boolean isNeedBitmap() {
        return needBitmap;
    }
}
