package unnamed;

import android.content.Context;

import com.quaronia.live.feed.rvvertical.adapter.RVFakeViewHolder;

import java.util.Map;

/**
 * Builds the row view and holder for one view type of GenericRecyclerViewAdapter. ctx carries
 * "showViewListener" (a ShowListCallback or null), "itemListener" (an ItemListener or null),
 * "pageType", "preModuleId" and "streaming".
 */
public interface ViewFactory {
    RVFakeViewHolder create(Context context, Map<String, Object> ctx);
}
