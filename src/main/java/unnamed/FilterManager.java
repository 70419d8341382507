package unnamed;

import com.quaronia.live.NiceApplication;
import com.quaronia.live.R;
import com.quaronia.live.editor.bean.CameraFilterState;

import java.util.ArrayList;
import java.util.List;

/**
 * The photo editor's filter strip and its selection. Filters run artist filters first, then the
 * normal ones from firstNormalFilter on; the normal ones come from FilterLoader's configs.
 */
public class FilterManager {

    public static final String DEFAULT_FILTER_KEY = "filter_normal_normal";

    private static FilterManager instance;

    public List<ImageFilter> filters;
    /**
     * Every loaded filter; filters holds the ones the filter manager leaves shown, in its order.
     */
    public List<ImageFilter> allFilters;
    public ImageFilter firstNormalFilter;
    public ImageFilter currentFilter;
    public ImageFilter lastFilter;
    public ImageFilter selected;
    public int currentIndex;
    /** Label of the trailing "manage filters" entry of the strip. */
    public final String manageTitle;
    public final String manageFilterName;

    private FilterManager() {
        manageTitle = NiceApplication.getApplication().getString(R.string.editor_filter_manager_tv);
        manageFilterName = manageTitle;
    }

    public static synchronized FilterManager getInstance() {
        if (instance == null) {
            instance = new FilterManager();
        }
        return instance;
    }

    /** Loads the filters on first use; a config that fails to load leaves the list as far as it got. */
    public synchronized List<ImageFilter> getFilterList() {
        if (filters == null) {
            filters = new ArrayList<>();
            try {
                for (FilterConfig config : FilterLoader.loadFilters(NiceApplication.getApplication())) {
                    ImageFilter filter = new ImageFilter();
                    filter.key = config.getKey();
                    filter.name = config.getName();
                    filter.picUrl = config.getIconUrl();
                    filter.needsBitmap = config.isNeedBitmap();
                    filter.gpuFilter = config.getGpuFilter();
                    filter.type = ImageFilter.FilterType.NORMAL;
                    filter.position = filters.size();
                    filters.add(filter);
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
            allFilters = new ArrayList<>(filters);
            for (ImageFilter filter : filters) {
                if (filter.type == ImageFilter.FilterType.NORMAL) {
                    firstNormalFilter = filter;
                    break;
                }
            }
            if (currentFilter == null) {
                selectFilter(getDefaultFilter());
                lastFilter = null;
            }
        }
        return filters;
    }

    public synchronized List<ImageFilter> getAllFilters() {
        getFilterList();
        return allFilters;
    }

    /**
     * Shows only the chosen filters, in the chosen order (the filter manager's result). The
     * default filter always stays, first when it was not chosen. Positions are renumbered; the
     * current filter stays selected while it is still shown, else the default is selected.
     */
    public synchronized void setFilterList(List<ImageFilter> chosen) {
        ImageFilter defaultFilter = getDefaultFilter();
        List<ImageFilter> list = new ArrayList<>(chosen);
        if (defaultFilter != null && !list.contains(defaultFilter)) {
            list.add(0, defaultFilter);
        }
        for (int i = 0; i < list.size(); i++) {
            list.get(i).position = i;
        }
        filters = list;
        firstNormalFilter = null;
        for (ImageFilter filter : list) {
            if (filter.type == ImageFilter.FilterType.NORMAL) {
                firstNormalFilter = filter;
                break;
            }
        }
        if (currentFilter != null && list.contains(currentFilter)) {
            currentIndex = list.indexOf(currentFilter);
        } else {
            selectFilter(defaultFilter);
        }
    }

    /** The filter with this key, else the one with this name; null when there is none. */
    public ImageFilter findFilter(String key) {
        if (key == null) {
            return null;
        }
        for (ImageFilter filter : getFilterList()) {
            if (key.equals(filter.key)) {
                return filter;
            }
        }
        for (ImageFilter filter : getFilterList()) {
            if (key.equals(filter.name)) {
                return filter;
            }
        }
        return null;
    }

    public ImageFilter getFilter(String key) {
        return findFilter(key);
    }

    public ImageFilter getDefaultFilter() {
        return findFilter(DEFAULT_FILTER_KEY);
    }

    public ImageFilter getCurrentFilter() {
        if (currentFilter == null) {
            getFilterList();
        }
        return currentFilter;
    }

    /** The filter that was current before the last selection. */
    public ImageFilter getLastFilter() {
        return lastFilter;
    }

    public void selectFilter(ImageFilter filter) {
        if (filter == null) {
            return;
        }
        lastFilter = currentFilter;
        currentFilter = filter;
        int index = getFilterList().indexOf(filter);
        if (index >= 0) {
            currentIndex = index;
        }
    }

    /** Selects the filter and marks it as the one applied to the photo. */
    public void applyFilter(ImageFilter filter) {
        selectFilter(filter);
        selected = currentFilter;
    }

    /** The current filter's key, name and strength, to be kept with an edited photo. */
    public CameraFilterState getState() {
        CameraFilterState state = new CameraFilterState();
        ImageFilter filter = getCurrentFilter();
        if (filter != null) {
            state.filterKey = filter.key;
            state.name = filter.name;
            if (filter.gpuFilter != null) {
                state.intensity = filter.gpuFilter.getStrength();
            }
        }
        return state;
    }
}
