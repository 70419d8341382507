/*
 * Runnable posted by TagAlbumDetailAltListener after a zero-code response; run picks
 * onLabeledListLoaded or onTagAlbumDetailLoaded from the listener's labeled flag, and skips both
 * when the provider has no callback. pojo.data is cast to TagAlbumDetailDataPojo to read the
 * response's next key.
 */
package unnamed;

import com.quaronia.common.data.jsonpojo.TypedResponsePojo;
import com.quaronia.live.tagwall.bean.TagV2;
import com.quaronia.live.tagwall.pojo.TagAlbumDetailDataPojo;

import java.util.List;

public class TagAlbumDetailAltSuccessTask implements Runnable {
    public final TagAlbumDetailAltListener listener;
    public final List shows;
    public final TypedResponsePojo pojo;
    public final TagV2 tag;
    public final List items;

    public TagAlbumDetailAltSuccessTask(TagAlbumDetailAltListener listener, List shows, TypedResponsePojo pojo, TagV2 tag, List items) {
        this.listener = listener;
        this.shows = shows;
        this.pojo = pojo;
        this.tag = tag;
        this.items = items;
    }

    @Override
    public void run() {
        if (TagDataProvider.getCallback(listener.provider) != null) {
            if (listener.labeled) {
                TagDataProvider.getCallback(listener.provider).onLabeledListLoaded(new LabeledList(shows, listener.nextKey, ((TagAlbumDetailDataPojo) pojo.data).nextKey));
            } else {
                // Unlabeled mode sends the converted tag and the wrapped show items; the plain
                // show list is not used on this path.
                TagDataProvider.getCallback(listener.provider).onTagAlbumDetailLoaded(((TagAlbumDetailDataPojo) pojo.data).nextKey, tag, items);
            }
        }
    }
}
