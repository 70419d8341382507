package unnamed;

import com.quaronia.live.photoeditor.data.model.PasterPackage;

/**
 * One entry of the editor's main panel strip: the filter icon, a sticker package, the user's own
 * stickers, the sticker library or the signature entry.
 */
public class PanelItem {

    public enum PanelItemType {
        FILTER_ICON,
        RECOMMEND_STICKER_PACKAGE,
        STICKER_SMART,
        SIGNATURE,
        MY_STICKER,
        STICKER_LIBRARY
    }

    public PanelItemType type;
    public PasterPackage pasterPackage;
    public String picUrl;
    public boolean selected;
    public boolean showLock;

    public PanelItem(PanelItemType type) {
        this.type = type;
    }

    public PanelItem(PanelItemType type, PasterPackage pasterPackage) {
        this.type = type;
        this.pasterPackage = pasterPackage;
    }
}
