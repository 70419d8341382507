/*
 * Handles the network result of a brand-share list request made for one ShowDataProvider. onStream
 * parses the body with LoganSquare and rejects a response that has no data object. onComplete runs
 * on a worker thread: for code 0 it turns the returned show pojos into Show objects and adapter
 * items and posts a success runnable; for any other code it posts an error runnable. Transport
 * errors go straight to the provider's callback. The refresh and nextKey fields travel with this
 * listener so the success runnable can choose how to deliver the page.
 */
package unnamed;

import androidx.annotation.Nullable;

import com.bluelinelabs.logansquare.LoganSquare;
import com.quaronia.common.data.jsonpojo.TypedResponsePojo;
import com.quaronia.common.data.listeners.AsyncHttpTaskListener;
import com.quaronia.common.network.ThreadMode;
import com.quaronia.live.data.enumerable.BrandAccountRecommendDetailsInfo;
import com.quaronia.live.data.enumerable.Show;

import java.io.InputStream;
import java.util.ArrayList;
import java.util.List;

public class BrandShareListener implements AsyncHttpTaskListener<TypedResponsePojo<BrandAccountRecommendDetailsInfo>> {
    public final ShowDataProvider provider;
    public final boolean refresh;
    public final String nextKey;

    public BrandShareListener(ShowDataProvider provider, boolean refresh, String nextKey) {
        this.provider = provider;
        this.refresh = refresh;
        this.nextKey = nextKey;
    }

    @Override
    public boolean shouldCache() {
        return false;
    }

    @ThreadMode(ThreadMode.Type.WORKER)
    @Override
    public void onComplete(String requestId, @Nullable TypedResponsePojo<BrandAccountRecommendDetailsInfo> pojo) {
        // Code 0 means success; any other code reaches the callback as "Error code " plus the
        // code.
        if (pojo.code == 0) {
            final List<Show> shows = new ArrayList<>();
            final List<AdapterItem> showAdapterItems = new ArrayList<>();
            if (pojo.data.showPojoList != null && pojo.data.showPojoList.size() > 0) {
                for (Show.Pojo showPojo : pojo.data.showPojoList) {
                    Show show = Show.valueOf(showPojo);
                    shows.add(show);
                    // Each show is wrapped as an adapter item of type 0, so both lists keep the
                    // same order and length.
                    showAdapterItems.add(new AdapterItem(0, show));
                }
            }
            WorkerPool.post(new BrandShareSuccessRunnable(this, shows, pojo, showAdapterItems));
        } else {
            WorkerPool.post(new BrandShareErrorRunnable(this, pojo));
        }
    }

    @Override
    public void onError(Throwable error) {
        if (ShowDataProvider.getListener(provider) != null) {
            ShowDataProvider.getListener(provider).onError(error);
        }
    }

    @Override
    public TypedResponsePojo<BrandAccountRecommendDetailsInfo> onStream(String requestId, InputStream stream)
            throws Exception {
        TypedResponsePojo<BrandAccountRecommendDetailsInfo> pojo = LoganSquare.parse(stream, new BrandShareResponseType(this));
        // Throwing here rejects a body without data, which lets onComplete read pojo.data without
        // a null check.
        if (pojo.data == null) {

            throw new Exception("parse BrandAccountRecommendDetailsInfo error!");
        }
        return pojo;
    }
}
