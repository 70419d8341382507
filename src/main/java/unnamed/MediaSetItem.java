package unnamed;

import com.quaronia.live.data.enumerable.MediaData;

import java.util.ArrayList;

/**
 * One album (bucket) of the gallery picker: its MediaStore bucket id and name, how many items it
 * holds, its cover and, once loaded, its items. The "all" album has id "-1"; the album of all
 * videos that the picker adds has id "-2".
 */
public class MediaSetItem {
    public static final String ID_ALL = "-1";

    public String id;
    public String name;
    public int count;
    /** Cover as a URI string, from the album query. */
    public String coverPath;
    /** Cover item, when the album is built from loaded items. */
    public MediaData cover;
    public ArrayList<MediaData> items;
    public boolean selected;

    public MediaSetItem() {
    }

    /**
     * True for the album that holds every photo and video.
     */
    public boolean isAll() {
        return ID_ALL.equals(id);
    }
}
