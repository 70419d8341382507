package unnamed;

import android.content.Context;
import android.view.View;

import com.quaronia.live.feed.data.RecommendTpl4;
import com.quaronia.live.feed.vertical.views.FeedRecommendTpl4View_;

/**
 * Builds the view that shows a recommendation template (RecommendTpl4); the caller then hands
 * it the template with setData.
 */
public class RecommendViewFactory {
    public final RecommendTpl4 tpl;

    public RecommendViewFactory(RecommendTpl4 tpl) {
        this.tpl = tpl;
    }

    public View createView(Context context) {
        return FeedRecommendTpl4View_.build(context, null);
    }
}
