package unnamed;

import com.quaronia.live.data.enumerable.MediaData;

/**
 * A picked photo on its way to the editor and publishing: the gallery item that was picked and,
 * once made, its compressed copy.
 */
public class MediaItem {
    public MediaData media;
    public MediaData compressed;

    public MediaItem(MediaData media) {
        this.media = media;
    }
}
