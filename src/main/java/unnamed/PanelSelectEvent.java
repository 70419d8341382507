package unnamed;

/**
 * Posted when a sticker page is selected, from the main panel strip or from the sticker panel
 * itself (fromStickerPanel).
 */
public class PanelSelectEvent {

    public int position;
    public boolean fromStickerPanel;

    public PanelSelectEvent(int position) {
        this(position, false);
    }

    public PanelSelectEvent(int position, boolean fromStickerPanel) {
        this.position = position;
        this.fromStickerPanel = fromStickerPanel;
    }
}
