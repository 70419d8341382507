package unnamed;

import com.quaronia.nicevideo.gpuimage.filter.NiceVideoGPUImageFilter;

/**
 * One entry of the video editor's filter strip: the server-side config (id, selection,
 * description), the GPU filter that renders it, the label and thumbnail shown for it, and its
 * position in the strip.
 */
public class VideoFilterItem {
    public FilterConfig config;
    public NiceVideoGPUImageFilter filter;
    public String name;
    public String thumbUri;
    public int index;

    public VideoFilterItem(FilterConfig config, NiceVideoGPUImageFilter filter, String name, String thumbUri, int index) {
        this.config = config;
        this.filter = filter;
        this.name = name;
        this.thumbUri = thumbUri;
        this.index = index;
    }

    /**
     * The config id; 0 is the original (no filter), -1 the "add filter" entry.
     */
    public int getId() {
        return config.id;
    }

    /**
     * The render filter's type, 0 for a plain GPU filter. An item without a filter has type 0.
     */
    public int getFilterType() {
        return filter == null ? 0 : filter.getFilterType();
    }
}
