/*
 * Builds a SystemNoticeItemViewV2 row in an RVFakeViewHolder, wiring in the ShowListCallback the
 * caller put in ctx under "showViewListener".
 */
package unnamed;

import android.content.Context;

import com.quaronia.live.feed.rvvertical.adapter.RVFakeViewHolder;
import com.quaronia.live.live.view.itemview.SystemNoticeItemViewV2;

import java.util.Map;

/**
 * Row factory for system notices in the live chat list.
 */
public class SystemNoticeViewFactory implements ViewFactory {
    @Override
    public RVFakeViewHolder create(Context context, Map<String, Object> ctx) {
        SystemNoticeItemViewV2 view = new SystemNoticeItemViewV2(context);
        Object listener = ctx.get("showViewListener");
        // A missing or differently typed entry leaves the row without a listener instead of
        // failing the cast.
        if (listener instanceof ShowListCallback) {
            view.setListener((ShowListCallback) listener);
        }
        return new RVFakeViewHolder(view);
    }
}
