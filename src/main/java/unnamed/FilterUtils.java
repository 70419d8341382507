package unnamed;

import android.content.Context;

import com.quaronia.live.NiceApplication;
import com.quaronia.live.R;
import com.quaronia.nicevideo.gpuimage.filter.ClarendonVideoFilter;
import com.quaronia.nicevideo.gpuimage.filter.GoldenVideoFilter;
import com.quaronia.nicevideo.gpuimage.filter.MemoryVideoFilter;
import com.quaronia.nicevideo.gpuimage.filter.MoriyamaVideoFilter;
import com.quaronia.nicevideo.gpuimage.filter.NiceVideoGPUImageFilter;
import com.quaronia.nicevideo.gpuimage.filter.NormalVideoFilter;
import com.quaronia.nicevideo.gpuimage.filter.NormandVideoFilter;
import com.quaronia.nicevideo.gpuimage.filter.PixarVideoFilter;
import com.quaronia.nicevideo.gpuimage.filter.PrivateFoodVideoFilter;
import com.quaronia.nicevideo.gpuimage.filter.RellenoVideoFilter;
import com.quaronia.nicevideo.gpuimage.filter.SoftFoodVideoFilter;
import com.quaronia.nicevideo.gpuimage.filter.VesporVideoFilter;

import java.util.ArrayList;
import java.util.List;
import java.util.Random;

import io.reactivex.Observable;

/**
 * The video editor's filter registry. A filter's id is its place in FILTER_NAMES: 0 is the
 * original (no filter), and -1 the "add filter" entry at the end of the strip. filterItems holds
 * one item per filter in id order, built once by init(); filters is the same shared list, so a
 * filter id maps to the same position in both.
 */
public class FilterUtils {

    public static final int ORIGINAL_FILTER_ID = 0;
    public static final int ADD_FILTER_ID = -1;

    private static final String[] FILTER_NAMES = {
            "Normal", "Clarendon", "Golden", "Memory", "Moriyama", "Normand",
            "Pixar", "Private Food", "Relleno", "Soft Food", "Vespor"
    };

    public static final List<VideoFilterItem> filterItems = new ArrayList<>();
    public static final List<VideoFilterItem> filters = filterItems;

    private static final Random random = new Random();

    /**
     * Builds the shared list once; later calls keep it. A filter whose assets fail to load is
     * left out.
     */
    public static synchronized void init() {
        if (!filterItems.isEmpty()) {
            return;
        }
        Context context = NiceApplication.getApplication();
        for (int id = 0; id < FILTER_NAMES.length; id++) {
            try {
                VideoFilterItem item = createFilterItem(context, id);
                item.index = filterItems.size();
                filterItems.add(item);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Emits the filters that can be picked, in id order, without the original: callers put the
     * original first and the "add filter" entry last themselves.
     */
    public static Observable<List<VideoFilterItem>> loadFilters(Context context) {
        return Observable.fromCallable(() -> {
            init();
            List<VideoFilterItem> items = new ArrayList<>();
            for (VideoFilterItem item : filterItems) {
                if (item.config.id != ORIGINAL_FILTER_ID) {
                    items.add(item);
                }
            }
            return items;
        });
    }

    /** The list position of the filter with this id; 0 (the original) when it is not listed. */
    public static int getFilterPosition(int filterId) {
        init();
        for (int i = 0; i < filterItems.size(); i++) {
            if (filterItems.get(i).config.id == filterId) {
                return i;
            }
        }
        return 0;
    }

    /** The shared item for this id, or a new one when the id is not listed. */
    public static VideoFilterItem getFilterItem(Context context, int filterId) throws Exception {
        init();
        for (VideoFilterItem item : filterItems) {
            if (item.config.id == filterId) {
                return item;
            }
        }
        return createFilterItem(context, filterId);
    }

    /**
     * A new item with its own filter instance; an unknown id gets the original filter. Its
     * thumbnail is the bundled filter picture until the editor renders one from the video.
     */
    public static VideoFilterItem createFilterItem(Context context, int filterId) throws Exception {
        int id = filterId >= 0 && filterId < FILTER_NAMES.length ? filterId : ORIGINAL_FILTER_ID;
        return new VideoFilterItem(new FilterConfig(id, true, FILTER_NAMES[id]),
                createVideoFilter(context, id), FILTER_NAMES[id], "res:///" + R.drawable.filter_normal, id);
    }

    public static VideoFilterItem createFilter(Context context, int filterId) throws Exception {
        return createFilterItem(context, filterId);
    }

    private static NiceVideoGPUImageFilter createVideoFilter(Context context, int id) throws Exception {
        switch (id) {
            case 1:
                return new ClarendonVideoFilter(context);
            case 2:
                return new GoldenVideoFilter(context);
            case 3:
                return new MemoryVideoFilter(context);
            case 4:
                return new MoriyamaVideoFilter(context);
            case 5:
                return new NormandVideoFilter(context);
            case 6:
                return new PixarVideoFilter(context);
            case 7:
                return new PrivateFoodVideoFilter(context);
            case 8:
                return new RellenoVideoFilter(context);
            case 9:
                return new SoftFoodVideoFilter(context);
            case 10:
                return new VesporVideoFilter(context);
            default:
                return new NormalVideoFilter(context);
        }
    }

    /** The name sent with a published video; an unknown id gives the original's name. */
    public static String getFilterName(int filterId) {
        return filterId >= 0 && filterId < FILTER_NAMES.length ? FILTER_NAMES[filterId] : FILTER_NAMES[ORIGINAL_FILTER_ID];
    }

    public static VideoFilterItem getOriginalFilter(Context context) {
        return new VideoFilterItem(new FilterConfig(ORIGINAL_FILTER_ID, true, FILTER_NAMES[ORIGINAL_FILTER_ID]),
                new NormalVideoFilter(context), FILTER_NAMES[ORIGINAL_FILTER_ID], null, 0);
    }

    public static VideoFilterItem createDefaultFilter(Context context) {
        return getOriginalFilter(context);
    }

    public static boolean isAddFilter(VideoFilterItem item) {
        return item != null && item.config != null && item.config.id == ADD_FILTER_ID;
    }

    public static String getAddFilterName(Context context) {
        return context.getString(R.string.editor_filter_manager_tv);
    }

    public static boolean isAddFilterName(String name) {
        return getAddFilterName(NiceApplication.getApplication()).equals(name);
    }

    /** The name of the "add filter" entry stored with the filter order. */
    public static String createMoreFilter(Context context) {
        return getAddFilterName(context);
    }

    /**
     * Called by a filter strip once it has built its own list. The strip numbers its items by
     * position, and the preview finds a filter in filterItems by the same number, so the shared
     * list is built here if it is not yet.
     */
    public static void onFilterListBuilt() {
        init();
    }

    /** A random position of filterItems other than the given one, when there is another. */
    public static int getRandomIndex(int exceptPosition) {
        int size = filterItems.size();
        if (size <= 1) {
            return 0;
        }
        int index = random.nextInt(size - 1);
        return index >= exceptPosition ? index + 1 : index;
    }
}
