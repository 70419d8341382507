package unnamed;

import com.quaronia.imageprocessor.NiceGPUImageFilter;

/**
 * One filter of the photo editor's filter strip: its key (e.g. "filter_normal_normal"), the
 * label and thumbnail shown, its place in the strip, its kind, and the GPU filter that renders
 * it. Artist filters need the photo's bitmap to build their GPU filter (needsBitmap).
 */
public class ImageFilter {

    public enum FilterType {
        NORMAL,
        ARTIST
    }

    public String key;
    public String name;
    public String picUrl;
    public int position;
    public FilterType type = FilterType.NORMAL;
    public boolean needsBitmap;
    public NiceGPUImageFilter gpuFilter;

    public ImageFilter() {
    }
}
