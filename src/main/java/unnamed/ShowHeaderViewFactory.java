package unnamed;

import android.content.Context;

import com.quaronia.live.feed.rvvertical.adapter.RVFakeViewHolder;
import com.quaronia.live.feed.vertical.views.ShowExpandViewSociety;
import com.quaronia.live.feed.vertical.views.ShowExpandViewSociety_;

import java.util.Map;

/**
 * Row factory for the show itself at the top of the show detail list (a ShowHeaderItem).
 */
public class ShowHeaderViewFactory implements ViewFactory {
    @Override
    public RVFakeViewHolder create(Context context, Map<String, Object> ctx) {
        ShowExpandViewSociety view = ShowExpandViewSociety_.build(context, null);
        Object listener = ctx.get("itemListener");
        if (listener instanceof ItemListener) {
            view.setListener((ItemListener) listener);
        }
        return new RVFakeViewHolder(view);
    }
}
