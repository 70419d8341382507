package unnamed;

/**
 * A row of the sticker grid. The row's kind decides its view: a section title, a watermark
 * banner, or one of the sticker kinds (the adapter uses the kind's ordinal as view type).
 */
public class ListItem {

    public enum ItemType {
        TITLE,
        STICKER,
        HISTORY_STICKER,
        COLLECTED_STICKER,
        SCENE_STICKER,
        STICKER_WATERMARK
    }

    public ItemType itemType;
    /** What the row shows, for rows that carry one (a replay, a feed card, a comment). */
    public Object data;

    public ListItem() {
    }

    public ListItem(ItemType itemType) {
        this.itemType = itemType;
    }
}
