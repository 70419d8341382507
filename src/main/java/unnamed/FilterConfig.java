package unnamed;

import com.quaronia.imageprocessor.NiceGPUImageFilter;

import java.util.List;

/**
 * A photo filter of the editor's filter strip: its key ("filter_normal_normal" for no filter), the
 * name and label shown, its thumbnail, the GPU filter that draws it (which also holds its
 * strength), whether that filter also needs the picture as a bitmap, and whether it is the
 * selected entry of the strip.
 */
public class FilterConfig {

    private String key;
    private String name;
    private String label;
    private String thumbnailUrl;
    private NiceGPUImageFilter gpuFilter;
    private boolean needBitmap;
    public boolean selected;

    /** A video filter's id (0 the original, -1 the "add filter" entry) and its description. */
    public int id;
    public String description;

    public FilterConfig() {
    }

    public FilterConfig(int id, boolean selected, String description) {
        this.id = id;
        this.selected = selected;
        this.description = description;
    }

    public String getKey() {
        return key;
    }

    public void setKey(String key) {
        this.key = key;
    }

    /** The key identifies the filter, so it is also its id when entries are matched. */
    public String getFilterId() {
        return key;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    /** The name sent as filter_name with a published photo. */
    public String getFilterName() {
        return name;
    }

    public void setLabel(String label) {
        this.label = label;
    }

    /** The thumbnail is the icon shown for the filter in the strip. */
    public String getIconUrl() {
        return thumbnailUrl;
    }

    public void setThumbnailUrl(String thumbnailUrl) {
        this.thumbnailUrl = thumbnailUrl;
    }

    public NiceGPUImageFilter getGpuFilter() {
        return gpuFilter;
    }

    public void setFilter(NiceGPUImageFilter gpuFilter) {
        this.gpuFilter = gpuFilter;
    }

    /** The filter's adjustable parameters (its strength) are held by its GPU filter. */
    public NiceGPUImageFilter getParam() {
        return gpuFilter;
    }

    public boolean isNeedBitmap() {
        return needBitmap;
    }

    public void setNeedBitmap(boolean needBitmap) {
        this.needBitmap = needBitmap;
    }

    public boolean isSelected() {
        return selected;
    }

    public void setSelected(boolean selected) {
        this.selected = selected;
    }

    /**
     * False when the device model is on the filter's black list, compared as given; a null black
     * list leaves the filter available.
     */
    public boolean isAvailable(List<String> blackList, String model) {
        return blackList == null || !blackList.contains(model);
    }
}
