package unnamed;

import com.quaronia.common.data.enumerable.Tag;
import com.quaronia.live.data.enumerable.MediaData;
import com.quaronia.live.data.enumerable.StickerEntity;

import java.util.ArrayList;

/**
 * A picked photo on its way to the editor and publishing: the gallery item that was picked and,
 * once made, its compressed copy.
 */
public class MediaItem {
    public MediaData media;
    public MediaData compressed;
    /** The saved result of the editor, once the photo was edited. */
    public MediaData editedMedia;
    /** Tags, stickers and filter put on the photo in the editor. */
    public ArrayList<Tag> tags;
    public ArrayList<StickerEntity> stickers;
    public FilterConfig filter;
    /** Brand tags on the photo. */
    public ArrayList<Tag> brands;

    public MediaItem(MediaData media) {
        this.media = media;
    }

    /** The picked photo as it came from the gallery. */
    public MediaData getPhoto() {
        return media;
    }

    /** What the editor starts from: the compressed copy once made, else the picked photo. */
    public MediaData getOriginMedia() {
        return compressed != null ? compressed : media;
    }
}
