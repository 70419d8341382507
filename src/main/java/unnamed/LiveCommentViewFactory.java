/*
 * Builds a chat-list row that holds a LiveCommentItemViewV2 and wires in the ctx entry
 * "showViewListener" when it is a ShowListCallback.
 */
package unnamed;

import android.content.Context;

import com.quaronia.live.feed.rvvertical.adapter.RVFakeViewHolder;
import com.quaronia.live.live.view.itemview.LiveCommentItemViewV2;

import java.util.Map;

/**
 * Row factory for user comments in the live chat list.
 */
public class LiveCommentViewFactory implements ViewFactory {
    @Override
    public RVFakeViewHolder create(Context context, Map<String, Object> ctx) {
        LiveCommentItemViewV2 view = new LiveCommentItemViewV2(context, null);
        // A missing or differently typed entry leaves the row without a listener; ctx itself must
        // not be null.
        Object listener = ctx.get("showViewListener");
        if (listener instanceof ShowListCallback) {
            view.setListener((ShowListCallback) listener);
        }
        return new RVFakeViewHolder(view);
    }
}
