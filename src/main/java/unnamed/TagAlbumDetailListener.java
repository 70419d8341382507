/*
 * Handles the tag/albumDetail response for TagDataProvider.loadTagAlbumDetailWithFlag. onStream
 * parses the body with a TagAlbumDetailTypeToken and throws if data is absent. onComplete then
 * converts a zero-code response into a TagV2, a Show list and an item list and posts
 * TagAlbumDetailSuccessTask; otherwise it posts TagAlbumDetailErrorTask. Those tasks read this
 * listener's fields back to pick the callback method and to fill LabeledList.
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

public class TagAlbumDetailListener implements AsyncHttpTaskListener<TypedResponsePojo<TagAlbumDetailDataPojo>> {
    /**
     * The page key the request was sent with; the success task pairs it with the response's next
     * key in LabeledList.
     */
    public final String nextKey;
    /**
     * True routes the result to onLabeledListLoaded, and false routes it to
     * onTagAlbumDetailLoaded.
     */
    public final boolean labeled;
    public final TagDataProvider provider;

    public TagAlbumDetailListener(TagDataProvider provider, boolean labeled, String nextKey) {
        this.provider = provider;
        this.labeled = labeled;
        this.nextKey = nextKey;
    }

    @ThreadMode(ThreadMode.Type.WORKER)
    @Override
    public void onComplete(String url, @Nullable final TypedResponsePojo<TagAlbumDetailDataPojo> pojo) {
        if (pojo.code == 0) {
            final TagV2 tag = TagV2.fromPojo(pojo.data.tag);
            final List<AdapterItem> showItems = new ArrayList<>();
            final List<Show> shows = new ArrayList<>();
            if (pojo.data.shows != null && pojo.data.shows.size() > 0) {
                for (Show.Pojo showpojo : pojo.data.shows) {
                    Show show = Show.valueOf(showpojo);
                    shows.add(show);
                    // Each show lands in both lists, wrapped as item type 0 in the second; an
                    // absent or empty show list leaves both lists empty, but success is still
                    // posted.
                    showItems.add(new AdapterItem(0, show));
                }
            }
            WorkerPool.post(new TagAlbumDetailSuccessTask(this, shows, pojo, tag, showItems));
        } else {
            WorkerPool.post(new TagAlbumDetailErrorTask(this, pojo));
        }
    }

    @Override
    public TypedResponsePojo<TagAlbumDetailDataPojo> onStream(String url, InputStream is) throws Exception {
        TypedResponsePojo<TagAlbumDetailDataPojo> res = LoganSquare.parse(is, new TagAlbumDetailTypeToken(this));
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
