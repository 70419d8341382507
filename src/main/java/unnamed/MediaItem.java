package unnamed;

import com.quaronia.common.data.enumerable.Tag;
import com.quaronia.live.data.enumerable.MediaData;
import com.quaronia.live.data.enumerable.StickerEntity;

import java.util.ArrayList;

/**
 * A picked photo on its way to the editor and publishing: the gallery item that was picked (or
 * the editor's result) and, once made, its compressed copy.
 */
public class MediaItem {
    public MediaData media;
    public MediaData compressed;
    /** Tags (the photo's brand tags), stickers and filter put on the photo in the editor. */
    public ArrayList<Tag> tags;
    public ArrayList<StickerEntity> stickers;
    public FilterConfig filter;

    public MediaItem(MediaData media) {
        this.media = media;
    }

    /**
     * The saved result of the editor is the photo shown and published from then on; it keeps the
     * picked photo's id, by which the selection and the gallery know it.
     */
    public void setEditedMedia(MediaData edited) {
        edited.id = media.id;
        media = edited;
    }

    public MediaData getEditedMedia() {
        return media;
    }

    public ArrayList<Tag> getBrands() {
        return tags;
    }

    /** The photo: the picked one, or once edited, the editor's result. */
    public MediaData getPhoto() {
        return media;
    }

    /** What the editor starts from: the compressed copy once made, else the picked photo. */
    public MediaData getOriginMedia() {
        return compressed != null ? compressed : media;
    }
}
