package unnamed;

import com.quaronia.live.data.enumerable.Sticker;
import com.quaronia.live.photoeditor.data.model.PasterPackage;

/**
 * An entry of the sticker panels. In the sticker grid it is a row of kind itemType (a section
 * title or a sticker) holding its sticker and its index in the list; in the package strip it is
 * a tab of kind type, showing a package's icon (uri), possibly locked.
 */
public class StickerItem extends ListItem {

    public enum StickerType {
        FAVORITES,
        SMART,
        LIBRARY,
        PACKAGE,
        SIGNATURE,
        STICKER_ME,
        STICKER_TOPIC,
        STICKER_SCENE,
        STICKER_ADMIRE,
        STICKER_SIGNATURE
    }

    public Sticker sticker;
    public int index;
    public boolean selected;
    public StickerType type;
    public PasterPackage pasterPackage;
    public String uri;
    public boolean locked;

    public StickerItem() {
    }
}
