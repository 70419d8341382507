/*
 * Handles the tag/recommendDetail response for TagDataProvider.loadRecommendDetailWithFlag.
 * onStream parses the body into TypedResponsePojo<TagAlbumDetailDataPojo> via
 * TagAlbumDetailAltTypeToken and throws when data is missing. onComplete converts a zero-code
 * response into a TagV2 and two parallel show lists and posts TagAlbumDetailAltSuccessTask; any
 * other code posts TagAlbumDetailAltErrorTask. The posted tasks read provider, labeled and nextKey
 * back from this listener.
 */
package unnamed;

import androidx.annotation.Nullable;

import com.bluelinelabs.logansquare.LoganSquare;
import com.quaronia.common.data.jsonpojo.TypedResponsePojo;
import com.quaronia.common.data.listeners.AsyncHttpTaskListener;
import com.quaronia.common.network.ThreadMode;
import com.quaronia.live.data.enumerable.Show;
import com.quaronia.live.tagwall.bean.TagV2;
import com.quaronia.live.tagwall.pojo.TagAlbumDetailDataPojo;

import java.io.InputStream;
import java.util.ArrayList;
import java.util.List;

public class TagAlbumDetailAltListener implements AsyncHttpTaskListener<TypedResponsePojo<TagAlbumDetailDataPojo>> {
    /**
     * Page key of the request, echoed in LabeledList beside the response's next key.
     */
    public final String nextKey;
    /**
     * Selects onLabeledListLoaded when true and onTagAlbumDetailLoaded when false, in the success
     * task.
     */
    public final boolean labeled;
    public final TagDataProvider provider;

    public TagAlbumDetailAltListener(TagDataProvider provider, boolean labeled, String nextKey) {
        this.provider = provider;
        this.labeled = labeled;
        this.nextKey = nextKey;
    }

    @ThreadMode(ThreadMode.Type.WORKER)
    @Override
    public void onComplete(String url, @Nullable final TypedResponsePojo<TagAlbumDetailDataPojo> pojo) {
        if (pojo.code == 0) {
            final TagV2 tag = TagV2.fromPojo(pojo.data.tag);
            final List<Show> shows = new ArrayList<>();
            final List<AdapterItem> showItems = new ArrayList<>();
            if (pojo.data.shows != null && pojo.data.shows.size() > 0) {
                for (Show.Pojo showpojo : pojo.data.shows) {
                    Show show = Show.valueOf(showpojo);
                    shows.add(show);
                    // Shows are wrapped as item type 0 here, while the plain list feeds the
                    // labeled path; with no shows both lists stay empty and success is still
                    // posted.
                    showItems.add(new AdapterItem(0, show));
                }
            }
            WorkerPool.post(new TagAlbumDetailAltSuccessTask(this, shows, pojo, tag, showItems));
        } else {
            WorkerPool.post(new TagAlbumDetailAltErrorTask(this, pojo));
        }
    }

    @Override
    public TypedResponsePojo<TagAlbumDetailDataPojo> onStream(String url, InputStream is) throws Exception {
        TypedResponsePojo<TagAlbumDetailDataPojo> res = LoganSquare.parse(is, new TagAlbumDetailAltTypeToken(this));
        if (res.data == null) {
            throw new Exception("parse TagAlbumDetailDataPojo error!");
        }
        return res;
    }

    @Override
    public void onError(Throwable error) {
        if (TagDataProvider.getCallback(provider) != null) {
            TagDataProvider.getCallback(provider).onError(error);
        }
    }

    @Override
    public boolean shouldCache() {
        return false;
    }
}
