package unnamed;

import com.quaronia.live.data.enumerable.MediaData;

import java.util.ArrayList;
import java.util.List;

/**
 * Hands the gallery's current items (and the album they come from) to the preview screens, which
 * read them once and clear the holder.
 */
public final class MediaDataHolder {
    private static final MediaDataHolder INSTANCE = new MediaDataHolder();

    private final ArrayList<MediaData> mediaList = new ArrayList<>();
    private MediaSetItem mediaSet;

    private MediaDataHolder() {
    }

    public static MediaDataHolder getInstance() {
        return INSTANCE;
    }

    /**
     * Replaces the held items with a copy of list.
     */
    public void setMediaList(List<MediaData> list) {
        mediaList.clear();
        if (list != null) {
            mediaList.addAll(list);
        }
    }

    public void setMediaSet(MediaSetItem mediaSet) {
        this.mediaSet = mediaSet;
    }

    /**
     * A copy of the held items, so clearing the holder leaves the caller's list intact.
     */
    public ArrayList<MediaData> getData() {
        return new ArrayList<>(mediaList);
    }

    public void clear() {
        mediaList.clear();
        mediaSet = null;
    }
}
