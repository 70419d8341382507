/*
 * Creates a CommentItemSocietyView for each comment row and wraps it in an RVFakeViewHolder for
 * the list.
 */
package unnamed;

import android.content.Context;

import com.quaronia.live.feed.rvvertical.adapter.RVFakeViewHolder;
import com.quaronia.live.feed.vertical.views.CommentItemSocietyView;
import com.quaronia.live.feed.vertical.views.CommentItemSocietyView_;

import java.util.Map;

/**
 * Row factory for the comments under a show in the show detail list.
 */
public class ShowCommentViewFactory implements ViewFactory {
    @Override
    public RVFakeViewHolder create(Context context, Map<String, Object> ctx) {
        CommentItemSocietyView view = CommentItemSocietyView_.create(context, null);
        // The shared ctx map may carry "itemListener"; when it is missing or of another type, the
        // view gets no listener.
        Object listener = ctx.get("itemListener");
        if (listener instanceof ItemListener) {
            view.setListener((ItemListener) listener);
        }
        return new RVFakeViewHolder(view);
    }
}
