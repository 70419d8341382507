package unnamed;

/**
 * What the sticker pages ask their panel to do with a sticker: collect it, take it out of the
 * collection (remove), drop it from the recently used list (delete), and which package page is
 * showing.
 */
public interface StickerActionListener {
    void onCollectClick(StickerItem item);

    void onRemoveClick(StickerItem item);

    void onDeleteClick(StickerItem item);

    void onItemSelected(int position);
}
