/*
 * Handles the tag/personalTagDetail response for TagDataProvider.loadPersonalTagDetailWithFlag.
 * onStream parses the body with a PersonalTagDetailTypeToken and rejects it when data is missing.
 * onComplete then either turns a zero-code response into a PersonalTagDetailItem plus two show
 * lists and posts a PersonalTagDetailSuccessTask, or posts a PersonalTagDetailErrorTask. Both
 * tasks read provider, labeled and nextKey back from this listener, so these fields decide which
 * callback method the result reaches.
 */
package unnamed;

import androidx.annotation.Nullable;

import com.bluelinelabs.logansquare.LoganSquare;
import com.quaronia.common.data.jsonpojo.TypedResponsePojo;
import com.quaronia.common.data.listeners.AsyncHttpTaskListener;
import com.quaronia.common.network.ThreadMode;
import com.quaronia.live.data.enumerable.Show;
import com.quaronia.live.data.enumerable.User;
import com.quaronia.live.tagdetail.pojo.PersonalTagDetailPojo;
import com.quaronia.live.tagwall.bean.TagV2;

import java.io.InputStream;
import java.util.ArrayList;
import java.util.List;

public class PersonalTagDetailListener implements AsyncHttpTaskListener<TypedResponsePojo<PersonalTagDetailPojo>> {
    /**
     * Page key the request was made with; the success task passes it into LabeledList next to the
     * key from the response.
     */
    public final String nextKey;
    /**
     * When true, the success task reports a LabeledList through onLabeledListLoaded instead of
     * calling onPersonalTagDetailLoaded.
     */
    public final boolean labeled;
    public final TagDataProvider provider;

    public PersonalTagDetailListener(TagDataProvider provider, boolean labeled, String nextKey) {
        this.provider = provider;
        this.labeled = labeled;
        this.nextKey = nextKey;
    }

    @ThreadMode(ThreadMode.Type.WORKER)
    @Override
    public void onComplete(String url, @Nullable final TypedResponsePojo<PersonalTagDetailPojo> pojo) {
        if (pojo.code == 0) {
            TagV2 tag = TagV2.fromPojo(pojo.data.tag);
            User user = User.valueOf(pojo.data.user);
            int show_num = pojo.data.showNum;
            // The cover URL stays empty unless the first show has at least one image, in which
            // case that image's picUrl is used.
            String image_url = "";
            if (pojo.data.shows != null && pojo.data.shows.size() > 0
                    && pojo.data.shows.get(0).images != null && pojo.data.shows.get(0).images.size() > 0) {
                image_url = pojo.data.shows.get(0).images.get(0).picUrl;
            }
            final PersonalTagDetailItem detail = new PersonalTagDetailItem(user, show_num, image_url, tag);
            final List<AdapterItem> showItems = new ArrayList<>();
            final List<Show> shows = new ArrayList<>();
            try {
                // The success task is posted even when there are no shows.
                if (pojo.data.shows != null && pojo.data.shows.size() > 0) {
                    for (Show.Pojo showpojo : pojo.data.shows) {
                        Show show = Show.valueOf(showpojo);
                        shows.add(show);
                        // Each show is kept twice: as a plain Show for the labeled path, and
                        // wrapped as item type 1 for the detail path.
                        showItems.add(new AdapterItem(1, show));
                    }
                }
                WorkerPool.post(new PersonalTagDetailSuccessTask(this, shows, pojo, detail, showItems));
            } catch (Throwable e) {
                // Unlike the non-zero-code path, a failure while converting shows is reported
                // straight to the callback rather than through WorkerPool.
                if (TagDataProvider.getCallback(provider) != null) {
                    TagDataProvider.getCallback(provider).onError(e);
                }
                e.printStackTrace();
            }
        } else {
            WorkerPool.post(new PersonalTagDetailErrorTask(this, pojo));
        }
    }

    @Override
    public TypedResponsePojo<PersonalTagDetailPojo> onStream(String url, InputStream is) throws Throwable {
        TypedResponsePojo<PersonalTagDetailPojo> res = LoganSquare.parse(is, new PersonalTagDetailTypeToken(this));
        if (res.data == null) {
            throw new Exception("parse PersonalTagDetailPojo error");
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
