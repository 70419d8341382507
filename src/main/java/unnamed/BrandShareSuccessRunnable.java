/*
 * Delivers a parsed brand-share page to the provider's callback when it runs, and skips delivery
 * if no callback is set at that moment.
 */
package unnamed;

import com.quaronia.common.data.jsonpojo.TypedResponsePojo;
import com.quaronia.live.data.enumerable.BrandAccountRecommendDetailsInfo;

import java.util.List;

public class BrandShareSuccessRunnable implements Runnable {
    private final BrandShareListener listener;
    private final List shows;
    private final TypedResponsePojo pojo;
    private final List items;

    @Override
    public void run() {
        if (ShowDataProvider.getListener(listener.provider) != null) {
            // A refresh passes the shows as a labeled list with the requested key and the
            // response's next key; otherwise the adapter items go to onMore with only the next
            // key.
            if (listener.refresh) {
                ShowDataProvider.getListener(listener.provider).onShows(new LabeledList<>(shows, listener.nextKey, ((BrandAccountRecommendDetailsInfo) pojo.data).nextKey));
            } else {
                ShowDataProvider.getListener(listener.provider).onMore(((BrandAccountRecommendDetailsInfo) pojo.data).nextKey, items);
            }
        }
    }

    public BrandShareSuccessRunnable(BrandShareListener listener, List shows, TypedResponsePojo pojo, List items) {
        this.listener = listener;
        this.shows = shows;
        this.pojo = pojo;
        this.items = items;
    }
}
